/*
 * Robolectric tests that open PersonalCenterActivity against the in-process backend from
 * LoginTestSupport, then check the screen and the backend's store. Each test seeds a viewer and
 * usually a peer, sets the session token and the "userLocal_UserId" key, and launches the page
 * with the peer's id in the "userId" extra. It then waits for the peer's name to appear before
 * tapping anything. The openAsMan helpers build the man-on-a-woman's-page setup and return both
 * ids through a two-slot array. Each tap is checked by polling the store, the latest toast or
 * dialog, or the next started activity.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torletor.module_chat.view.act.SelfImChatActivity;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.view.act.DynamicDetailsActivityTest;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** The personal centre of another user: the profile read from the server and shown in the header, follow and chat tappable; on my own page no follow or block. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersonalCenterActivityTest extends LoginTestSupport {

    @Test
    public void showsTheProfileOfTheUserOpened() throws Exception {
        // The viewer is seeded with the same third argument (1) that openAsMan gives its man, and
        // the peer with 0.
        String token = backend.seedUser("13800000034", "me", 1, 0);
        UserSession.setUserToken(token);
        long me = backend.user(token).id;
        // The page compares this key with its "userId" extra; here the two differ, so it shows
        // another user's page, while ownPageOffersNoFollowOrBlock sets them equal.
        unnamed.KeyValueStore2.putString("userLocal_UserId", String.valueOf(me));
        long peerId = backend.user(backend.seedUser("13800000035", "主页用户", 0, 0)).id;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("userId", String.valueOf(peerId));
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // setup() returns before the profile request has answered, so the name is polled for
        // rather than read at once.
        waitFor(() -> MineScreens.findText(root, "主页用户") != null);
        assertNotNull("the profile's name is shown", MineScreens.findText(root, "主页用户"));
        // textViewD is the follow button, the same view ownPageOffersNoFollowOrBlock expects
        // hidden on one's own page, and textViewE is chat.
        View follow = activity.getBinding().textViewD, chat = activity.getBinding().textViewE;
        assertTrue("follow and chat show", DynamicDetailsActivityTest.onScreen(follow) && DynamicDetailsActivityTest.onScreen(chat));
        click(follow);
        // The follow is sent off the main thread, so the store is polled until it records the
        // viewer following the peer.
        waitFor(() -> backend.store.follows(me, peerId));
        assertTrue("the follow reached the server", backend.store.follows(me, peerId));
        click(chat);
        // Chat leaves this page: the check is on the class of the next started activity, not on
        // anything shown here.
        assertEquals("chat opens", SelfImChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A man on a woman's page, as Home's recommend card opens it. */
    private PersonalCenterActivity openAsMan(String phone, double coins, long[] ids, String photo) throws Exception {
        // With no contact handle the peer gets no "wechatNo" and the page opens with
        // autoViewContact false.
        return openAsMan(phone, coins, ids, photo, null);
    }

    /**
     * ids is filled as ids[0] = viewer and ids[1] = peer, and the viewer's coin balance is set on
     * the backend record before launch. The peer's phone comes from the viewer's by replacing
     * "138" with "139", which gives each test a distinct pair.
     */
    private PersonalCenterActivity openAsMan(String phone, double coins, long[] ids, String photo, String wechat) throws Exception {
        String token = backend.seedUser(phone, "男用户", 1, 0);
        UserSession.setUserToken(token);
        backend.user(token).coin = coins;
        ids[0] = backend.user(token).id;
        unnamed.KeyValueStore2.putString("userLocal_UserId", String.valueOf(ids[0]));
        ids[1] = backend.user(backend.seedUser(phone.replace("138", "139"), "女用户", 0, 0)).id;
        if (photo != null) { // an album photo that passed review
            // Map.of and List.of build fixed collections, so the photo list is copied into an
            // ArrayList that the backend can change.
            backend.store.albums.put(ids[1], new java.util.ArrayList<>(java.util.List.of(java.util.Map.of("id", 1L, "img", photo, "status", 1))));
        }
        // The handle goes into the peer's profile map, and the same null check decides the
        // autoViewContact extra on the next line.
        if (wechat != null) backend.store.users.get(ids[1]).profile.put("wechatNo", wechat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("userId", String.valueOf(ids[1])).putExtra("autoViewContact", wechat != null);
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        // The helper returns only once the peer's name shows, so callers tap a page whose profile
        // has loaded.
        waitFor(() -> MineScreens.findText(activity.getWindow().getDecorView(), "女用户") != null);
        return activity;
    }

    @Test
    public void greetLikeGiftPhotosReportAndNoteReachTheirJobs() throws Exception {
        long[] ids = new long[2];
        PersonalCenterActivity activity = openAsMan("13800000036", 100, ids, "https://img.example/album1.jpg");
        long me = ids[0], peer = ids[1];
        // textViewSe sends a greeting, which the backend logs as an "accost" event from viewer to
        // peer.
        click(activity.getBinding().textViewSe);
        waitFor(() -> backend.store.events("accost").stream().anyMatch(e -> e.from == me && e.to == peer));
        assertTrue("the greeting reached the server", backend.store.events("accost").stream().anyMatch(e -> e.from == me && e.to == peer));
        click(activity.getBinding().textViewV1);
        // The like button's own label changes once the server answers, so the label is polled
        // before the store is checked.
        waitFor(() -> "已点赞".contentEquals(activity.getBinding().textViewV1.getText()));
        assertTrue("the like reached the server", backend.store.users.get(peer).profileLikes.contains(me));
        assertEquals("已点赞", activity.getBinding().textViewV1.getText().toString());
        click(activity.getBinding().textViewVd);
        assertNotNull("the gift panel opens", activity.getSupportFragmentManager().findFragmentByTag("PersonalCenterGiftPanel"));
        // firstImage finds the first ImageView inside the banner, which shows the album photo
        // seeded in openAsMan.
        click(firstImage(activity.getBinding().banner));
        assertEquals("a photo opens the viewer", "com.torvavio.lib_middle.widge.MyPhotoView.CustomPhotoViewActivity", nextStarted().getComponent().getClassName());
        // The first toolbar icon opens a menu dialog, and its entry is found by its text and then
        // by the clickable view around it.
        click(activity.getBinding().firstToolbarIcon);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(MineScreens.clickableOf(MineScreens.findText(menu.getWindow().getDecorView(), "举报")));
        assertTrue("the report dialog opens", org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog);
        // The report dialog is closed so that the next getLatestDialog reads the reopened menu and
        // not this dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(activity.getBinding().firstToolbarIcon);
        click(MineScreens.clickableOf(MineScreens.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "备注")));
        android.app.Dialog note = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) note.findViewById(com.torletor.lib_common.R.id.et_remark_name)).setText("小雨同学");
        click(note.findViewById(com.torletor.lib_common.R.id.tv_submit_remark_name));
        // Notes are kept on the viewer's record, keyed by the peer's id.
        waitFor(() -> "小雨同学".equals(backend.store.users.get(me).notes.get(peer)));
        assertEquals("the note reached the server", "小雨同学", backend.store.users.get(me).notes.get(peer));
    }

    @Test
    public void callDialsOrAsksAManWithFewCoinsToRechargeOrToUnlock() throws Exception {
        long[] ids = new long[2];
        TUICallingAction hangup = new TUICallingAction(RuntimeEnvironment.getApplication());
        hangup.hangup(null); // the one call line of the process: no other class's call left on it
        // With 10 coins against a price of 30 set on the next line, both call buttons are refused.
        PersonalCenterActivity activity = openAsMan("13800000037", 10, ids, null);
        // The prices are set after launch, so the refusal depends on what the server reports when
        // the call is tried, not on the loaded profile.
        backend.store.users.get(ids[1]).videoPrice = backend.store.users.get(ids[1]).voicePrice = 30;
        // Clearing the toast record makes the following waitFor see only the toast raised by this
        // tap.
        org.robolectric.shadows.ShadowToast.reset();
        click(activity.getBinding().textViewWd);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        View row = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(com.torletor.lib_common.R.id.llCoinNotEnoughCallDetails);
        // A hidden row yields an empty string here, so the assertion fails rather than comparing
        // text the user never sees.
        assertEquals("too few coins: the tip's shown row reads her price and his coins in its words", "对方设置视频价格是30金币一分钟你当前金币是10",
                row.getVisibility() == View.VISIBLE ? String.join("", com.torletor.module_main.view.act.HomeSearchActivityTest.texts(row)) : "");
        org.robolectric.shadows.ShadowToast.reset();
        click(activity.getBinding().textViewPe); // a voice call's refusal carries no video price: the generic tip
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("the generic tip hides the row and its numbers", View.GONE, org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.torletor.lib_common.R.id.llCoinNotEnoughCallDetails).getVisibility());
        // Neither refused tap may have logged a call event from the viewer.
        assertTrue("no call made", backend.store.events("call").stream().noneMatch(e -> e.from == ids[0]));
        // 1000 coins covers the 30-coin price, so the same voice tap now gets through.
        backend.store.users.get(ids[0]).coin = 1000;
        click(activity.getBinding().textViewPe);
        waitFor(() -> backend.store.events("call").stream().anyMatch(e -> e.from == ids[0] && e.to == ids[1]));
        assertTrue("the call line was applied for", backend.store.events("call").stream().anyMatch(e -> e.from == ids[0] && e.to == ids[1]));
        waitFor(() -> TUICallEngine.currentLine() != null);
        // The engine's current line holds the callees as strings, here only the peer's id.
        assertEquals("the call is dialled", java.util.List.of(String.valueOf(ids[1])), TUICallEngine.currentLine().callees);
        hangup.hangup(null);
        // The line is hung up and seen cleared before the next tap, so the locked-call case starts
        // from an idle line.
        waitFor(() -> TUICallEngine.currentLine() == null);
        // a call the server says is locked (413, which the stand-in never gives): the unlock tip
        backend.on("api/videoChat/callApply/v2", r -> { throw new stubs.backend.BackendStub.Fail(413, "心动值达到0.1℃可解锁视频通话"); });
        click(activity.getBinding().textViewWd);
        // The unlock tip is a dialog recognised by its tvTextChat view, not a toast.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.tvTextChat) != null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void contactShowsAtOnceWhenAskedAndNotBelowThePrivacyLevel() throws Exception {
        long[] ids = new long[2];
        // Passing a handle opens the page with autoViewContact true, so the contact dialog comes
        // up with no tap, even at 0 coins.
        PersonalCenterActivity activity = openAsMan("13800000038", 0, ids, null, "xiaoyu_wx");
        waitFor(() -> MineScreens.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "xiaoyu_wx") != null);
        assertNotNull("autoViewContact: the number shows", MineScreens.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "xiaoyu_wx"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The level is raised only after the first dialog is shown, so the next tap reads the new
        // requirement from the server.
        backend.store.users.get(ids[1]).profile.put("contactPrivacyLevel", "5");
        click(activity.getBinding().textViewRe);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // The refusal is a toast naming the level the peer set, here 5.
        assertNotNull("below her level: the level needed",
                MineScreens.findText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "心动等级达到LV5后可查看联系方式"));
    }

    /**
     * Depth-first search in child order: the view itself is checked first, then each child's
     * subtree, and null is returned when no ImageView is found.
     */
    private static View firstImage(View view) {
        if (view instanceof android.widget.ImageView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = firstImage(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void loveGuardIsBoughtInTheGuardDialog() throws Exception {
        long[] ids = new long[2];
        // 2000 coins is the starting balance that the closing assertion compares against.
        PersonalCenterActivity activity = openAsMan("13800000037", 2000, ids, null);
        click(activity.getBinding().textViewXe);
        // textViewXe opens the guard dialog, and the test waits until the latest dialog is that
        // type.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.torletor.lib_common.commonui.widget.commdialog.LoveGuardDialog);
        android.app.Dialog guard = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(MineScreens.clickableOf(MineScreens.findText(guard.getWindow().getDecorView(), "金币开通守护")));
        waitFor(() -> !guard.isShowing());
        assertFalse("the dialog closes once the guard is bought", guard.isShowing());
        // Only a drop below 2000 is checked, not the plan's exact price.
        assertTrue("the plan's coins are paid", backend.store.users.get(ids[0]).coin < 2000);
    }

    @Test
    @Config(application = com.torletor.lib_base.cdx.base.BaseApplication.class) // the player's cache reads the program's application
    public void voiceSignPlaysThroughTheSharedPlayer() throws Exception {
        // No local user id is set here, and the peer differs from the logged-in user.
        UserSession.setUserToken(backend.seedUser("13800000038", "me", 1, 0));
        String peer = backend.seedUser("13800000039", "有签名", 0, 0);
        // The voice sign is a URL on the backend, stored in the peer's profile as "voice".
        String voice = backend.baseUrl() + "voice/sign.aac";
        backend.user(peer).profile.put("voice", voice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
                .putExtra("userId", String.valueOf(backend.user(peer).id));
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        waitFor(() -> MineScreens.findText(activity.getWindow().getDecorView(), "有签名") != null);
        click(activity.getBinding().textViewQe);
        // The page plays through the single PlayAudioUtils player, so its current item shows what
        // the tap started.
        androidx.media3.common.MediaItem playing = com.torletor.lib_common.commonui.utils.PlayAudioUtils.INSTANCE.getMediaPlayer().getCurrentMediaItem();
        // String.valueOf turns a missing item into the text "null", so a failed play shows as a
        // mismatch.
        assertEquals(voice, String.valueOf(playing == null ? null : playing.localConfiguration.uri));
    }

    @Test
    public void ownPageOffersNoFollowOrBlock() throws Exception {
        String token = backend.seedUser("13866600051", "自己", 1, 0);
        UserSession.setUserToken(token);
        String me = String.valueOf(backend.user(token).id);
        unnamed.KeyValueStore2.putString("userLocal_UserId", me);
        // The "userId" extra equals the local user id key, which makes this the viewer's own page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class).putExtra("userId", me);
        PersonalCenterActivity activity = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().visible().get();
        // Checked straight after setup with no wait, so both views must already be hidden at first
        // layout.
        assertFalse("no follow", activity.getBinding().textViewD.isShown());
        assertFalse("no block", activity.getBinding().secondToolbarIcon.isShown());
    }
}
