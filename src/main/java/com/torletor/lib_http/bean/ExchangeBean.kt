/*
 * Holds one month's page of records, with all fields defaulting to zero or empty.
 */
package com.torletor.lib_http.bean

import java.math.BigDecimal
import java.util.ArrayList

data class ExchangeBean(
    val hasNextPage: Int = 0,
    val monthOfYear: String = "",
    val list: ArrayList<DataList> = arrayListOf()
){
    /**
     * One record; coinAmount is a BigDecimal, while amount is a whole Long.
     */
    data class DataList(
        val remarks: String = "",
        val recordType: Int = 0,
        val amount: Long = 0,
        val coinAmount: BigDecimal = BigDecimal.ZERO,
        val createTime: String = ""
    )
}
