package com.torletor.lib_common.commonui.utils;

/**
 * 通用回调 without a value: tells the caller that the step is done.
 */
public interface CommonDefCallback {
    void onCommonRes();
}
