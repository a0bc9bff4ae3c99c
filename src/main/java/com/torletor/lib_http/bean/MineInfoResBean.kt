/*
 * Holds the user's own profile data as decoded by Gson: identity, avatar, membership flags and
 * expiry times, social counts kept as strings, profile statistics and a banner list. Every
 * parameter has a default, so Kotlin generates a no-argument constructor. Gson then keeps these
 * defaults for any key missing from the JSON.
 */
package com.torletor.lib_http.bean

import com.google.gson.annotations.SerializedName

/**
 * vipDueTime and vipSaveCoin accept any of their listed alternate keys; if several are present,
 * Gson keeps the last one it reads. creditScore falls back to 100 rather than 0. showInvite is the
 * only top-level field that can be reassigned.
 */
data class MineInfoResBean(
    val userName: String = "",
    val userNumber: String = "",
    val avatar: String = "",
    val avatarAudit: Int = 0,
    val vip: Int = 0,
    val svip: Int = 0,
    val svipDueTime: Long = 0,
    val svipPermanent: Int = 0,
    val svipBenefitTier: Int = 0,
    @SerializedName(
        value = "vipDueTime",
        alternate = ["dueTime", "vipExpireTime", "vipEndTime", "vipEndTimestamp", "endTimestamp", "expireTime"]
    )
    val vipDueTime: Long = 0,
    @SerializedName(
        value = "vipSaveCoin",
        alternate = ["vipGiveCoinTotal", "vipTotalSaveCoin", "totalVipSaveCoin"]
    )
    val vipSaveCoin: Double = 0.0,
    val realType: Int = 0,
    val age: Int = 0,
    val sex: Int = 0,
    val friend: String = "",
    val attention: String = "",
    val fans: String = "",
    val looks: String = "",
    val mutual: String = "",
    /** 资料完成度 */
    val profileCompletionRate: Int = 0,
    /** 资料点赞总数 */
    val profileLikeCount: Int = 0,
    /** 资料点赞未读数 */
    val profileLikeUnreadCount: Int = 0,
    /** 信用分，默认 100 */
    val creditScore: Int = 100,
    val showProfileRewardHint: Boolean = false,
    var showInvite: Boolean = false,
    val bannerList: List<BannerInfo> = ArrayList()
) {
    /**
     * One banner entry. All its fields are mutable and default to zero or empty.
     */
    data class BannerInfo(
        var id: Int = 0,
        var adName: String = "",
        var bannerImg: String = "",
        var redirectUrl: String = "",
        /** 本地跳转类型 */
        var localJumpType: Int = 0
    )
}
