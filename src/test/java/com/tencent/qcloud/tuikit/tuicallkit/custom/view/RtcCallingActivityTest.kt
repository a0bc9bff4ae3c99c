package com.tencent.qcloud.tuikit.tuicallkit.custom.view

import android.app.Application
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.R
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncherTest
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_rtc.RtcCallView
import com.torletor.module_login.LoginTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.RtcEndpointRuntime
import unnamed.SessionInitializer
import unnamed.UserSession

/**
 * A woman receives a man's call: his dial is stored by the server (rtc/calls/create); her session's
 * call tracker finds the invitation for her prepared endpoint (rtc/calls/incoming), presents it and the
 * call screen rings; she rejects it there, or answers a call that has ended meanwhile (her answer from the
 * start: RtcCallingActivityStartTest). The self-IM (XMPP)
 * server that verifies a device is not here: each side starts from the state its VERIFY step leaves.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as SelfRtcCallLauncherTest's: the outgoing-call store fsyncs its folder (the shadow), which a
// sandbox that another class began would not shadow.
@Config(application = Application::class, shadows = [SelfRtcCallLauncherTest.ShadowDirectoryOpen::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RtcCallingActivityTest : LoginTestSupport() {
    @After
    fun signOut() {
        SelfRtcCallUi.current()?.end(null)
        SelfImConnectionManager.verified = false
        SelfImConnectionManager.activeDeviceId = null
    }

    private fun signIn(token: String, device: String) {
        RtcCallTestSupport.signIn(backend, token, device)
        UserSession.setDeviceId(device)
    }

    /** A man dials the woman; she is signed in on Home-like screen and her call screen rings. */
    private fun ringing(): Pair<RtcCallingActivity, RtcCallView> {
        val phone = next++
        val man = backend.seedUser("1380004${phone}01", "man", 1, 100.0)
        val woman = backend.seedUser("1380004${phone}02", "woman", 0, 0.0)
        // A device's boot count, which Robolectric's lacks (the outgoing call store keys on it).
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, "boot_count", 1)
        signIn(man, MAN_DEVICE)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manRuntime = RtcEndpointRuntime(host)
        val dialled = runBlocking {
            manRuntime.prepare(MAN_DEVICE, SelfRtcCallLauncher.capabilities, manRuntime) { true }
            manRuntime.client().createCall("0123456789abcdef0123456789abcd$phone", backend.user(woman).id, 3)
        }!!
        signIn(woman, WOMAN_DEVICE)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SessionInitializer.startSession(RuntimeEnvironment.getApplication())
        val started = nextStarted()
        assertEquals(RtcCallingActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(RtcCallingActivity::class.java, started).setup().get()
        assertEquals(backend.user(man).id.toString(), screen.targetId)
        return screen to dialled
    }

    @Test
    fun theWomanRejectsAMansCall() {
        val (screen, dialled) = ringing()
        click(screen.findViewById(R.id.btn_calling_hangup))

        val call = backend.store.events("call").single { it.id == dialled.callId }
        waitFor { call.endTime != 0L }
        assertTrue(call.endTime != 0L)
        assertEquals(TUICallDefine.Status.None, TUICallingStatusManager.sharedInstance(screen).callStatus)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aFailedAnswerWithoutTheCameraClearsTheNoFaceFlagAndEndsTheCall() {
        val (screen, dialled) = ringing()
        // The man's app cancels the call meanwhile: the server no longer takes her answer.
        val manToken = backend.store.tokens.entries.first { it.value == dialled.revision }.key
        val reply = RtcCallTestSupport.post(backend, manToken, "rtc/calls/${dialled.owner.callId}/end",
            "{\"endpointId\":\"$MAN_DEVICE\",\"epoch\":1,\"recordId\":${dialled.callId},\"reason\":\"HANGUP\",\"initiator\":true}")
        assertTrue(reply, reply.contains("\"ended\":true"))
        val status = TUICallingStatusManager.sharedInstance(screen)
        status.updateNoFaceAnswerCameraDisabled(true)

        click(screen.findViewById(R.id.btn_calling_accept))
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertFalse(status.isNoFaceAnswerCameraDisabled)
        assertEquals(TUICallDefine.Status.None, status.callStatus)
        waitFor { SelfRtcCallUi.current() == null }
        assertEquals(null, SelfRtcCallUi.current())
    }

    private companion object {
        /** Each dial's own users and call id, so that a repeated run meets none of an earlier one's. */
        var next = 41
        const val MAN_DEVICE = "00112233445566778899aabbccddee41"
        const val WOMAN_DEVICE = "ffeeddccbbaa99887766554433221141"
    }
}
