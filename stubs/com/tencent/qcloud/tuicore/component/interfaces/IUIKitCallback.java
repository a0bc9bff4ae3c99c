/* Stand-in for TUICore's IUIKitCallback (Tencent TUIKit, not served): result of a kit call with a value. */
package com.tencent.qcloud.tuicore.component.interfaces;

public interface IUIKitCallback<T> {
    default void onSuccess(T data) {
    }

    default void onError(String module, int errCode, String errMsg) {
    }
}
