package com.torletor.lib_common.commonui.utils;

/**
 * 通用结果回调: hands one result of type T to the caller.
 */
public interface CommonResCallback<T> {
    void onCommonCb(T data);
}
