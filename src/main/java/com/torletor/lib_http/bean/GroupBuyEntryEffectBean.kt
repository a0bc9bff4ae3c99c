/*
 * Wraps a mutable list of EffectItem records, which defaults to empty rather than null.
 */
package com.torletor.lib_http.bean

data class GroupBuyEntryEffectBean(var list: List<EffectItem> = emptyList()) {
    /**
     * Every field defaults to 0 or an empty string, and expireTime stays an unparsed String.
     */
    data class EffectItem(
        var ownerUid: Long = 0,
        var ownerName: String = "",
        var effectCode: String = "",
        var effectName: String = "",
        var iconUrl: String = "",
        var svgaUrl: String = "",
        var expireTime: String = ""
    )
}
