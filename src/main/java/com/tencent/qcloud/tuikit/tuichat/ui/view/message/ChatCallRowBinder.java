/*
 * Binds a call record row. It sizes both side icons (20dp for video, 15dp for audio), shows only
 * the left icon for others' messages or only the right one for own messages, picks each icon by
 * call type and markerVisible, and sets the click handler on the calling layout.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatCallRowBinder {
    private ChatCallRowBinder() {}

    public static void bind(View root, boolean self, boolean video, boolean markerVisible,
                            View.OnClickListener onClickListener) {
        ImageView leftIcon = root.findViewById(R.id.left_icon);
        ImageView rightIcon = root.findViewById(R.id.right_icon);
        int iconSize = ScreenUtil.dip2px(video ? 20f : 15f);
        for (ImageView icon : new ImageView[]{leftIcon, rightIcon}) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            // An icon with no layout params gets new LinearLayout params; existing params of any
            // type are resized in place.
            if (params == null) {
                params = new LinearLayout.LayoutParams(iconSize, iconSize);
            } else {
                params.width = iconSize;
                params.height = iconSize;
            }
            icon.setLayoutParams(params);
        }

        // Both visibilities are set on every bind, so a recycled row never shows both icons.
        leftIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        leftIcon.setImageResource(video ? R.mipmap.splths : R.drawable.ic_audio_call);
        rightIcon.setImageResource(video
                ? (markerVisible ? R.drawable.ic_self_video_call_black : R.mipmap.spltbs)
                : (markerVisible ? R.drawable.ic_self_audio_call_black : R.drawable.ic_self_audio_call));
        root.findViewById(R.id.calling_layout).setOnClickListener(onClickListener);
    }
}
