/*
 * Holds one page of lottery records: page defaults to 1, size to 20, total is a Long count, and
 * list may be null.
 */
package com.torletor.lib_http.bean

import java.io.Serializable

data class RechargeLotteryRecordPageBean(
    val page: Int = 1,
    val size: Int = 20,
    val total: Long = 0,
    val list: List<RecordItem>? = null,
) : Serializable {
    /**
     * A single record entry, itself Serializable so the enclosing page serializes whole.
     */
    data class RecordItem(
        val id: Long = 0,
        val rewardName: String? = null,
        val rewardType: String? = null,
        val rewardAmount: Long = 0,
        val rewardText: String? = null,
        val createTime: String? = null,
    ) : Serializable
}
