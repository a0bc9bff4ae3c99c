package com.torletor.lib_common.bean

/** Posted when the own profile was edited. */
class UpdateSelfInfoEvent
