/*
 * Pairs an owner uid with an unparsed raw restriction string, both empty by default.
 */
package com.torletor.lib_http.bean

data class SelfImAccountRestrictionBean(
    val ownerUid: Long = 0L,
    val raw: String = "",
)
