package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.SelfImHost;
import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;


import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.MatchControlParser;

/**
 * A speed-match offer (APPLY) from the start: a woman on Home, her self-IM device verified over Prosody
 * (SelfImHost); a man starts matching and the inbox hands his offer to the host that Home registered.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSpeedMatchTest {
    final StartHarness harness = new StartHarness();

    /** A view by id under root (the popup's decor proxy looks ids up in the screen below it). */
    public static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Before
    public void prosody() throws Exception {
        SelfImHost.start();
    }

    @Test
    public void offerShowsOnHomeAndItsRejectionReachesTheServer() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String man = backend.seedUser("13800000421", "阿杰", 1, 100);
        long caller = backend.user(man).id;
        String token = backend.seedUser("13800000422", "offer", 0, 0);
        long me = backend.user(token).id;
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);

        for (int i = 0; i < 15 && SelfImConnectionManager.INSTANCE.getVerifiedDeviceId() == null; i++) harness.runLooper(1, null);
        assertNotNull("her self-IM device is verified", SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());
        // the man's app starts video matching
        RtcCallTestSupport.post(backend, man, "api/videoChat/matching", "{\"callType\":3}");

        View popup = null;
        for (int i = 0; i < 25 && popup == null; i++) { // a refused poll pauses the inbox 10 s of program time
            harness.runLooper(1, null);
            for (View root : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
                View close = find(root, R.id.ivSpeedClose);
                if (close != null) popup = (View) close.getParent();
            }
        }
        assertNotNull("the offer's popup shows", popup);
        SquareFragmentTest.shot(popup, System.getProperty("offer.shot"));
        assertEquals("阿杰", ((TextView) popup.findViewById(R.id.tvSpeedName)).getText().toString());
        // a woman answering a first-wave offer of 10 s sees it count down from 9 s
        assertTrue(((TextView) popup.findViewById(R.id.tvAnswerDesc)).getText().toString().endsWith("s后自动挂断"));

        popup.findViewById(R.id.ivSpeedClose).performClick();
        harness.runLooper(2, null);
        Store.Event rejected = null;
        for (Store.Event e : backend.store.events("matchReject")) {
            if (e.from == me && e.to == caller) rejected = e;
        }
        assertNotNull("the rejection reaches the server", rejected);
        assertEquals(MatchControlParser.sha256Hex("match/" + caller + "/" + me + "/APPLY/3/" + String.format("%032x",
                backend.store.events("matching").stream().filter(e -> e.from == caller).findFirst().get().id)), rejected.text);
    }
}
