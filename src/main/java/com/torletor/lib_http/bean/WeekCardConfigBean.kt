/*
 * Immutable week card offer with rewards, texts, prices and totals.
 */
package com.torletor.lib_http.bean

data class WeekCardConfigBean(
    val rewards: List<WeekCardRewardBean> = emptyList(),
    val summary: String = "",
    val ruleText: String = "",
    val id: Long = 0L,
    val cardName: String = "",
    val price: Double = 0.0,
    val originalPrice: Double = 0.0,
    val coinTotal: Double = 0.0,
    val videoCardTotal: Long = 0L,
    val chatCardTotal: Long = 0L,
    val aliPay: Int = 1,
    val wxPay: Int = 1
)
