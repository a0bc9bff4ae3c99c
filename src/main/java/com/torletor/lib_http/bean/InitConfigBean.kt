/*
 * Holds a flat set of startup configuration values as an immutable data class, with no logic
 * beyond the equals, hashCode, copy and toString that Kotlin generates. Every property has a
 * default, so a caller can build an instance with no arguments.
 */
package com.torletor.lib_http.bean

/**
 * Nullable properties default to null, so a caller can tell an unset value from 0 or an empty
 * string. Non-null ones fall back to fixed values such as 1, 5 or an empty string instead. All
 * properties are val, so a changed value needs a new instance, for example through copy.
 */
data class InitConfigBean(
    val envType: Int = 0,
    val oneKeyLoginEnable: Int = 1,
    val oneKeyLoginDailyLimit: Int = 5,
    val shanyanAppId: String = "",
    val wxLoginBindMobileEnable: Int = 0,
    val wxLoginVisible: Int = 1,
    val loginAuditCopyEnable: Int = 0,
    val kfUrl: String = "",
    val kfRouteMode: String? = null,
    val kfRouteOldUrl: String? = null,
    val kfRouteNewUrl: String? = null,
    val kfRouteTargetUrl: String? = null,
    val msgPushProvider: String? = null,
    val apiBaseUrl: String? = null,
    val policyH5Url: String = "",
    val fpGuideUrl: String = "",
    val fpGuideImageUrl: String = "",
    val securityCommunityConventionUrl: String = "",
    val securityAntiFraudUrl: String = "",
    val splashImageReplaceEnable: Int? = null,
    val splashImageTopUrl: String = "",
    val loginBgDynamicEnable: Int? = null,
    val loginBgDynamicUrl: String = "",
    val storyMeetingEnable: Int? = null,
    val storyMeetingOrder: String = "",
    val storyMeetingTitle: String = "",
    val helpFeedbackNativeEnable: Int? = null,
    val helpFeedbackH5Url: String? = null,
    val antiCaptureEnable: Int? = null,
    val antiCaptureHost: String? = null,
    val antiCaptureMode: String? = null,
    val antiCaptureGrayPercent: Int? = null,
    val antiCaptureEmergencyOff: Int? = null,
    val antiCaptureEmergencyExpireAt: String? = null,
    val antiCapturePolicyVersion: String? = null,
    val antiCapturePolicySignature: String? = null,
    val antiCaptureBackupPins: String? = null
)
