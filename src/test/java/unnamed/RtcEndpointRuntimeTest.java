package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.FragmentActivity;

import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.security.Security;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.device.AndroidKeyStoreProvider;

/**
 * A call's RTC endpoint, prepared with the server (rtc/devices/prepare and capabilities) for the
 * verified self-IM device, as the dial does before it opens the call: the app signed in on Home, its
 * device verified over Prosody (SelfImHost).
 */
@RunWith(StartHarness.Runner.class)
public class RtcEndpointRuntimeTest {
    final StartHarness harness = new StartHarness();

    @Before
    public void deviceKeyStore() throws Exception {
        SelfImHost.start();
        Security.addProvider(new AndroidKeyStoreProvider()); // the device's keystore, which Robolectric's lacks
    }

    @After
    public void removeKeyStore() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
    }

    private static RtcEndpointRuntime prepare(RtcEndpointRuntime runtime, String device) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                runtime.prepare(device, SelfRtcCallLauncher.INSTANCE.getCapabilities(), runtime, ready -> true, cont));
    }

    @Test
    public void theEndpointIsPreparedForTheVerifiedDeviceOnly() throws Exception {
        FragmentActivity home = (FragmentActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13800000311", "caller", 1, 100), 6);
        String device = RtcCallTestSupport.awaitVerified(harness);
        RtcEndpointRuntime runtime = new RtcEndpointRuntime(home);
        assertSame(runtime, prepare(runtime, device));

        // Another device's id is refused.
        assertThrows(IllegalStateException.class, () -> prepare(runtime, "ffeeddccbbaa99887766554433221100"));
    }
}
