package com.torletor.lib_common.bean

import com.torletor.lib_http.bean.RechargeLotteryInfoBean

/** The lottery counts after a draw or a reload, with the latest lottery info. */
class LotteryStateChangedEvent(
    val drawCount: Int,
    val dailyFreeRemaining: Int,
    val rechargeTicketRemaining: Int,
    val scene: String,
    val latestInfo: RechargeLotteryInfoBean?
)
