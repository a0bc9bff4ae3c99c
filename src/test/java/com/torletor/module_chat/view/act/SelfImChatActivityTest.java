package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.MotionEvent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncherTest;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.selfim.SelfImConnectionManager;
import com.torletor.module_login.LoginTestSupport;
import com.ralbelia.pei.SelfImHost;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.RtcCallTestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Security;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.backend.CosBucketStub;
import stubs.backend.Store;
import stubs.device.AndroidKeyStoreProvider;
import unnamed.SelfImQuickReplyCache;
import unnamed.KeyValueStore2;
import unnamed.RechargeLotteryDialog;
import unnamed.SessionIds;
import unnamed.Navigator;
import unnamed.UserSession;

/** The self-IM chat opened as a chat button opens it (Navigator.openChat), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.torletor.lib_common.commonui.GApplication.class, // the program's application, without AppApplication's guard
        shadows = {SelfRtcCallLauncherTest.ShadowDirectoryOpen.class, // the media drafts' store fsyncs its folder
                SelfImChatActivityTest.ShadowMicrophone.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox of its own, as SelfRtcCallLauncherTest has: the shadow of libcore.io.Linux takes no effect in a sandbox that a class without it began
public class SelfImChatActivityTest extends LoginTestSupport {

    /** The microphone: a recording that starts puts what it hears in the recorder's output file. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicrophone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(new byte[2048]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Store.User me;
    private Store.User peer;
    private String peerToken;
    private ActivityController<SelfImChatActivity> controller;

    /** Two users, the first logged in on this device. */
    private void seedUsers() {
        String myToken = backend.seedUser("13800000011", "me", 1, 100);
        me = backend.user(myToken);
        peerToken = backend.seedUser("13800000012", "peer", 2, 0);
        peer = backend.user(peerToken);
        UserSession.setUserToken(myToken);
        UserSession.setUserId(String.valueOf(me.id));
    }

    /** A TEXT message from the peer to me, stored at the backend first in our conversation; its body is filled by the caller. */
    private Store.Message seedPeerMessage(String clientId) {
        Store.Message message = new Store.Message();
        message.id = backend.store.newId();
        message.from = peer.id;
        message.to = me.id;
        message.clientId = clientId;
        message.type = "TEXT";
        message.body = new JsonObject();
        message.seq = 1;
        message.time = System.currentTimeMillis() - 1000;
        backend.store.messages.add(message);
        return message;
    }

    private SelfImChatActivity openChatWithPeer() throws Exception {
        Navigator.INSTANCE.openChat(String.valueOf(peer.id), "peer");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(SelfImChatActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(SelfImChatActivity.class, intent).setup();
        return controller.get();
    }

    /** The program keeps its current activity statically; the next test's navigation must not start from this one. */
    @After
    public void closeChat() {
        if (controller != null) controller.pause().stop().destroy();
        SelfImConnectionManager.sdkUnavailable = false;
    }

    /** The row holder at position, null while the row is not laid out. */
    private static SelfImMessageHolder row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the list lays out
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder instanceof SelfImMessageHolder ? (SelfImMessageHolder) holder : null;
    }

    /** The text shown in the list's row at position, "" while the row is not laid out. */
    private static String rowText(RecyclerView list, int position) {
        SelfImMessageHolder row = row(list, position);
        return row == null ? "" : row.getBodyText().getText().toString();
    }

    @Test
    public void showsThePeersMessageAndSendsAText() throws Exception {
        seedUsers();
        seedPeerMessage("c1").body.addProperty("text", "hello from peer");
        SelfImChatActivity activity = openChatWithPeer();
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> rowText(list, 0).length() > 0);
        assertEquals("hello from peer", rowText(list, 0));

        EditText input = activity.findViewById(R.id.chat_message_input);
        input.setText("hi there");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> backend.store.messages.size() == 2 && list.getAdapter().getItemCount() == 2
                && rowText(list, 1).equals("hi there"));
        Store.Message sent = backend.store.messages.get(1);
        assertEquals(me.id, sent.from);
        assertEquals(peer.id, sent.to);
        assertEquals("hi there", sent.body.get("text").getAsString());
        assertEquals("hi there", rowText(list, 1));
    }

    /** A gift the peer sends while the chat is open shows in the gift banner with its name and count. */
    @Test
    public void aGiftArrivingWhileOpenShowsInTheBanner() throws Exception {
        seedUsers();
        SelfImChatActivity activity = openChatWithPeer();
        TextView hint = activity.findViewById(com.torletor.module_chat.R.id.message_text);
        waitFor(() -> hint.getVisibility() == android.view.View.VISIBLE); // the first history read
        Store.Message gift = new Store.Message();
        gift.id = backend.store.newId();
        gift.from = peer.id;
        gift.to = me.id;
        gift.clientId = "g1";
        gift.type = "TEXT";
        gift.body = new JsonObject();
        gift.body.addProperty("text", "[\u793c\u7269]\u73ab\u7470\u00d72");
        JsonObject notice = new JsonObject();
        notice.addProperty("version", 1);
        notice.addProperty("action", "GIFT");
        JsonObject content = new JsonObject();
        content.addProperty("giftName", "\u73ab\u7470");
        content.addProperty("sendNum", 2);
        notice.add("content", content);
        gift.body.add("businessNotice", notice);
        gift.seq = 1;
        gift.time = System.currentTimeMillis();
        backend.store.messages.add(gift);
        android.view.View banner = activity.findViewById(com.torletor.module_chat.R.id.gift_banner);
        controller.pause().resume(); // back on the chat: the history is read again
        waitFor(() -> banner.getVisibility() == android.view.View.VISIBLE);
        assertEquals("peer", ((TextView) activity.findViewById(com.torletor.module_chat.R.id.gift_banner_sender)).getText().toString());
        assertEquals("\u9001\u51fa \u73ab\u7470", ((TextView) activity.findViewById(com.torletor.module_chat.R.id.gift_banner_gift)).getText().toString());
        assertEquals("\u00d72", ((TextView) activity.findViewById(com.torletor.module_chat.R.id.gift_banner_count)).getText().toString());
    }

    /**
     * A gift with an SVGA effect (a zlib-deflated MovieEntity of 750x1334 at 20 fps, 40 frames): Glide decodes it through
     * the app's module and the player shows it, filling the stage as a tall animation does, instead of the image fallback.
     */
    @Test
    public void aGiftsSvgaEffectIsDecodedThroughGlideAndShown() throws Exception {
        seedUsers();
        SelfImChatActivity activity = openChatWithPeer();
        TextView hint = activity.findViewById(com.torletor.module_chat.R.id.message_text);
        waitFor(() -> hint.getVisibility() == android.view.View.VISIBLE); // the first history read
        java.nio.ByteBuffer movie = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        movie.put((byte) 0x12).put((byte) 14).put((byte) 0x0D).putFloat(750).put((byte) 0x15).putFloat(1334)
                .put((byte) 0x18).put((byte) 20).put((byte) 0x20).put((byte) 40);
        File svga = new File(activity.getCacheDir(), "gift-" + me.id + ".svga");
        try (java.util.zip.DeflaterOutputStream out = new java.util.zip.DeflaterOutputStream(new FileOutputStream(svga))) {
            out.write(movie.array());
        }
        Store.Message gift = seedPeerMessage("g2");
        gift.time = System.currentTimeMillis();
        gift.body.addProperty("text", "[\u793c\u7269]\u73ab\u7470\u00d71");
        JsonObject content = new JsonObject();
        content.addProperty("giftName", "\u73ab\u7470");
        content.addProperty("sendNum", 1);
        content.addProperty("svgaUrl", Uri.fromFile(svga).toString());
        JsonObject notice = new JsonObject();
        notice.addProperty("version", 1);
        notice.addProperty("action", "GIFT");
        notice.add("content", content);
        gift.body.add("businessNotice", notice);
        com.opensource.svgaplayer.SVGAImageView stage = activity.findViewById(com.torletor.module_chat.R.id.gift_effect_svga);
        android.view.View banner = activity.findViewById(com.torletor.module_chat.R.id.gift_banner);
        controller.pause().resume(); // back on the chat: the history is read again
        waitFor(() -> banner.getVisibility() == android.view.View.VISIBLE
                && stage.getScaleType() == android.widget.ImageView.ScaleType.CENTER_CROP);
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, stage.getScaleType());
        assertEquals(activity.findViewById(com.torletor.module_chat.R.id.gift_effect_video), stage.getParent());
    }

    @Test
    public void aPeerWhoBlockedMeTakesNoMessage() throws Exception {
        seedUsers();
        backend.store.blocked(peer.id).add(me.id);
        SelfImChatActivity activity = openChatWithPeer();
        TextView subtitle = activity.findViewById(com.torletor.module_chat.R.id.subtitle_text);
        waitFor(() -> subtitle.getText().length() > 0);
        assertEquals("\u5bf9\u65b9\u6682\u4e0d\u63a5\u6536\u65b0\u6d88\u606f", subtitle.getText().toString());
        EditText input = activity.findViewById(R.id.chat_message_input);
        input.setText("hi");
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> !backend.store.messages.isEmpty());
        assertTrue(backend.store.messages.isEmpty());
        // the text stays in the box
        assertEquals("hi", input.getText().toString());
    }

    /** A quick reply (one of my passed text greetings, from the backend) picked in the chat page's chrome is sent to the peer. */
    @Test
    public void aQuickReplyPickedInTheChromeIsSent() throws Exception {
        seedUsers();
        java.util.Map<String, Object> greeting = new java.util.HashMap<>();
        greeting.put("type", 2);
        greeting.put("status", 1);
        greeting.put("info", "\u4f60\u597d\u5440");
        backend.store.accostSets.computeIfAbsent(me.id, k -> new java.util.ArrayList<>()).add(greeting);
        try {
            SelfImChatActivity activity = openChatWithPeer();
            RecyclerView quickSend = activity.findViewById(R.id.cusQuickSend);
            waitFor(() -> activity.findViewById(R.id.llQuickSend).getVisibility() == android.view.View.VISIBLE
                    && rowCount(quickSend) > 0 && ((TextView) activity.findViewById(com.torletor.module_chat.R.id.message_text))
                    .getVisibility() == android.view.View.VISIBLE);
            click(quickSend.getChildAt(0));
            waitFor(() -> backend.store.messages.size() == 1);
            Store.Message sent = backend.store.messages.get(0);
            assertEquals(me.id, sent.from);
            assertEquals(peer.id, sent.to);
            assertEquals("\u4f60\u597d\u5440", sent.body.get("text").getAsString());
        } finally {
            // The reply cache keeps the account's replies in memory: later tests start from another identity.
            UserSession.setUserToken("after-test");
            SelfImQuickReplyCache.INSTANCE.refreshCache(0L);
        }
    }

    /**
     * The peer's head binds the chrome: the notice tells that the pair's warmth (here from gifts) reached the
     * friend threshold, and the add-friend dialog's paid add takes the coins, makes the pair friends and, the head
     * read again, drops the notice.
     */
    @Test
    public void theHeadsNoticeLeadsToAPaidFriendship() throws Exception {
        seedUsers();
        me.coin = 2000;
        backend.store.addEvent("gift", me.id, peer.id, "\u73ab\u7470", 20); // 20 roses: 2.0 degrees
        SelfImChatActivity activity = openChatWithPeer();
        android.view.View noticeBar = activity.findViewById(com.torletor.module_chat.R.id.llNotice);
        waitFor(() -> noticeBar.getVisibility() == android.view.View.VISIBLE);
        assertEquals("\u5fc3\u52a8\u503c\u5df2\u8fbe2.0\u2103\uff0c\u53ef\u4ee5\u6dfb\u52a0\u5bf9\u65b9\u4e3a\u597d\u53cb\u4e86",
                ((TextView) activity.findViewById(com.torletor.module_chat.R.id.tvNotice)).getText().toString());

        click(activity.findViewById(com.torletor.module_chat.R.id.tvAddFriend));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(com.torletor.module_chat.R.id.tvConfirm);
        assertEquals("1314\u91d1\u5e01\u6dfb\u52a0\u597d\u53cb", confirm.getText().toString());
        click(confirm);
        waitFor(() -> !dialog.isShowing() && noticeBar.getVisibility() == android.view.View.GONE);
        assertTrue(backend.store.paidFriends.get(me.id).contains(peer.id));
        assertEquals(686.0, me.coin, 0.001);
        assertEquals(android.view.View.GONE, noticeBar.getVisibility());
    }

    /** Too few coins for the paid add (208): no friendship, no coins taken, the dialog closed for the recharge offer. */
    @Test
    public void aPaidAddWithoutTheCoinsOffersARecharge() throws Exception {
        seedUsers();
        backend.store.addEvent("gift", me.id, peer.id, "\u73ab\u7470", 20);
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.llNotice).getVisibility() == android.view.View.VISIBLE);
        click(activity.findViewById(com.torletor.module_chat.R.id.tvAddFriend));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowToast.reset();
        click(dialog.findViewById(com.torletor.module_chat.R.id.tvConfirm));
        // 208: the add dialog closes and the recharge is offered (a recharge dialog, else the coin-shortfall tip)
        waitFor(() -> !dialog.isShowing() && (org.robolectric.shadows.ShadowDialog.getLatestDialog() != dialog
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null));
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.Toast tip = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue(!dialog.isShowing());
        assertTrue("the recharge is offered", offer != dialog && offer.isShowing()
                || tip != null && tip.getView().findViewById(com.torletor.lib_common.R.id.tvCoinNotEnoughTitle) != null);
        assertTrue(backend.store.paidFriends.getOrDefault(me.id, java.util.Collections.emptySet()).isEmpty());
        assertEquals(100.0, me.coin, 0.001);
    }

    /** The fun-question entry: the dialog shows a question from the backend, sent it reaches the peer as a question notice. */
    @Test
    public void theFunQuestionEntrySendsAQuestionToThePeer() throws Exception {
        seedUsers();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.message_text).getVisibility() == android.view.View.VISIBLE);
        click(activity.findViewById(com.torletor.module_chat.R.id.fun_question_entry));
        unnamed.FunQuestionDialog dialog = (unnamed.FunQuestionDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.sendButton.isEnabled());
        String question = dialog.questionText.getText().toString();
        click(dialog.sendButton);
        waitFor(() -> backend.store.conversation(me.id, peer.id).size() == 1);
        Store.Message sent = backend.store.conversation(me.id, peer.id).get(0);
        assertEquals(me.id, sent.from);
        JsonObject notice = sent.body.getAsJsonObject("businessNotice");
        assertEquals("QUESTION", notice.get("action").getAsString());
        assertEquals(question, notice.getAsJsonObject("content").get("question").getAsString());
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> rowCount(list) == 1 && question.equals(cardText(list, R.id.tvFunQuestionTitle)));
        assertEquals("\u7b49\u5f85\u5bf9\u65b9\u56de\u7b54", cardText(list, R.id.tvFunQuestionStatus));
        assertTrue(!dialog.isShowing());
    }

    /** The receiver answers the peer's question on its card: the answer reaches the backend and the card shows it. */
    @Test
    public void theReceiverAnswersAFunQuestionOnItsCard() throws Exception {
        seedUsers();
        Store.Message asked = seedPeerMessage("q1");
        JsonObject record = new JsonObject();
        record.addProperty("recordId", asked.id);
        record.addProperty("questionId", 1);
        record.addProperty("senderUid", peer.id);
        record.addProperty("receiverUid", me.id);
        record.addProperty("question", "\u5468\u672b\u4f60\u66f4\u559c\u6b22\u600e\u4e48\u8fc7\uff1f");
        com.google.gson.JsonArray options = new com.google.gson.JsonArray();
        for (String[] o : new String[][]{{"1", "\u5b85\u5728\u5bb6\u91cc"}, {"2", "\u51fa\u95e8\u901b\u8857"}}) {
            JsonObject option = new JsonObject();
            option.addProperty("id", o[0]);
            option.addProperty("text", o[1]);
            options.add(option);
        }
        record.add("options", options);
        record.addProperty("status", 0);
        JsonObject notice = new JsonObject();
        notice.addProperty("version", 1);
        notice.addProperty("action", "QUESTION");
        notice.add("content", record);
        asked.body.addProperty("text", "[\u8da3\u5473\u95ee\u7b54]");
        asked.body.add("businessNotice", notice);
        SelfImChatActivity activity = openChatWithPeer();
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> rowCount(list) == 1 && "\u8bf7\u9009\u62e9\u4e00\u4e2a\u7b54\u6848".equals(cardText(list, R.id.tvFunQuestionStatus)));
        android.view.ViewGroup optionViews = list.getChildAt(0).findViewById(R.id.llFunQuestionOptions);
        click(optionViews.getChildAt(1));
        waitFor(() -> backend.store.conversation(me.id, peer.id).size() == 2
                && "\u5df2\u9009\u62e9\uff1a\u51fa\u95e8\u901b\u8857".equals(cardText(list, R.id.tvFunQuestionStatus)));
        JsonObject answer = backend.store.conversation(me.id, peer.id).get(1).body.getAsJsonObject("businessNotice");
        assertEquals("ANSWER", answer.get("action").getAsString());
        assertEquals("2", answer.getAsJsonObject("content").get("answerOptionId").getAsString());
    }

    /** A text of the first row's fun-question card. */
    private static String cardText(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView view = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The title bar's more button opens the chat menu; blocking there, confirmed, blocks the peer at the backend. */
    @Test
    public void theChatMenuBlocksThePeer() throws Exception {
        seedUsers();
        SelfImChatActivity activity = openChatWithPeer();
        TextView subtitle = activity.findViewById(com.torletor.module_chat.R.id.subtitle_text);
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.message_text).getVisibility() == android.view.View.VISIBLE);
        click(activity.findViewById(com.torletor.module_chat.R.id.title_more));
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("\u62c9\u9ed1", ((TextView) menu.findViewById(com.torletor.lib_common.R.id.tvBlacklistLabel)).getText().toString());
        click(menu.findViewById(com.torletor.lib_common.R.id.tvBlacklist));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(confirm.findViewById(com.torletor.lib_common.R.id.common_confirm_tv));
        waitFor(() -> backend.store.blocked(me.id).contains(peer.id) && subtitle.getText().length() > 0);
        assertEquals("\u5df2\u5c06\u5bf9\u65b9\u62c9\u9ed1", subtitle.getText().toString());
    }

    /** The title bar's 举报 opens the report form about the chat's user, its reasons laid out to pick from. */
    @Test
    public void theReportEntryOpensTheReportForm() throws Exception {
        seedUsers();
        SelfImChatActivity activity = openChatWithPeer();
        click(activity.findViewById(com.torletor.module_chat.R.id.ivReport));
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(form), form instanceof com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog && form.isShowing());
        assertEquals("\u4e3e\u62a5\u804a\u5929\u7528\u6237", ((TextView) form.findViewById(com.torletor.lib_common.R.id.tvReportTitle)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame: the form lays out
        assertTrue(form.findViewById(com.torletor.lib_common.R.id.rvReportReasons).getHeight() > 0);
    }

    /**
     * What the media composer needs on a device: its keystore (for the draft store), this device verified for the
     * self IM (selfImVerified), and the network reaching the media bucket's https host (the bucket stand-in).
     */
    private void mediaReady() throws Exception {
        Security.addProvider(new AndroidKeyStoreProvider());
        selfImVerified();
        bucket = SelfImHost.bucket(backend.store);
    }

    private CosBucketStub bucket;

    @After
    public void mediaDone() {
        if (bucket == null) return;
        bucket.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
    }

    /** This device verified for the self IM as the program verifies it: over Prosody, with the session's reconcile loop started and the app in front. */
    private void selfImVerified() throws Exception {
        SelfImHost.start();
        SelfImConnectionManager.INSTANCE.initialize(RuntimeEnvironment.getApplication()); // as the session's start does
        Robolectric.buildActivity(Activity.class).setup();
        for (int i = 0; i < 300 && SelfImConnectionManager.INSTANCE.getVerifiedDeviceId() == null; i++) Thread.sleep(50);
        assertNotNull("the self-IM device is verified", SelfImConnectionManager.INSTANCE.getVerifiedDeviceId());
    }

    /** The peer's text reaches the open chat at its self-IM hint, not at the page's next history poll. */
    @Test
    public void aPeersTextArrivesAtItsHint() throws Exception {
        seedUsers();
        selfImVerified();
        SelfImChatActivity activity = openChatWithPeer();
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_photo_button).isEnabled());
        for (int i = 0; i < 20; i++) { // the first history read ends; its next poll is 10 s of program time away
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        RtcCallTestSupport.post(backend, peerToken, "api/selfIm/messages", "{\"toUid\":" + me.id
                + ",\"clientMessageId\":\"p1\",\"messageType\":\"TEXT\",\"routeVersion\":1,\"body\":{\"text\":\"are you there\"}}");
        waitFor(() -> rowText(list, 0).equals("are you there"));
        assertEquals("are you there", rowText(list, 0));
    }

    /** The media message that reached the peer (the woman's side of the conversation), waited for. */
    private Store.Message mediaSent(String type) throws InterruptedException {
        waitFor(() -> backend.store.conversation(me.id, peer.id).stream().anyMatch(m -> type.equals(m.type)));
        Store.Message sent = backend.store.conversation(me.id, peer.id).stream().filter(m -> type.equals(m.type)).findFirst().get();
        assertEquals(me.id, sent.from);
        String mediaId = sent.body.get("mediaId").getAsString();
        assertTrue(sent.body.get("url").getAsString(), sent.body.get("url").getAsString().contains("/self-im-content/" + me.id + "/" + mediaId + "."));
        assertEquals(backend.store.media.get(mediaId).bytes.length, sent.body.get("size").getAsInt());
        return sent;
    }

    /** A man (an SVIP) picks a view-once photo from the album: uploaded to the bucket, it reaches her marked burn-after-read. */
    @Test
    public void aBurnAfterReadPhotoReachesThePeer() throws Exception {
        seedUsers();
        me.svip = 1; // his SVIP, as the backend holds it, stored by the app at its foreground start (init2)
        AppInit2ConfigHelper.refreshForegroundSession(SessionIds.currentSessionId());
        waitFor(() -> CusSpUtils.isVipSelf(RuntimeEnvironment.getApplication()));
        mediaReady();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_photo_button).isEnabled());
        click(activity.findViewById(com.torletor.module_chat.R.id.media_photo_button));
        android.view.ViewGroup sheet = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("\u9605\u540e\u5373\u711a\u7167\u7247", ((TextView) sheet.getChildAt(0)).getText().toString());
        click(sheet.getChildAt(0));
        android.view.ViewGroup tip = (android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog
                .getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermissionCompat.readImages());
        click(tip.getChildAt(2)); // the tip's confirm: the album opens
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Store.Message sent = mediaSent("IMAGE");
        assertTrue(sent.body.get("burnAfterRead").getAsBoolean());
    }

    /** A photo from the peer: his upload as the bucket keeps it, and its message. */
    private Store.Message seedPeerPhoto() throws Exception {
        Store.Media media = new Store.Media(); // his upload, as the bucket keeps it
        media.id = "0123456789abcdef0123456789abcdef";
        media.owner = peer.id;
        media.extension = "png";
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        media.bytes = png.toByteArray();
        backend.store.media.put(media.id, media);
        Store.Message photo = seedPeerMessage("burn-photo");
        photo.type = "IMAGE";
        photo.routeVersion = 1;
        photo.body.addProperty("url", "https://" + CosBucketStub.host() + "/self-im-content/" + peer.id + "/" + media.id + ".png");
        return photo;
    }

    /**
     * A photo and a voice message in the timeline: his photo, downloaded from the bucket, shows as its picture; her voice
     * message, sent, shows its duration (2 s, as the device's decoder reads the clip), plays on a tap and, played out, shows idle again.
     */
    @Test
    public void aPhotoShowsAndAVoiceMessagePlaysInTheTimeline() throws Exception {
        seedUsers();
        mediaReady();
        seedPeerPhoto();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(
                new ByteArrayDataSource(new byte[0])), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        SelfImChatActivity activity = openChatWithPeer();
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> row(list, 0) != null && row(list, 0).getImageIfCreated() != null
                && row(list, 0).getImageIfCreated().getDrawable() != null); // downloaded from the bucket
        assertEquals(android.view.View.VISIBLE, row(list, 0).getImageContainer().getVisibility());
        assertNotNull("the photo shows as its picture", row(list, 0).getImage().getDrawable());

        TextView talk = activity.findViewById(com.torletor.module_chat.R.id.media_press_to_talk);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        mediaSent("AUDIO");
        waitFor(() -> row(list, 1) != null && row(list, 1).getAudioContentIfCreated() != null
                && row(list, 1).getAudioContent().getVisibility() == android.view.View.VISIBLE
                && !"\u53d1\u9001\u4e2d".equals(row(list, 1).readStatusView.getText().toString()));
        assertEquals("\u64ad\u653e\u8bed\u97f3", row(list, 1).getAudioContent().getContentDescription().toString());
        assertEquals("2\u2033", row(list, 1).getAudioTimeView().getText().toString());
        click(row(list, 1).bubbleLayout);
        waitFor(() -> "\u505c\u6b62\u64ad\u653e\u8bed\u97f3".equals(row(list, 1).getAudioContent().getContentDescription().toString()));
        assertEquals("\u505c\u6b62\u64ad\u653e\u8bed\u97f3", row(list, 1).getAudioContent().getContentDescription().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the 2 s clip plays to its end
        assertEquals("\u64ad\u653e\u8bed\u97f3", row(list, 1).getAudioContent().getContentDescription().toString());
    }

    /** My voice message, in the chat reopened: its row shows the length that sending it learnt, and stays idle. */
    @Test
    public void myVoiceMessageShowsItsLengthInTheReopenedChat() throws Exception {
        aPhotoShowsAndAVoiceMessagePlaysInTheTimeline();
        controller.pause().stop().destroy();
        RecyclerView list = openChatWithPeer().findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> row(list, 1) != null && row(list, 1).getAudioContentIfCreated() != null);
        assertEquals("2\u2033", row(list, 1).getAudioTimeView().getText().toString());
        assertEquals("\u64ad\u653e\u8bed\u97f3", row(list, 1).getAudioContent().getContentDescription().toString());
    }

    /** His view-once photo, tapped by her: opened at the backend, shown with its count-down, closed when the 5 s are up; not opened again. */
    @Test
    public void aReceivedBurnAfterReadPhotoOpensOnce() throws Exception {
        seedUsers();
        mediaReady();
        Store.Message photo = seedPeerPhoto();
        photo.body.addProperty("burnAfterRead", true);
        SelfImChatActivity activity = openChatWithPeer();
        RecyclerView list = activity.findViewById(com.torletor.module_chat.R.id.message_list);
        waitFor(() -> rowCount(list) == 1);
        android.view.View bubble = row(list, 0).bubbleLayout;
        TextView cover = row(list, 0).itemView.findViewById(com.torletor.module_chat.R.id.burn_image_title);
        assertEquals("\u9605\u540e\u5373\u711a\u7167\u7247", cover.getText().toString());
        controller.windowFocusChanged(true); // as the window manager gives the shown chat focus
        click(bubble);
        android.app.Dialog viewer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.ViewGroup screen = (android.view.ViewGroup) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        TextView caption = (TextView) ((android.view.ViewGroup) screen.getChildAt(0)).getChildAt(0);
        android.widget.ImageView image = (android.widget.ImageView) screen.getChildAt(1);
        waitFor(() -> image.getDrawable() != null); // downloaded from the bucket
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the count-down's next tick
        assertTrue(caption.getText().toString(), caption.getText().toString().endsWith(" \u79d2"));
        assertTrue(photo.body.has("burnOpenedAt"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(!viewer.isShowing());
        assertEquals("\u7167\u7247\u5df2\u711a\u6bc1", ((TextView) row(list, 0).itemView
                .findViewById(com.torletor.module_chat.R.id.burn_image_title)).getText().toString());
        click(row(list, 0).bubbleLayout);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == viewer);
    }

    /** The dice sends one of its six faces as an image. */
    @Test
    public void theDiceSendsAFace() throws Exception {
        seedUsers();
        mediaReady();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_dice_button).isEnabled());
        click(activity.findViewById(com.torletor.module_chat.R.id.media_dice_button));
        Store.Message sent = mediaSent("IMAGE");
        assertTrue(!sent.body.has("burnAfterRead"));
    }

    /** A fate result shared from the fate screen comes back to the chat as its image and is sent to the peer. */
    @Test
    public void aSharedFateResultIsSentAsAnImage() throws Exception {
        seedUsers();
        mediaReady();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_photo_button).isEnabled());
        click(activity.findViewById(com.torletor.module_chat.R.id.fate_entry));
        Intent fate = shadowOf(activity).getNextStartedActivityForResult().intent;
        File dir = new File(activity.getExternalCacheDir() == null ? activity.getCacheDir() : activity.getExternalCacheDir(), "fate_result");
        dir.mkdirs();
        File card = new File(dir, "fate_result_42_1700000000000.jpg"); // as the fate screen saves its result card
        try (FileOutputStream out = new FileOutputStream(card)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 92, out);
        }
        shadowOf(activity).receiveResult(fate, Activity.RESULT_OK,
                new Intent().putExtra(FateCalculationActivity.EXTRA_RESULT_SHARE_PATH, card.getAbsolutePath()));
        assertTrue(mediaSent("IMAGE").body.get("url").getAsString().endsWith(".jpg"));
    }

    /** Without VIP a view-once photo is refused: the VIP offer opens instead of the album's tip. */
    @Test
    public void aBurnAfterReadPhotoNeedsVip() throws Exception {
        seedUsers();
        mediaReady();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_photo_button).isEnabled());
        click(activity.findViewById(com.torletor.module_chat.R.id.media_photo_button));
        click(((android.view.ViewGroup) ((android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow()
                .getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        TextView offer = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.tv_vip_content);
        assertEquals("\u9605\u540e\u5373\u711a\u4ec5\u9650VIP\u7528\u6237\u4f7f\u7528\uff0c\u5347\u7ea7VIP\u540e\u5373\u53ef\u4f7f\u7528\u3002",
                offer.getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }

    /** An upload the bucket can't take leaves the draft failed in the draft bar; its resend, the bucket back, reaches the peer. */
    @Test
    public void theDraftBarResendsAFailedUpload() throws Exception {
        seedUsers();
        mediaReady();
        bucket.stop();
        SelfImChatActivity activity = openChatWithPeer();
        waitFor(() -> activity.findViewById(com.torletor.module_chat.R.id.media_guess_button).isEnabled());
        click(activity.findViewById(com.torletor.module_chat.R.id.media_guess_button));
        android.view.View bar = activity.findViewById(com.torletor.module_chat.R.id.toolbar_layout);
        waitFor(() -> bar.getVisibility() == android.view.View.VISIBLE);
        assertEquals("\u7d20\u6750\u53d1\u9001\u5931\u8d25", ((TextView) activity.findViewById(com.torletor.module_chat.R.id.name_text)).getText().toString());
        assertTrue(backend.store.conversation(me.id, peer.id).isEmpty());
        bucket = SelfImHost.bucket(backend.store);
        click(activity.findViewById(com.torletor.module_chat.R.id.more_button));
        mediaSent("IMAGE");
        waitFor(() -> bar.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, bar.getVisibility());
    }

    private static int rowCount(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.getChildCount();
    }
}
