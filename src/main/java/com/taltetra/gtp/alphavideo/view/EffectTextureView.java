/*
 * A transparent TextureView that drives an AnimationPlayer on its own HandlerThread. Public
 * setters record state on the caller thread and post messages, and the handler then runs player
 * setup, data source, start, stop and release one at a time. When the surface becomes available,
 * the player is created and sized. When the surface is destroyed, playback stops and the player is
 * released, while the texture is kept and reattached later. The stop and release calls block the
 * caller for a short time, waiting on locks that the handler thread signals. A start requested
 * before the player exists is replayed once initPlayer runs.
 */
package com.taltetra.gtp.alphavideo.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import com.taltetra.gtp.alphavideo.gles.ScaleType;

import unnamed.PlayerListener;
import unnamed.FileDescriptorSource;
import unnamed.LogHelper;
import unnamed.AnimationPlayer;
import unnamed.AnimationListener;

public class EffectTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public static final String TAG = "EffectTextureView";

    /**
     * Set on the handler thread when playback starts and cleared by stop, cancel, finish or error;
     * cancelAnimation reads it to decide whether to report a cancel.
     */
    public boolean animating;

    /**
     * What codes for the handler; each one maps to exactly one case in the handleMessage built in
     * init.
     */
    public static final int MSG_INIT_PLAYER = 0x0001;

    public static final int MSG_UPDATE_SIZE = 0x0002;

    public static final int MSG_SET_URL = 0x0003;

    public static final int MSG_SET_FILE_DESCRIPTOR = 0x0004;

    public static final int MSG_STOP_PLAYER = 0x0005;

    public static final int MSG_START_PLAYBACK = 0x0006;

    public static final int MSG_SET_ANIMATION_LISTENER = 0x0007;

    public static final int MSG_RELEASE_PLAYER = 0x0008;

    public ScaleType scaleType = ScaleType.TYPE_CENTER_INSIDE;

    public int viewWidth;

    public int viewHeight;

    public SurfaceTexture surfaceTexture;

    public String url;

    public FileDescriptorSource fileDescriptorSource;

    public AnimationPlayer player;

    public boolean prepared;

    /**
     * Remembers that a start was asked for, so that initPlayer can replay the source and the start
     * if the player did not exist yet.
     */
    public boolean startRequested;

    /**
     * The release and stop lock/flag pairs let a caller block until the handler thread confirms
     * the work, with the flag covering a signal that arrives before the wait begins.
     */
    public Object releaseLock = new Object();

    public boolean released = false;

    public Object stopLock = new Object();

    public boolean stopped = false;

    /**
     * Copied into the player only at the next startAnimation, so changing them during playback has
     * no effect until playback restarts.
     */
    public boolean looping = false;
    public int loopCount = 0;

    public boolean keepLastFrame = false;

    public HandlerThread handlerThread;

    public Handler handler;

    public AnimationListener animationListener;

    public EffectTextureView(Context context) {
        super(context);
        init();
    }

    public EffectTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void stop() {
        stopPlayer(true);
    }

    /**
     * Pending start messages are removed first, so a queued start cannot run after this stop. The
     * actual cancel is posted to the handler, and the caller waits up to 200 ms for
     * cancelAnimation to set stopped.
     */
    public final void stopPlayer(boolean needWait) {
        if (handler != null) {
            handler.removeMessages(MSG_START_PLAYBACK);
            try {
                // With needWait false, animating is cleared here so cancelAnimation sees no
                // running animation and does not fire onAnimationCancel. Through stop(), animating
                // stays set, and only the loop settings are reset.
                if (!needWait) {
                    animating = false;
                } else {
                    looping = false;
                    loopCount = 0;
                }
                if(player != null) player.stop();
                handler.sendEmptyMessage(MSG_STOP_PLAYER);
                synchronized (stopLock) {
                    if (!stopped) {
                        stopLock.wait(200);
                    }
                }
                // Reset so the next stop waits again rather than seeing the flag left over from
                // this one.
                stopped = false;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs on the handler thread in response to MSG_STOP_PLAYER, and sets stopped plus a notify to
     * wake the caller blocked in stopPlayer.
     */
    public final void cancelAnimation() {
        startRequested = false;
        if (player != null) {
            player.reset();
        }
        if (animationListener != null && isAnimating()) {
            animationListener.onAnimationCancel();
        }
        animating = false;
        try {
            synchronized (stopLock) {
                stopped = true;
                stopLock.notify();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public final void init() {
        // A hardware layer together with a non-opaque view lets the transparent pixels of the
        // video show the content underneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setOpaque(false);
        // The thread and its handler exist from construction on, so the setters can post messages
        // before the surface exists.
        handlerThread = newNamedThread("NoblePetAnimationThread");
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_INIT_PLAYER:
                        initPlayer();
                        break;
                    case MSG_UPDATE_SIZE:
                        resizePlayer();
                        break;
                    case MSG_SET_URL:
                        setDataSource((String) msg.obj);
                        break;
                    case MSG_SET_FILE_DESCRIPTOR:
                        setDataSource((FileDescriptorSource) msg.obj);
                        break;
                    case MSG_SET_ANIMATION_LISTENER:
                        animationListener = (AnimationListener) msg.obj;
                        // A listener set after preparation still receives onPrepare right away, so
                        // it does not miss the event.
                        if (isPrepared() && animationListener != null) {
                            animationListener.onPrepare();
                        }
                        break;
                    case MSG_STOP_PLAYER:
                        cancelAnimation();
                        break;
                    case MSG_START_PLAYBACK:
                        startAnimation();
                        break;
                    case MSG_RELEASE_PLAYER:
                        releasePlayer();
                        break;
                }
            }
        };
        setSurfaceTextureListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the texture that onSurfaceTextureDestroyed kept alive by returning false.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        try {
            // Reattaches the texture kept from an earlier destroy so the view goes on using the
            // same surface.
            if (surfaceTexture != null) {
                setSurfaceTexture(surfaceTexture);
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "setSurfaceTexture failed : " + e.getMessage());
        }
        if (handler != null) {
            // Init is queued before the resize so that resizePlayer finds a player to size on the
            // same thread.
            handler.sendEmptyMessage(MSG_INIT_PLAYER);
            handler.sendEmptyMessage(MSG_UPDATE_SIZE);
        }
        LogHelper.logFormat(TAG, "onSurfaceTextureAvailable view size(%d, %d)", width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Blocks for up to 200 ms while the current animation is cancelled, before the release is
        // queued.
        stopPlayer(false);
        surfaceTexture = surface;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RELEASE_PLAYER);
        }
        LogHelper.log(TAG, "onSurfaceTextureDestroyed");
        // Returning false stops the system from releasing the texture, and the view releases it
        // itself on detach.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // The player is resized through the handler, not on the calling thread.
        viewWidth = width;
        viewHeight = height;
        if (handler != null) {
            handler.sendEmptyMessage(MSG_UPDATE_SIZE);
        }
        LogHelper.logFormat(TAG, "onSurfaceTextureSizeChanged view size(%d, %d)", viewWidth, viewHeight);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Player callbacks; finishing or failing clears both flags, so a later playback needs a new
     * start.
     */
    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onSuccess() {
            if (animationListener != null) {
                animationListener.onAnimationStart();
            }
        }

        @Override
        public void onFinished() {
            animating = false;
            startRequested = false;
            if (animationListener != null) {
                animationListener.onAnimationEnd();
            }
        }

        @Override
        public void onError(Exception e) {
            animating = false;
            startRequested = false;
            if (animationListener != null) {
                animationListener.onAnimationError(e);
            }
        }
    };

    /**
     * Runs on the handler thread, after the surface becomes available. If url and a descriptor
     * were both set, only url is resent, because setUrl clears fileDescriptorSource before the
     * second check.
     */
    public final void initPlayer() {
        player = new AnimationPlayer(getSurfaceTexture());
        if (scaleType != null) {
            player.setScaleType(scaleType);
        }
        player.setPlayerListener(playerListener);
        prepared = true;
        if (animationListener != null) {
            animationListener.onPrepare();
        }
        if (startRequested) {
            if (!TextUtils.isEmpty(url)) {
                setUrl(url);
            }
            if (fileDescriptorSource != null) {
                setFileDescriptor(fileDescriptorSource);
            }
            if (handler != null) {
                handler.sendEmptyMessage(MSG_START_PLAYBACK);
            }
        }
        LogHelper.log(TAG, "init AnimationPlayer success");
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setAnimationListener(AnimationListener animationListener) {
        if (handler == null) {
            return;
        }
        Message msg = new Message();
        msg.what = MSG_SET_ANIMATION_LISTENER;
        msg.obj = animationListener;
        handler.sendMessage(msg);
    }

    public void setFileDescriptor(FileDescriptorSource fileDescriptorSource) {
        if (handler == null) {
            return;
        }
        // A descriptor and a url exclude each other: setting one clears the other, so the last one
        // set is what gets replayed.
        this.url = null;
        this.fileDescriptorSource = fileDescriptorSource;
        Message msg = new Message();
        msg.what = MSG_SET_FILE_DESCRIPTOR;
        msg.obj = fileDescriptorSource;
        handler.sendMessage(msg);
    }

    public void setKeepLastFrame(boolean keepLastFrameParams) {
        this.keepLastFrame = keepLastFrameParams;
        LogHelper.log(TAG, "setKeepLastFrame : " + keepLastFrame);
    }

    public void setScaleType(ScaleType scaleType) {
        // Stored for initPlayer if no player exists yet, and otherwise applied at once on the
        // calling thread.
        this.scaleType = scaleType;
        if (player != null) {
            player.setScaleType(scaleType);
            LogHelper.log(TAG, "setScaleType : " + scaleType);
        }
    }

    public void setUrl(String url) {
        if (handler == null) {
            return;
        }
        this.url = url;
        this.fileDescriptorSource = null;
        Message msg = new Message();
        msg.what = MSG_SET_URL;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    /**
     * After this the handler is null, so every setter and startPlayback returns early. The caller
     * waits up to 300 ms for releasePlayer to signal, and then the thread quits.
     */
    public void release() {
        if (handler == null) {
            return;
        }
        animationListener = null;
        url = null;
        fileDescriptorSource = null;
        synchronized (releaseLock) {
            released = false;
        }
        handler.sendEmptyMessage(MSG_RELEASE_PLAYER);
        synchronized (releaseLock) {
            if (!released) {
                try {
                    releaseLock.wait(300);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        // Set outside the lock because the thread is about to quit and no other release signal can
        // arrive after this point.
        released = false;
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (handler != null) {
            handler = null;
        }
        LogHelper.log(TAG, "release");
    }

    public final void releasePlayer() {
        if (player != null) {
            // The player is stopped before it is released. notifyAll then wakes the caller blocked
            // in release().
            player.stop();
            player.release();
            player = null;
        }
        try {
            synchronized (releaseLock) {
                released = true;
                releaseLock.notifyAll();
            }
        } catch (Exception e) {
            // do nothing
        }
        LogHelper.log(TAG, "release AnimationPlayer");
    }

    public final void resizePlayer() {
        if (player != null) {
            player.updateViewSize(viewWidth, viewHeight);
        }
    }

    public void setLoop(boolean loop, int count) {
        looping = loop;
        loopCount = count;
    }

    /**
     * The stored source is posted again before each start. The queue then holds the source
     * message, then the stop, then the start, which is sent after stopPlayer has cleared older
     * starts.
     */
    public void startPlayback() {
        if (handler == null) {
            return;
        }
        if (TextUtils.isEmpty(url) && fileDescriptorSource == null) {
            if (animationListener != null) {
                animationListener.onAnimationError(new Exception("No video data source"));
            }
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            setUrl(url);
        }
        if (fileDescriptorSource != null) {
            setFileDescriptor(fileDescriptorSource);
        }
        stopPlayer(false);
        handler.sendEmptyMessage(MSG_START_PLAYBACK);
    }

    public final void startAnimation() {
        // Set before the readiness check so that a start arriving before initPlayer is not lost.
        startRequested = true;
        if (player == null || !isPrepared()) {
            LogHelper.log(TAG, "startAnimation failed : mPlayer" + player + ", prepare :" + prepared);
            return;
        }
        LogHelper.log(TAG, "startAnimation");
        animating = true;
        // Loop and keep-last-frame settings are copied into the player just before start, because
        // the player is only reached from the handler thread.
        player.setLoop(looping, loopCount);
        player.setKeepLastFrame(keepLastFrame);
        player.start();
    }

    private void setDataSource(String url) {
        if (player != null) {
            player.setUrl(url);
        }
        LogHelper.logFormat(TAG, "setDataSource url %s", url);
    }

    private void setDataSource(FileDescriptorSource fileDescriptorSource) {
        if (player != null) {
            // The descriptor is passed with its start offset and length, which lets the player
            // read a slice of a larger file.
            player.setFileDescriptor(fileDescriptorSource.fileDescriptor, fileDescriptorSource.startOffset, fileDescriptorSource.length);
        }
    }

    public static HandlerThread newNamedThread(String name) {
        return newHandlerThread(name, Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * The thread is started here, so a Looper becomes available for the Handler built on it in
     * init. For example, the name "NoblePetAnimationThread" becomes the thread name
     * "KTU-NoblePetAnimationThread-h".
     */
    public static HandlerThread newHandlerThread(String name, int priority) {
        final HandlerThread thread = new HandlerThread("KTU-" + name + "-h", priority);
        thread.start();
        return thread;
    }
}
