/*
 * Holds the preference file name and builds keys for coin-cost tip records: a shown flag per
 * message ID, plus a message ID and a price per user open id. Each builder returns null for a null
 * or empty id, so callers must check the result before using it.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class CostTipPrefs {

    public static final String PREF_NAME = "tui_chat_cost_tip";

    private static final String KEY_COIN_COST_TIP_SHOWN_PREFIX = "coin_cost_tip_shown_";

    private static final String KEY_COIN_COST_TIP_MSG_ID_PREFIX = "coin_cost_tip_msgid_";

    private static final String KEY_COIN_COST_TIP_PRICE_PREFIX = "coin_cost_tip_price_";

    private CostTipPrefs() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Example: "m1" gives "coin_cost_tip_shown_m1".
     */
    public static String coinCostTipShownKey(String messageID) {
        return TextUtils.isEmpty(messageID) ? null : KEY_COIN_COST_TIP_SHOWN_PREFIX + messageID;
    }

    public static String coinCostTipMsgIdKey(String userOpenId) {
        return TextUtils.isEmpty(userOpenId) ? null : KEY_COIN_COST_TIP_MSG_ID_PREFIX + userOpenId;
    }

    public static String coinCostTipPriceKey(String userOpenId) {
        return TextUtils.isEmpty(userOpenId) ? null : KEY_COIN_COST_TIP_PRICE_PREFIX + userOpenId;
    }
}
