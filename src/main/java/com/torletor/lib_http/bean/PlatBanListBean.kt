/*
 * Groups notice text with a list of ban records; every field defaults to empty.
 */
package com.torletor.lib_http.bean

data class PlatBanListBean(
    val num: String = "",
    val noticeTitle: String = "",
    val noticeDesc: String = "",
    val list: List<BanInfo> = listOf(),
) {
    /**
     * One ban record, with every value kept as a plain string.
     */
    data class BanInfo(
        var userNumber: String = "",   //值：用戶號碼
        var userName: String = "",     //值：被禁止者
        var time: String = "",         //值：處罰時間
        var desc: String = "",         //值：処罰事由
        var result: String = "",       //值：処罰処置
    )
}
