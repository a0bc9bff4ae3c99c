/*
 * Derives a short scene code for recharge and payment panels from three inputs: the current
 * Activity's class hierarchy, the panel type, and a trigger recorded shortly before. Callers
 * record a button trigger with recordTrigger. resolveDialogScene returns an explicit scene if one
 * is given; otherwise it classifies the given or current Activity, reads the trigger only if it is
 * at most 20 seconds old, and maps page plus panel type to a code, handing chat and profile pages
 * to helpers. withScene maps the page and a remote key the same way and adds the result to a
 * parameter map only when no usable rechargeScene is already there. The last trigger and its
 * timestamp are volatile state shared by all calls.
 */
package com.torletor.lib_common.commonui.utils

import android.app.Activity
import android.os.SystemClock
import unnamed.AppLifecycleTracker

/**
 * 充值弹窗：根据当前页面、面板类型与最近的触发来源推导 scene 短码。
 */
object RechargeSceneTracker {

    enum class PanelType {
        QUICK_SHEET,
        RECHARGE_POPUP,
        FIRST_POPUP,
        DAILY_POPUP,
        VIP_POPUP,
        /** 周卡卡片位 — 由当前页 Activity 决定 scene（钱包/对聊） */
        WEEK_CARD_IN_POPUP
    }

    /**
     * Freshness window in milliseconds; peekFreshTrigger ignores a trigger recorded longer ago
     * than this.
     */
    private const val TRIGGER_FRESH_MS = 20_000L

    /**
     * Last normalized trigger code, where empty means none recorded; volatile so a value written
     * on one thread is visible to readers on others.
     */
    @Volatile
    private var lastTrigger: String = ""

    /**
     * Monotonic elapsedRealtime timestamp of lastTrigger, so wall-clock changes do not affect
     * freshness.
     */
    @Volatile
    private var lastTriggerElapsedMs: Long = 0L

    @JvmStatic
    fun normalizeCode(raw: String?): String {
        // Null or blank input yields an empty string, which every caller treats as "no code".
        if (raw.isNullOrBlank()) return ""
        // Dashes and dots become underscores before all other characters outside [a-z0-9_] are
        // stripped, so those separators survive; e.g. " Chat-Video.v2! " becomes "chat_video_v2".
        val normalized = raw.trim()
            .lowercase()
            .replace('-', '_')
            .replace('.', '_')
            .replace(Regex("[^a-z0-9_]"), "")
        // Longer results are cut to their first 64 characters.
        return if (normalized.length <= 64) normalized else normalized.take(64)
    }

    @JvmStatic
    fun recordTrigger(trigger: String?) {
        val normalized = normalizeCode(trigger)
        // Input that normalizes to empty is ignored, so it neither overwrites nor refreshes an
        // existing trigger.
        if (normalized.isNotEmpty()) {
            lastTrigger = normalized
            lastTriggerElapsedMs = SystemClock.elapsedRealtime()
        }
    }

    private fun peekFreshTrigger(): String {
        if (lastTrigger.isEmpty()) return ""
        val elapsed = SystemClock.elapsedRealtime() - lastTriggerElapsedMs
        // A negative difference or one above 20000 ms counts as stale; e.g. recorded at 100000 and
        // read at 125000 gives 25000, so "" is returned. Reading does not clear the trigger, so
        // several resolves within the window can all see it.
        if (elapsed !in 0..TRIGGER_FRESH_MS) return ""
        return lastTrigger
    }

    @JvmStatic
    @JvmOverloads
    fun resolveDialogScene(
        activity: Activity?,
        type: PanelType,
        explicitScene: String? = null,
        isVoiceCall: Boolean = false
    ): String {
        // A non-empty explicit scene wins after normalization; blank values, or values stripped to
        // nothing, fall through to derivation.
        normalizeCode(explicitScene).takeIf { it.isNotEmpty() }?.let { return it }

        // Falls back to the lifecycle tracker; an exception or a non-Activity result gives null,
        // which classifies as "" and as not a voice call.
        val activeActivity = activity ?: runCatching {
            AppLifecycleTracker.activityTracker.currentActivity() as? Activity
        }.getOrNull()
        val pageScene = classifyActivity(activeActivity)
        // callActivity comes from the Activity's intent extras and drives only the rtc_call
        // branch, while the isVoiceCall argument is used only by the chat and profile helpers.
        val callActivity = isVoiceCallActivity(activeActivity)

        // 20 秒内记录的按钮触发用于细分 scene
        val triggerScene = peekFreshTrigger()

        // Week-card slots are handled before the page switch, so on any page other than chat or
        // wallet they map to "coin_recharge_popup".
        if (type == PanelType.WEEK_CARD_IN_POPUP) {
            return when (pageScene) {
                "chat" -> "chat_recharge_popup"
                "wallet" -> "wallet_week_card"
                else -> "coin_recharge_popup"
            }
        }

        // Pages such as vip_center, svip_center, week_card, group_buy and decoration have no
        // branch here and land in the final else. For example, RECHARGE_POPUP on a call page whose
        // intent has callType 2, with a fresh "gift" trigger, gives "rtc_voice_gift".
        return when (pageScene) {
            "rtc_call" -> when (type) {
                PanelType.FIRST_POPUP -> if (callActivity) "rtc_voice_first" else "rtc_video_first"
                PanelType.DAILY_POPUP -> if (callActivity) "rtc_voice_daily" else "rtc_video_daily"
                PanelType.QUICK_SHEET -> if (callActivity) "rtc_voice_quick" else "rtc_video_quick"
                else -> when (triggerScene) {
                    "gift" -> if (callActivity) "rtc_voice_gift" else "rtc_video_gift"
                    else -> if (callActivity) "rtc_voice_popup" else "rtc_video_popup"
                }
            }
            "chat" -> resolveChatPanelScene(type, triggerScene, isVoiceCall)
            "wallet" -> when (type) {
                PanelType.FIRST_POPUP -> "first_recharge_popup"
                PanelType.DAILY_POPUP -> "daily_recharge_popup"
                else -> "wallet_page"
            }
            "home" -> when (type) {
                PanelType.FIRST_POPUP -> "home_first_float"
                PanelType.DAILY_POPUP -> "home_daily_popup"
                PanelType.VIP_POPUP -> "home_vip_popup"
                else -> "home_recharge_popup"
            }
            "rtc_end" -> when (type) {
                PanelType.FIRST_POPUP -> "rtc_end_first"
                PanelType.VIP_POPUP -> "rtc_end_vip"
                else -> "rtc_end_popup"
            }
            "profile" -> resolveProfilePanelScene(type, triggerScene, isVoiceCall)
            "speed_match" -> when (type) {
                PanelType.FIRST_POPUP -> "speed_match_first"
                PanelType.DAILY_POPUP -> "speed_match_daily"
                PanelType.VIP_POPUP -> "speed_match_vip"
                else -> "speed_match_popup"
            }
            else -> when (type) {
                PanelType.FIRST_POPUP -> "first_recharge_popup"
                PanelType.DAILY_POPUP -> "daily_recharge_popup"
                PanelType.VIP_POPUP -> "vip_pay_popup"
                PanelType.QUICK_SHEET -> "rtc_video_quick"
                else -> "coin_recharge_popup"
            }
        }
    }

    /** 参数中没有 rechargeScene 时，按当前页面与 defaultRemoteKey 补充 */
    @JvmStatic
    fun withScene(params: Map<String, Any?>, defaultRemoteKey: String): Map<String, Any?> {
        // out is the caller's own map, returned as is whenever nothing needs adding.
        val out = params
        // An existing rechargeScene counts only if it is a String that normalizes to non-empty; a
        // blank or non-String value is replaced in the copy built below.
        val existing = (out["rechargeScene"] as? String)?.let { normalizeCode(it) }.orEmpty()
        if (existing.isNotEmpty()) return out

        val activeActivity = runCatching {
            AppLifecycleTracker.activityTracker.currentActivity() as? Activity
        }.getOrNull()
        val pageScene = classifyActivity(activeActivity)

        // The remote key picks the family and the page refines it; e.g. "vip" on an unrecognised
        // page gives "vip_center_page", while an unknown key gives "" and the map is returned
        // untouched.
        val scene = when (defaultRemoteKey) {
            "coin" -> when (pageScene) {
                "wallet" -> "wallet_page"
                "chat" -> "chat_recharge_popup"
                "profile" -> "profile_recharge_popup"
                "rtc_call" -> if (isVoiceCallActivity(activeActivity)) {
                    "rtc_voice_popup"
                } else {
                    "rtc_video_popup"
                }
                "rtc_end" -> "rtc_end_popup"
                "home" -> "home_recharge_popup"
                "speed_match" -> "speed_match_popup"
                else -> ""
            }
            "vip" -> when (pageScene) {
                "chat" -> "chat_vip_popup"
                "rtc_end" -> "rtc_end_vip"
                "profile" -> "profile_vip_popup"
                "speed_match" -> "speed_match_vip"
                else -> "vip_center_page"
            }
            "svip" -> "svip_center_page"
            "week_card" -> when (pageScene) {
                "chat" -> "chat_recharge_popup"
                "wallet" -> "wallet_week_card"
                else -> "week_card_page"
            }
            "group_buy" -> "group_buy_page"
            "special_pack" -> "special_pack_page"
            "decoration" -> "decoration_mall_page"
            else -> ""
        }

        if (scene.isEmpty()) return out
        // A new HashMap is built so the caller's map is not mutated; capacity is one more than the
        // input to hold the added key.
        return HashMap<String, Any?>(out.size + 1).apply {
            putAll(out)
            put("rechargeScene", scene)
        }
    }

    private fun resolveChatPanelScene(
        type: PanelType,
        triggerScene: String,
        isVoiceCall: Boolean
    ): String {
        // VIP and daily panels in chat get fixed codes whatever the trigger is.
        when (type) {
            PanelType.VIP_POPUP -> return "chat_vip_popup"
            PanelType.DAILY_POPUP -> return "chat_daily_popup"
            else -> Unit
        }
        // A fresh trigger takes precedence over isVoiceCall; isVoiceCall alone selects the video
        // variant.
        val scene = when {
            triggerScene.isNotEmpty() -> triggerScene
            isVoiceCall -> "chat_video"
            else -> ""
        }
        val first = type == PanelType.FIRST_POPUP
        // Both prefixed and bare trigger codes are accepted; e.g. "voice" with FIRST_POPUP gives
        // "chat_voice_first", while an unknown or empty trigger gives the generic float or popup
        // code.
        return when (scene) {
            "chat_video", "video" -> if (first) "chat_video_first" else "chat_video_popup"
            "chat_voice", "voice" -> if (first) "chat_voice_first" else "chat_voice_popup"
            "chat_photo", "photo" -> if (first) "chat_photo_first" else "chat_photo_popup"
            "chat_gift", "gift" -> if (first) "chat_gift_first" else "chat_gift_popup"
            "chat_friend", "friend" -> if (first) "chat_friend_first" else "chat_friend_popup"
            "chat_send", "send" -> if (first) "chat_send_first" else "chat_send_popup"
            else -> if (first) "chat_first_float" else "chat_recharge_popup"
        }
    }

    private fun resolveProfilePanelScene(
        type: PanelType,
        triggerScene: String,
        isVoiceCall: Boolean
    ): String {
        if (type == PanelType.VIP_POPUP) return "profile_vip_popup"
        val first = type == PanelType.FIRST_POPUP
        return when {
            // isVoiceCall is tested first, so it overrides voice triggers; e.g. trigger
            // "profile_voice" with isVoiceCall true still gives a profile_video code.
            isVoiceCall || triggerScene == "profile_video" || triggerScene == "chat_video" ->
                if (first) "profile_video_first" else "profile_video_popup"
            triggerScene == "profile_voice" || triggerScene == "chat_voice" ->
                if (first) "profile_voice_first" else "profile_voice_popup"
            triggerScene == "gift" -> if (first) "profile_gift_first" else "profile_gift_popup"
            else -> if (first) "profile_first_popup" else "profile_recharge_popup"
        }
    }

    private fun classifyActivity(activity: Activity?): String {
        if (activity == null) return ""
        var cls: Class<*>? = activity.javaClass
        // Walks from the concrete class up the superclass chain, stopping before Activity, so a
        // subclass of a listed screen is classified like its parent. The first class that matches
        // wins, and within one class the order of the when branches decides, so a name containing
        // "CallActivity" is always rtc_call. Matching uses simpleName only, so packages are
        // ignored.
        while (cls != null && cls != Activity::class.java && cls != Any::class.java) {
            val name = cls.simpleName
            when {
                name == "BaseCallActivity" || name == "RtcCallingActivity" || name.contains("CallActivity") ->
                    return "rtc_call"
                name == "RtcEvaluateActivity" || name.contains("RtcEnd") -> return "rtc_end"
                name == "SpeedDatActivity" || name.startsWith("Fate") -> return "speed_match"
                name == "SelfImChatActivity" || name == "ChatDetailsActivity" ||
                    name.contains("C2CChatActivity") -> return "chat"
                name == "PersonalCenterActivity" || name == "FriendProfileActivity" -> return "profile"
                name == "WalletActivity" -> return "wallet"
                name.startsWith("VipCenter") -> return "vip_center"
                name == "SvipCenterActivity" -> return "svip_center"
                name == "WeekCardActivity" -> return "week_card"
                name == "GroupBuyActivity" -> return "group_buy"
                name == "DecorationMallActivity" -> return "decoration"
                name == "HomeActivity" || name == "BaseHomeActivity" -> return "home"
            }
            cls = cls.superclass
        }
        return ""
    }

    private fun isVoiceCallActivity(activity: Activity?): Boolean {
        if (activity == null) return false
        val intent = activity.intent ?: return false
        val bundle = intent.extras ?: return false
        // Keys are checked in this order; the first value equal to numeric 2, "2", "audio" or
        // "voice" (case-insensitive) returns true, and any other value moves on to the next key.
        for (key in listOf("callType", "call_type", "type")) {
            when (val value = bundle.get(key)) {
                is Number -> if (value.toInt() == 2) return true
                is String -> {
                    if (value.trim() == "2" || value.equals("audio", true) || value.equals("voice", true)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
