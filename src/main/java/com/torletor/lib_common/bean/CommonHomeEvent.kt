package com.torletor.lib_common.bean

/** A request to the home screen; type 1 asks for the recharge offer. */
class CommonHomeEvent(val type: Int)
