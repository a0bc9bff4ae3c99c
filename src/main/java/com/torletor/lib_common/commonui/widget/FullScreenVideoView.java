/*
 * A video view that fills whatever size its parent offers and counts every playback error as
 * handled. Errors reach one fixed internal listener, which forwards them to the listener a caller
 * set, drops any exception that listener throws and returns true so the base view skips its own
 * error handling.
 */
package com.torletor.lib_common.commonui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    private MediaPlayer.OnErrorListener externalErrorListener;
    private final MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (externalErrorListener != null) {
                try {
                    externalErrorListener.onError(mp, what, extra);
                } catch (Exception ignored) {
                }
            }

            return true;
        }
    };

    public FullScreenVideoView(Context context) {
        super(context);
        initSafeErrorHandler();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSafeErrorHandler();
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSafeErrorHandler();
    }

    private void initSafeErrorHandler() {
        super.setOnErrorListener(internalErrorListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size under EXACTLY or AT_MOST and the suggested minimum
        // under UNSPECIFIED, so the video's aspect ratio is not kept.
        int width = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener externalErrorListener) {
        this.externalErrorListener = externalErrorListener;
        // The internal listener is registered again, so a caller's listener always sits behind the
        // wrapper and never replaces it.
        super.setOnErrorListener(internalErrorListener);
    }
}
