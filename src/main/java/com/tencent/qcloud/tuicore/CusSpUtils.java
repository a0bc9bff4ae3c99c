/*
 * Static helpers that store the current user's token, user id, base URL, sex, VIP flag and avatar,
 * plus four chat decoration strings, in private SharedPreferences files. Profile values share
 * "CUSTOM_SELF_INFO", the avatar has its own file, and the decorations have a separate file that
 * can be cleared as a whole. Every write ends with apply(), so later reads in the same process see
 * the new value at once while the disk write finishes in the background. Each getter returns a
 * fixed default when its key was never written.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.content.SharedPreferences;

public class CusSpUtils {
    private static final String CHAT_DECORATION_PEER_BUBBLE = "peer_bubble";
    private static final String CHAT_DECORATION_PEER_FRAME = "peer_avatar_frame";
    private static final String CHAT_DECORATION_SELF_BUBBLE = "self_bubble";
    private static final String CHAT_DECORATION_SELF_FRAME = "self_avatar_frame";
    /**
     * Name of the preferences file that holds only the four decoration keys, which is why
     * clearChatDecoration can wipe the whole file.
     */
    private static final String CHAT_DECORATION_SP_TAG = "chat_decoration_sp";

    public static String getSelfToken(Context context) {
        // Returns "" when no token was saved, so an unset token looks the same as one saved as an
        // empty string.
        return context.getSharedPreferences("CUSTOM_SELF_INFO", 0).getString("CUSTOM_SELF_TOKEN", "");
    }

    public static void setSelfToken(Context context, String token) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CUSTOM_SELF_INFO", 0).edit();
        edit.putString("CUSTOM_SELF_TOKEN", token);
        edit.apply();
    }

    public static String getSelfUid(Context context) {
        return context.getSharedPreferences("CUSTOM_SELF_INFO", 0).getString("CUSTOM_SELF_USER_ID", "");
    }

    public static void setSelfUid(Context context, String userId) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CUSTOM_SELF_INFO", 0).edit();
        edit.putString("CUSTOM_SELF_USER_ID", userId);
        edit.apply();
    }

    public static String getSelfUrl(Context context) {
        return context.getSharedPreferences("CUSTOM_SELF_INFO", 0).getString("CUSTOM_SELF_BASE_URL", "");
    }

    public static void setSelfUrl(Context context, String url) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CUSTOM_SELF_INFO", 0).edit();
        edit.putString("CUSTOM_SELF_BASE_URL", url);
        edit.apply();
    }

    public static int getSelfSex(Context context) {
        // Returns -1 when no sex was ever stored. Any value passed to setSelfSex, including -1,
        // comes back unchanged.
        return context.getSharedPreferences("CUSTOM_SELF_INFO", 0).getInt("CUSTOM_SELF_SEX", -1);
    }

    public static void setSelfSex(Context context, int sex) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CUSTOM_SELF_INFO", 0).edit();
        edit.putInt("CUSTOM_SELF_SEX", sex);
        edit.apply();
    }

    public static boolean isVipSelf(Context context) {
        // Defaults to false, so a user whose flag was never written is treated as non-VIP.
        return context.getSharedPreferences("CUSTOM_SELF_INFO", 0).getBoolean("CUSTOM_SELF_IS_VIP", false);
    }

    public static void setSelfVip(Context context, boolean isVip) {
        SharedPreferences.Editor edit = context.getSharedPreferences("CUSTOM_SELF_INFO", 0).edit();
        edit.putBoolean("CUSTOM_SELF_IS_VIP", isVip);
        edit.apply();
    }

    public static String getAvatar(Context context) {
        // The avatar is kept in its own file, so clearing decorations or editing profile fields
        // leaves it untouched.
        return context.getSharedPreferences("SELF_USER_AVATAR", 0).getString("SELF_USER_AVATAR", "");
    }

    public static void setAvatar(Context context, String avatar) {
        SharedPreferences.Editor edit = context.getSharedPreferences("SELF_USER_AVATAR", 0).edit();
        edit.putString("SELF_USER_AVATAR", avatar);
        edit.apply();
    }

    /**
     * All four keys go through one editor, so a single apply() updates them together. Null
     * arguments are stored as "", which matches the getters' default. For example,
     * setChatDecoration(ctx, "a", null, "b", null) makes getChatDecorationFrame(ctx, false) return
     * "".
     */
    public static void setChatDecoration(Context context, String selfFrame, String senderFrame, String selfBubble, String senderBubble) {
        SharedPreferences.Editor edit = context.getSharedPreferences(CHAT_DECORATION_SP_TAG, 0).edit();
        edit.putString(CHAT_DECORATION_SELF_FRAME, selfFrame == null ? "" : selfFrame);
        edit.putString(CHAT_DECORATION_PEER_FRAME, senderFrame == null ? "" : senderFrame);
        edit.putString(CHAT_DECORATION_SELF_BUBBLE, selfBubble == null ? "" : selfBubble);
        edit.putString(CHAT_DECORATION_PEER_BUBBLE, senderBubble == null ? "" : senderBubble);
        edit.apply();
    }

    public static String getChatDecorationFrame(Context context, boolean isSelf) {
        // isSelf selects the self key and false selects the peer key. "" means nothing was stored
        // for that side.
        return context.getSharedPreferences(CHAT_DECORATION_SP_TAG, 0).getString(isSelf ? CHAT_DECORATION_SELF_FRAME : CHAT_DECORATION_PEER_FRAME, "");
    }

    public static String getChatDecorationBubble(Context context, boolean isSelf) {
        return context.getSharedPreferences(CHAT_DECORATION_SP_TAG, 0).getString(isSelf ? CHAT_DECORATION_SELF_BUBBLE : CHAT_DECORATION_PEER_BUBBLE, "");
    }

    public static void clearChatDecoration(Context context) {
        // Removes every key in the decoration file. The profile and avatar files are not affected.
        context.getSharedPreferences(CHAT_DECORATION_SP_TAG, 0).edit().clear().apply();
    }
}
