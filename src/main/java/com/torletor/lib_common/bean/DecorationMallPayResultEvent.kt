package com.torletor.lib_common.bean

/** The result of a decoration mall payment. */
class DecorationMallPayResultEvent(val success: Boolean, val message: String, val orderNo: String)
