/*
 * Holds the flags added and alreadyFriend, plus an Int price and a Double balance.
 */
package com.torletor.lib_http.bean

data class FriendPaidAddBean (
    val added: Boolean = false,
    val alreadyFriend: Boolean = false,
    val price: Int = 0,
    val balance: Double = 0.0,
)
