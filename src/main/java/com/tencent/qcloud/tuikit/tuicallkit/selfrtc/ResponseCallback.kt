/*
 * Bridges Retrofit's callback API to a suspended coroutine, resuming it with the response or
 * throwing the failure.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback(private val continuation: CancellableContinuation<Response<Any>>) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        // The isActive check skips resuming a continuation that is already cancelled or completed.
        if (continuation.isActive) continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (continuation.isActive) continuation.resume(response)
    }
}
