/*
 * Holds a user's privacy settings as integer hide flags plus the contact-privacy visibility,
 * level, update times and option list; every field defaults to zero, an empty string or an empty
 * list.
 */
package com.torletor.lib_http.bean

data class SettingWealthCharmStatusBean(
    val hideWealth: Int = 0,
    val hideCharm: Int = 0,
    val hideAccost: Int = 0,
    val hideAudio: Int = 0,
    val hideVideo: Int = 0,
    val hideLocation: Int = 0,
    val hideOnline: Int = 0,
    val contactPrivacyVisible: Int = 0,
    val contactPrivacyLevel: Int = 0,
    val contactPrivacyUpdateTime: String = "",
    val contactPrivacyNextUpdateTime: String = "",
    val contactPrivacyOptions: List<ContactPrivacyOptionBean>? = emptyList()
)
