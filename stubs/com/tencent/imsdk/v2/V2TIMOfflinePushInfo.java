/* Stand-in for the Tencent IM SDK (not served): offline push options of a sent message. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
    private boolean pushDisabled;

    public void disablePush(boolean disable) {
        pushDisabled = disable;
    }

    public boolean isDisablePush() {
        return pushDisabled;
    }
}
