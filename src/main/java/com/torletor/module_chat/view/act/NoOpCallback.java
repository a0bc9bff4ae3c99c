/*
 * Both callback methods are empty, so success, error code and description are all dropped with no
 * side effect.
 */
package com.torletor.module_chat.view.act;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * 不关心结果的 SDK 回调。
 */
public final class NoOpCallback implements V2TIMCallback {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String desc) {
    }
}
