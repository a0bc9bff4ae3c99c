package com.torletor.lib_common.bean

/** Posted when the do-not-disturb mode changes. */
class DndStatusChangeEvent
