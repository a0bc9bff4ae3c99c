/*
 * Holds one square dynamic item's author details, circle and text, and defaults every field,
 * including imgUrls, to an empty value.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * Only circleId is a var, so it is the one field that can change after construction.
 */
data class SquareDynamicItemBean(
    val age: Int = 0,
    val avatarUrl: String = "",
    var circleId: String = "",
    val circleName: String = "",
    val context: String = "",
    val gender: Int = 0,
    val imgUrls: ArrayList<String> = arrayListOf(),
)
