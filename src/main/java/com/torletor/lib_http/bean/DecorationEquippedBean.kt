/*
 * Holds one user's equipped decorations as a list tagged by a type string, and find returns the
 * first item of a type or null if none matches.
 */
package com.torletor.lib_http.bean

/**
 * 用户已装备的装扮数据。
 */
data class DecorationEquippedBean(
        val uid: Long = 0,
        val list: List<Item> = emptyList(),
) {
    /**
     * Every asset link and the expiry are kept as plain strings.
     */
    data class Item(
            val type: String = "",
            val styleCode: String = "",
            val name: String = "",
            val thumbUrl: String = "",
            val backgroundUrl: String = "",
            val animationUrl: String = "",
            val animationFormat: String = "",
            val frameUrl: String = "",
            val bubbleUrl: String = "",
            val expireTime: String = "",
    )

    /** 便捷查找：(type) → Item? */
    fun find(type: String): Item? = list.find { it.type == type }
}
