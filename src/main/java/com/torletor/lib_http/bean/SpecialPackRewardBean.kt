package com.torletor.lib_http.bean

// 特权包奖励记录
data class SpecialPackRewardBean(
    val id: Long = 0,
    val dayNo: Int = 0,
    val stepNo: Int = 0,
    val requiredSeconds: Long = 0,
    val videoCardNum: Long = 0,
    val chatCardNum: Long = 0,
    val matchCouponNum: Long = 0,
    val receiveStatus: Int = 0,
    val receiveTime: String = "",
    val expireTime: String = ""
)
