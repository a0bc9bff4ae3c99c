/*
 * Cancels the wrapped Retrofit call whenever invoked, ignoring the cause argument.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import retrofit2.Call

private class CallCancelHandler(
    private val call: Call<*>
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
