package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_common.selfim.SelfImConnectionManager
import stubs.backend.BackendStub

/** What the call tests share: the wait for the app's own self-IM VERIFY step, and requests signed as the app's. */
object RtcCallTestSupport {
    /**
     * Runs the started app until its own self-IM VERIFY step has verified this device over Prosody (SelfImHost);
     * returns the device's id.
     */
    @JvmStatic
    fun awaitVerified(harness: com.ralbelia.pei.StartHarness): String {
        for (i in 0 until 15) {
            SelfImConnectionManager.INSTANCE.verifiedDeviceId?.let { return it }
            harness.runLooper(1, null)
        }
        throw AssertionError("the self-IM device was not verified")
    }

    /** Posts an RTC API request signed as the user's app signs it; returns the reply. */
    @JvmStatic
    fun post(backend: BackendStub, token: String, path: String, body: String): String {
        val c = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        val timestamp = System.currentTimeMillis().toString()
        val tsign = BackendStub.hex("SHA-1", "111111" + timestamp + "222222")
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("userToken", token)
        c.setRequestProperty("timestamp", timestamp)
        c.setRequestProperty("tsign", tsign)
        c.setRequestProperty("sign", BackendStub.hex("MD5", token + "champion" + tsign + "r_id" + 1))
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.use { String(it.readBytes()) }
    }
}
