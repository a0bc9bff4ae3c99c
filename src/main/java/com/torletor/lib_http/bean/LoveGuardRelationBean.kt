/*
 * Holds one guard relation record as mutable properties, each with a default so it can be built
 * with no arguments.
 */
package com.torletor.lib_http.bean

/**
 * Equality and copy cover all fourteen properties; sex defaults to -1.
 */
data class LoveGuardRelationBean(
    var guardId: Long = 0L,
    var uid: Long = 0L,
    var userName: String = "",
    var userNumber: String = "",
    var avatar: String = "",
    var sex: Int = -1,
    var active: Boolean = false,
    var expired: Boolean = false,
    var guardDays: Int = 0,
    var remainingDays: Int = 0,
    var expireTime: String = "",
    var coinAmount: Double = 0.0,
    var canInviteContinue: Boolean = false,
    var invitedToday: Boolean = false
)
