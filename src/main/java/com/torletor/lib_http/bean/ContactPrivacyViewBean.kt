/*
 * A target user's WeChat number, full and masked, with viewed flag, privacy level and coin cost.
 */
package com.torletor.lib_http.bean

data class ContactPrivacyViewBean(
    val targetUid: Long = 0L,
    val wechatNo: String = "",
    val maskedWechatNo: String = "",
    val viewed: Int = 0,
    val contactPrivacyLevel: Int = 0,
    val contactPrivacyCoin: Int = 0,
)
