/*
 * Tests Home's message tab against the shared backend. message writes a text message straight into
 * the store, tapRow opens a peer's conversation from the tab as a row tap would, and unread reads
 * one row's unread count. The tests cover a row's title, preview and unread count and the official
 * inbox row, marking a chat read when it is opened, a chat opening on its newest message, rows
 * whose last message is the user's own or whose message id is empty, and a banned peer's notice
 * dialog.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.homefragment.homestub.ChatMsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.Store;
import unnamed.KeyValueStore2;

/** The message tab, reached from the start through Home's bottom bar. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MsgFragmentTest {
    final StartHarness harness = new StartHarness();

    /** A text message kept by the backend stand-in (its JSON classes are the runner's, not the sandbox's). */
    static void message(Store st, long from, long to, String text) throws Exception {
        Store.Message m = new Store.Message();
        m.id = st.newId();
        m.from = from;
        m.to = to;
        m.clientId = "c" + m.id;
        m.type = "TEXT";
        // The body is built from the field's declared type through reflection, with its
        // no-argument constructor and an addProperty(String, String) call, so no JSON class is
        // named here.
        java.lang.reflect.Field bodyField = Store.Message.class.getField("body");
        Object body = bodyField.getType().getConstructor().newInstance();
        bodyField.getType().getMethod("addProperty", String.class, String.class).invoke(body, "text", text);
        bodyField.set(m, body);
        // The sequence number is one more than the number of messages st.conversation(from, to)
        // returns before this one is added.
        m.seq = st.conversation(from, to).size() + 1;
        m.time = System.currentTimeMillis();
        // The message only reaches the backend's answers once it is in st.messages.
        st.messages.add(m);
    }

    @Test
    public void conversationOfTheServerShowsWithItsUnreadCount() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        long other = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000401", "晚风", 0, 0)).id;
        String token = StartHarness.Shared.backend.seedUser("13800000402", "msg", 1, 10);
        long me = StartHarness.Shared.backend.user(token).id;
        message(st, me, other, "你好");
        message(st, other, me, "在吗");
        message(st, other, me, "周末一起去看展吧");
        st.addEvent("system:system", 0, me, "{\"text\":\"欢迎来到这里\"}", 0); // a notice in the official inbox
        // as a login leaves them
        KeyValueStore2.putString("userLocal_UserId", String.valueOf(me));
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(6, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_2");
        assertTrue(String.valueOf(tab), tab instanceof MsgFragment);
        ChatMsgFragment chats = null;
        // Keeps the last ChatMsgFragment among the tab's children; if there is none, chats stays
        // null and the next assert fails.
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof ChatMsgFragment) chats = (ChatMsgFragment) child;
        }
        assertNotNull(chats);
        android.widget.TextView friendsTab = tab.requireView().findViewById(R.id.tvTab2); // the header's page tabs show
        assertTrue(friendsTab.getWidth() > 0 && "密友".contentEquals(friendsTab.getText()));
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("msg.shot"));
        // nothing hands Home a total unread: the 消息 tab stands alone, with no badge beside it
        assertEquals(home.findViewById(R.id.tvTabMsg), ((android.view.ViewGroup) home.findViewById(R.id.llBottomBar)).getChildAt(2));

        ConversationListAdapter adapter = chats.recentListAdapter();
        ConversationInfo row = null;
        // Rows are matched by id, which is the peer's user id as a string, not by position,
        // because the list also holds the official inbox row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (String.valueOf(other).equals(adapter.getItem(i).getId())) row = adapter.getItem(i);
        }
        assertNotNull("rows: " + adapter.getItemCount(), row);
        assertEquals("晚风", row.getTitle());
        assertEquals("周末一起去看展吧", row.getSelfImPreview());
        // Two unread, matching the two texts the other user sent; the user's own 你好 is not
        // counted.
        assertEquals(2, row.getUnRead());
        ConversationInfo notice = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The official inbox row is found by the id "system".
            if ("system".equals(adapter.getItem(i).getId())) notice = adapter.getItem(i);
        }
        assertNotNull("the official secretary's row", notice);
        assertEquals("官方小秘书", notice.getTitle());
        assertEquals("欢迎来到这里", notice.getSelfImPreview());
    }

    /** The start logged in with `token`, the 消息 tab, then a tap on the row of `peer`. */
    HomeActivity tapRow(String token, long peer) throws Exception {
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(6, null);
        ChatMsgFragment chats = LoginUserTypeTest.find(home.getSupportFragmentManager(), ChatMsgFragment.class);
        ConversationListAdapter adapter = chats.recentListAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (String.valueOf(peer).equals(adapter.getItem(i).getId())) chats.openConversationInternal(adapter.getItem(i)); // as a tap on the row
        }
        return home;
    }

    /** The unread count of peer's row on the 消息 tab. */
    static int unread(HomeActivity home, long peer) {
        ConversationListAdapter adapter = LoginUserTypeTest.find(home.getSupportFragmentManager(), ChatMsgFragment.class).recentListAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (String.valueOf(peer).equals(adapter.getItem(i).getId())) return adapter.getItem(i).getUnRead();
        }
        return -1;
    }

    /** Her chat, opened from her row with 3 unread, marks it read: back on the tab her row shows none, the others keep theirs, her next text counts 1. */
    @Test
    public void openingAChatMarksItRead() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        String token = StartHarness.Shared.backend.seedUser("13800000485", "msg5", 1, 10);
        long me = StartHarness.Shared.backend.user(token).id;
        long[] women = new long[3];
        String[] names = {"晴晴", "朵朵", "糖糖"};
        // The bound (3 - w) % 3 is 0, 2 and 1 for w = 0, 1 and 2, so the loop below runs 1, 3 and
        // 2 times.
        for (int w = 0; w < 3; w++) {
            women[w] = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("1380000048" + (6 + w), names[w], 0, 0)).id;
            for (int i = 0; i <= (3 - w) % 3; i++) message(st, women[w], me, "在吗" + i); // 1, 3 and 2 texts
        }
        // women[1], the peer with three unread, is the chat that gets opened.
        HomeActivity home = tapRow(token, women[1]);
        harness.runLooper(4, null);
        // The chat screen's title_back button closes the chat and returns to Home.
        harness.top().findViewById(com.torletor.module_chat.R.id.title_back).performClick();
        harness.runLooper(31, null); // back on the tab: the list's next poll
        assertEquals(0, unread(home, women[1]));
        // The peers whose chats stayed closed keep their counts of 1 and 2.
        assertEquals(1, unread(home, women[0]));
        assertEquals(2, unread(home, women[2]));
        // A text sent after the chat closed must count again, so the read mark covers only the
        // earlier messages.
        message(st, women[1], me, "睡了吗");
        harness.runLooper(31, null); // the list's next poll
        assertEquals(1, unread(home, women[1]));
    }

    /** At the default window, a chat opens with its newest row whole above 趣味问答, once the 心动值 notice has shown over the list. */
    @Test
    public void aChatOpensOnItsNewestMessage() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000480", "msg6", 1, 10);
        long[] pair = {StartHarness.Shared.backend.user(token).id,
                StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000489", "阿月", 0, 0)).id};
        StartHarness.Shared.backend.store.addEvent("gift", pair[0], pair[1], "玫瑰", 20); // warm enough for the notice
        // Twelve incoming messages put the newest at adapter position 11, which the check below
        // looks up.
        for (int i = 0; i < 12; i++) message(StartHarness.Shared.backend.store, pair[1], pair[0], "第" + i + "条");
        tapRow(token, pair[1]);
        harness.runLooper(4, null);
        android.app.Activity chat = harness.top();
        SquareFragmentTest.shot(chat.getWindow().getDecorView(), System.getProperty("msg.shot"));
        assertEquals(android.view.View.VISIBLE, chat.findViewById(com.torletor.module_chat.R.id.llNotice).getVisibility());
        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(com.torletor.module_chat.R.id.message_list);
        // findViewByPosition gives null for a row that is not laid out, so the non-null check
        // shows position 11 is on screen; the bottom check then shows it is not cut off.
        android.view.View newest = list.getLayoutManager().findViewByPosition(11);
        assertNotNull(newest);
        assertTrue(newest.getBottom() + " > " + list.getHeight(), newest.getBottom() <= list.getHeight());
    }

    /** A row whose last message is mine (I answered her) opens its chat, as one whose last message is the peer's does. */
    @Test
    public void aRowWhoseLastMessageIsMineOpensItsChat() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        long other = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000493", "阿青", 0, 0)).id;
        String token = StartHarness.Shared.backend.seedUser("13800000494", "msg3", 1, 10);
        long me = StartHarness.Shared.backend.user(token).id;
        message(st, other, me, "在吗");
        // The peer writes first and the user's reply comes last, so the row's last message is the
        // user's own.
        message(st, me, other, "在的");
        tapRow(token, other);
        harness.runLooper(4, null);
        SquareFragmentTest.shot(harness.top().getWindow().getDecorView(), System.getProperty("msg.shot"));
        assertEquals(com.torletor.module_chat.view.act.SelfImChatActivity.class.getName(), harness.top().getClass().getName());
        assertEquals("阿青", ((android.widget.TextView) harness.top().findViewById(com.torletor.module_chat.R.id.title_name)).getText().toString());
    }

    /** A row whose message id is empty (not of the notification form) still opens its chat. */
    @Test
    public void aRowWithoutAMessageIdOpensItsChat() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000495", "msg7", 1, 10);
        long other = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000496", "小满", 0, 0)).id;
        message(StartHarness.Shared.backend.store, other, StartHarness.Shared.backend.user(token).id, "在吗");
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(6, null);
        ChatMsgFragment chats = LoginUserTypeTest.find(home.getSupportFragmentManager(), ChatMsgFragment.class);
        // The seeded user has only this one conversation, so row 0 is hers, as the next assert
        // confirms.
        ConversationInfo row = chats.recentListAdapter().getItem(0);
        assertEquals(String.valueOf(other), row.getId());
        // Only the message id is blanked; the row's id, the peer's id, is unchanged.
        row.setSelfImMessageId("");
        chats.openConversationInternal(row);
        harness.runLooper(4, null);
        assertEquals(com.torletor.module_chat.view.act.SelfImChatActivity.class.getName(), harness.top().getClass().getName());
    }

    @Test
    public void aBannedPeersRowShowsTheBanNoticeInsteadOfTheChat() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        long other = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000491", "封号者", 0, 0)).id;
        String token = StartHarness.Shared.backend.seedUser("13800000492", "msg2", 1, 10);
        message(st, other, StartHarness.Shared.backend.user(token).id, "在吗");
        // The ban event names the peer as its target, which is what turns the row tap into the
        // notice instead of the chat.
        st.addEvent("ban", 0, other, "违规", 7);
        tapRow(token, other);
        harness.runLooper(2, null);
        android.app.Dialog ban = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The top activity goes into the failure message, which shows where the tap led if no
        // dialog is showing.
        assertTrue(String.valueOf(harness.top()), ban != null && ban.isShowing());
        assertEquals(unnamed.BannedUserDialog.USER_BANNED_TITLE, ((android.widget.TextView) ban.findViewById(R.id.commonTvPeerBannedTitle)).getText().toString());
    }
}
