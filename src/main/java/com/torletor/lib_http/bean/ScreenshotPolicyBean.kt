/*
 * Carries a screenshot policy as plain immutable data with no logic of its own.
 */
package com.torletor.lib_http.bean

/**
 * Every field has a default, so missing values read as null, zero or false.
 */
data class ScreenshotPolicyBean(
    val packageName: String? = null,
    val versionName: String? = null,
    val versionCode: Long? = null,
    val userId: String? = null,
    val policyVersion: Long = 0L,
    val base: Map<String, Boolean>? = null,
    val testAllowed: Boolean = false,
    val allowedPages: Set<String>? = null,
    val validForMillis: Long = 0L,
    val refreshAfterMillis: Long = 0L
)
