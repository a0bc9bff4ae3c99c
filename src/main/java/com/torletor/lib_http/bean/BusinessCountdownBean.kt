/*
 * Holds one countdown's settings; every field has a default, with mode OFF and endAction HIDE.
 */
package com.torletor.lib_http.bean

data class BusinessCountdownBean(
    val mode: String = "OFF",
    val cycleSeconds: Long = 0L,
    val deadlineMillis: Long = 0L,
    val title: String = "",
    val endAction: String = "HIDE",
)
