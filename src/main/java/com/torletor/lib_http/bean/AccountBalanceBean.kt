/*
 * Immutable snapshot of balance and income figures in which every field defaults to zero. Coin
 * amounts are Double, withdrawnDiamond is Long, and the rest are Int.
 */
package com.torletor.lib_http.bean

data class AccountBalanceBean(
    val coin: Double = 0.0,
    val rechargeCoin: Double = 0.0,
    val giftCoin: Double = 0.0,
    val diamond: Int = 0,
    val baseIncome: Int = 0,
    val subsidyIncome: Int = 0,
    val replyRate: Int = 0,
    val onlineMinutes: Int = 0,
    val onlineNotifyAccostCount: Int = 0,
    val otherAccostCount: Int = 0,
    val consumedCoin: Double = 0.0,
    val withdrawnDiamond: Long = 0
)
