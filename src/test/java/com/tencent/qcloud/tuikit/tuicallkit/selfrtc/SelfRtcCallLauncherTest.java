package com.tencent.qcloud.tuikit.tuicallkit.selfrtc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.torletor.lib_http.bean.CallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore2;
import unnamed.UserSession;

/** Placing a self-hosted call from Home: without a verified self-IM device the dial ends in its own signaling error. */
@RunWith(StartHarness.Runner.class)
public class SelfRtcCallLauncherTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void dialWithoutSignalingReportsConnectionLost() throws Exception {
        KeyValueStore2.putString("userLocal_Token", StartHarness.Shared.backend.seedUser("13800000003", "caller", 1, 10));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        harness.launch(launch);
        harness.runLooper(8, "agreeBut");
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());

        CallApplication application = new CallApplication(UserSession.currentUserId(),
                CallApplication.sessionHash(UserSession.currentSessionId()), "20001", 3, SystemClock.elapsedRealtime(),
                "LIVEKIT", 1L, "0123456789abcdef0123456789abcdef", false, "fedcba9876543210fedcba9876543210",
                SystemClock.elapsedRealtime() + 60_000L, "SELF_IM");
        List<String> errors = new ArrayList<>();
        SelfRtcCallLauncher.dial(harness.top(), application, true, new TUICommonDefine.Callback() {
            @Override public void onSuccess() { errors.add("success"); }
            @Override public void onError(int code, String message) { errors.add(code + " " + message); }
        });
        harness.runLooper(2, null);
        assertEquals("[40300 聊天连接已断开，重新连接中]", errors.toString());
    }
}
