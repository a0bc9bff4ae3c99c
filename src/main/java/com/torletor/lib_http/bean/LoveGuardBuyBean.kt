/*
 * Carries guard purchase state: flags for whether a guard is active or expired and in which
 * direction, expiry time, day counts, balance and plans.
 */
package com.torletor.lib_http.bean

data class LoveGuardBuyBean(
    var guardActive: Boolean = false,
    var guardExpired: Boolean = false,
    var guardedByMe: Boolean = false,
    var guardedMe: Boolean = false,
    var guardExpiredByMe: Boolean = false,
    var guardExpiredMe: Boolean = false,
    var guardExpireTime: String = "",
    var guardRemainingDays: Int = 0,
    var guardTotalDays: Int = 0,
    var balance: Double = 0.0,           // 用户余额
    var guardPlans: MutableList<LoveGuardPlanBean> = mutableListOf()  // 套餐列表
)
