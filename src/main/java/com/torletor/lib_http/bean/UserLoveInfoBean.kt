/*
 * Holds mutable fields for two avatars, a degree with its level list, chat and video counts, guard
 * status with expiry and day counts, guard plans and renewal flags. It is a plain class, not a
 * data class, so equals and hashCode compare identity rather than field values. Each field
 * defaults to zero, false or empty, and each list default is a new ArrayList per instance.
 */
package com.torletor.lib_http.bean

class UserLoveInfoBean(
    var manAvatar: String = "",
    var femaleAvatar: String = "",
    var degree: Double = 0.0,
    var loveList: List<ULoveListBean> = ArrayList(),
    var decr: Int = 0,
    var videoMinutes: Int = 0,
    var messageCount: Long = 0,
    var startDate: String = "",
    var companionDays: Int = 0,
    var continueChatDays: Int = 0,
    var guardActive: Boolean = false,
    var guardExpired: Boolean = false,
    var guardedByMe: Boolean = false,
    var guardedMe: Boolean = false,
    var guardExpiredByMe: Boolean = false,
    var guardExpiredMe: Boolean = false,
    var guardExpireTime: String = "",
    var guardRemainingDays: Int = 0,
    var guardTotalDays: Int = 0,
    var guardPlans: List<LoveGuardPlanBean> = ArrayList(),
    var contactHelp: Map<String, String> = emptyMap(),
    var hasPurchased: Boolean = false,
    var canRenew: Boolean = false,
    var renewedToday: Boolean = false,
    var canUpgrade: Boolean = false,
    var firstTimeExpired: Boolean = false,
) {

    /**
     * Unlike the outer class this is a data class, so list entries compare by value.
     */
    data class ULoveListBean(
        var levelName: String = "",
        var remark: String = "",
        var num: Double = 0.0,
    )
}
