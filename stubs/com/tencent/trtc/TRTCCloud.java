/*
 * Stand-in for the TRTC SDK's TRTCCloud (Tencent's real-time audio/video engine, native, not served):
 * no camera, microphone or network. It keeps what the app asks of it (the listener, the local preview
 * and its view, local audio, the room entered, the remote views shown) so the app's code runs; no
 * remote user ever joins, so no remote video arrives. Sub clouds (TrtcMediaConnection's) keep their listeners and
 * settings the same way; custom video and commands are dropped and no room callback comes.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private TXCloudVideoView localPreview;
    private boolean frontCamera;
    private boolean localAudio;
    private TRTCCloudDef.TRTCParams room;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final List<TRTCCloud> subClouds = new ArrayList<>();
    private Handler listenerHandler;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private final Map<String, TRTCCloudListener.TRTCVideoRenderListener> renderListeners = new HashMap<>();
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean customCapture;
    private TRTCCloudDef.TRTCVideoEncParam encoderParam;
    private int audioRoute;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localPreview = view;
    }

    public void stopLocalPreview() {
        localPreview = null;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        room = params;
    }

    public void exitRoom() {
        room = null;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public void stopAllRemoteView() {
        remoteViews.clear();
    }

    /** The view the local camera preview is shown in, or null when no preview runs. */
    public TXCloudVideoView getLocalPreviewView() {
        return localPreview;
    }

    public boolean isLocalAudioStarted() {
        return localAudio;
    }

    /** The room entered, or null when not in a room. */
    public TRTCCloudDef.TRTCParams getRoom() {
        return room;
    }
    /** A second engine instance beside the shared one; it keeps its own room and listeners. */
    public TRTCCloud createSubCloud() {
        TRTCCloud sub = new TRTCCloud();
        subClouds.add(sub);
        return sub;
    }

    public void destroySubCloud(TRTCCloud sub) {
        sub.exitRoom();
        subClouds.remove(sub);
    }

    public void setListenerHandler(Handler handler) {
        listenerHandler = handler;
    }

    public void addListener(TRTCCloudListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TRTCCloudListener listener) {
        listeners.remove(listener);
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        videoMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public void enableCustomVideoCapture(int streamType, boolean enable) {
        customCapture = enable;
    }

    /** Keeps the listener for the user's frames; 0 is success. No remote user joins, so none arrive. */
    public int setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType,
            TRTCCloudListener.TRTCVideoRenderListener listener) {
        if (listener == null) {
            renderListeners.remove(userId);
        } else {
            renderListeners.put(userId, listener);
        }
        return 0;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encoderParam = param;
    }

    /** Sends nothing (no network): answers whether a room is entered to send in. */
    public boolean sendCustomCmdMsg(int cmdId, byte[] data, boolean reliable, boolean ordered) {
        return room != null;
    }

    /** Drops the frame (no encoder behind the stand-in). */
    public void sendCustomVideoData(int streamType, TRTCCloudDef.TRTCVideoFrame frame) {
    }

    public static long generateCustomPTS() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
