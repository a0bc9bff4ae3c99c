/*
 * One reward entry: numbers default to 0 and strings to empty.
 */
package com.torletor.lib_http.bean

data class RewardBean(
    val type: Int = 0,
    val amount: Int = 0,
    val activeCount: Int = 0,
    val icon: String = "",
    val text: String = ""
)
