/*
 * Turns an IM SDK send result into a Boolean for one peer: true on success, false on any error,
 * with progress ignored.
 */
package com.torletor.module_chat.view.act;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SoundSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final Function1<? super Boolean, Unit> callback;

    public SoundSendCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(V2TIMMessage t) {
        this.callback.invoke(true);
    }

    @Override
    public void onError(int code, String desc) {
        this.callback.invoke(false);
    }

    @Override
    public void onProgress(int progress) {}
}
