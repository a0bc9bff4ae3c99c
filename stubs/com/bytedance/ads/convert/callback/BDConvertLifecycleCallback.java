/* Stand-in for the Bytedance AppConvert SDK's lifecycle callback (vendor repo, not served). */
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {
    void onInitSuccess();

    void onInitFailure(int code, Throwable error);

    void onEventSendSuccess(String event, String requestId);

    void onEventSendFailure(String event, int status, String requestId, Throwable error);

    void onOtherError(int code, Throwable error);
}
