/*
 * Carries an auto-prompt state as plain values, with every field defaulting to zero, false or an
 * empty lease id.
 */
package com.torletor.lib_http.bean

data class FateAutoPromptStateBean(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0,
    val serverTimeMillis: Long = 0,
    val nextAllowedAtMillis: Long = 0,
    val enabled: Boolean = false,
    val allowed: Boolean = false,
    val accepted: Boolean = false,
    val leaseId: String = "",
)
