/*
 * Holds a result pairing a self user and a peer user, with five part scores, a final score and
 * result text.
 */
package com.torletor.lib_http.bean

/**
 * Here fee defaults to 1.0 and balance defaults to null, not zero.
 */
data class FateCalculationBean(
    val id: Long = 0,
    val fee: Double = 1.0,
    val balance: Double? = null,
    val selfUid: Long = 0,
    val selfName: String = "",
    val selfAvatar: String = "",
    val peerUid: Long = 0,
    val peerName: String = "",
    val peerAvatar: String = "",
    val finalScore: Int = 0,
    val zodiacScore: Int = 0,
    val friendshipScore: Int = 0,
    val destinyScore: Int = 0,
    val appearanceScore: Int = 0,
    val characterScore: Int = 0,
    val resultTitle: String = "",
    val resultDetail: String = "",
)
