/*
 * Pairs a report reason text with a mutable picked flag, initially false.
 */
package com.torletor.lib_common.bean

data class ReportReasonBean(
    var reason: String = "",
    var hasPick:Boolean = false
)
