/*
 * Carries a risk report result; every field is nullable and defaults to null when absent.
 */
package com.torletor.lib_http.bean

data class VmRiskReportResBean (

    val riskLevel: String? = null,
    val action: String? = null,
    val blockFeatures : String? = null,
    val message:String? = null,
    val riskScore: Int? = null,
    val eventCode: String? = null,
    val hitCount: Int? = null,
)
