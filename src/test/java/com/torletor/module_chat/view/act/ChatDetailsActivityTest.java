/*
 * Starts the app through StartHarness with a user seeded on its shared backend, then opens a
 * peer's chat by route and checks the resulting activity and its views. openChat is the common
 * entry: it navigates with chat type, id and name, runs the looper and returns the top activity.
 * The mount test points a decoration at a local file and checks the gift cache and the input bar
 * afterwards. The last test has the peer send two custom messages over IM before the chat opens,
 * then taps them and checks the gift dialog and the call that follows.
 */
package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.torletor.lib_center.call.CallFromHomeTest;
import com.torletor.module_chat.view.frag.ChatC2CFragment;
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.GiftCache;
import unnamed.ImLoginHelper;
import unnamed.RouteNavigator;

/** The chat of a peer on Tencent IM, opened by its route as the self-IM chat hands such a peer over: its C2C page with the input box, whose video call first shows its price prompt. */
@RunWith(StartHarness.Runner.class)
public class ChatDetailsActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void opensWithTheChatPage() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000761", "tim", 1, 100);
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000762", "小雨", 0, 0));
        harness.startApp(token, 6);
        Activity chat = openChat(peer, "小雨");
        // The activity's own string is the failure message, so a wrong top activity is named in
        // the report.
        assertTrue(String.valueOf(chat), chat instanceof ChatDetailsActivity);
        assertFalse(chat.isFinishing());
        assertTrue(((ChatDetailsActivity) chat).getSupportFragmentManager().getFragments().get(0) instanceof ChatC2CFragment);
        assertTrue(chat.findViewById(R.id.chat_input_layout).isShown());
    }

    /** The user's own mount, an mp4 decoration of a paid order, is fetched into the gift cache and played over the input bar once. */
    @Test
    public void anEquippedMp4MountPlaysOnTheChatPage() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000765", "rider", 1, 100);
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000766", "小云", 0, 0));
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "horse.mp4");
        // A short byte sequence is enough, since the checks cover fetching into the cache and
        // removing the view, not what is shown.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String url = mp4.toURI().toString();
        StartHarness.Shared.backend.store.decorations.put("horse_765", BackendStub.obj("type", "mount", "name", "白马",
                "animationUrl", url, "animationFormat", "mp4"));
        // A paid order for horse_765 on the user's id ties the decoration to this user.
        StartHarness.Shared.backend.store.newOrder(StartHarness.Shared.backend.user(token).id, "decoration", "horse_765").paid = true;
        harness.startApp(token, 6);
        Activity chat = openChat(peer, "小云");
        harness.runLooper(2, null);
        // The key is the MD5 of the URL's UTF-8 bytes in lowercase hex; %032x keeps the leading
        // zeros BigInteger would drop, so the key is always 32 characters.
        String key = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        // Setting the mount.shot system property saves a screenshot of the chat window to that
        // path; no check depends on it.
        if (System.getProperty("mount.shot") != null) StartHarness.screenshot(chat.getWindow().getDecorView(), new File(System.getProperty("mount.shot")));
        assertNotNull("the mount was fetched to play", GiftCache.getCachedFile(url, key));
        ViewGroup bar = chat.findViewById(R.id.chat_input_layout);
        // An AnimView still among the input bar's children fails the test, so the mount's view
        // must be gone once the looper has run.
        for (int i = 0; i < bar.getChildCount(); i++) assertFalse("played and removed", bar.getChildAt(i) instanceof AnimView);
    }

    /** Opens the peer's chat by its route, as the self-IM chat hands a Tencent IM peer over. */
    private Activity openChat(Store.User peer, String name) throws Exception {
        Map<String, Object> extras = new HashMap<>();
        extras.put("chatType", 1);
        extras.put("chatId", String.valueOf(peer.id));
        extras.put("chatName", name);
        RouteNavigator.navigate("/chat/TencentChatDetailsActivity", extras);
        // The looper runs so navigation can start the activity and attach its fragment before the
        // top activity is read.
        harness.runLooper(3, null);
        return harness.top();
    }

    /**
     * The peer's notices on IM: a tip's 点击送礼物 opens the gift panel, as the input bar's gift button does;
     * a call invite card's 语音 applies for a voice call to the peer, which rings on the call screen.
     */
    @Test
    public void aPeersGiftTipAndCallCardHandOnTheirTaps() throws Exception {
        Store.User peer = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000764", "小雪", 0, 0));
        StartHarness.Shared.backend.seedUser("13800000763", "tom", 1, 100);
        harness.loginBySms("13800000763", 6);
        ImLoginHelper.login(null); // as the message tab signs in to IM
        harness.runLooper(1, null);
        String me = V2TIMManager.getInstance().getLoginUser();
        // Each notice is a JSON object with businessID system and a numeric type; JSONObject.quote
        // escapes the inner JSON so it sits in content as a string value.
        String tip = "{\"businessID\":\"system\",\"type\":206,\"content\":"
                + JSONObject.quote("{\"text\":\"对方暂未回复，点击送礼物试试\",\"noticeType\":\"contact_guidance\"}") + "}";
        String card = "{\"businessID\":\"system\",\"type\":204,\"content\":" + JSONObject.quote("{\"text\":\"邀请你视频通话\"}") + "}";
        // Logging in as the peer makes both messages go from the peer to me; logging back in as me
        // below lets the chat show them as received.
        V2TIMManager.getInstance().login(String.valueOf(peer.id), "sig", null);
        for (String notice : new String[]{tip, card}) {
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(
                    notice.getBytes(StandardCharsets.UTF_8)), me, null, 0, false, null, null);
        }
        V2TIMManager.getInstance().login(me, "sig", null);
        ChatDetailsActivity chat = (ChatDetailsActivity) openChat(peer, "小雪");
        TextView tipView = textContaining(chat.getWindow().getDecorView(), "点击送礼物");
        // The tip's first ClickableSpan is then tapped directly, since its link lies inside the
        // text rather than on a view of its own.
        assertNotNull("the tip is shown", tipView);
        ((Spanned) tipView.getText()).getSpans(0, tipView.length(), ClickableSpan.class)[0].onClick(tipView);
        harness.runLooper(2, null);
        GiftPanelDialog panel = (GiftPanelDialog) chat.getSupportFragmentManager().findFragmentByTag("giftDialog");
        assertTrue(panel != null && panel.getDialog().isShowing());
        panel.dismiss();
        harness.runLooper(1, null);
        chat.findViewById(R.id.llGiftLay).performClick();
        harness.runLooper(2, null);
        assertTrue(chat.getSupportFragmentManager().findFragmentByTag("giftDialog") instanceof GiftPanelDialog);
        ((GiftPanelDialog) chat.getSupportFragmentManager().findFragmentByTag("giftDialog")).dismiss();
        harness.runLooper(1, null);
        // textContaining returns the first visible match in tree order, so the card has to come
        // before the input bar in the view tree for its button to be tapped.
        textContaining(chat.getWindow().getDecorView(), "语音").performClick(); // the card's, above the input bar's
        harness.runLooper(3, null);
        // The call must be stored on the backend as an event from me to the peer with text "2".
        assertTrue(StartHarness.Shared.backend.store.events("call").stream()
                .anyMatch(e -> String.valueOf(e.from).equals(me) && e.to == peer.id && "2".equals(e.text)));
        Activity screen = harness.top();
        assertEquals("RtcCallingActivity", screen.getClass().getSimpleName());
        CallFromHomeTest.find(screen.getWindow().getDecorView(), "btn_calling_hangup").performClick();
        harness.runLooper(1, null);
    }

    /**
     * Searches pre-order and depth-first: a view that is not VISIBLE ends the search of its whole
     * subtree, a matching TextView is returned before its children are looked at, and null means
     * no visible match.
     */
    static TextView textContaining(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textContaining(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
