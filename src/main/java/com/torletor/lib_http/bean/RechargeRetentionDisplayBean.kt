/*
 * Carries a base and a total value as Longs, both zero by default.
 */
package com.torletor.lib_http.bean

data class RechargeRetentionDisplayBean(
    val base: Long = 0,
    val total: Long = 0
)
