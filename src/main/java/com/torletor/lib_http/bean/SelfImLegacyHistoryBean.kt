/*
 * Holds a list of SelfImLegacyMessageBean entries for two user ids, together with flags, counts
 * and text, as an immutable data class with value equality and copy.
 */
package com.torletor.lib_http.bean

/**
 * Every property has a default, so an empty instance has no messages and all counts at zero.
 * historyRequired is the only Boolean that defaults to true; the other three default to false.
 */
data class SelfImLegacyHistoryBean(
    val ownerUid: Long = 0,
    val peerUid: Long = 0,
    val readOnly: Boolean = false,
    val sourceStatus: String = "",
    val captureId: String = "",
    val windowDays: Int = 0,
    val messages: List<SelfImLegacyMessageBean> = emptyList(),
    val hasMore: Boolean = false,
    val nextBeforeMillis: Long = 0,
    val nextBeforeId: String = "",
    val clearedBeforeMillis: Long = 0,
    val retainedRecords: Long = 0,
    val sourceRecords: Long = 0,
    val notRetrievedBusinessRecords: Long = 0,
    val sourceComplete: Boolean = false,
    val historyRequired: Boolean = true,
    val description: String = "",
)
