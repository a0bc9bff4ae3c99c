package com.torletor.lib_http.bean

/** 一个问题的候选选项：text 为对应文案 */
data class FunQuestionOptionBean (
    var id: String = "",
    var text: String = "",
)
