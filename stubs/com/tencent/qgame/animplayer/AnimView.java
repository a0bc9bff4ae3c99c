/*
 * Stand-in for Tencent VAP's AnimView (VAP is not served, and it decodes its alpha video with
 * MediaCodec and draws with GLES): a plain view that shows nothing. startPlay(file) reports a
 * missing file through onFailed; otherwise it reports config, start, one rendered frame per loop,
 * complete and destroy on the main thread, as the player would for a video of no length.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AnimConfig config = new AnimConfig();
    private IAnimListener listener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean running;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The form that Java callers of the Kotlin constructor with default arguments use. */
    public AnimView(Context context, AttributeSet attrs, int defStyleAttr, int mask, Object marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public void setAnimListener(IAnimListener listener) {
        this.listener = listener;
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setLoop(int count) {
        loop = count;
    }

    public void enableVersion1(boolean enable) {
    }

    public boolean isRunning() {
        return running;
    }

    public void startPlay(File file) {
        IAnimListener l = listener;
        if (file == null || !file.isFile()) {
            if (l != null) main.post(() -> l.onFailed(10007, "file not found"));
            return;
        }
        running = true;
        main.post(() -> {
            if (!running) return;
            if (l != null && !l.onVideoConfigReady(config)) {
                running = false;
                return;
            }
            if (l != null) l.onVideoStart();
            for (int i = 0; i < Math.max(loop, 1) && running; i++) {
                if (l != null) l.onVideoRender(0, config);
            }
            running = false;
            if (l != null) {
                l.onVideoComplete();
                l.onVideoDestroy();
            }
        });
    }

    public void stopPlay() {
        if (!running) return;
        running = false;
        IAnimListener l = listener;
        if (l != null) main.post(l::onVideoDestroy);
    }
}
