/*
 * Holds one page of yield entries for a month.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

/**
 * Paging here is a Boolean, not an Int flag.
 */
data class YieldsBean(
    val hasNext: Boolean = false,
    val monthOfYear: String = "",
    val list: ArrayList<DataList> = arrayListOf(),
) {
    data class DataList(
        val remarks: String = "",
        val category: Int = 0,
        val amount: Int = 0,
        val createTime: String = "",

        )
}
