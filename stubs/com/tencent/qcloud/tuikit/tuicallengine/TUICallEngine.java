/*
 * Stand-in for Tencent's TUICallEngine (not served; the real engine drives the native TRTC SDK).
 * No media: camera, microphone and remote views do nothing beyond keeping their on/off state.
 * Signalling is kept in memory in one shared call line, so that two parties in this process
 * (the caller's engine and the callee's) see the same call: call() rings, accept() connects,
 * reject()/hangup() end it; the engine's observers are told the line's answer (status Accept) and
 * its end (status None), as a caller's engine hears them. Only the members that the call kit calls.
 */
package com.tencent.qcloud.tuikit.tuicallengine;

import android.content.Context;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.TUIVideoView;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.Observer;

import java.util.ArrayList;
import java.util.List;

public class TUICallEngine {
    /** The one call line in this process: null when idle. */
    public static final class Line {
        public final String caller;
        public final List<String> callees;
        public TUICallDefine.MediaType mediaType;
        public TUICallDefine.Status status = TUICallDefine.Status.Waiting;
        /** When the call was answered (elapsed realtime; 0 while it rings): its talk time runs from here. */
        public long acceptedAtMs;

        Line(String caller, List<String> callees, TUICallDefine.MediaType mediaType) {
            this.caller = caller;
            this.callees = new ArrayList<>(callees);
            this.mediaType = mediaType;
        }
    }

    private static TUICallEngine instance;
    private static Line line;
    private static final List<Observer> observers = new ArrayList<>();

    public boolean cameraOpen;
    public boolean microphoneOpen;
    public String lastExperimentalApi;

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) instance = new TUICallEngine();
        return instance;
    }

    public static synchronized Line currentLine() {
        return line;
    }

    public synchronized void call(String caller, String userId, TUICallDefine.MediaType mediaType,
                                  TUICallDefine.CallParams params, TUICommonDefine.Callback callback) {
        if (line != null) {
            if (callback != null) callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "line busy");
            return;
        }
        List<String> callees = new ArrayList<>();
        callees.add(userId);
        line = new Line(caller, callees, mediaType);
        if (callback != null) callback.onSuccess();
    }

    public synchronized void accept(TUICommonDefine.Callback callback) {
        if (line == null) {
            if (callback != null) callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "no call");
            return;
        }
        line.status = TUICallDefine.Status.Accept;
        line.acceptedAtMs = android.os.SystemClock.elapsedRealtime();
        tell(line);
        if (callback != null) callback.onSuccess();
    }

    public synchronized void reject(TUICommonDefine.Callback callback) {
        endLine(callback);
    }

    public synchronized void hangup(TUICommonDefine.Callback callback) {
        endLine(callback);
    }

    private void endLine(TUICommonDefine.Callback callback) {
        Line ended = line;
        line = null;
        cameraOpen = false;
        microphoneOpen = false;
        if (ended != null) {
            ended.status = TUICallDefine.Status.None;
            tell(ended);
        }
        if (callback != null) callback.onSuccess();
    }

    public synchronized void addObserver(Observer observer) {
        observers.add(observer);
    }

    public synchronized void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    private static void tell(Line changed) {
        for (Observer observer : new ArrayList<>(observers)) observer.onChanged(changed);
    }

    public synchronized void inviteUser(List<String> userIdList, TUICallDefine.CallParams params,
                                        TUICommonDefine.ValueCallback callback) {
        if (line == null) {
            if (callback != null) callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "no call");
            return;
        }
        line.callees.addAll(userIdList);
        if (callback != null) callback.onSuccess(new ArrayList<>(userIdList));
    }

    public synchronized void switchCallMediaType(TUICallDefine.MediaType mediaType) {
        if (line != null) line.mediaType = mediaType;
    }

    public void callExperimentalAPI(String json) {
        lastExperimentalApi = json;
    }

    public void openCamera(TUICommonDefine.Camera camera, TUIVideoView videoView, TUICommonDefine.Callback callback) {
        cameraOpen = true;
        if (callback != null) callback.onSuccess();
    }

    public void closeCamera() {
        cameraOpen = false;
    }

    public void switchCamera(TUICommonDefine.Camera camera) {
    }

    public void openMicrophone(TUICommonDefine.Callback callback) {
        microphoneOpen = true;
        if (callback != null) callback.onSuccess();
    }

    public void closeMicrophone() {
        microphoneOpen = false;
    }

    public void selectAudioPlaybackDevice(TUICommonDefine.AudioPlaybackDevice device) {
    }

    public void setVideoRenderParams(String userId, TUICommonDefine.VideoRenderParams params,
                                     TUICommonDefine.Callback callback) {
        if (callback != null) callback.onSuccess();
    }

    public void startRemoteView(String userId, TUIVideoView videoView, TUICommonDefine.PlayCallback callback) {
        if (callback != null) callback.onPlaying(userId);
    }

    public void stopRemoteView(String userId) {
    }
}
