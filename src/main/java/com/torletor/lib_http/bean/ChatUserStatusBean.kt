/*
 * Mutable holder pairing per-user entries with Int uid lists, a String-keyed map of longs and a
 * nullable flag; all fields can be reassigned.
 */
package com.torletor.lib_http.bean

data class ChatUserStatusBean(
    var list: List<ChatUserBean> = mutableListOf(),
    var autoCleanUids: List<Int> = mutableListOf(),
    var hiddenTestProfileUids: List<Int> = mutableListOf(),
    var autoCleanServerManaged: Boolean? = null,
    var historyCleanCutoffByUid: Map<String, Long> = emptyMap(),
){
    /**
     * Degree is the only var here, so it alone can change after creation.
     */
    data class ChatUserBean(
        val uid : Int = 0,
        val online : Int = 0,
        val vip : Int = 0,
        val userType: Int? = null,
        var degree: Double = 0.0,
        val notes: String = "",
        val sex: Int = 0,
        val age: Int = 0,
        val realType: Int = 0
    )
}
