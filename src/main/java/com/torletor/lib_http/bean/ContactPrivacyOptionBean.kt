/*
 * One contact privacy level choice with its coin cost and display text.
 */
package com.torletor.lib_http.bean

data class ContactPrivacyOptionBean(
    val level: Int = 0,
    val coin: Int = 0,
    val title: String = "",
    val desc: String = "",
)
