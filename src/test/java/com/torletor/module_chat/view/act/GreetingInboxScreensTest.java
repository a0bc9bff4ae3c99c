/*
 * Tests the two system inbox screens reached by route from Home, using system events seeded into
 * the shared backend store. startAs seeds a user and records its id in UserSession and its token
 * in a field. open starts the app with that token, navigates to the route, checks the top
 * activity's class and returns every visible text on it. Assertions cover the listed content, the
 * read values written to the user's profile, and a greeting sent from an online notice, including
 * a batch where one named uid is not a seeded user.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import unnamed.RouteNavigator;
import unnamed.UserSession;

/** The message list's system rows "groupgreeting" and "onlinenotify", opened from Home through their routes. */
@RunWith(StartHarness.Runner.class)
public class GreetingInboxScreensTest {
    final StartHarness harness = new StartHarness();
    /**
     * Set by startAs and read by open, so startAs must run first in every test.
     */
    String token;

    private Store.User startAs(String phone) throws Exception {
        token = StartHarness.Shared.backend.seedUser(phone, "me", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        UserSession.setUserId(String.valueOf(me.id));
        return me;
    }

    /**
     * Takes the route path and the activity class expected on top once the looper has run.
     */
    private List<String> open(String route, Class<?> screen) throws Exception {
        harness.startApp(token, 8);
        RouteNavigator.navigate(route);
        harness.runLooper(4, null);
        Activity top = harness.top();
        assertTrue(String.valueOf(top), screen.isInstance(top));
        List<String> texts = new ArrayList<>();
        // Collects from the decor view, so texts in the title bar count as well as those in the
        // list.
        collect(top.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void groupGreetingRecordShowsItsMembersAndIsReportedRead() throws Exception {
        Store.User me = startAs("13800000411");
        // The event's recipient is me.id, and its JSON payload names two users, uid 901 and uid
        // 902.
        StartHarness.Shared.backend.store.addEvent("system:groupgreeting", 0, me.id,
                "{\"greetingText\":\"晚上好\",\"users\":[{\"uid\":\"901\",\"nickname\":\"小雨\"},{\"uid\":\"902\",\"nickname\":\"阿青\"}]}", 0);
        List<String> texts = open("/chat/GroupGreetingRecordsActivity", GroupGreetingRecordsActivity.class);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("小雨")));
        // The empty-state text must be absent, so the record must actually render.
        assertTrue(texts.toString(), !texts.contains("暂无记录"));
        // Opening the screen writes systemRead:groupgreeting as "1", matching the one event seeded
        // here; the online test seeds two events and expects "2".
        assertEquals("1", me.profile.get("systemRead:groupgreeting"));
    }

    @Test
    public void onlineNoticeShowsWhoCameOnlineAndANoticeWithoutUsersIsDropped() throws Exception {
        Store.User me = startAs("13800000412");
        // This first notice has text but no users array. It must not appear in the list, yet the
        // read value below is still 2.
        StartHarness.Shared.backend.store.addEvent("system:onlinenotify", 0, me.id, "{\"text\":\"no users here\"}", 0);
        StartHarness.Shared.backend.store.addEvent("system:onlinenotify", 0, me.id,
                "{\"users\":[{\"uid\":\"903\",\"nickname\":\"晴天\"}]}", 0);
        List<String> texts = open("/chat/OnlineNotifyActivity", OnlineNotifyActivity.class);
        // A named user renders as the nickname followed by " 上线了".
        assertTrue(texts.toString(), texts.contains("晴天 上线了"));
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("no users here")));
        assertEquals("2", me.profile.get("systemRead:onlinenotify"));
    }

    @Test
    public void greetingFromAnOnlineNoticeReachesThePeopleNamedAndIsRecorded() throws Exception {
        Store.User me = startAs("13800000413");
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000414", "晴天", 2, 0));
        // The notice names the seeded peer's real uid, so the greeting has someone to reach.
        StartHarness.Shared.backend.store.addEvent("system:onlinenotify", 0, me.id,
                "{\"users\":[{\"uid\":\"" + peer.id + "\",\"nickname\":\"晴天\"}]}", 0);
        open("/chat/OnlineNotifyActivity", OnlineNotifyActivity.class);
        // The greet action sends to everyone the notice names and leads to GroupGreetingActivity.
        harness.top().findViewById(com.torletor.module_chat.R.id.tvGreetAction).performClick();
        harness.runLooper(6, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof GroupGreetingActivity);
        List<Store.Event> greetings = StartHarness.Shared.backend.store.events("accost");
        greetings.removeIf(e -> e.from != me.id); // other tests' greetings share the backend
        assertEquals(1, greetings.size());
        // Exactly one accost event from me, addressed to the peer, plus one groupgreeting system
        // event for me record the send.
        assertEquals(peer.id, greetings.get(0).to);
        assertEquals(1, StartHarness.Shared.backend.store.events("system:groupgreeting").stream().filter(e -> e.to == me.id).count());
    }

    @Test
    public void aGreetingThatMissesOneOfItsPeopleShowsPartlyDeliveredFromItsBatchReceipt() throws Exception {
        Store.User me = startAs("13800000415");
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000416", "小满", 2, 0));
        // The second uid, 987654321, is not a user this test seeds, so only one of the two
        // recipients is one the test created.
        StartHarness.Shared.backend.store.addEvent("system:onlinenotify", 0, me.id, "{\"users\":[{\"uid\":\"" + peer.id
                + "\",\"nickname\":\"小满\"},{\"uid\":\"987654321\",\"nickname\":\"无此人\"}]}", 0);
        open("/chat/OnlineNotifyActivity", OnlineNotifyActivity.class);
        // The view belongs to the notice screen, which stays under GroupGreetingActivity, so its
        // text can be read after that screen finishes.
        TextView notice = harness.top().findViewById(com.torletor.module_chat.R.id.tvGreetAction);
        notice.performClick();
        harness.runLooper(6, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof GroupGreetingActivity);
        harness.top().finish(); // she goes back: the notices resume and fetch again
        // While the text still reads 正在群发..., the looper runs up to 10 more passes; after that the
        // batch receipt must show 部分送达.
        for (int i = 0; i < 10 && notice.getText().toString().equals("正在群发..."); i++) harness.runLooper(1, null); // a slow send
        assertEquals("部分送达", notice.getText().toString());
    }

    /**
     * A depth-first walk that returns at any view that is not VISIBLE, skipping its whole subtree,
     * so hidden texts are never collected. TextView subclasses such as buttons are included.
     */
    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
