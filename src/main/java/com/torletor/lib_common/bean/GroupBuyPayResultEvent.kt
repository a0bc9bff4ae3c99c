package com.torletor.lib_common.bean

/** The result of a group-buy payment. */
class GroupBuyPayResultEvent(val success: Boolean, val message: String, val orderNo: String)
