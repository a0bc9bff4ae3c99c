/*
 * Holds yield totals as Int counts, each defaulting to zero.
 */
package com.torletor.lib_http.bean

data class YieldsInfoBean(
    val diamond: Int = 0,
    val todayIncome: Int = 0,
    val canWithdraw: Int = 0,
)
