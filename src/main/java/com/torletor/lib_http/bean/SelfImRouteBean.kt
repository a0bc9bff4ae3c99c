/*
 * Immutable value describing the chat route state between an owner uid and a peer uid.
 */
package com.torletor.lib_http.bean

/**
 * Not every default is zero or false: an instance built without arguments has connectionRequired
 * true and pollSeconds 10.
 */
data class SelfImRouteBean(
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val protocolVersion: Int = 0,
    val chatProvider: String = "",
    val state: String = "",
    val routeVersion: Long = 0,
    val acceptNewMessages: Boolean = false,
    val connectionRequired: Boolean = true,
    val upgradeRequired: Boolean = false,
    val pollSeconds: Int = 10,
)
