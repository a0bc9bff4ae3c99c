/*
 * Holds a fee, two users' uid, name and avatar, an optional latest score and three option lists,
 * every field with a default.
 */
package com.torletor.lib_http.bean

data class FateInfoBean(
    val fee: Double = 1.0,
    val selfUid: Long = 0L,
    val selfName: String = "",
    val selfAvatar: String = "",
    val peerUid: Long = 0L,
    val peerName: String = "",
    val peerAvatar: String = "",
    val latestScore: Int? = null,
    val zodiacOptions: List<String> = emptyList(),
    val preferredTypeOptions: List<String> = emptyList(),
    val idealRelationOptions: List<String> = emptyList(),
)
