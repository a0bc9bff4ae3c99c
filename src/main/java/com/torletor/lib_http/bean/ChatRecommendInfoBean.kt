/*
 * Immutable wrapper around a single string list, which is empty unless one is given.
 */
package com.torletor.lib_http.bean

data class ChatRecommendInfoBean(
    val list : List<String> = emptyList()
)
