package com.torletor.lib_http.bean

/**
 * Both lists default to empty rather than null and are typed read-only.
 */
data class LoveGuardListBean(
    var guardingMe: List<LoveGuardRelationBean> = mutableListOf(),  // 守护我的人
    var guardedByMe: List<LoveGuardRelationBean> = mutableListOf()  // 我守护的人
)
