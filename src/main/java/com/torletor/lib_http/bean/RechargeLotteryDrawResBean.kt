/*
 * Holds the result of a lottery draw: remaining counters after the draw plus an optional reward
 * list. Both types implement Serializable so the whole object, nested items included, can be
 * Java-serialized.
 */
package com.torletor.lib_http.bean

import java.io.Serializable

data class RechargeLotteryDrawResBean(
    val clientRequestId: String? = null,
    val drawCount: Int = 1,
    val ticketCountAfter: Int = 0,
    val dailyFreeRemainingAfter: Int = 0,
    val rechargeTicketRemainingAfter: Int = 0,
    val rewards: List<DrawRewardItem>? = null,
) : Serializable {
    /**
     * One reward entry; slotIndex defaults to -1 instead of 0, so it stays apart from any
     * non-negative index, and amount is a Long defaulting to 0.
     */
    data class DrawRewardItem(
        val index: Int = 0,
        val slotIndex: Int = -1,
        val dailyFreeSpin: Boolean = false,
        val code: String? = null,
        val type: String? = null,
        val name: String? = null,
        val amount: Long = 0,
        val displayText: String? = null,
        val iconUrl: String? = null,
    ) : Serializable
}
