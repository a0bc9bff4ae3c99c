/*
 * Static helpers that lay out an audio message row. They mirror the play icon and alignment for
 * own versus others' messages, move the unread dot beside the bubble, and size the bubble by
 * duration. bindDirection removes and re-adds the icon, so repeated calls on a recycled row leave
 * one copy at the proper end.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatAudioRowBinder {
    private ChatAudioRowBinder() {}

    public static void bindDirection(LinearLayout root, ImageView icon, TextView duration, boolean self) {
        // Stops any running playback animation before the static frame replaces it, since the row
        // may be reused.
        if (icon.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) icon.getDrawable()).stop();
        }
        icon.setImageResource(R.drawable.voice_msg_playing_3);
        icon.setScaleX(1f);
        // Own messages rotate the icon 180 degrees; scaleX is forced to 1 so only the rotation
        // mirrors it.
        icon.setRotation(self ? 180f : 0f);
        root.setGravity(self ? Gravity.END : Gravity.START);

        root.removeView(icon);
        // After removal, index getChildCount puts the icon last for own messages, while index 0
        // puts it first.
        root.addView(icon, self ? root.getChildCount() : 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(self ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
        if (self) {
            layoutParams.rightMargin = 24;
        } else {
            layoutParams.leftMargin = 24;
        }
        // Replaces the root's layout params outright, and the rules only take effect when root's
        // parent is a RelativeLayout. The 24 margin is in raw pixels, not dp.
        root.setLayoutParams(layoutParams);

        int color = self ? R.attr.chat_self_msg_text_color : R.attr.chat_other_msg_text_color;
        duration.setTextColor(ContextCompat.getColor(duration.getContext(), 
                TUIThemeManager.getAttrResId(duration.getContext(), color)));
    }

    public static void attachUnreadToBubble(LinearLayout container, View body, View unread) {
        LinearLayout wrapper = new LinearLayout(container.getContext());
        wrapper.setOrientation(LinearLayout.HORIZONTAL);
        wrapper.setGravity(Gravity.CENTER_VERTICAL);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.removeView(body);
        ((ViewGroup) unread.getParent()).removeView(unread);

        wrapper.addView(body);
        LinearLayout.LayoutParams badgeLayout = new LinearLayout.LayoutParams(dp(unread, 6), dp(unread, 6));
        badgeLayout.leftMargin = dp(unread, 6);
        wrapper.addView(unread, badgeLayout);
        container.addView(wrapper, 0);
    }

    public static void bindDuration(View body, TextView duration, Integer seconds) {
        // Null seconds shows an ellipsis at minimum width, and zero or negative values are shown
        // as 1''.
        int value = seconds == null ? 1 : Math.max(1, seconds);
        duration.setText(seconds == null ? "…" : value + "''");
        ViewGroup.LayoutParams layoutParams = body.getLayoutParams();
        // Width is 60dp plus 6dp per second, counting at most 60 seconds and capped at 250dp. For
        // example, 10 s gives 120dp, while 40 s gives 300dp, which is clamped to 250dp.
        layoutParams.width = Math.min(dp(body, 250), dp(body, 60) + dp(body, Math.min(value, 60) * 6));
        body.setLayoutParams(layoutParams);
    }

    private static int dp(View view, int value) {
        // Converts dp to pixels, rounding half up: 6dp at density 2.75 gives 16.5 + 0.5, which
        // becomes 17.
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
