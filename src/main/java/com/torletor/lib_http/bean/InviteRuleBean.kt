package com.torletor.lib_http.bean

/**
 * 邀请规则
 */
data class InviteRuleBean(
    var id: Int = 0,
    var title: String = "",
    var content: String = "",
    var ruleOrder: Int = 0,
)
