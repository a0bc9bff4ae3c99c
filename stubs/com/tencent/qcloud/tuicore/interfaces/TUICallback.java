/* Stand-in for TUICore (Tencent TUIKit, not served): result of a TUIKit call without a value. */
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
