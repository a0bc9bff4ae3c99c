/*
 * Carries a reward-task result with every field defaulted, so absent values read as zero or null.
 */
package com.torletor.lib_http.bean

data class LimitedReplyRewardResultBean(
    val taskId: Long = 0L,
    val targetUid: Long = 0L,
    val status: Int = 0,
    val rewardStatus: Int = 0,
    val rewardCount: Int = 0,
    val rewardExpireHours: Int = 0,
    val completedMessageId: String? = null,
)
