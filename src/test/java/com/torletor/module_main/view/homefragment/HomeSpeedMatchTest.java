package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.jvm.functions.Function2;
import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.MatchControlParser;
import unnamed.MatchInboxManager;
import unnamed.RtcMatchEvent;

/**
 * A speed-match offer (APPLY) handed to the host that home registers with MatchInboxManager. The inbox
 * delivers only to a verified self-IM device, which needs the chat server that isn't here, so the test hands
 * the event to the registered host as the inbox does.
 */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSpeedMatchTest {
    final StartHarness harness = new StartHarness();

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A view by id under root (the popup's decor proxy looks ids up in the screen below it). */
    static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void offerShowsOnHomeAndItsRejectionReachesTheServer() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        long caller = backend.user(backend.seedUser("13800000421", "阿杰", 1, 100)).id;
        String token = backend.seedUser("13800000422", "offer", 0, 0);
        long me = backend.user(token).id;
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);

        Object host = field(MatchInboxManager.INSTANCE, "applyHost");
        assertNotNull("home registers the APPLY host", host);
        long now = System.currentTimeMillis();
        MatchControlParser.ActionPayload offer = new MatchControlParser.ActionPayload(caller, 3, 0, "", "阿杰", "",
                "20金币/分钟", "", 1, 10);
        String sourceId = "0123456789abcdef0123456789abcdef";
        MatchControlParser.EventRecord record = new MatchControlParser.EventRecord(
                MatchControlParser.sha256Hex("match/" + caller + "/" + me + "/APPLY/3/" + sourceId), "APPLY", sourceId,
                now / 1000, now, now + 30_000L, offer);
        MatchControlParser.EventBatch batch = new MatchControlParser.EventBatch(me, "fedcba9876543210fedcba9876543210",
                now, List.of(record));
        long started = SystemClock.elapsedRealtime();
        RtcMatchEvent event = new RtcMatchEvent(batch, record, started, started, () -> true, SystemClock::elapsedRealtime);
        assertEquals(true, ((Function2<Object, Object, Object>) field(host, "handler")).invoke(event, null));
        harness.runLooper(2, null);

        View popup = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews()) {
            View close = find(root, R.id.ivSpeedClose);
            if (close != null) popup = (View) close.getParent();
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
        assertEquals(record.eventId, rejected.text);
    }
}
