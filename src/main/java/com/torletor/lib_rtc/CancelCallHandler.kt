/*
 * Cancels the wrapped OkHttp call whenever invoked, ignoring the cause.
 */
package com.torletor.lib_rtc

import okhttp3.Call

class CancelCallHandler(
    private val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) = call.cancel()
}
