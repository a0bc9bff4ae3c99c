/*
 * Stand-in for the TRTC SDK's TRTCCloudListener (the engine's event callbacks; the engine is native
 * and not served): the callbacks the app overrides, each empty by default.
 */
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onExitRoom(int reason) {
    }
}
