package com.torletor.lib_http.bean

// 特权包领取奖励响应
data class SpecialPackReceiveBean(
    val dayNo: Int = 0,
    val stepNo: Int = 0,
    val videoCardNum: Long = 0,
    val chatCardNum: Long = 0,
    val matchCouponNum: Long = 0,
    val text: String = ""
)
