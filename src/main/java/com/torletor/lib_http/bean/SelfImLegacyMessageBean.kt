/*
 * Holds one legacy-shaped chat message; every property has a default, so no-argument construction
 * works.
 */
package com.torletor.lib_http.bean

data class SelfImLegacyMessageBean(
    val id: String = "",
    val fromUid: Long = 0L,
    val toUid: Long = 0L,
    val sentAtMillis: Long = 0L,
    val messageType: String = "",
    val revoked: Boolean = false,
    val body: Map<String, Any>? = null,
)
