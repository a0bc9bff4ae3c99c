/*
 * Reports one text message send to the batch sender as a Boolean, true on success and false on
 * error, with progress updates ignored.
 */
package com.torletor.module_chat.view.act;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextSendCallback implements V2TIMSendCallback<V2TIMMessage> {
    public final Function1<? super Boolean, Unit> callback;

    public TextSendCallback(Function1<? super Boolean, Unit> callback) {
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
