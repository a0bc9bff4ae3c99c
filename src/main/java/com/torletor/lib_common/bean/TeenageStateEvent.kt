package com.torletor.lib_common.bean

/** Posted when teenager mode is switched on or off. */
class TeenageStateEvent(val isOpen: Boolean)
