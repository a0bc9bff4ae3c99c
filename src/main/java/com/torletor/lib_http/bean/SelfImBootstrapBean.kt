/*
 * Carries a protocol version and an optional interaction config, which is null when not supplied.
 */
package com.torletor.lib_http.bean

data class SelfImBootstrapBean(
    val protocolVersion: Int = 0,
    val interactionConfig: SelfImInteractionBean? = null,
)
