/*
 * Reports whether a guard invite was already sent today.
 */
package com.torletor.lib_http.bean

data class LoveGuardInviteResultBean(
    var invitedToday: Boolean = false  // 今天是否已邀请
)
