/*
 * Holds a list of report records and a hasNext flag. Every property has a default, so any value
 * left unset stays false, zero or empty.
 */
package com.torletor.lib_http.bean

import java.util.ArrayList

data class ReportRecordBean(
    val hasNext: Boolean = false,
    val list: ArrayList<ReportItem> = arrayListOf()
) {
    /**
     * One report record: numeric fields default to 0 and text fields to empty strings.
     */
    data class ReportItem(
        val id: Long = 0L,
        val beUid: Long = 0,
        val beUserName: String = "",
        val beUserNumber: String = "",
        val reportType: Int = 0,
        val reason: String = "",
        val des: String = "",
        val img: String = "",
        val status: Int = 0,
        val replyStatus: Int = 0,
        val createTime: String = ""
    )
}
