/*
 * Renders a burn-after-reading photo row. render picks a title and hint from the state string and
 * timing, show covers the thumbnail with a sized overlay and hides the video controls, and reset
 * removes the overlay so the row can be reused. The overlay's content description joins the title
 * and hint, so it reads the same text that is displayed.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatBurnImageRowBinder {
    private ChatBurnImageRowBinder() {}

    public static void render(View root, boolean self, String state, long burnAfterSeconds,
                              long openedRemainingMillis, boolean localFileReady) {
        String title;
        String hint;
        // An OPENED state whose countdown has reached zero is treated like EXPIRED; any unknown or
        // null state falls through to the last branch.
        if ("EXPIRED".equals(state) || ("OPENED".equals(state) && openedRemainingMillis <= 0)) {
            title = "照片已焚毁";
            hint = "无法再次查看";
        } else if ("OPENED".equals(state)) {
            title = self ? "对方正在查看" : "照片查看中";
            // Rounds the remaining time up to whole seconds: 1500 ms shows 2 and 1000 ms shows 1,
            // so a positive remainder never shows 0.
            hint = ((openedRemainingMillis + 999L) / 1000L) + " 秒后焚毁";
        } else if ("WAITING".equals(state)) {
            title = "阅后即焚照片";
            // The sender's hint depends on localFileReady, while the receiver's hint shows
            // burnAfterSeconds.
            hint = self ? (localFileReady ? "点击预览 · 等待对方查看" : "等待对方查看")
                    : "点击查看，" + burnAfterSeconds + " 秒后自动焚毁";
        } else {
            title = "阅后即焚照片";
            hint = "正在确认照片状态";
        }
        text(root.findViewById(R.id.burn_image_title), title);
        text(root.findViewById(R.id.burn_image_hint), hint);
        root.findViewById(R.id.burn_image_cover).setContentDescription(title + "，" + hint);
    }

    public static void show(View root, ImageView thumbnail) {
        thumbnail.setImageDrawable(null);
        thumbnail.setBackgroundResource(R.drawable.burn_message_background);
        View cover = root.findViewById(R.id.burn_image_cover);
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        // Copies the thumbnail's current size, so show should run after the thumbnail has its
        // final layout params.
        params.width = thumbnail.getLayoutParams().width;
        params.height = thumbnail.getLayoutParams().height;
        cover.setLayoutParams(params);
        cover.setVisibility(View.VISIBLE);
        root.findViewById(R.id.video_play_btn).setVisibility(View.GONE);
        root.findViewById(R.id.video_duration_tv).setVisibility(View.GONE);
    }

    public static void reset(View root, ImageView thumbnail) {
        root.findViewById(R.id.burn_image_cover).setVisibility(View.GONE);
        thumbnail.setBackground(null);
    }

    private static void text(TextView view, String value) {
        // Skips setText when the text is unchanged, avoiding a needless relayout on rebinding.
        if (!TextUtils.equals(view.getText(), value)) {
            view.setText(value);
        }
    }
}
