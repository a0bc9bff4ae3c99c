/*
 * Wraps a list of SubjectBean entries, each holding one subject string; the list defaults to
 * empty.
 */
package com.torletor.lib_http.bean

data class DynaSubjectBean(
    val list: List<SubjectBean> = emptyList()
) {
    data class SubjectBean(
        val subject: String = ""
    )
}
