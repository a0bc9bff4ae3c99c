package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A call's RTC endpoint, prepared with the server (rtc/devices/prepare and capabilities) for the
 * verified self-IM device, as the dial does before it opens the call. The self-IM (XMPP) server that
 * verifies a device is not here: the test starts from the state its VERIFY step leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcEndpointRuntimeTest extends LoginTestSupport {
    private static final String DEVICE = "00112233445566778899aabbccddeeff";

    private RtcEndpointRuntime verifiedRuntime() {
        String token = backend.seedUser("13800000311", "caller", 1, 100);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        SelfImConnectionManager.userId = backend.user(token).id;
        SelfImConnectionManager.sessionId = UserSession.getSessionId();
        SelfImConnectionManager.activeDeviceId = DEVICE;
        SelfImConnectionManager.verified = true;
        SelfImConnectionManager.nextRetryAt = android.os.SystemClock.elapsedRealtime() + 300_000L; // VERIFY's next pass a poll interval ahead
        return new RtcEndpointRuntime(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    private static RtcEndpointRuntime prepare(RtcEndpointRuntime runtime, String device) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                runtime.prepare(device, SelfRtcCallLauncher.INSTANCE.getCapabilities(), runtime, ready -> true, cont));
    }

    @Test
    public void theEndpointIsPreparedForTheVerifiedDeviceOnly() throws Exception {
        RtcEndpointRuntime runtime = verifiedRuntime();
        assertSame(runtime, prepare(runtime, DEVICE));

        // Another device's id is refused, and once the device is no longer verified so is this one.
        assertThrows(IllegalStateException.class, () -> prepare(runtime, "ffeeddccbbaa99887766554433221100"));
        SelfImConnectionManager.verified = false;
        assertThrows(IllegalStateException.class, () -> prepare(runtime, DEVICE));
        assertEquals(false, runtime.isCurrent());
    }
}
