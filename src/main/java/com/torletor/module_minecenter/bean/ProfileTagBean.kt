/*
 * Immutable pairing of a tag's display text with an integer border color type.
 */
package com.torletor.module_minecenter.bean

data class ProfileTagBean(
    val tagText: String,
    val borderColorType: Int
)
