package com.torletor.lib_common.bean

/** Posted when a chat card reward was claimed. */
class ChatCardRewardClaimedEvent(val rewardAmount: Long)
