/*
 * Holds a verification outcome: pass defaults to false, and each other field, message and scores
 * included, stays null when absent.
 */
package com.torletor.lib_http.bean

data class RealPersonTencentVerifyResBean(
    val pass: Boolean = false,
    val message: String? = null,
    val livenessPassed: Boolean? = null,
    val livenessScore: Double? = null,
    val compareScore: Double? = null,
    val compareThreshold: Double? = null,
)
