/*
 * Static string helpers for display and input. They shorten nicknames and remarks, test emptiness
 * (treating the text "null" as empty), abbreviate counts with a "k" suffix, copy to the clipboard,
 * mask a phone-like string, and split or slice around separators. All of them are stateless.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

public class StringUtil {
    public static String cutNicknameStr(String nickname) {
        // Null or empty input returns "". "abcdefgh" becomes "abcdef..."; strings of six or fewer
        // characters come back as they are.
        if (!TextUtils.isEmpty(nickname)) {
            //如果长度大于6 则截取为6个字符
            if (nickname.length() > 6) {
                nickname = nickname.substring(0, 6) + "...";
            }
        } else {
            nickname = "";
        }
        return nickname;
    }


    public static boolean isNotEmpty(TextView tv) {
        // Only the exact empty string counts as empty; whitespace-only text counts as not empty.
        return !tv.getText().toString().equals("");
    }

    public static boolean isNotEmpty(String message) {
        // Only these three spellings of "null" are treated as empty; "nUll" is not.
        if ("null".equals(message) || "Null".equals(message) || "NULL".equals(message)) {
            message = "";
        }
        if (message == null) {
            return false;
        }
        return !("").equals(message);
    }
    public static String getCore(int num) {
        if (num < 1000) {
            return num + "";
        }
        BigDecimal decimal = new BigDecimal(num);
        BigDecimal decimal2 = new BigDecimal("1000");
        // Dividing by 1000 always gives an exact decimal, so divide without a scale cannot throw
        // here.
        BigDecimal result = decimal.divide(decimal2);

        // HALF_UP to one decimal place: 1250 gives "1.3k", 1000 gives "1k", 999 stays "999".
        DecimalFormat format = new DecimalFormat("###.#");
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format(result) + "k";
    }
    public static void copyTextStr(Context context, String txt) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", txt));
    }

    /**
     * 把 "token=token" 替换为 "token="
     */
    public static String subStringAhead(String str, String spe) {
        return str.replace("token=token", "token=");
    }

    /**
     * 用 "****" 替换第 4 到第 7 个字符
     */
    public static String setPhonetar(String name) {
        // Keeps the first three characters and everything from index 7: "13812345678" becomes
        // "138****5678". Input shorter than 7 characters makes substring throw.
        StringBuilder sb = new StringBuilder(name.substring(0, 3));
        sb.append("****");
        sb.append(name.substring(7, name.length()));
        return sb.toString();
    }

    /**
     * 按 symbol 分割后取最后一段
     */
    public static String substringAfterLast(String resourceText, String symbol) {
        // The symbol is a regular expression, and split drops trailing empty pieces. "a/b/" with
        // "/" gives "b".
        String[] array = resourceText.split(symbol);
        return array[array.length - 1].toString();
    }

    public static String substringAfterSymbol(String resourceText, String symbol) {
        // Skips exactly one character past where the symbol starts: "k=v" with "=" gives "v". When
        // the symbol is absent, indexOf is -1 and the whole string is returned.
        String urlNew = resourceText.substring(resourceText.indexOf(symbol) + 1);
        return urlNew;
    }

    /**
     * 分割字符串
     */
    public static List<String> splitString(String str, String spe) {
        List<String> list = new ArrayList<>();
        // spe is a regular expression. Empty pieces and "null" pieces are dropped, so "a,,b" with
        // "," gives [a, b].
        String[] split = str.split(spe);
        for (int i = 0; i < split.length; i++) {
            if (isNotEmpty(split[i])) {
                list.add(split[i]);
            }
        }
        return list;
    }
    /**
     * With limitLen false the input is returned unchanged, null included. With it true, null or
     * empty becomes "" and longer names are cut to four characters.
     */
    public static String getNickFilter(String name, boolean limitLen) {
        String finalString = name;
        if (limitLen) {
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > 4) {
                    name = name.substring(0, 4);
                } else {
                    name = name.substring(0, name.length());
                }
            } else {
                name = "";
            }
            finalString = name;
        }
        return finalString;
    }
    /**
     * "abcdef" gives "(abcd)" and "ab" gives "(ab)". Null or empty gives "" with no parentheses.
     */
    public static String getRemarkFilter(String remark) {
        String filter = "";
        if (!TextUtils.isEmpty(remark)) {
            if (remark.length() > 4) {
                remark = remark.substring(0, 4);
            } else {
                remark = remark.substring(0, remark.length());
            }
            filter = "(" + remark + ")";
        }
        return filter;
    }
}
