/*
 * Stand-in for the TRTC SDK's TRTCCloud (Tencent's real-time audio/video engine, native, not served):
 * no camera, microphone or network. It keeps what the app asks of it (the listener, the local preview
 * and its view, local audio, the room entered, the remote views shown) so the app's code runs; no
 * remote user ever joins, so no remote video arrives.
 */
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    private TXCloudVideoView localPreview;
    private boolean frontCamera;
    private boolean localAudio;
    private TRTCCloudDef.TRTCParams room;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();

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
}
