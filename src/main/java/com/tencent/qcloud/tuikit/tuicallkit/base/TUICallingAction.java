/*
 * Routes in-call controls such as microphone, camera, speaker, remote views, accept, reject,
 * hangup and invites to one of two backends. When a SelfRtcCallUi is given, each control goes to
 * it. Otherwise the control goes to TUICallEngine, but only while this instance's media lease from
 * TUICallKitImpl is still owned, and for most controls also active. Microphone, accept, camera
 * switch and camera open run inside CallMediaOwnership operations, so engine callbacks that arrive
 * after the operation or lease has ended are dropped. Camera opening goes through static state
 * guarded by CAMERA_LOCK, with one active and one queued request, per-attempt tokens, a timeout
 * and retries. Timers and engine results are handled on a main-looper handler.
 */
package com.tencent.qcloud.tuikit.tuicallkit.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.torletor.lib_base.cdx.call.CallMediaOwnership;
import com.torletor.lib_common.bean.FuBeautyCameraEvent;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.TUIVideoView;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.config.OfflinePushInfoConfig;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.CallDiagnostics;
import unnamed.ThreadExecutors;
import unnamed.UserSession;

public class TUICallingAction {
    private static final String TAG = "TUICallingAction";
    /**
     * Delay before a newly created camera request is first scheduled, and before a queued
     * switchCamera runs on its worker.
     */
    private static final long CAMERA_OPEN_DELAY_MS = 200L;
    /**
     * Armed once per engine open attempt. If no engine callback arrives in this time, the attempt
     * is treated as a failure with code -3.
     */
    private static final long CAMERA_OPEN_TIMEOUT_MS = 5000L;
    /**
     * Retries allowed after the first attempt. Attempt 0 can be followed by attempts 1 and 2, so a
     * single request makes at most three engine calls before its callbacks get the error.
     */
    private static final int CAMERA_MAX_RETRY_COUNT = 2;
    /**
     * Wait after closeCamera before the cancelled active request is released. An openCamera made
     * during this window queues behind the cancelled request and is promoted once the release
     * runs.
     */
    private static final long CAMERA_CLOSE_SETTLE_MS = 300L;

    /**
     * Every mutation in this class of the static request slots and of CameraOpenRequest fields
     * happens while holding this lock.
     */
    private static final Object CAMERA_LOCK = new Object();
    /**
     * Timeouts, retries, scheduled camera requests and engine camera callbacks all run on this
     * main-looper handler.
     */
    private static final Handler CAMERA_HANDLER = new Handler(Looper.getMainLooper());
    private static final CallMediaOwnership MEDIA = CallMediaOwnership.getInstance();
    /**
     * True from the moment a switchCamera is accepted until its delayed task finishes. closeCamera
     * also resets it.
     */
    private static final AtomicBoolean sCameraSwitching = new AtomicBoolean(false);

    /**
     * Set by closeCameraByUser. Cleared by openCameraByUser or resetCameraState. While it is set,
     * openCamera refuses with error -5.
     */
    private static volatile boolean sCameraClosedByUser = false;
    /**
     * Whether the camera is currently wanted open. Every completion path checks it to decide
     * whether to keep the result, close the engine camera, or drop the queued request.
     */
    private static volatile boolean sCameraDesiredOpen = false;
    /**
     * The view the last successful open used. openCamera and beginCameraRequest compare it by
     * reference to reuse an already open camera.
     */
    private static volatile TUIVideoView sCameraVideoView;
    /**
     * The latest requested lens and view. When a finished request no longer matches them, a forced
     * follow-up request is built from these values.
     */
    private static volatile TUICommonDefine.Camera sDesiredCamera = TUICommonDefine.Camera.Front;
    private static volatile TUIVideoView sDesiredVideoView;
    /**
     * Incremented under CAMERA_LOCK, so the first request id is 1.
     */
    private static long sCameraRequestSeq = 0L;
    /**
     * The request currently scheduled for, or waiting on, the engine. It is also kept after
     * cancellation until settled.
     */
    private static CameraOpenRequest sActiveCameraRequest;
    /**
     * At most one queued request. A newer non-matching openCamera replaces it and inherits its
     * callbacks.
     */
    private static CameraOpenRequest sPendingCameraRequest;

    private final Context mContext;
    private final SelfRtcCallUi mSelfRtc;
    /**
     * Filled lazily by ownedLease and cleared only by resetCameraState.
     */
    private volatile CallMediaOwnership.CallSession mMediaLease;

    /**
     * Uses whatever SelfRtcCallUi is current at construction. When that is null, the engine path
     * is used for the instance's whole life.
     */
    public TUICallingAction(Context context) {
        this(context, SelfRtcCallUi.current());
    }

    /**
     * A non-null rtc makes almost every control delegate to it, and the lease and engine logic
     * below is skipped.
     */
    public TUICallingAction(Context context, SelfRtcCallUi rtc) {
        mContext = context;
        mSelfRtc = rtc;
    }

    /**
     * Only the self-RTC backend gets a local view here. On the engine path the call does nothing.
     */
    public void setLocalVideoView(TUIVideoView videoView) {
        if (mSelfRtc != null) {
            mSelfRtc.localView(videoView);
        }
    }

    /**
     * On the engine path, this sets fill mode and zero rotation for the user, then starts the
     * view, and does nothing without an active lease. The render-params result is only logged.
     */
    public void startRemoteView(String userId, TUIVideoView videoView, TUICommonDefine.PlayCallback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.remoteView(userId, videoView, callback);
            return;
        }
        if (activeLease() == null) {
            return;
        }
        // Read only for the log lines below.
        boolean isShadowPcCall = TUICallingStatusManager.sharedInstance(mContext).isShadowPcCall();
        TUICommonDefine.VideoRenderParams videoRenderParams = new TUICommonDefine.VideoRenderParams();
        videoRenderParams.fillMode = TUICommonDefine.VideoRenderParams.FillMode.Fill;
        videoRenderParams.rotation = TUICommonDefine.VideoRenderParams.Rotation.Rotation_0;
        TUICallEngine.createInstance(mContext).setVideoRenderParams(userId, videoRenderParams,
                new TUICommonDefine.Callback() {
                    @Override
                    public void onSuccess() {
                        TUILog.i(TAG, "set remote video render params success, userId: " + userId + " , shadowPcCall: " + isShadowPcCall + " , fillMode: " + videoRenderParams.fillMode);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        TUILog.i(TAG, "set remote video render params failed, userId: " + userId + " , shadowPcCall: " + isShadowPcCall + " , errCode: " + errCode + " , errMsg: " + errMsg);
                    }
                });
        // Called right away, without waiting for the render-params callback above.
        TUICallEngine.createInstance(mContext).startRemoteView(userId, videoView, callback);
    }

    /**
     * Needs only an owned lease, not an active one, so remote views can still be stopped after the
     * lease stops being active.
     */
    public void stopRemoteView(String userId) {
        if (mSelfRtc != null) {
            mSelfRtc.stopRemoteView(userId);
            return;
        }
        if (ownedLease() == null) {
            return;
        }
        TUICallEngine.createInstance(mContext).stopRemoteView(userId);
    }

    /**
     * No-op on the self-RTC backend and when there is no active lease.
     */
    public void switchCallMediaType(TUICallDefine.MediaType newCallMediaType) {
        if (mSelfRtc != null || activeLease() == null) {
            return;
        }
        TUICallEngine.createInstance(mContext).switchCallMediaType(newCallMediaType);
    }

    /**
     * On the engine path, opens the mic inside a media operation. When no operation can be begun,
     * the callback gets ERROR_REQUEST_REFUSED. On success with a still-active lease, the mute
     * status becomes false before the caller's callback runs.
     */
    public void openMicrophone(TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.microphone(true, callback);
            return;
        }
        CallMediaOwnership.CallSession lease = activeLease();
        CallMediaOwnership.CallOperation operation = MEDIA.beginOperation(lease);
        if (operation == null) {
            if (callback != null) {
                callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active");
            }
            return;
        }
        try {
            // runOperation reports whether the body ran. If it did not, the operation is finished
            // here so it does not stay pending.
            boolean started = MEDIA.runOperation(operation, () -> {
                TUICallEngine.createInstance(mContext).openMicrophone(new TUICommonDefine.Callback() {
                    @Override
                    public void onSuccess() {
                        // A callback arriving after the operation was finished returns without
                        // touching state or finishing twice.
                        if (!MEDIA.isOperationPending(operation)) {
                            return;
                        }
                        try {
                            // If the lease ended while the engine worked, mute status and the
                            // caller's callback are skipped. The finally still finishes the
                            // operation.
                            if (!MEDIA.isLeaseActive(lease)) {
                                return;
                            }
                            TUICallingStatusManager.sharedInstance(mContext).updateMicMuteStatus(false);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } finally {
                            MEDIA.finishOperation(operation);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (!MEDIA.isOperationPending(operation)) {
                            return;
                        }
                        try {
                            if (!MEDIA.isLeaseActive(lease)) {
                                return;
                            }
                            if (callback != null) {
                                callback.onError(errCode, errMsg);
                            }
                        } finally {
                            MEDIA.finishOperation(operation);
                        }
                    }
                });
            });
            if (!started) {
                MEDIA.finishOperation(operation);
            }
        } catch (RuntimeException e) {
            if (MEDIA.isOperationPending(operation)) {
                MEDIA.finishOperation(operation);
            }
            throw e;
        }
    }

    /**
     * Needs only an owned lease. The engine is told first, then the status manager records muted,
     * and no callback is involved.
     */
    public void closeMicrophone() {
        if (mSelfRtc != null) {
            mSelfRtc.microphone(false, null);
            return;
        }
        if (ownedLease() == null) {
            return;
        }
        TUICallEngine.createInstance(mContext).closeMicrophone();
        TUICallingStatusManager.sharedInstance(mContext).updateMicMuteStatus(true);
    }

    /**
     * When the camera is closed, only the chosen lens is recorded. Otherwise the switch runs on a
     * worker after CAMERA_OPEN_DELAY_MS. The worker rechecks that the lease is active and the
     * camera is open, then posts the beauty camera event, switches the engine and updates the lens
     * status inside a media operation.
     */
    public void switchCamera(TUICommonDefine.Camera camera) {
        if (mSelfRtc != null) {
            mSelfRtc.switchCamera(camera);
            return;
        }
        CallMediaOwnership.CallSession lease = activeLease();
        if (lease == null) {
            return;
        }
        TUICallingStatusManager statusManager = TUICallingStatusManager.sharedInstance(mContext);
        if (!statusManager.isCameraOpen()) {
            statusManager.updateFrontCameraStatus(camera);
            TUILog.i(TAG, "switchCamera selected while camera closed, camera: " + camera);
            return;
        }
        // A second switch made while one is still waiting is dropped, not queued.
        if (!sCameraSwitching.compareAndSet(false, true)) {
            TUILog.i(TAG, "switchCamera ignored, another switch is in progress");
            return;
        }

        ThreadExecutors.executeDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!MEDIA.isLeaseActive(lease)) {
                        return;
                    }
                    if (!TUICallingStatusManager.sharedInstance(mContext).isCameraOpen()) {
                        TUILog.i(TAG, "switchCamera cancelled because camera was closed");
                        return;
                    }
                    CallMediaOwnership.CallOperation operation = MEDIA.beginOperation(lease);
                    if (operation == null) {
                        return;
                    }
                    try {
                        MEDIA.runOperation(operation, () -> {
                            // The event goes out before the engine switch and carries whether the
                            // front lens was chosen.
                            EventBus.getDefault().post(new FuBeautyCameraEvent(2, camera.equals(TUICommonDefine.Camera.Front)));
                            TUICallEngine.createInstance(mContext).switchCamera(camera);
                            TUICallingStatusManager.sharedInstance(mContext).updateFrontCameraStatus(camera);
                        });
                    } finally {
                        // Finished whether or not runOperation actually ran the body.
                        MEDIA.finishOperation(operation);
                    }
                } finally {
                    // Cleared on every exit, including the early returns above, so later switches
                    // are accepted again.
                    sCameraSwitching.set(false);
                }
            }
        }, CAMERA_OPEN_DELAY_MS);
    }

    /**
     * On the engine path this is true unless closeCameraByUser ran after the last openCameraByUser
     * or resetCameraState.
     */
    public boolean isCameraEnabledByUser() {
        if (mSelfRtc != null) {
            return mSelfRtc.cameraEnabledByUser();
        }
        return !sCameraClosedByUser;
    }

    public boolean isCameraDesiredOpen() {
        if (mSelfRtc != null) {
            return mSelfRtc.cameraDesiredOpen();
        }
        return sCameraDesiredOpen;
    }

    /**
     * Closes the camera with the user-closed flag cleared, then drops the cached lease so the next
     * call reads the current one from TUICallKitImpl. If there is no owned lease, closeCamera
     * returns early, but the cache is still cleared.
     */
    public void resetCameraState() {
        if (mSelfRtc != null) {
            return;
        }
        closeCamera(false, true);
        mMediaLease = null;
    }

    /**
     * Marks the camera as closed by the user, which blocks later openCamera calls until
     * openCameraByUser.
     */
    public void closeCameraByUser() {
        if (mSelfRtc != null) {
            mSelfRtc.closeCamera(true);
            return;
        }
        closeCamera(true, false);
    }

    public void closeCamera() {
        if (mSelfRtc != null) {
            mSelfRtc.closeCamera(false);
            return;
        }
        closeCamera(false, false);
    }

    /**
     * On the engine path this is the only open that clears the user-closed flag. It clears the
     * flag under the lock before going through the normal openCamera checks.
     */
    public void openCameraByUser(TUICommonDefine.Camera camera, TUIVideoView videoView, TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.openCamera(camera, videoView, callback, true);
            return;
        }
        synchronized (CAMERA_LOCK) {
            sCameraClosedByUser = false;
        }
        openCamera(camera, videoView, callback);
    }

    /**
     * Refuses with ERROR_REQUEST_REFUSED without an active lease, with -1 when no-face answer
     * disables the camera, and with -5 after a user close. Otherwise it records the wish and then
     * joins a matching active or queued request, queues a new one, reuses an open camera, or
     * starts a new active request. Example: open(Front, v1) becomes active request 1, open(Back,
     * v1) queues request 2, and open(Back, v2) replaces it with request 3 carrying request 2's
     * callbacks.
     */
    public void openCamera(TUICommonDefine.Camera camera, TUIVideoView videoView, TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.openCamera(camera, videoView, callback, false);
            return;
        }
        if (activeLease() == null) {
            if (callback != null) {
                callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active");
            }
            return;
        }
        if (TUICallingStatusManager.sharedInstance(mContext).isNoFaceAnswerCameraDisabled()) {
            TUILog.i(TAG, "openCamera ignored by no face answer, camera: " + camera);
            if (callback != null) {
                callback.onError(-1, "no face answer camera disabled");
            }
            return;
        }
        boolean reuseCurrentCamera = false;
        CameraOpenRequest request = null;
        synchronized (CAMERA_LOCK) {
            if (sCameraClosedByUser) {
                TUILog.i(TAG, "openCamera ignored because camera was closed by user");
                if (callback != null) {
                    // The error is posted, so the callback runs on the main thread after this
                    // method returns and outside CAMERA_LOCK.
                    CAMERA_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-5, "camera disabled by user");
                        }
                    });
                }
                return;
            }
            // The desired state is updated even when the call later joins an existing request, so
            // completion handlers compare against the newest wish.
            sCameraDesiredOpen = true;
            sDesiredCamera = camera;
            sDesiredVideoView = videoView;
            // A cancelled active request is never joined. A call matching it falls through to
            // queueing behind it.
            if (sActiveCameraRequest != null
                    && !sActiveCameraRequest.cancelled
                    && sActiveCameraRequest.matches(camera, videoView)) {
                if (callback != null) {
                    sActiveCameraRequest.callbacks.add(callback);
                }
                TUILog.i(TAG, "openCamera joined active request, requestId=" + sActiveCameraRequest.id);
                return;
            }
            // No cancelled check is needed here, because closeCamera clears the queued slot
            // instead of marking it cancelled.
            if (sPendingCameraRequest != null && sPendingCameraRequest.matches(camera, videoView)) {
                if (callback != null) {
                    sPendingCameraRequest.callbacks.add(callback);
                }
                TUILog.i(TAG, "openCamera joined pending request, requestId=" + sPendingCameraRequest.id);
                return;
            }
            // Only one engine request runs at a time; newer requests replace the queued one.
            if (sActiveCameraRequest != null) {
                // The new queued request takes its lease from this instance's active lease at this
                // moment.
                request = newCameraRequestLocked(camera, videoView, callback);
                if (sPendingCameraRequest != null) {
                    request.callbacks.addAll(sPendingCameraRequest.callbacks);
                }
                sPendingCameraRequest = request;
                TUILog.i(TAG, "openCamera queued behind requestId=" + sActiveCameraRequest.id + " pendingRequestId=" + request.id);
                reportCameraDiagnostic("local_camera_open_queued", request, null);
                return;
            }
            // Reuse compares the view, the open status and the current camera.
            reuseCurrentCamera = TUICallingStatusManager.sharedInstance(mContext).isCameraOpen()
                    && sCameraVideoView == videoView
                    && TUICallingStatusManager.sharedInstance(mContext).getFrontCamera() == camera;
            if (!reuseCurrentCamera) {
                request = newCameraRequestLocked(camera, videoView, callback);
                sActiveCameraRequest = request;
            }
        }

        // On reuse, the callback runs synchronously on the caller's thread, and no engine call is
        // made.
        if (reuseCurrentCamera) {
            TUILog.i(TAG, "openCamera reused camera already open for the same view");
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        scheduleCameraRequest(request, CAMERA_OPEN_DELAY_MS);
    }

    /**
     * Without an active lease nothing changes. Otherwise the engine route is switched first, then
     * the status manager records the device.
     */
    public void selectAudioPlaybackDevice(TUICommonDefine.AudioPlaybackDevice audioPlaybackDevice) {
        if (mSelfRtc != null) {
            mSelfRtc.speaker(audioPlaybackDevice);
            return;
        }
        if (activeLease() == null) {
            return;
        }
        TUICallEngine.createInstance(mContext).selectAudioPlaybackDevice(audioPlaybackDevice);
        TUICallingStatusManager.sharedInstance(mContext).updateAudioPlaybackDevice(audioPlaybackDevice);
    }

    /**
     * Same operation pattern as openMicrophone. On success with an active lease, the status
     * becomes Accept. On error with an active lease, the media lease starts closing and the status
     * resets to None before the caller hears the error.
     */
    public void accept(TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.accept(callback);
            return;
        }
        CallMediaOwnership.CallSession lease = activeLease();
        CallMediaOwnership.CallOperation operation = MEDIA.beginOperation(lease);
        if (operation == null) {
            if (callback != null) {
                callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "call is no longer active");
            }
            return;
        }
        try {
            boolean started = MEDIA.runOperation(operation, () -> {
                TUICallEngine.createInstance(mContext).accept(new TUICommonDefine.Callback() {
                    @Override
                    public void onSuccess() {
                        if (!MEDIA.isOperationPending(operation)) {
                            return;
                        }
                        try {
                            if (!MEDIA.isLeaseActive(lease)) {
                                // The engine accepted after the lease stopped being active. The
                                // call kit is told through mediaAcceptedLate, and neither the
                                // status nor the caller's callback is touched.
                                TUICallKitImpl.createInstance(mContext).mediaAcceptedLate(lease);
                                return;
                            }
                            TUILog.i(TAG, "accept");
                            TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.Accept);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } finally {
                            MEDIA.finishOperation(operation);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (!MEDIA.isOperationPending(operation)) {
                            return;
                        }
                        try {
                            if (!MEDIA.isLeaseActive(lease)) {
                                return;
                            }
                            // The CallLease returned by beginMediaClose is not used on this path.
                            TUICallKitImpl.createInstance(mContext).beginMediaClose(lease);
                            TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.None);
                            if (callback != null) {
                                callback.onError(errCode, errMsg);
                            }
                        } finally {
                            MEDIA.finishOperation(operation);
                        }
                    }
                });
            });
            if (!started) {
                MEDIA.finishOperation(operation);
            }
        } catch (RuntimeException e) {
            if (MEDIA.isOperationPending(operation)) {
                MEDIA.finishOperation(operation);
            }
            throw e;
        }
    }

    /**
     * Needs an owned lease and a close attempt from beginMediaClose. Without either, it returns
     * without calling the callback. Each engine callback acts only if the lease is still owned by
     * the call kit and it wins claimCloseAttempt. Success reports mediaEnded. Error only resets
     * the status.
     */
    public void reject(TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.end(callback);
            return;
        }
        CallMediaOwnership.CallSession lease = ownedLease();
        if (lease == null) {
            return;
        }
        TUICallKitImpl callKit = TUICallKitImpl.createInstance(mContext);
        CallMediaOwnership.CallLease attempt = callKit.beginMediaClose(lease);
        if (attempt == null) {
            return;
        }
        // The self-RTC path ends the call for both reject and hangup. Only the engine path
        // distinguishes them.
        TUICallEngine.createInstance(mContext).reject(new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                if (!MEDIA.isLeaseOwnedBy(lease, callKit) || !MEDIA.claimCloseAttempt(attempt)) {
                    return;
                }
                TUILog.i(TAG, "reject");
                TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.None);
                callKit.mediaEnded(lease, attempt);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!MEDIA.isLeaseOwnedBy(lease, callKit) || !MEDIA.claimCloseAttempt(attempt)) {
                    return;
                }
                TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.None);
                if (callback != null) {
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Same close-attempt pattern as reject, using the engine hangup.
     */
    public void hangup(TUICommonDefine.Callback callback) {
        if (mSelfRtc != null) {
            mSelfRtc.end(callback);
            return;
        }
        CallMediaOwnership.CallSession lease = ownedLease();
        if (lease == null) {
            return;
        }
        TUICallKitImpl callKit = TUICallKitImpl.createInstance(mContext);
        CallMediaOwnership.CallLease attempt = callKit.beginMediaClose(lease);
        if (attempt == null) {
            return;
        }
        TUICallEngine.createInstance(mContext).hangup(new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                if (!MEDIA.isLeaseOwnedBy(lease, callKit) || !MEDIA.claimCloseAttempt(attempt)) {
                    return;
                }
                TUILog.i(TAG, "hangup");
                TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.None);
                callKit.mediaEnded(lease, attempt);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!MEDIA.isLeaseOwnedBy(lease, callKit) || !MEDIA.claimCloseAttempt(attempt)) {
                    return;
                }
                TUICallingStatusManager.sharedInstance(mContext).updateCallStatus(TUICallDefine.Status.None);
                if (callback != null) {
                    callback.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Only the self-RTC backend uses peer avatars. The engine path ignores them.
     */
    public void onPeerAvatarLoaded(String userId, String avatarUrl) {
        if (mSelfRtc != null) {
            mSelfRtc.onPeerAvatarLoaded(userId, avatarUrl);
        }
    }

    /**
     * The engine path reads identity from TUILogin, and the self-RTC path reads it from
     * UserSession or the rtc object.
     */
    public String localUserName() {
        return mSelfRtc == null ? TUILogin.getNickName() : UserSession.getNickName();
    }

    public String localUserAvatar() {
        return mSelfRtc == null ? TUILogin.getFaceUrl() : UserSession.getAvatarUrl();
    }

    public String localUserId() {
        return mSelfRtc == null ? TUILogin.getLoginUser() : mSelfRtc.getLocalUserId();
    }

    /**
     * An engine-path instance counts as the UI owner only while no SelfRtcCallUi is current.
     */
    public boolean isCurrentUiOwner() {
        return mSelfRtc == null ? SelfRtcCallUi.current() == null : mSelfRtc.isUiOwner();
    }

    /**
     * Null on the engine path.
     */
    public String selfRtcCallId() {
        return mSelfRtc == null ? null : mSelfRtc.getView().getOwner().getCallId();
    }

    /**
     * The self-RTC backend refuses group invites. The engine path returns silently, without
     * calling the callback, when there is no active lease, and otherwise attaches offline push
     * info to the invite.
     */
    public void inviteUser(List<String> userIdList, TUICommonDefine.ValueCallback callback) {
        if (mSelfRtc != null) {
            if (callback != null) {
                callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "group call unavailable");
            }
            return;
        }
        if (activeLease() == null) {
            return;
        }
        TUICallDefine.CallParams params = new TUICallDefine.CallParams();
        params.offlinePushInfo = OfflinePushInfoConfig.createOfflinePushInfo(mContext);
        TUICallEngine.createInstance(mContext).inviteUser(userIdList, params, callback);
    }

    /**
     * Fetches the call kit's current lease only while the cache is null. Once set, the cached
     * lease is kept until resetCameraState, and it is returned only while the call kit still owns
     * it.
     */
    private CallMediaOwnership.CallSession ownedLease() {
        TUICallKitImpl callKit = TUICallKitImpl.createInstance(mContext);
        if (mMediaLease == null) {
            mMediaLease = callKit.currentMediaLease();
        }
        return MEDIA.isLeaseOwnedBy(mMediaLease, callKit) ? mMediaLease : null;
    }

    /**
     * Narrows ownedLease to a lease that is also still active.
     */
    private CallMediaOwnership.CallSession activeLease() {
        CallMediaOwnership.CallSession lease = ownedLease();
        return MEDIA.isLeaseActive(lease) ? lease : null;
    }

    /**
     * One camera open, shared by every caller that asked for the same lens and view. It carries
     * all their callbacks, the lease captured at creation, and the retry and token state that the
     * handlers check under CAMERA_LOCK.
     */
    public static final class CameraOpenRequest {
        final long id;
        final TUICallingAction owner;
        final List<TUICommonDefine.Callback> callbacks = new ArrayList<>();
        final CallMediaOwnership.CallSession mediaLease;
        final long createdAtMs;
        TUICommonDefine.Camera camera;
        TUIVideoView videoView;
        /**
         * Number of retries already used. 0 means the first engine attempt.
         */
        int attempt;
        // Bumped on every engine call so callbacks from earlier attempts are recognised as stale.
        int engineAttemptToken;
        boolean engineInvoked;
        /**
         * Recorded when the engine call is prepared. A final failure rolls the status back, and a
         * timeout closes the engine camera, only when the camera was not open at that point.
         */
        boolean cameraWasOpenAtStart;
        /**
         * Set only by closeCamera on the active request.
         */
        boolean cancelled;
        /**
         * Makes beginCameraRequest skip its already-open shortcut and always call the engine.
         */
        boolean forceEngineOpen;
        /**
         * The posted timeout, kept so it can be removed from CAMERA_HANDLER.
         */
        Runnable timeoutRunnable;

        /**
         * The lease is captured once here. Later lease checks on this request use this snapshot,
         * not the owner's current lease.
         */
        public CameraOpenRequest(long id, TUICallingAction owner, TUICommonDefine.Camera camera, TUIVideoView videoView, TUICommonDefine.Callback callback) {
            this.id = id;
            this.owner = owner;
            mediaLease = owner.activeLease();
            this.camera = camera;
            this.videoView = videoView;
            createdAtMs = SystemClock.elapsedRealtime();
            if (callback != null) {
                callbacks.add(callback);
            }
        }

        /**
         * The view is compared by reference, not by equals.
         */
        public boolean matches(TUICommonDefine.Camera camera, TUIVideoView videoView) {
            return this.camera == camera && this.videoView == videoView;
        }
    }

    /**
     * Must be called with CAMERA_LOCK held, because it increments the shared id counter.
     */
    private CameraOpenRequest newCameraRequestLocked(TUICommonDefine.Camera camera,
                                                     TUIVideoView videoView,
                                                     TUICommonDefine.Callback callback) {
        CameraOpenRequest request = new CameraOpenRequest(++sCameraRequestSeq, this, camera, videoView, callback);
        return request;
    }

    /**
     * Applies the flag change, where clearClosedState wins over byUser. It then clears the wish,
     * the queue and the view, and cancels the active request. Finally it closes the engine camera,
     * keeps the selected lens in the status, and releases the cancelled request after
     * CAMERA_CLOSE_SETTLE_MS.
     */
    private void closeCamera(boolean byUser, boolean clearClosedState) {
        if (ownedLease() == null) {
            return;
        }
        CameraOpenRequest cancelledRequest = null;
        synchronized (CAMERA_LOCK) {
            if (clearClosedState) {
                sCameraClosedByUser = false;
            } else if (byUser) {
                sCameraClosedByUser = true;
            }
            sCameraDesiredOpen = false;
            sDesiredVideoView = null;
            sPendingCameraRequest = null;
            sCameraVideoView = null;
            sCameraSwitching.set(false);
            cancelledRequest = sActiveCameraRequest;
            if (cancelledRequest != null) {
                cancelledRequest.cancelled = true;
                // The token bump makes the worker's recheck and any late engine callback or
                // timeout for the current attempt see a mismatch.
                cancelledRequest.engineAttemptToken++;
                cancelCameraTimeoutLocked(cancelledRequest);
            }
        }

        TUICallEngine.createInstance(mContext).closeCamera();
        // The closed status keeps the currently selected lens, so a later open can start with it.
        TUICommonDefine.Camera defaultCamera = TUICallingStatusManager.sharedInstance(mContext).getFrontCamera();
        TUICallingStatusManager.sharedInstance(mContext).updateCameraOpenStatus(false, defaultCamera);
        if (byUser) {
            reportCameraDiagnostic("local_camera_user_close", cancelledRequest, null);
        }

        if (cancelledRequest != null) {
            CameraOpenRequest finalCancelledRequest = cancelledRequest;
            // Give the engine time to release the camera before the cancelled request is cleared.
            CAMERA_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    releaseCancelledCameraRequest(finalCancelledRequest);
                }
            }, CAMERA_CLOSE_SETTLE_MS);
        }
    }

    /**
     * Decides under the lock between giving up, treating the camera as already open, and starting
     * an engine attempt. For an attempt, it rechecks the no-face policy, arms the timeout, and
     * runs the engine open on a ThreadExecutors worker whose callbacks return to CAMERA_HANDLER.
     */
    private static void beginCameraRequest(CameraOpenRequest request) {
        // Nothing else runs when the lease captured by the request is no longer active.
        if (!MEDIA.isLeaseActive(request.mediaLease)) {
            return;
        }
        boolean shouldReturn = false;
        boolean alreadyReady = false;
        int callbackAttemptToken = 0;
        synchronized (CAMERA_LOCK) {
            if (sActiveCameraRequest != request || request.cancelled || !sCameraDesiredOpen) {
                shouldReturn = true;
            } else if (!request.forceEngineOpen
                    && TUICallingStatusManager.sharedInstance(request.owner.mContext).isCameraOpen()
                    && sCameraVideoView == request.videoView
                    && TUICallingStatusManager.sharedInstance(request.owner.mContext).getFrontCamera() == request.camera) {
                alreadyReady = true;
            } else {
                request.cameraWasOpenAtStart = TUICallingStatusManager.sharedInstance(request.owner.mContext).isCameraOpen();
                request.engineInvoked = true;
                // Each engine attempt gets a fresh token. The timeout and the engine callbacks
                // compare against this value.
                request.engineAttemptToken++;
                callbackAttemptToken = request.engineAttemptToken;
            }
        }

        if (shouldReturn) {
            // Settling only clears the slot when this request is still active and cancelled. For
            // other give-up reasons it does nothing.
            settleCancelledCameraRequest(request);
            return;
        }
        if (alreadyReady) {
            // Token 0 makes handleCameraOpenSuccess skip its token comparison.
            handleCameraOpenSuccess(request, 0);
            return;
        }

        // The policy may have changed during the scheduling delay. This failure passes allowRetry
        // as false, so the callbacks get -1 unless the request was superseded.
        boolean allowPolicyValidation = TUICallingStatusManager.sharedInstance(request.owner.mContext).isNoFaceAnswerCameraDisabled();
        if (allowPolicyValidation) {
            handleCameraOpenFailure(request, 0, -1, "no face answer camera disabled", false);
            return;
        }

        reportCameraDiagnostic(request.attempt == 0 ? "local_camera_open_start" : "local_camera_open_retry", request, null);
        TUILog.i(TAG, "openCamera engine request, requestId=" + request.id + " attempt=" + request.attempt + " camera=" + request.camera);
        final int finalCallbackAttemptToken = callbackAttemptToken;
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                handleCameraOpenTimeout(request, finalCallbackAttemptToken);
            }
        };
        // If the request was cancelled or replaced since the token bump, no timeout is armed and
        // the engine is not called.
        synchronized (CAMERA_LOCK) {
            if (sActiveCameraRequest != request || request.cancelled) {
                return;
            }
            request.timeoutRunnable = timeoutRunnable;
        }
        CAMERA_HANDLER.postDelayed(timeoutRunnable, CAMERA_OPEN_TIMEOUT_MS);

        // The engine call runs on a ThreadExecutors worker. The token is checked again there because a
        // close or timeout may have bumped it before the worker ran.
        ThreadExecutors.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (CAMERA_LOCK) {
                    if (sActiveCameraRequest != request
                            || request.cancelled
                            || request.engineAttemptToken != finalCallbackAttemptToken) {
                        return;
                    }
                }
                // When no operation can be begun, the attempt returns without notifying anyone.
                // The armed timeout is still posted.
                CallMediaOwnership.CallOperation operation = MEDIA.beginOperation(request.mediaLease);
                if (operation == null) {
                    return;
                }
                try {
                    boolean started = MEDIA.runOperation(operation, () -> {
                        // Posted before the engine open and carries whether the front lens is
                        // requested.
                        EventBus.getDefault().post(new FuBeautyCameraEvent(1, request.camera.equals(TUICommonDefine.Camera.Front)));
                        TUICallEngine.createInstance(contextOf(request.owner)).openCamera(request.camera, request.videoView, new TUICommonDefine.Callback() {
                            @Override
                            public void onSuccess() {
                                if (!MEDIA.isOperationPending(operation)) {
                                    return;
                                }
                                // The result is handled on CAMERA_HANDLER. The operation is
                                // finished there afterwards, so it stays pending until the handler
                                // has run.
                                CAMERA_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            handleCameraOpenSuccess(request, finalCallbackAttemptToken);
                                        } finally {
                                            MEDIA.finishOperation(operation);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int errCode, String errMsg) {
                                if (!MEDIA.isOperationPending(operation)) {
                                    return;
                                }
                                CAMERA_HANDLER.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            handleCameraOpenFailure(request, finalCallbackAttemptToken, errCode, errMsg, true);
                                        } finally {
                                            MEDIA.finishOperation(operation);
                                        }
                                    }
                                });
                            }
                        });
                    });
                    if (!started) {
                        MEDIA.finishOperation(operation);
                    }
                } catch (Throwable throwable) {
                    if (MEDIA.isOperationPending(operation)) {
                        CAMERA_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    handleCameraOpenFailure(request, finalCallbackAttemptToken, -4,
                                            "camera open exception: " + throwable.getMessage(), true);
                                } finally {
                                    MEDIA.finishOperation(operation);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Public entry to beginCameraRequest. scheduleCameraRequest also uses it for every delayed
     * start.
     */
    public static void startCameraRequest(CameraOpenRequest request) {
        beginCameraRequest(request);
    }

    /**
     * Public entry to the success handler. A token of 0 skips the stale-attempt check.
     */
    public static void onCameraOpenSuccess(CameraOpenRequest request, int callbackAttemptToken) {
        handleCameraOpenSuccess(request, callbackAttemptToken);
    }

    /**
     * Public entry to the failure handler, with the same token rule as the success entry.
     */
    public static void onCameraOpenFailure(CameraOpenRequest request, int callbackAttemptToken, int errCode, String errMsg,
                                           boolean allowRetry) {
        handleCameraOpenFailure(request, callbackAttemptToken, errCode, errMsg, allowRetry);
    }

    public static void onCameraOpenTimeout(CameraOpenRequest request, int callbackAttemptToken) {
        handleCameraOpenTimeout(request, callbackAttemptToken);
    }

    /**
     * Public entry to settleCancelledCameraRequest, used by the delayed release in closeCamera.
     */
    public static void releaseCancelledCameraRequest(CameraOpenRequest request) {
        settleCancelledCameraRequest(request);
    }

    /**
     * Acts only if this request is still active and cancelled. It removes its timer, frees the
     * slot, promotes any queued request if the camera is still wanted, and starts that request
     * without delay.
     */
    private static void settleCancelledCameraRequest(CameraOpenRequest request) {
        CameraOpenRequest nextRequest = null;
        synchronized (CAMERA_LOCK) {
            if (sActiveCameraRequest != request || !request.cancelled) {
                return;
            }
            cancelCameraTimeoutLocked(request);
            sActiveCameraRequest = null;
            nextRequest = takePendingCameraRequestLocked();
        }
        scheduleCameraRequest(nextRequest, 0L);
    }

    /**
     * A result from a replaced request or an older attempt goes to the stale handler. Otherwise
     * the slot is freed. A result that is no longer wanted closes the engine camera. A wanted
     * result updates the status, notifies the copied callbacks outside the lock, and starts the
     * next queued or follow-up request at once.
     */
    private static void handleCameraOpenSuccess(CameraOpenRequest request, int callbackAttemptToken) {
        if (!MEDIA.isLeaseActive(request.mediaLease)) {
            return;
        }
        boolean staleSuccess = false;
        boolean shouldCloseDueToStaleDesired = false;
        boolean notifySuccess = false;
        List<TUICommonDefine.Callback> callbacks = null;
        CameraOpenRequest nextRequest = null;
        synchronized (CAMERA_LOCK) {
            if (sActiveCameraRequest != request
                    || (callbackAttemptToken > 0 && request.engineAttemptToken != callbackAttemptToken)) {
                staleSuccess = true;
            } else {
                cancelCameraTimeoutLocked(request);
                sActiveCameraRequest = null;
                if (request.cancelled || !sCameraDesiredOpen) {
                    // A request that was cancelled but whose camera is wanted again frees the slot
                    // without closing the engine. Only a camera that is no longer desired is
                    // closed.
                    shouldCloseDueToStaleDesired = !sCameraDesiredOpen;
                    nextRequest = takePendingCameraRequestLocked();
                } else {
                    notifySuccess = true;
                    sCameraVideoView = request.videoView;
                    callbacks = new ArrayList<>(request.callbacks);
                    nextRequest = takePendingCameraRequestLocked();
                    // The desired camera or view changed while this request was running.
                    if (nextRequest == null && (sDesiredVideoView != request.videoView || sDesiredCamera != request.camera)) {
                        // The forced flag stops beginCameraRequest from treating the just-opened
                        // camera as already ready.
                        nextRequest = request.owner.newCameraRequestLocked(sDesiredCamera, sDesiredVideoView, null);
                        nextRequest.forceEngineOpen = true;
                        sActiveCameraRequest = nextRequest;
                    }
                }
            }
        }

        if (staleSuccess) {
            handleStaleCameraSuccess(request);
            return;
        }
        if (shouldCloseDueToStaleDesired) {
            TUICallEngine.createInstance(request.owner.mContext).closeCamera();
            TUICommonDefine.Camera defaultCamera = TUICallingStatusManager.sharedInstance(request.owner.mContext).getFrontCamera();
            TUICallingStatusManager.sharedInstance(request.owner.mContext).updateCameraOpenStatus(false, defaultCamera);
        }
        if (notifySuccess) {
            TUICallingStatusManager.sharedInstance(request.owner.mContext).updateCameraOpenStatus(true, request.camera);
            TUICallingStatusManager.sharedInstance(request.owner.mContext).updateFrontCameraStatus(request.camera);
            reportCameraDiagnostic("local_camera_open_success", request, null);
            TUILog.i(TAG, "openCamera success, requestId=" + request.id + " attempt=" + request.attempt
                    + " camera=" + request.camera);
            notifyCameraSuccess(callbacks);
        }
        scheduleCameraRequest(nextRequest, 0L);
    }

    /**
     * The engine opened the camera for a superseded attempt, so its lens or view may be wrong. If
     * the camera is unwanted, the engine camera is closed. Otherwise a forced request for the
     * desired lens and view is ensured: it becomes active, forces a matching queued one, or
     * replaces the queue and inherits its callbacks.
     */
    private static void handleStaleCameraSuccess(CameraOpenRequest request) {
        if (!MEDIA.isLeaseActive(request.mediaLease)) {
            return;
        }
        boolean shouldClose;
        CameraOpenRequest nextRequest = null;
        synchronized (CAMERA_LOCK) {
            if (!sCameraDesiredOpen) {
                shouldClose = true;
            } else if (sActiveCameraRequest == null) {
                shouldClose = false;
                nextRequest = request.owner.newCameraRequestLocked(sDesiredCamera, sDesiredVideoView, null);
                nextRequest.forceEngineOpen = true;
                sActiveCameraRequest = nextRequest;
            } else if (sPendingCameraRequest != null && sPendingCameraRequest.matches(sDesiredCamera, sDesiredVideoView)) {
                shouldClose = false;
                sPendingCameraRequest.forceEngineOpen = true;
            } else {
                shouldClose = false;
                CameraOpenRequest pendingRequest = request.owner.newCameraRequestLocked(sDesiredCamera, sDesiredVideoView, null);
                pendingRequest.forceEngineOpen = true;
                if (sPendingCameraRequest != null) {
                    pendingRequest.callbacks.addAll(sPendingCameraRequest.callbacks);
                }
                sPendingCameraRequest = pendingRequest;
            }
        }
        reportCameraDiagnostic("local_camera_stale_success", request, null);
        // The flag is read again outside the lock, only for the log line.
        TUILog.w(TAG, "openCamera stale success, requestId=" + request.id + " desiredOpen=" + sCameraDesiredOpen);
        if (shouldClose) {
            TUICallEngine.createInstance(request.owner.mContext).closeCamera();
        }
        scheduleCameraRequest(nextRequest, 0L);
    }

    /**
     * Checked in this order: stale results are ignored. An unwanted or cancelled request frees the
     * slot silently. A queued request takes over and inherits these callbacks. A retry is
     * scheduled if allowed. Otherwise the callbacks get the error, and the status is rolled back
     * if the camera was closed at start.
     */
    private static void handleCameraOpenFailure(CameraOpenRequest request, int callbackAttemptToken, int errCode,
                                                String errMsg, boolean allowRetry) {
        if (!MEDIA.isLeaseActive(request.mediaLease)) {
            return;
        }
        boolean stale = false;
        boolean shouldNotifyFailure = false;
        boolean shouldRollbackStatus = false;
        List<TUICommonDefine.Callback> callbacks = null;
        CameraOpenRequest nextRequest = null;
        CameraOpenRequest retryRequest = null;
        synchronized (CAMERA_LOCK) {
            if (sActiveCameraRequest != request
                    || (callbackAttemptToken > 0 && request.engineAttemptToken != callbackAttemptToken)) {
                stale = true;
            } else {
                cancelCameraTimeoutLocked(request);
                if (request.cancelled || !sCameraDesiredOpen) {
                    sActiveCameraRequest = null;
                    nextRequest = takePendingCameraRequestLocked();
                } else if (sPendingCameraRequest != null) {
                    // The queued request becomes active, and these callers get its result instead
                    // of this error.
                    nextRequest = takePendingCameraRequestLocked();
                    nextRequest.callbacks.addAll(request.callbacks);
                } else if (allowRetry && request.attempt < CAMERA_MAX_RETRY_COUNT) {
                    // Bumping the token makes a late callback or timeout from the failed attempt
                    // stale. The request stays in the active slot while it waits for the retry.
                    request.engineAttemptToken++;
                    request.attempt++;
                    request.engineInvoked = false;
                    request.forceEngineOpen = true;
                    retryRequest = request;
                } else {
                    sActiveCameraRequest = null;
                    shouldNotifyFailure = true;
                    // When the camera was already open before this attempt, the open status and
                    // sCameraVideoView are left unchanged.
                    shouldRollbackStatus = !request.cameraWasOpenAtStart;
                    if (shouldRollbackStatus) {
                        sCameraVideoView = null;
                    }
                    callbacks = new ArrayList<>(request.callbacks);
                    nextRequest = null;
                }
            }
        }

        if (stale) {
            TUILog.i(TAG, "openCamera failure ignored for stale requestId=" + request.id
                    + " errCode=" + errCode + " errMsg=" + errMsg);
            return;
        }
        if (retryRequest != null) {
            reportCameraDiagnostic("local_camera_open_retry_scheduled", request,
                    "errCode=" + errCode + ", errMsg=" + errMsg);
            // Attempt 1 runs 400 ms after the first failure, and attempt 2 runs 900 ms after the
            // second.
            scheduleCameraRequest(retryRequest, request.attempt == 1 ? 400L : 900L);
            return;
        }
        if (shouldRollbackStatus) {
            TUICallingStatusManager.sharedInstance(request.owner.mContext).updateCameraOpenStatus(false, request.camera);
        }
        if (shouldNotifyFailure) {
            reportCameraDiagnostic("local_camera_open_failed", request, "errCode=" + errCode + ", errMsg=" + errMsg);
            TUILog.w(TAG, "openCamera failed, requestId=" + request.id
                    + " attempt=" + request.attempt
                    + " errCode=" + errCode
                    + " errMsg=" + errMsg);
            notifyCameraError(callbacks, errCode, errMsg);
        }
        scheduleCameraRequest(nextRequest, 0L);
    }

    /**
     * Acts only if the request is still active, not cancelled, and on the same attempt. It bumps
     * the token so the late engine callback from this attempt is stale, closes the engine camera
     * if it was not open at start, and then goes through the failure path with retry allowed.
     */
    private static void handleCameraOpenTimeout(CameraOpenRequest request, int callbackAttemptToken) {
        if (!MEDIA.isLeaseActive(request.mediaLease)) {
            return;
        }
        boolean shouldCloseEngine;
        boolean timedOutRequest;
        synchronized (CAMERA_LOCK) {
            timedOutRequest = sActiveCameraRequest == request
                    && !request.cancelled
                    && request.engineAttemptToken == callbackAttemptToken;
            shouldCloseEngine = timedOutRequest && !request.cameraWasOpenAtStart;
            if (timedOutRequest) {
                request.engineAttemptToken++;
            }
        }

        if (timedOutRequest) {
            reportCameraDiagnostic("local_camera_open_timeout", request, "callback timeout");
            TUILog.w(TAG, "openCamera timeout, requestId=" + request.id + " attempt=" + request.attempt);
            if (shouldCloseEngine) {
                TUICallEngine.createInstance(request.owner.mContext).closeCamera();
            }
            // Token 0 is passed because the token was just incremented. Passing the old value
            // would make the failure look stale.
            handleCameraOpenFailure(request, 0, -3, "camera open callback timeout", true);
        }
    }

    /**
     * Caller must hold CAMERA_LOCK. Removing the runnable from CAMERA_HANDLER stops a timeout that
     * has not fired yet.
     */
    private static void cancelCameraTimeoutLocked(CameraOpenRequest request) {
        if (request == null || request.timeoutRunnable == null) {
            return;
        }
        CAMERA_HANDLER.removeCallbacks(request.timeoutRunnable);
        request.timeoutRunnable = null;
    }

    // Promotes the queued request to active; drops it when the camera is no longer wanted.
    private static CameraOpenRequest takePendingCameraRequestLocked() {
        if (!sCameraDesiredOpen) {
            sPendingCameraRequest = null;
            return null;
        }
        // When nothing is queued, the active slot is left as the caller set it.
        CameraOpenRequest pendingRequest = sPendingCameraRequest;
        sPendingCameraRequest = null;
        if (pendingRequest != null) {
            sActiveCameraRequest = pendingRequest;
        }
        return pendingRequest;
    }

    /**
     * A null request is a no-op, so callers can pass the result of takePendingCameraRequestLocked
     * directly. A negative delay is clamped to 0. The start always runs on CAMERA_HANDLER.
     */
    private static void scheduleCameraRequest(CameraOpenRequest request, long delayMs) {
        if (request == null) {
            return;
        }
        CAMERA_HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                startCameraRequest(request);
            }
        }, Math.max(0L, delayMs));
    }

    /**
     * Receives a list copied under the lock, so callbacks run outside it. A throwing callback is
     * logged and does not stop the rest.
     */
    private static void notifyCameraSuccess(List<TUICommonDefine.Callback> callbacks) {
        if (callbacks == null) {
            return;
        }
        for (TUICommonDefine.Callback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            try {
                callback.onSuccess();
            } catch (Throwable throwable) {
                TUILog.w(TAG, "camera success callback failed: " + throwable.getMessage());
            }
        }
    }

    /**
     * Same isolation as notifyCameraSuccess. Each callback gets the same code and message.
     */
    private static void notifyCameraError(List<TUICommonDefine.Callback> callbacks, int errCode, String errMsg) {
        if (callbacks == null) {
            return;
        }
        for (TUICommonDefine.Callback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            try {
                callback.onError(errCode, errMsg);
            } catch (Throwable throwable) {
                TUILog.w(TAG, "camera error callback failed: " + throwable.getMessage());
            }
        }
    }

    /**
     * Builds a JSON payload from the request, when present, and the current flags. targetView
     * holds the view's identity hash, or 0 for no view, and requestAgeMs is the time since the
     * request was created. Any failure here is logged and swallowed, so reporting never interrupts
     * the camera flow.
     */
    private static void reportCameraDiagnostic(String stage, CameraOpenRequest request, String message) {
        try {
            JSONObject payload = new JSONObject();
            if (request != null) {
                payload.put("requestId", request.id);
                payload.put("attempt", request.attempt);
                payload.put("camera", String.valueOf(request.camera));
                payload.put("targetView", request.videoView == null ? 0 : System.identityHashCode(request.videoView));
                payload.put("requestAgeMs", Math.max(0L, SystemClock.elapsedRealtime() - request.createdAtMs));
                payload.put("cameraWasOpen", request.cameraWasOpenAtStart);
            }
            payload.put("desiredOpen", sCameraDesiredOpen);
            payload.put("closedByUser", sCameraClosedByUser);
            CallDiagnostics.report(stage, message, payload.toString());
        } catch (Throwable throwable) {
            TUILog.w(TAG, "report camera diagnostic failed: " + throwable.getMessage());
        }
    }

    /**
     * Exposes the shared lock, so outside code can read or change request state under the same
     * rule as this class.
     */
    public static Object cameraLock() {
        return CAMERA_LOCK;
    }

    public static Handler cameraHandler() {
        return CAMERA_HANDLER;
    }

    public static CallMediaOwnership media() {
        return MEDIA;
    }

    /**
     * Lets static code outside an instance apply the same owned-and-active lease check.
     */
    public static CallMediaOwnership.CallSession activeLeaseOf(TUICallingAction action) {
        return action.activeLease();
    }

    public static Context contextOf(TUICallingAction action) {
        return action.mContext;
    }

    public static AtomicBoolean cameraSwitching() {
        return sCameraSwitching;
    }

    /**
     * Returns the slot without taking CAMERA_LOCK, so the value may change right after it is read.
     */
    public static CameraOpenRequest activeCameraRequest() {
        return sActiveCameraRequest;
    }
}
