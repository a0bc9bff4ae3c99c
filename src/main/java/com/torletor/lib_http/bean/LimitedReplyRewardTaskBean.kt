/*
 * Holds one limited-time reply reward task, with every field defaulting to zero when unset.
 */
package com.torletor.lib_http.bean

data class LimitedReplyRewardTaskBean(
    val taskId: Long = 0L,
    val targetUid: Long = 0L,
    val rewardCount: Int = 0,
    val serverNowMillis: Long = 0L,
    val expireAtMillis: Long = 0L,
    val remainingSeconds: Long = 0L
)
