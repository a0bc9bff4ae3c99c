package com.tencent.qcloud.tuikit.tuicallkit.selfrtc

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_rtc.RtcCallSessionController
import com.torletor.module_login.LoginTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.RtcEndpointRuntime
import unnamed.UserSession

/**
 * Ending a self-hosted call from its call UI goes through the call's session controller: the end
 * receipt reaches the server (rtc/calls/{id}/end), which ends the call and its record, then the
 * runtime is released and the controller leaves the registry. The self-IM (XMPP) server that
 * verifies a device is not here: each side starts from the state its VERIFY step leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfRtcCallEndTest : LoginTestSupport() {
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    @After
    fun signOut() {
        SelfImConnectionManager.verified = false
        SelfImConnectionManager.activeDeviceId = null
    }

    private fun signIn(token: String, device: String): RtcEndpointRuntime {
        RtcCallTestSupport.signIn(backend, token, device)
        val runtime = RtcEndpointRuntime(activity)
        return runBlocking { runtime.prepare(device, SelfRtcCallLauncher.capabilities, runtime) { true } }
    }

    /** A call from a new caller to a new callee, ringing on the callee's side in its call UI. */
    private fun ringingCallUi(): Pair<SelfRtcCallUi, RtcEndpointRuntime> {
        val callerToken = backend.seedUser("13800000321", "caller", 1, 100.0)
        val calleeToken = backend.seedUser("13800000322", "callee", 0, 0.0)
        val caller = signIn(callerToken, "00112233445566778899aabbccddeeff")
        val created = runBlocking {
            caller.client().createCall("0123456789abcdef0123456789abcdef", backend.user(calleeToken).id, 3)
        }!!
        val callee = signIn(calleeToken, CALLEE_DEVICE)
        val ringing = runBlocking { callee.client().incoming() }!!.single()
        assertEquals(created.owner.callId, ringing.owner.callId)
        return SelfRtcCallUi.open(activity, callee, ringing, SelfRtcCallLauncher.capabilities) to callee
    }

    private fun endAndAwaitClosed(ui: SelfRtcCallUi, end: Boolean = true): RtcCallSessionController.SessionState {
        val controller = ui.controller!!
        if (end) ui.end(null)
        val deadline = System.currentTimeMillis() + 30_000L
        while (controller.state.value.phase() != RtcCallSessionController.Phase.CLOSED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return controller.state.value
    }

    @Test
    fun anEndTheServerRefusesStillClosesTheCallHere() {
        val (ui, callee) = ringingCallUi()
        // The callee's device prepares again meanwhile: the server no longer takes the call UI's endpoint epoch.
        signIn(UserSession.getToken(), CALLEE_DEVICE)
        val state = endAndAwaitClosed(ui)

        assertEquals(RtcCallSessionController.Phase.CLOSED, state.phase())
        assertFalse(state.terminalSeen)
        assertEquals(null, state.call)
        assertEquals(0L, backend.store.events("call").single { it.id == ui.view!!.callId }.endTime)
        assertFalse(callee.isCurrent())
        assertEquals(null, RtcCallSessionController.Registry.shared.current())
    }

    @Test
    fun anAnsweredCallThatThePeerHangsUpEndsHereAtTheNextHeartbeat() {
        val (ui, callee) = ringingCallUi()
        val answered = mutableListOf<String>()
        ui.accept(object : TUICommonDefine.Callback {
            override fun onSuccess() { answered += "success" }
            override fun onError(code: Int, message: String?) { answered += "$code" }
        })
        waitFor { answered.isNotEmpty() }
        assertEquals(listOf("success"), answered)
        // The caller's app hangs up the answered call on the server.
        val view = ui.view!!
        val callerToken = backend.store.tokens.entries.first { it.value == view.revision }.key
        val reply = RtcCallTestSupport.post(backend, callerToken, "rtc/calls/${view.owner.callId}/end",
            "{\"endpointId\":\"00112233445566778899aabbccddeeff\",\"epoch\":1,\"recordId\":${view.callId},\"reason\":\"HANGUP\",\"initiator\":true}")
        assertTrue(reply, reply.contains("\"ended\":true"))
        val state = endAndAwaitClosed(ui, end = false)

        assertEquals(RtcCallSessionController.Phase.CLOSED, state.phase())
        assertTrue(state.terminalSeen)
        assertEquals("HANGUP", state.call!!.endReason)
        assertFalse(callee.isCurrent())
    }

    private companion object {
        const val CALLEE_DEVICE = "ffeeddccbbaa99887766554433221100"
    }
}
