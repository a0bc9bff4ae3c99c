package com.torletor.module_main.bean

import java.io.Serializable

/**
 * 视频介绍使用的用户信息。
 */
data class VideoShowUser(
    val userId: String = "",
    val userName: String = "",
    val avatar: String = "",
    val age: Int = 0,
    val height: String = "",
    val job: String = "",
    val signature: String = "",
    val realType: Int = 0,
    val videoUrl: String = "",
    /** 是否在限时特惠中 */
    var limitedDiscount: Boolean = false,
    /** 性别 */
    val sex: Int = 0,
    /** 当前用户是否已关注该人 */
    var isFollowed: Boolean = false,
    /** 当前用户余额是否足够通话；可为 null */
    var canAffordCall: Boolean? = null,
    var videoPrice: Double = -1.0,
    var originalVideoPrice: Double = -1.0,
    var baseVideoPrice: Double = -1.0,
    var priceResolved: Boolean = false,
    var discountRemark: String = "",
    var callPriceText: String = "",
    /** 是否走首分钟优惠档 */
    var firstMinuteDiscount: Boolean = false,
) : Serializable
