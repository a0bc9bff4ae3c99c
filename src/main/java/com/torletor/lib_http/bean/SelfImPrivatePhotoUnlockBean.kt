/*
 * Immutable value for a private-photo unlock between an owner and a peer uid; every field has a
 * default, so it can be built with no arguments.
 */
package com.torletor.lib_http.bean

data class SelfImPrivatePhotoUnlockBean(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val messageId: String = "",
    val routeVersion: Long = 0,
    val unlocked: Boolean = false,
    val alreadyUnlocked: Boolean = false,
    val unlockCoin: Int = 0,
    val url: String = "",
)
