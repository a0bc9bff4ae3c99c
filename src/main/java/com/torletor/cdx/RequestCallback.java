/*
 * Handles the result of the HEAD warm-up that FactoryCompanion.preload enqueues.
 */
package com.torletor.cdx;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * 预热请求回调：失败时重置预热时间，成功时关闭响应
 */
public final class RequestCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException exception) {
        AtomicLong lastPreloadTime = OkHttpGlideLoader.Factory.getLastPreloadTime();
        // Setting the timestamp to 0 lets the next preload pass the 60-second check at once.
        lastPreloadTime.set(0);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Closing the response hands its connection back to the pool; no part of the warm-up
            // response is read.
            response.close();
        } catch (Throwable th) {
        }
    }
}
