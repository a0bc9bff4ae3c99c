/*
 * Resumes a suspended coroutine from an OkHttp callback, either with an exception or with the
 * parsed reply map.
 */
package com.torletor.lib_rtc

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import unnamed.RtcResponseParser

class ActivationCallback(
    private val continuation: CancellableContinuation<Map<String, Any?>>,
) : Callback {
    override fun onFailure(call: Call, error: IOException) {
        if (continuation.isActive) continuation.resumeWithException(error)
    }

    override fun onResponse(call: Call, response: Response) {
        // runCatching turns a non-200 status, an absent body, an oversized body or a parse error
        // into a failed Result, so the caller is resumed with that exception.
        val result = runCatching {
            response.use {
                if (response.code != 200) {
                    error("RTC media activation rejected")
                }

                val body = checkNotNull(response.body)
                val source = body.source()
                // Buffer one byte past the limit so an oversized body can be detected.
                source.request(4097)
                // A 4097-byte body is over 4096 and is rejected, while a 4096-byte body is parsed
                // whole.
                if (source.buffer.size > 4096) {
                    error("RTC activation response too large")
                }
                RtcResponseParser.INSTANCE.parseEnvelope(source.buffer.readByteArray())
            }
        }
        // Skipped once the continuation is no longer active.
        if (continuation.isActive) continuation.resumeWith(result)
    }
}
