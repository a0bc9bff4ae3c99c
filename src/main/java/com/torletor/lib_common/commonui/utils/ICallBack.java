package com.torletor.lib_common.commonui.utils;

/**
 * Request callback of the gift panel: the result, or the failure with or without its code.
 */
public interface ICallBack<T> {
    void onSuccess(T data);

    void onFailed(String msg);

    void onFailed(int code, String msg);
}
