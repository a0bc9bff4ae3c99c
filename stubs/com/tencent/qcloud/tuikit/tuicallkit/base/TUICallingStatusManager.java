/*
 * Stand-in for the call kit's TUICallingStatusManager (Tencent TUICallKit, not served): holds the
 * current call status and the local device states (camera, microphone, audio route) of this
 * process's call. Only the members that the app calls.
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

import android.content.Context;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

/**
 * This stub keeps each status in plain fields of one process-wide instance, ignores the context
 * argument and sends no notice on a change; updateCallStatus reads null as None and clears the
 * shadow-PC flag on None.
 */
public class TUICallingStatusManager {
    private static TUICallingStatusManager instance;

    private TUICallDefine.Status callStatus = TUICallDefine.Status.None;
    private boolean cameraOpen;
    private TUICommonDefine.Camera frontCamera = TUICommonDefine.Camera.Front;
    private boolean micMute;
    private TUICommonDefine.AudioPlaybackDevice audioPlaybackDevice = TUICommonDefine.AudioPlaybackDevice.Speakerphone;
    private boolean noFaceAnswerCameraDisabled;
    private boolean shadowPcCall;

    public static synchronized TUICallingStatusManager sharedInstance(Context context) {
        if (instance == null) instance = new TUICallingStatusManager();
        return instance;
    }

    public TUICallDefine.Status getCallStatus() {
        return callStatus;
    }

    public void updateCallStatus(TUICallDefine.Status status) {
        callStatus = status == null ? TUICallDefine.Status.None : status;
        if (callStatus == TUICallDefine.Status.None) shadowPcCall = false;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void updateCameraOpenStatus(boolean open, TUICommonDefine.Camera camera) {
        cameraOpen = open;
        if (camera != null) frontCamera = camera;
    }

    public TUICommonDefine.Camera getFrontCamera() {
        return frontCamera;
    }

    public void updateFrontCameraStatus(TUICommonDefine.Camera camera) {
        frontCamera = camera;
    }

    public void updateMicMuteStatus(boolean mute) {
        micMute = mute;
    }

    public void updateAudioPlaybackDevice(TUICommonDefine.AudioPlaybackDevice device) {
        audioPlaybackDevice = device;
    }

    public boolean isNoFaceAnswerCameraDisabled() {
        return noFaceAnswerCameraDisabled;
    }

    public void updateNoFaceAnswerCameraDisabled(boolean disabled) {
        noFaceAnswerCameraDisabled = disabled;
    }

    public boolean isShadowPcCall() {
        return shadowPcCall;
    }
}
