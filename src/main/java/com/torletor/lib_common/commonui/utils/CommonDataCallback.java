/*
 * Callback for either a data result or a failure code; by default the two-argument failure drops
 * the message and forwards only the code.
 */
package com.torletor.lib_common.commonui.utils;

/**
 * 通用回调
 */
public interface CommonDataCallback {
    void onCommonCb(Object data);

    void onCommonFailure(int code);

    default void onCommonFailure(int code, String message) {
        onCommonFailure(code);
    }

}
