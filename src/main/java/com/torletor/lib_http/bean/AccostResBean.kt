/*
 * Single-field result holder whose toChat defaults to 0 when not supplied.
 */
package com.torletor.lib_http.bean

data class AccostResBean(
    val toChat: Int = 0
)
