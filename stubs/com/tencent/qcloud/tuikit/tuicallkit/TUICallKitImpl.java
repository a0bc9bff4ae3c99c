/*
 * Stand-in for the call kit's TUICallKitImpl (Tencent TUICallKit, not served; the real kit drives
 * the native TRTC engine). Places calls on the in-memory engine stand-in (TUICallEngine), opens the
 * app's call screen (RtcCallingActivity) for a call placed, keeps the call status in
 * TUICallingStatusManager and the call's media ownership in the app's CallMediaOwnership. Only the
 * members that the app calls.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;

import com.torletor.lib_base.cdx.call.CallMediaOwnership;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity;

import java.util.List;

public class TUICallKitImpl {
    private static TUICallKitImpl instance;
    private Context context;
    private CallMediaOwnership.CallSession mediaLease;
    private String offlinePushRecoveryId;

    private TUICallKitImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUICallKitImpl createInstance(Context context) {
        if (instance == null) instance = new TUICallKitImpl(context);
        // The host's application, which a test host makes anew for each test (a device keeps one).
        else instance.context = context.getApplicationContext();
        return instance;
    }

    public static void attachCompatChatGroupId(TUICallDefine.CallParams params, String groupId) {
        params.chatGroupId = groupId;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType, TUICallDefine.CallParams params,
                     TUICommonDefine.Callback callback) {
        CallMediaOwnership.CallSession lease = CallMediaOwnership.getInstance().beginCall(CallMediaOwnership.Engine.TENCENT, this);
        if (lease == null) {
            if (callback != null) callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "another call is active");
            return;
        }
        mediaLease = lease;
        TUICallEngine.createInstance(context).call(TUILogin.getLoginUser(), userId, mediaType, params, new TUICommonDefine.Callback() {
            @Override
            public void onSuccess() {
                TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.Waiting);
                // The kit's call screen is the app's own.
                RtcCallingActivity.start(context, userId);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                CallMediaOwnership.getInstance().setCleanup(lease, () -> mediaLease = null);
                if (callback != null) callback.onError(errCode, errMsg);
            }
        });
    }

    public void groupCall(String groupId, List<String> userIdList, TUICallDefine.MediaType mediaType) {
        groupCall(groupId, userIdList, mediaType, null, null);
    }

    public void groupCall(String groupId, List<String> userIdList, TUICallDefine.MediaType mediaType,
                          TUICallDefine.CallParams params, TUICommonDefine.Callback callback) {
        if (userIdList == null || userIdList.isEmpty()) {
            if (callback != null) callback.onError(TUICallDefine.ERROR_REQUEST_REFUSED, "no callee");
            return;
        }
        TUICallDefine.CallParams callParams = params == null ? new TUICallDefine.CallParams() : params;
        attachCompatChatGroupId(callParams, groupId);
        call(userIdList.get(0), mediaType, callParams, callback);
    }

    /** True while an incoming call rings or runs on this line. */
    public boolean isRecentIncomingCallActive() {
        TUICallEngine.Line line = TUICallEngine.currentLine();
        String self = TUILogin.getLoginUser();
        return line != null && self != null && line.callees.contains(self);
    }

    public void queryOfflineCall() {
    }

    public void markOfflinePushClickRecovery(String promptCallId) {
        offlinePushRecoveryId = promptCallId;
    }

    /** Brings the call screen back while a call is on the line. */
    public boolean recoverActiveCallUiFromNotificationClick(String promptCallId) {
        TUICallEngine.Line line = TUICallEngine.currentLine();
        if (line == null || TUICallingStatusManager.sharedInstance(context).getCallStatus() == TUICallDefine.Status.None) {
            return false;
        }
        String self = TUILogin.getLoginUser();
        RtcCallingActivity.start(context, self != null && line.callees.contains(self) ? line.caller : line.callees.get(0));
        return true;
    }

    public CallMediaOwnership.CallSession currentMediaLease() {
        return mediaLease;
    }

    public CallMediaOwnership.CallLease beginMediaClose(CallMediaOwnership.CallSession lease) {
        return CallMediaOwnership.getInstance().createLease(lease);
    }

    public void mediaEnded(CallMediaOwnership.CallSession lease, CallMediaOwnership.CallLease attempt) {
        CallMediaOwnership.getInstance().setCleanup(attempt, () -> {
            if (mediaLease == lease) mediaLease = null;
        }, () -> TUICallingStatusManager.sharedInstance(context).updateCallStatus(TUICallDefine.Status.None));
    }

    public void mediaAcceptedLate(CallMediaOwnership.CallSession lease) {
        TUICallEngine.createInstance(context).hangup(null);
    }
}
