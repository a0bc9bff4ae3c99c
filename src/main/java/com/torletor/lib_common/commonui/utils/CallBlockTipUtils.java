/*
 * Maps a call failure message to a block tip and shows it as a toast. showCallBlockedTipIfNeeded
 * passes the raw message to resolveCallBlockedTip. That method trims it, rejects it unless it
 * holds a blacklist or "blocked" keyword, and then picks the self-blocked tip or the
 * blocked-by-other tip through the two matcher methods. The tip is posted to the main thread, and
 * the boolean result tells the caller whether the message was handled as a block error.
 */
package com.torletor.lib_common.commonui.utils;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;

import java.util.Locale;

import unnamed.ThreadExecutors;
import kotlin.text.StringsKt;

public final class CallBlockTipUtils {

    private static final String OTHER_BLOCKED_TIP = "对方已经拉黑你 无法拨打视频/语音";
    private static final String SELF_BLOCKED_TIP = "你已拉黑对方 无法拨打视频/语音";
    public static final CallBlockTipUtils INSTANCE = new CallBlockTipUtils();

    private CallBlockTipUtils() {}

    /**
     * 显示提示
     */
    public static void showTip(String tip) {
        KotlinUtilKt.toast(tip, false, 1, null);
    }

    /**
     * 判断是否是被对方拉黑的消息
     */
    private boolean isBlockedByOtherMsg(String msg, String msgLower) {
        // English markers are checked against the lower-cased copy, so mixed-case text such as
        // "Blocked By" also matches, while the Chinese markers are checked against the original
        // text.
        return (StringsKt.contains(msg, "对方已", false) && (StringsKt.contains(msg, "拉黑", false) || StringsKt.contains(msg, "黑名单", false))) ||
                StringsKt.contains(msg, "被对方拉黑", false) ||
                StringsKt.contains(msg, "对方在黑名单中", false) ||
                StringsKt.contains(msg, "你被对方拉黑", false) ||
                StringsKt.contains(msgLower, "blocked by", false);
    }

    /**
     * 判断是否是自己拉黑对方的消息
     */
    private boolean isSelfBlockedMsg(String msg, String msgLower) {
        return StringsKt.contains(msg, "已将对方拉黑", false) ||
                StringsKt.contains(msg, "已把对方拉入黑名单", false) ||
                StringsKt.contains(msg, "你已把对方拉入黑名单", false) ||
                StringsKt.contains(msg, "你已拉黑对方", false) ||
                StringsKt.contains(msgLower, "you have blocked", false);
    }

    /**
     * 解析音视频拨打被拉黑错误信息。
     * 返回 null 表示不是黑名单错误；返回字符串表示应给用户提示的文案。
     */
    private String resolveCallBlockedTip(String errorMessage) {
        String trimmedMsg;
        if (errorMessage != null) {
            CharSequence trimmed = StringsKt.trim(errorMessage);
            trimmedMsg = trimmed.toString();
        } else {
            trimmedMsg = null;
        }
        // Null input and whitespace-only input both end up empty here and return null below, so
        // neither is ever treated as a block error.
        String msg = trimmedMsg != null ? trimmedMsg : "";

        if (msg.length() == 0) {
            return null;
        }

        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing independent of the device language.
        String msgLower = msg.toLowerCase(locale);

        boolean isBlacklistError = StringsKt.contains(msg, "黑名单", false)
                || StringsKt.contains(msg, "拉黑", false)
                || StringsKt.contains(msgLower, "blacklist", false)
                || StringsKt.contains(msgLower, "blocked", false);

        if (!isBlacklistError) {
            return null;
        }

        // The self check runs first, so a message that matches both sets gets the self-blocked
        // tip. A message that passed the keyword gate but matches neither set falls back to the
        // other-blocked tip.
        if (isSelfBlockedMsg(msg, msgLower)) {
            return SELF_BLOCKED_TIP;
        } else if (isBlockedByOtherMsg(msg, msgLower)) {
            return OTHER_BLOCKED_TIP;
        } else {
            return OTHER_BLOCKED_TIP;
        }
    }

    public final boolean showCallBlockedTipIfNeeded(String errorMessage) {
        String tip = resolveCallBlockedTip(errorMessage);
        if (tip == null) {
            return false;
        }

        // The toast is posted rather than shown directly, so callers on any thread can use this
        // method; true is returned before the toast appears.
        ThreadExecutors.postOnMainThread(() -> showTip(tip));

        return true;
    }
}
