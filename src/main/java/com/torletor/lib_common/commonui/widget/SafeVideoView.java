/*
 * A video view whose playback errors always count as handled, so the base view shows no error
 * dialog of its own. A caller's error listener is kept behind a fixed internal listener that
 * forwards each error and drops any exception the caller's listener throws.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 拦截播放错误，避免弹出系统的错误对话框
 */
public class SafeVideoView extends VideoView {
    private MediaPlayer.OnErrorListener externalErrorListener;
    private final MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (externalErrorListener != null) {
                try {
                    externalErrorListener.onError(mp, what, extra);
                } catch (Exception ignored) {
                }
            }

            // Returning true, whatever the caller's listener returned, is what stops the base
            // view's own error handling.
            return true;
        }
    };

    public SafeVideoView(Context context) {
        super(context);
        initSafeErrorHandler();
    }

    public SafeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSafeErrorHandler();
    }

    public SafeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSafeErrorHandler();
    }

    private void initSafeErrorHandler() {
        super.setOnErrorListener(internalErrorListener);
    }


    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener externalErrorListener) {
        // Passing null only clears the forwarded listener; errors are still absorbed.
        this.externalErrorListener = externalErrorListener;
        super.setOnErrorListener(internalErrorListener);
    }
}
