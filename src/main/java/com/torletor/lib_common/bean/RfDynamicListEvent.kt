package com.torletor.lib_common.bean

/** Asks the dynamic lists to reload. */
class RfDynamicListEvent
