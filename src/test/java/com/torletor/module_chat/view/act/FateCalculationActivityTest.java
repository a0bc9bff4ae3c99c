/*
 * Exercises FateCalculationActivity by walking the app from its start. A seeded user opens a chat
 * with a newly seeded peer and taps the fate entry; submit then answers the form and taps the
 * header to start the calculation. Results are read from the shared backend store, whose events
 * and users persist across tests, so assertions filter by this user's id read back from
 * KeyValueStore2. Screenshots are taken only when the matching system property names a path.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_chat.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.KeyValueStore2;
import unnamed.Navigator;

/** The fate calculation, reached from the start: Home, a chat with the peer, its 缘分测算 entry. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FateCalculationActivityTest {
    /**
     * A new harness per test instance, while the backend is the static
     * StartHarness.Shared.backend, so data seeded by earlier tests is still present.
     */
    final StartHarness harness = new StartHarness();

    /** Starts logged in as a user with `coins`, opens the chat with a new peer and taps its fate entry. */
    FateCalculationActivity openFate(String mobile, double coins) throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser(mobile, "fate", 1, coins);
        // Replacing 138 with 139 turns 13800000611 into 13900000611, giving each test a peer
        // distinct from its user.
        Store.User peer = backend.user(backend.seedUser(mobile.replace("138", "139"), "晚风", 0, 0));
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(backend.user(token).id)); // as a login leaves it
        harness.startApp(token, 6);
        Navigator.INSTANCE.openChat(String.valueOf(peer.id), peer.userName);
        harness.runLooper(3, null);
        Activity chat = harness.top();
        // A wrong top activity fails with its toString as the message, here and after the fate
        // tap.
        assertTrue(String.valueOf(chat), chat instanceof SelfImChatActivity);
        chat.findViewById(R.id.fate_entry).performClick();
        harness.runLooper(3, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof FateCalculationActivity);
        return (FateCalculationActivity) harness.top();
    }

    /** Answers the three questions through their option dialogs and taps 开始测算. */
    void submit(FateCalculationActivity fate) throws Exception {
        // Each field opens an AlertDialog. The last shown dialog is taken because earlier ones
        // remain in ShadowDialog's list, and item 0 picks the first option.
        for (int id : new int[]{R.id.fate_date_text, R.id.fate_name_text, R.id.fate_age_text}) {
            fate.findViewById(id).performClick();
            List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
            shadowOf(((AlertDialog) shown.get(shown.size() - 1)).getListView()).performItemClick(0);
        }
        // The header frame acts as the start tap. The looper runs afterwards so the charge request
        // and the result views settle before the assertions.
        fate.findViewById(R.id.fate_header_frame).performClick();
        harness.runLooper(3, null);
    }

    @Test
    public void aCalculationChargesTheFeeAndShowsTheScore() throws Exception {
        FateCalculationActivity fate = openFate("13800000611", 100);
        Store st = StartHarness.Shared.backend.store;
        long me = Long.parseLong(KeyValueStore2.getString("userLocal_UserId"));
        shot(fate.getWindow().getDecorView(), System.getProperty("fate.form.shot"));
        submit(fate);
        assertEquals(View.VISIBLE, fate.findViewById(R.id.fate_chart_frame).getVisibility());
        assertEquals(View.GONE, fate.findViewById(R.id.fate_avatar_frame).getVisibility());
        List<Store.Event> mine = st.events("fate");
        mine.removeIf(e -> e.from != me); // other tests' users calculate too
        assertEquals(1, mine.size());
        Store.Event done = mine.get(0);
        // The label's number must equal the amount the backend stored on this user's single fate
        // event.
        assertEquals("缘分指数：" + done.amount + "%",
                ((TextView) fate.findViewById(R.id.fate_level_label_text)).getText().toString());
        // Seeded with 100 coins, the user ends with 90, so the calculation cost 10.
        assertEquals(90.0, st.users.get(me).coin, 0.0);
        shot(fate.getWindow().getDecorView(), System.getProperty("fate.shot"));
    }

    @Test
    public void shortOfCoinsShowsNoResult() throws Exception {
        // With 0 coins the chart stays gone, the form's scroll view stays visible, and no fate
        // event is stored for this user.
        FateCalculationActivity fate = openFate("13800000621", 0);
        long me = Long.parseLong(KeyValueStore2.getString("userLocal_UserId"));
        submit(fate);
        assertEquals(View.GONE, fate.findViewById(R.id.fate_chart_frame).getVisibility());
        assertEquals(View.VISIBLE, fate.findViewById(R.id.fate_scroll_view).getVisibility());
        assertTrue(StartHarness.Shared.backend.store.events("fate").stream().noneMatch(e -> e.from == me));
    }

    static void shot(View root, String path) throws Exception {
        // A null path, meaning the property is unset, skips the shot. Otherwise screenshot is
        // looked up as a declared static method and invoked reflectively after setAccessible.
        if (path == null) return;
        java.lang.reflect.Method m = StartHarness.class.getDeclaredMethod("screenshot", View.class, java.io.File.class);
        m.setAccessible(true);
        m.invoke(null, root, new java.io.File(path));
    }
}
