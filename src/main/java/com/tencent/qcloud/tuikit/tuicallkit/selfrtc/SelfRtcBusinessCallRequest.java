/*
 * Records one call request and the signed-in uid and token at construction time, and allows it to
 * be claimed at most once. claim succeeds only for the same live, foreground and current activity,
 * the same session, the same peer and an accepted call type, and it then marks the request
 * handled.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import android.app.Activity;

import unnamed.UserSession;
import unnamed.AppLifecycleTracker;

public final class SelfRtcBusinessCallRequest {
    private final int callType;
    private final String owner;
    private final Activity source;
    private final String token;
    private final String peer;
    private boolean handled;

    public SelfRtcBusinessCallRequest(Activity source, String peerUid, int callType) {
        this.source = source;
        this.peer = peerUid;
        this.callType = callType;
        this.owner = UserSession.INSTANCE.getUid();
        this.token = UserSession.INSTANCE.getToken();
    }

    public int getCallType() {
        return callType;
    }

    public boolean claim(Activity activity, String peerUid) {
        // A change of account, activity or foreground state since construction makes the claim
        // fail without marking the request handled, so a later claim may still succeed.
        if (handled || source != activity || source == null || activity.isFinishing() || activity.isDestroyed()
                || !AppLifecycleTracker.isForeground()
                || AppLifecycleTracker.activityTracker.getCurrentActivity() != activity
                || !owner.equals(UserSession.INSTANCE.getUid())) return false;
        if (token.length() == 0 || !token.equals(UserSession.INSTANCE.getToken())) return false;
        if (peer == null || !peer.equals(peerUid)) return false;
        // Only call types 2 and 3 can be claimed.
        if (callType != 2 && callType != 3) {
            return false;
        }
        handled = true;
        return true;
    }

    public boolean isHandled() {
        return handled;
    }
}
