/*
 * Models the app configuration response: a status code, a message and a nested ConfigInfo holding
 * feature switches, login and customer-service settings, and URLs. Raw JSON text enters through
 * convert, which uses Gson to build the bean. It falls back to an all-default instance when the
 * text is null, empty or fails to parse. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, and fields absent from the JSON keep the defaults declared
 * here.
 */
package com.torletor.lib_http.bean

import com.google.gson.Gson

data class AppConfigBean(
    val code: Int = 0,
    val `data`: ConfigInfo = ConfigInfo(),
    val msg: String = ""
) {
    /**
     * Nullable switches such as helpFeedbackNativeEnable default to null rather than 0, so callers
     * can tell an absent value from an explicit 0.
     */
    data class ConfigInfo(
        val envType: Int = 0,
        /**
         * 一键登录开关：1=开启，0=关闭
         */
        val oneKeyLoginEnable: Int = 1,
        /**
         * 一键登录每日限制次数
         */
        val oneKeyLoginDailyLimit: Int = 5,
        val shanyanAppId: String = "",
        /**
         * 微信登录后标记未绑定手机号
         */
        val wxLoginBindMobileEnable: Int = 0,
        /**
         *  微信登录按钮显示开关：1=显示，0=隐藏
         */
        val wxLoginVisible: Int = 1,
        /**
         * 审核文案开关：1=审核模式（统一隐私/登录文案）
         */
        val loginAuditCopyEnable: Int = 0,
        val kfUrl: String = "",
        /**
         * "": 不替换;  "OLD": 使用 oldUrl;  "NEW": 使用 newUrl; "DYNAMIC": 使用 kfRouteTargetUrl
         */
        val kfRouteMode: String? = null,
        val kfRouteOldUrl: String? = null,
        val kfRouteNewUrl: String? = null,
        val kfRouteTargetUrl: String? = null,
        val msgPushProvider: String? = null,
        val securityCommunityConventionUrl: String = "",
        val securityAntiFraudUrl: String = "",
        val helpFeedbackNativeEnable: Int? = null,
        val helpFeedbackH5Url: String = "",
        val policyH5Url: String = "",
        val splashImageReplaceEnable: Int? = null,
        val splashImageTopUrl: String = "",
        val loginBgDynamicEnable: Int? = null,
        val loginBgDynamicUrl: String = "",
        val loginBgVideoEnable: Int? = null,
        val storyMeetingEnable: Int? = null,
        val storyMeetingOrder: String = "",
        val storyMeetingTitle: String = "",
        val storyMeetingSex: String = "",
        val fpGuideUrl: String = "",
        val fpGuideImageUrl: String = "",
        val apiBaseUrl: String? = null,
        /**
         * 抗抓取灰度开关：0 关闭，1 开启
         */
        val antiCaptureEnable: Int? = null,
        /**
         * 抗抓取灰度 host 列表（接口域名），值为 HTTPS base URL。
         */
        val antiCaptureHost: String? = null,
        /**
         * mode=enforce/report_only：report_only 只记录不拦截
         */
        val antiCaptureMode: String? = null,
        /**
         * 灰度百分比：0..100
         */
        val antiCaptureGrayPercent: Int? = null,
        /**
         * 紧急关闭：0/1
         */
        val antiCaptureEmergencyOff: Int? = null,
        /**
         * 紧急关闭到期时间字符串（建议 RFC3339 或 ISO-8601）。
         */
        val antiCaptureEmergencyExpireAt: String? = null,
        val antiCapturePolicyVersion: String? = null,
        val antiCapturePolicySignature: String? = null,
        val antiCaptureBackupPins: String? = null
    )

    companion object {
        // Never throws on malformed input, because any Exception raised while parsing is caught.
        fun convert(data: String?): AppConfigBean {
            // Null and empty text skip Gson entirely and yield the default bean.
            return if (data.isNullOrEmpty()) AppConfigBean() else {
                try {
                    // Example: {"code":0,"data":{"kfUrl":"x"}} gives kfUrl "x" and msg "", and
                    // oneKeyLoginDailyLimit stays at its default of 5.
                    Gson().fromJson(data, AppConfigBean::class.java)
                } catch (e: Exception) {
                    // Malformed JSON is treated the same way as no config at all.
                    AppConfigBean()
                }
            }
        }
    }
}
