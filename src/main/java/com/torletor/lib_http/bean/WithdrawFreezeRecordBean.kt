/*
 * Holds one page of freeze records, with a page flag, a day range and the entries.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * 冻结记录 model
 */
data class WithdrawFreezeRecordBean(
    val hasNextPage: Int = 0,
    val rangeDays: Int = 0,
    val list: ArrayList<DataList> = arrayListOf()
) {
    /**
     * One entry; freezeMode defaults to 1, not 0.
     */
    data class DataList(
        val action: Int = 0,
        val actionText: String = "",
        val freezeMode: Int = 1,
        val frozenDiamond: Long = 0,
        val reason: String = "",
        val createTime: String = "",
    )
}
