/*
 * Implements the IM callback with empty methods, for calls whose outcome is ignored.
 */
package com.torletor.module_chat.view.act;

import com.tencent.imsdk.v2.V2TIMCallback;

public final class EmptyImCallback implements V2TIMCallback {
    @Override
    public void onError(int errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess() {
    }
}
