/*
 * Groups per-message states for one owner and peer, tagged with protocol version and server time.
 */
package com.torletor.lib_http.bean

data class SelfImMessageStatesBean(
    val protocolVersion: Int = 0,
    val ownerUid: Long = 0L,
    val peerUid: Long = 0L,
    val serverTime: Long = 0L,
    val messages: List<SelfImMessageStateBean> = emptyList(),
)
