/*
 * Checks a fun question sent to a peer who has blocked the sender. Before the app starts, the
 * peer's block set at the backend gets the sender's id. The question is then sent from the
 * fun-question dialog in SelfImChatActivity. The test checks that the backend conversation stays
 * empty, the chat list shows no card, and the Home message tab's row for the peer previews the
 * question. The keystore provider added first is removed in finally so it does not carry into
 * later tests in the same JVM.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncherTest;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter;
import com.torletor.module_chat.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.homefragment.homestub.ChatMsgFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;

import stubs.backend.Store;
import stubs.device.AndroidKeyStoreProvider;
import unnamed.FunQuestionDialog;
import unnamed.Navigator;

/** A fun question to a peer who blocked the sender: the server routes it to the sender alone, and the chat keeps its receipt. */
@RunWith(StartHarness.Runner.class)
@Config(shadows = SelfRtcCallLauncherTest.ShadowDirectoryOpen.class) // the receipt's store fsyncs its folder
public class FunQuestionSenderOnlyTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aQuestionToAPeerWhoBlockedMeIsKeptForMeAlone() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider()); // the device's keystore, which Robolectric's lacks
        // The try spans the whole test so the provider is removed even when an assertion fails.
        try {
            String token = StartHarness.Shared.backend.seedUser("13800000431", "asker", 1, 100);
            Store.User me = StartHarness.Shared.backend.user(token);
            Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000432", "blocker", 2, 0));
            // blocked(peer.id) is the peer's block set, so adding me.id means the peer blocks me.
            StartHarness.Shared.backend.store.blocked(peer.id).add(me.id);
            harness.startApp(token, 6);
            Navigator.INSTANCE.openChat(String.valueOf(peer.id), "blocker");
            harness.runLooper(3, null);
            SelfImChatActivity chat = (SelfImChatActivity) harness.top();
            chat.findViewById(R.id.fun_question_entry).performClick();
            harness.runLooper(2, null);
            // The latest dialog is the one the entry opened. Its question text is captured before
            // sending so it can be compared with the Home preview.
            FunQuestionDialog dialog = (FunQuestionDialog) ShadowDialog.getLatestDialog();
            String question = dialog.questionText.getText().toString();
            dialog.sendButton.performClick();
            harness.runLooper(3, null);

            // The dialog closes as on any send, yet nothing is stored between the two users and
            // the list adapter holds zero items.
            assertFalse(dialog.isShowing());
            assertTrue("never reached the peer", StartHarness.Shared.backend.store.conversation(me.id, peer.id).isEmpty());
            assertEquals("no question card", 0, ((RecyclerView) chat.findViewById(R.id.message_list)).getAdapter().getItemCount());
            // Back on Home, the message tab lists the kept question under the peer.
            chat.finish();
            harness.runLooper(1, null);
            // Finishing the chat leaves HomeActivity on top after one looper pass; the cast fails
            // otherwise.
            HomeActivity home = (HomeActivity) harness.top();
            home.findViewById(com.torletor.module_main.R.id.tvTabMsg).performClick();
            harness.runLooper(6, null);
            ChatMsgFragment chats = null;
            // The message tab is the fragment tagged home_tab_2. Its child fragments are scanned
            // for ChatMsgFragment with the last match kept, and if there is none, the next line
            // throws.
            for (Fragment child : home.getSupportFragmentManager().findFragmentByTag("home_tab_2").getChildFragmentManager().getFragments()) {
                if (child instanceof ChatMsgFragment) chats = (ChatMsgFragment) child;
            }
            ConversationListAdapter rows = chats.recentListAdapter();
            ConversationInfo row = null;
            // Rows are matched by a conversation id equal to the peer's id as a string; when
            // several match, the last one is kept.
            for (int i = 0; i < rows.getItemCount(); i++) {
                if (String.valueOf(peer.id).equals(rows.getItem(i).getId())) row = rows.getItem(i);
            }
            if (System.getProperty("sender.only.shot") != null) StartHarness.screenshot(chats.requireView(), new java.io.File(System.getProperty("sender.only.shot")));
            assertTrue("rows: " + rows.getItemCount(), row != null);
            // The preview is the literal [趣味问答] prefix followed by the exact question text
            // captured from the dialog.
            assertEquals("[趣味问答]" + question, row.getSelfImPreview());
        } finally {
            Security.removeProvider(AndroidKeyStoreProvider.NAME);
        }
    }
}
