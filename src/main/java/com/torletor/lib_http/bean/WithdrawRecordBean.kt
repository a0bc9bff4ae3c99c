/*
 * Holds one page of withdraw records for a month, with a page flag and the entries.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * 提现记录
 */
data class WithdrawRecordBean(
    val hasNextPage: Int = 0,
    val monthOfYear: String = "",
    val list: ArrayList<DataList> = arrayListOf(),
) {
    /**
     * One entry; cashAmount and charge are text defaulting to "0.00", while amount is a Long.
     */
    data class DataList(
        val amount: Long = 0,
        val cashAmount: String = "0.00",
        val charge: String = "0.00",
        val statusText: String = "",
        val statusType: Int = 0,
        val createTime: String = "",
        val endTime: String = "",
        val approvalReason: String = "",
    )
}
