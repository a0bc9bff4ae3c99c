/*
 * Configuration values; every field is nullable, and pages and thresholds default to null, so
 * readers must handle null.
 */
package com.torletor.lib_http.bean

data class GiftFloatScreenConfigBean(
    val enable: Boolean? = false,
    val pages: List<String>? = null,
    val minCoin: Long? = 1L,
    val intervalSeconds: Int? = 12,
    val durationSeconds: Int? = 7,
    val historyHours: Int? = 72,
    val historyLimit: Int? = 30,
    val showSelf: Boolean? = true,
    val thresholds: List<Long>? = null
)
