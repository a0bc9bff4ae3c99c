/*
 * Holds one Int field, attention, which defaults to 0.
 */
package com.torletor.lib_http.bean

data class FocusResBean (
    val attention: Int = 0,
)
