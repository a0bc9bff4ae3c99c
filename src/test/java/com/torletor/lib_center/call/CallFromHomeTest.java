package com.torletor.lib_center.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.Store;
import unnamed.KeyValueStore2;

/**
 * A video call placed from Home: a recommended user's card, its video-call button. The server grants
 * the call line (api/videoChat/callApply/v2), the line is bound to the caller's session and claimed by
 * the call kit facade, and the call rings on the call engine.
 */
@RunWith(StartHarness.Runner.class)
public class CallFromHomeTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void theVideoButtonOnAUserCardCallsThatUser() throws Exception {
        StartHarness.Shared.backend.seedUser("13800000301", "小雨", 0, 0);
        String token = StartHarness.Shared.backend.seedUser("13800000302", "caller", 1, 100);
        KeyValueStore2.putString("userLocal_Token", token); // as the login stores them
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(StartHarness.Shared.backend.user(token).id));
        KeyValueStore2.putInt("userLocal_sex", 1);
        KeyValueStore2.putBoolean("localMianMianEnabled", true); // the home template whose cards carry the call button
        Application app = RuntimeEnvironment.getApplication();
        harness.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        harness.runLooper(8, "agreeBut");

        View button = find(harness.top().getWindow().getDecorView(), "ivVideoShow");
        assertNotNull(button);
        button.performClick();
        harness.runLooper(3, null);

        List<Store.Event> calls = StartHarness.Shared.backend.store.events("call");
        assertEquals(1, calls.size());
        TUICallEngine.Line line = TUICallEngine.currentLine();
        assertNotNull("the call line was not claimed", line);
        assertEquals(List.of(String.valueOf(calls.get(0).to)), line.callees);
        assertEquals(TUICallDefine.Status.Waiting, TUICallingStatusManager.sharedInstance(app).getCallStatus());
    }

    static View find(View view, String name) {
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
