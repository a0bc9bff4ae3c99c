/*
 * Holds an income dashboard as immutable data: top-level diamond totals plus three nested groups
 * for chat income, activity and promotion figures. Every field has a zero default, and the nested
 * groups default to fresh instances, so a no-argument instance holds all zeros and no nulls.
 */
package com.torletor.lib_http.bean

/**
 * Nested groups are created when omitted from the constructor, so callers can read them without
 * null checks.
 */
data class IncomeDashboardBean(
    val diamond: Long = 0L,
    val todayIncome: Long = 0L,          // 本日钻石
    val yesterdayIncome: Long = 0L,      // 昨日钻石
    val chatAnalysis: ChatAnalysis = ChatAnalysis(),
    val activeAnalysis: ActiveAnalysis = ActiveAnalysis(),
    val promotionAnalysis: PromotionAnalysis = PromotionAnalysis()
) {
    /**
     * Income is split by source, and nothing here sums the parts, so any total must be computed by
     * the caller.
     */
    data class ChatAnalysis(
        val textIncome: Long = 0L,       // 文字消息收益
        val voiceIncome: Long = 0L,      // 语音聊天收益
        val videoIncome: Long = 0L,      // 视频聊天收益
        val giftIncome: Long = 0L,       // 聊天中礼物收益
        val baseIncome: Long = 0L,       // 基础收益
        val subsidyIncome: Long = 0L,    // 补贴
        val withdrawnDiamond: Long = 0L
    )

    /**
     * replyRate is an Int, so any fractional rate must already be rounded before it is stored
     * here.
     */
    data class ActiveAnalysis(
        val onlineMinutes: Int = 0,          // 上线时长(分钟)
        val videoMinutes: Int = 0,           // 视频时长(分钟)
        val connectedVideoCount: Int = 0,
        val replyRate: Int = 0,              // 回复率
        val onlineNotifyAccostCount: Int = 0,// 上线提醒搭讪次数
        val otherAccostCount: Int = 0        // 其他搭讪
    )

    /**
     * User counts are Int while diamond figures are Long; the today/yesterday and week pairs are
     * stored as raw values with no stored difference.
     */
    data class PromotionAnalysis(
        val totalInvitedUsers: Int = 0,   // 累计邀请用户
        val newFemaleUsers: Int = 0,      // 新增女性用户
        val onlineFemaleUsers: Int = 0,   // 在线女性用户
        val todayActiveUsers: Int = 0,    // 本日活跃用户
        val yesterdayActiveUsers: Int = 0,// 昨日活跃用户
        val todayIncome: Long = 0L,       // 本日钻石收益
        val yesterdayIncome: Long = 0L,   // 昨日钻石收益
        val thisWeekIncome: Long = 0L,    // 本周钻石收益
        val lastWeekIncome: Long = 0L,    // 上周钻石收益
        val rechargePromotion: Long = 0L, // 充值推广
        val diamondPromotion: Long = 0L   // 钻石推广
    )
}
