/*
 * Models one month's page of records: a paging flag, a month label, the row list, and summed coin
 * and payment figures.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * totalCount stays null when the response omits it, while the other fields fall back to false,
 * empty or zero.
 */
data class RecordBean(
    val hasNext: Boolean = false,
    val monthOfYear: String = "",
    val list: ArrayList<DataList> = arrayListOf(),
    val totalCount: Int? = null,
    val consumeCoin: Double = 0.0,
    val gainCoin: Double = 0.0,
    val payMoney: Double = 0.0
) {
    /**
     * One row of list, with accountType, recordType and category kept as raw Int values.
     */
    data class DataList(
        val amount: Double = 0.0,
        val accountType: Int = 0,
        val recordType: Int = 0,
        val remarks: String = "",
        val category: Int = 0,
        val createTime: String = ""
    )
}
