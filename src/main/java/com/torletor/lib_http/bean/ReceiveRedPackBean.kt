/*
 * Carries a received amount as a non-null Int with no default.
 */
package com.torletor.lib_http.bean

data class ReceiveRedPackBean(
    val amount: Int
)
