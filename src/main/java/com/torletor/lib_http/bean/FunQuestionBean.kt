/*
 * Holds a question's id, its text and its options, all as mutable vars.
 */
package com.torletor.lib_http.bean

data class FunQuestionBean (
    var id: Long = 0L,
    var question: String = "",
    var options: List<FunQuestionOptionBean> = ArrayList(),
)
