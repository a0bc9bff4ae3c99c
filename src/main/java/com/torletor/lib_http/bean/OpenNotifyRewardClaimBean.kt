/*
 * Carries claim flags and reward details; every field defaults to false, zero or empty.
 */
package com.torletor.lib_http.bean

data class OpenNotifyRewardClaimBean(
    val claimed: Boolean = false,
    val alreadyClaimed: Boolean = false,
    val rewardType: Int = 0,
    val rewardAmount: Long = 0L,
    val rewardName: String = "",
    val icon: String = "",
    val text: String = "",
)
