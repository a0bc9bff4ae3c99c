/*
 * Holds one invite record as a mutable data class whose every property has a default, so it can be
 * created empty and filled field by field.
 */
package com.torletor.lib_http.bean

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor; equals compares
 * all fifteen properties.
 */
data class InviteInfoBean(
    var inviteCode: String = "",
    var url: String = "",
    var rule: String = "",
    var rewardText: String = "",
    var hasInvited: Int = 0,
    /** 是否允许绑定邀请人 */
    var canBindInviter: Boolean = true,
    /** 是否展示我的邀请码，默认不展示 */
    var showMineInviteCode: Boolean = false,
    /** 不可绑定邀请人的原因 */
    var bindInviterDisabledReason: String = "",
    /** 邀请人信息 */
    var inviterUid: Long = 0L,
    var inviterUserNumber: String = "",
    var inviterUserName: String = "",
    /** 「最高奖励」文案 */
    var inviteMaxRewardText: String = "",
    /** 「邀请收益」文案 */
    var inviteIncomeRateText: String = "",
    /** 「邀请获得」文案 */
    var inviteRechargeRateText: String = "",
    /** 邀请展示天数 */
    var inviteDisplayDays: Int = 365,
)
