package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import com.torletor.lib_common.selfim.SelfImConnectionManager
import stubs.backend.BackendStub
import unnamed.UserSession

/** What the call tests share: a signed-in side as its self-IM VERIFY step leaves it, and requests signed as the app's. */
object RtcCallTestSupport {
    fun signIn(backend: BackendStub, token: String, device: String) {
        UserSession.setUserToken(token)
        UserSession.setUserId(backend.user(token).id.toString())
        SelfImConnectionManager.userId = backend.user(token).id
        SelfImConnectionManager.sessionId = UserSession.getSessionId()
        SelfImConnectionManager.activeDeviceId = device
        SelfImConnectionManager.verified = true
        // VERIFY's next pass is a poll interval ahead (an earlier test's app may have left the reconcile loop running).
        SelfImConnectionManager.nextRetryAt = android.os.SystemClock.elapsedRealtime() + 300_000L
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
