/* Stand-in for TUIChat's FaceManager (Tencent TUIKit, not served; its emoji art is not shipped): sets the text as it is; returns whether it held an emoji code like [微笑]. */
package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.widget.TextView;

import java.util.regex.Pattern;

public class FaceManager {
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]\\s]{1,8}\\]");

    public static boolean handlerEmojiText(TextView textView, CharSequence text, boolean typing, int size) {
        if (textView == null) return false;
        textView.setText(text);
        return text != null && EMOJI.matcher(text).find();
    }
}
