/*
 * End-to-end tests start the whole app for a user seeded on the shared stub backend, reach the
 * personal-centre screens the way a user does, and check what each screen shows and what it writes
 * back to the backend. The harness starts the app and runs its main looper. The helpers below open
 * the mine tab and find rows by their text; they also tap views with the clock pushed two seconds
 * ahead, so the click guard lets each tap through. After a tap, the activity then on top is
 * returned. Several tests change a backend user inside a lock on the store before the app reads
 * that user, and the checks read the store's users and orders directly.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.view.wallet.BillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import stubs.backend.Store;

/** The personal-centre screens as a user reaches them from the start: the mine tab's entries, the settings rows and what they open. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineCenterFromStartTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own harness, while the
     * backend stays the static shared one.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        Activity settings = tap(mineTab("13900009101", "阿设", 1).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        Activity security = tap(row(settings, "账号与安全"), "AccountSecurityActivity");
        // Each opened screen is finished as soon as it has been checked, so the next tap starts
        // from the screen below and harness.top returns the newly opened one.
        tap(security.findViewById(R.id.cancelAccountArrowView), "AccCancelActivity").finish();
        security.finish();
        Activity accost = tap(row(settings, "搭讪设置"), "AccostSettingActivity");
        tap(accost.findViewById(R.id.firstLayout), "AccostGreetActivity").finish();
        tap(accost.findViewById(R.id.secondLayout), "AccAudioListActivity").finish();
        // An empty photo set shows its count as 0 of 3.
        shows(tap(accost.findViewById(R.id.thirdLayout), "AccPhotoActivity"), "0/3").finish();
        accost.finish();
        // Each entry holds the row's label, the simple class name of the screen it must open, and
        // a text that the screen must show.
        String[][] rows = {{"新消息通知", "MsgNotifySetActivity", "一键开启消息与来电防漏接"}, {"隐私设置", "YsSetActivity", "隐藏在线状态"},
                {"黑名单", "BlackListActivity", "黑名单"}, {"系统权限设置", "SystemPermissionActivity", "无需开启"},
                {"美颜设置", "BeautySetActivity", "美颜调节"}, {"关于我们", "AboutUsActivity", "检查更新"}};
        for (String[] row : rows) {
            // row scrolls the settings list until the label is bound, so rows below the fold can
            // be reached too.
            shows(tap(row(settings, row[0]), row[1]), row[2]).finish();
        }
    }

    @Test
    public void walletBillVipAndMallEntriesOfAMan() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009102", "阿钱", 1, 0);
        View mine = mineTab(token);
        Activity wallet = tap(mine.findViewById(com.torletor.module_main.R.id.llWealthLay), "WalletActivity");
        // The bill entry has no id in this lookup, so it is found by its text in the wallet's
        // window.
        BillActivity bill = (BillActivity) tap(MineScreens.findText(wallet.getWindow().getDecorView(), "账单明细"), "BillActivity");
        assertTrue("a bill tab shows", bill.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("BillFragment")));
        // sectionB opens the month picker, which is then dismissed so it does not cover the next
        // steps.
        bill.getBinding().sectionB.performClick();
        assertTrue("the month picker opens", ShadowDialog.getLatestDialog() instanceof com.torletor.module_minecenter.view.wallet.MonthPickerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        bill.finish();
        wallet.finish();

        VipCenterActivity vip = (VipCenterActivity) tap(mine.findViewById(com.torletor.module_main.R.id.clVipBanner), "VipCenterActivity");
        // The looper runs again so the centre's server data arrives before its texts are checked.
        harness.runLooper(2, null);
        shows(vip, "确认支付");
        // Tapping titleText is the pay step here; the order is then looked up on the backend by
        // its kind, "vip".
        vip.getBinding().titleText.performClick();
        harness.runLooper(2, null);
        Store.Order order = MineScreens.order(StartHarness.Shared.backend, token, "vip");
        assertNotNull("paying makes a VIP order", order);
        vip.finish();
        // The mall entry is only checked for opening the right screen, through tap's own
        // assertion.
        tap(mine.findViewById(com.torletor.module_main.R.id.llDecorationMall), "DecorationMallActivity");
    }

    @Test
    public void herRatesSendHerToTheAuthCentreAndItsWechatEntry() throws Exception {
        Activity settings = tap(mineTab("13900009103", "阿率", 0).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        Activity auth = tap(row(settings, "收费设置"), "AuthCenterActivity");
        // The WeChat entry sits in the auth centre's third panel.
        tap(auth.findViewById(R.id.auth_panel_three_third_text), "WechatAuthActivity");
    }

    @Test
    public void theMessageGuideNamesThePhoneAndCountsWhatIsLeftToTurnOn() throws Exception {
        // the path the message tab's floating-window prompt opens on a Xiaomi phone (MsgFragment.handleFloatingPermission)
        Activity guide = harness.open(StartHarness.Shared.backend.seedUser("13900009104", "阿导", 1, 10), "/usercenter/AndroidMsgGuideActivity", 3);
        assertEquals("AndroidMsgGuideActivity", guide.getClass().getSimpleName());
        shows(guide, "已自动识别：Robolectric手机 · 安卓系统");
        android.widget.TextView left = guide.findViewById(R.id.guide_footer_first_text);
        // The footer must both start with the pending word and have a height, so text that is set
        // but not laid out fails.
        assertTrue("its footer counts what is left: " + left.getText(), left.getText().toString().startsWith("待开启") && left.getHeight() > 0);
    }

    @Test
    public void aVerifiedMansSwapCentreWithdrawsThePickedTier() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009105", "阿提", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        synchronized (StartHarness.Shared.backend.store) {
            me.realType = 1; // withdrawing needs a verified name
            me.diamond = 6000;
            me.profile.put("alipayAccount", "13900009105");
        }
        // The route opens the swap centre directly, without going through the mine tab.
        FragmentActivity swap = (FragmentActivity) harness.open(token, "/main/SwapCenterActivity", 3);
        com.torletor.module_minecenter.view.wallet.DepositFragment deposit = (com.torletor.module_minecenter.view.wallet.DepositFragment) swap.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.torletor.module_minecenter.view.wallet.DepositFragment && f.isResumed()).findFirst().orElse(null);
        assertNotNull("the first tab is the withdrawal page", deposit);
        shows(swap, "砖石提现");
        com.torletor.module_minecenter.databinding.UserActDepositLayBinding b = (com.torletor.module_minecenter.databinding.UserActDepositLayBinding) deposit.getBinding();
        // Child 1 of the tier list is the second tier.
        tapped(b.rvTerminator.getChildAt(1));
        tapped(b.tvSplitDeposits);
        assertTrue("applying asks to confirm", ShadowDialog.getLatestDialog() instanceof unnamed.DepositConfirmDialog);
        tapped(ShadowDialog.getLatestDialog().findViewById(R.id.tvDeposit));
        // 6000 diamonds less the second tier leaves 1000, so that tier costs 5000.
        assertEquals("the picked tier's diamonds are taken", 1000, me.diamond);
    }

    @Test
    public void anSvipTemplateHandsTheVipBannerToTheSvipCentreWhosePayStaysUnpaid() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009106", "阿尊", 1, 0);
        // The svip template mode makes the VIP banner open the SVIP centre instead of the VIP
        // centre.
        StartHarness.Shared.backend.user(token).vipTemplateMode = "svip";
        SvipCenterActivity svip = (SvipCenterActivity) tap(mineTab(token).findViewById(com.torletor.module_main.R.id.clVipBanner), "SvipCenterActivity");
        harness.runLooper(2, null);
        tapped(((com.torletor.module_minecenter.databinding.UserActSvipCenterLayBinding) svip.getBinding()).TV_buy);
        // The WeChat pay row in the pay dialog places the order, which is then found by its kind,
        // "svip".
        tapped(ShadowDialog.getLatestDialog().findViewById(com.torletor.module_minecenter.MineCenterResources.Id.ll_wx_pay));
        Store.Order order = MineScreens.order(StartHarness.Shared.backend, token, "svip");
        assertNotNull("paying makes an SVIP order", order);
    }

    @Test
    public void aMianmianTemplateHandsTheVipBannerToItsCentreWhichOrdersTheSeasonCard() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009121", "阿绵", 1, 0);
        // The mianmian template mode sends the same banner to its own VIP centre.
        StartHarness.Shared.backend.user(token).vipTemplateMode = "mianmian";
        VipCenterMianmianActivity page = (VipCenterMianmianActivity) tap(mineTab(token).findViewById(com.torletor.module_main.R.id.clVipBanner), "VipCenterMianmianActivity");
        harness.runLooper(2, null);
        assertEquals("¥78", page.getBinding().textValue9.getText().toString());
        // textValue10 opens the benefit sheet, and its pay action places the order.
        tapped(page.getBinding().textValue10);
        assertTrue("the benefit sheet opens", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapped(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_action));
        Store.Order order = MineScreens.order(StartHarness.Shared.backend, token, "vip");
        assertNotNull("an order was made", order);
        assertEquals("the season card", "2", order.productId);
    }

    @Test
    public void herIncomeOpensHerDiamondAndWithdrawalRecords() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009107", "阿益", 0, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        Store.User fan = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009108", "阿送", 1, 0));
        synchronized (StartHarness.Shared.backend.store) {
            me.diamond = 1234;
            me.realType = 1; // withdrawing needs a verified name
            me.profile.put("alipayAccount", "13900009107");
            // A gift event from the second user to her, so the diamond record has a gift entry to
            // show.
            StartHarness.Shared.backend.store.addEvent("gift", fan.id, me.id, "爱心", 3);
        }
        View mine = mineTab(token);
        // Only one header may take space: the name view has a height while conMaleMineTopLay has
        // none.
        assertTrue("one user header takes the space", mine.findViewById(com.torletor.module_main.R.id.tvUserName).getHeight() > 0
                && mine.findViewById(com.torletor.module_main.R.id.conMaleMineTopLay).getHeight() == 0);
        shows(mine.findViewById(com.torletor.module_main.R.id.swapCenterView), "我的收益"); // the default design's entry, beside 我的钱包
        Activity income = tap(mine.findViewById(com.torletor.module_main.R.id.swapCenterView), "IncomeDashboardActivity");
        harness.runLooper(2, null);
        // The dashboard shows the diamond balance set above.
        shows(income, "1234");
        com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding b = (com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding) ((com.torletor.module_minecenter.view.wallet.IncomeDashboardActivity) income).getBinding();
        FragmentActivity swap = (FragmentActivity) tap(b.secondText, "SwapCenterActivity"); // her withdrawal of the first tier, ¥10
        com.torletor.module_minecenter.databinding.UserActDepositLayBinding d = (com.torletor.module_minecenter.databinding.UserActDepositLayBinding) ((com.torletor.module_minecenter.view.wallet.DepositFragment) swap
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.torletor.module_minecenter.view.wallet.DepositFragment).findFirst().get()).getBinding();
        // Child 0 is the first tier; the check below trace 1234 − 234 = 1000 diamonds for it.
        tapped(d.rvTerminator.getChildAt(0));
        tapped(d.tvSplitDeposits);
        tapped(ShadowDialog.getLatestDialog().findViewById(R.id.tvDeposit));
        assertEquals("the tier's diamonds are taken", 234, me.diamond);
        swap.finish();
        shows(shows(tap(b.firstText, "DiamondDetailActivity"), "收到礼物 爱心"), "当日共 2 笔").finish(); // the gift and the withdrawal, each once
        shows(shows(tap(b.thirdText, "WithdrawRecordActivity"), "提现记录"), "当日共 1 笔");
    }

    @Test
    public void theAccountTypedInTheSheetTakesHerWithdrawal() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009161", "阿账", 0, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        synchronized (StartHarness.Shared.backend.store) {
            me.diamond = 1000;
            me.realType = 1; // withdrawing needs a verified name; no account is bound
        }
        Activity income = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.swapCenterView), "IncomeDashboardActivity");
        com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding b = (com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding) ((com.torletor.module_minecenter.view.wallet.IncomeDashboardActivity) income).getBinding();
        FragmentActivity swap = (FragmentActivity) tap(b.secondText, "SwapCenterActivity");
        com.torletor.module_minecenter.databinding.UserActDepositLayBinding d = (com.torletor.module_minecenter.databinding.UserActDepositLayBinding) ((com.torletor.module_minecenter.view.wallet.DepositFragment) swap
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.torletor.module_minecenter.view.wallet.DepositFragment).findFirst().get()).getBinding();
        tapped(d.rvTerminator.getChildAt(0)); // ¥10
        tapped(d.tvSplitDeposits);
        // With no account bound, the latest dialog is the sheet that asks for the account.
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        shows(sheet.getWindow().getDecorView(), "确认支付宝提现账号");
        ((android.widget.EditText) sheet.findViewById(R.id.etAccount)).setText("13900009161");
        // Saving the typed account goes on to submit the withdrawal.
        tapped(sheet.findViewById(R.id.tvSave));
        swap.finish();
        // The record shows the withdrawal under review, for the 1000 diamonds the first tier
        // costs.
        shows(shows(shows(tap(b.thirdText, "WithdrawRecordActivity"), "审核中"), "提现 1000 钻石"), "当日共 1 笔");
    }

    @Test
    public void herProfileEditorPreviewsHerAlbumPhotoAndVideoShow() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009109", "阿影", 0, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        synchronized (StartHarness.Shared.backend.store) {
            // computeIfAbsent makes the user's album list on first use, and the photo is stored as
            // a mutable copy of the immutable Map.of.
            StartHarness.Shared.backend.store.albums.computeIfAbsent(me.id, id -> new java.util.ArrayList<>())
                    .add(new java.util.HashMap<>(java.util.Map.of("id", 7, "img", "a.jpg", "status", 1)));
            // The video URL points at the backend's own server, so the preview can load it.
            me.profile.put("videoUrl", StartHarness.Shared.backend.baseUrl() + "cos/video/show.mp4");
        }
        Activity editor = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.avatarEditView), "CompileSelfInfoActivity");
        harness.runLooper(2, null);
        RecyclerView album = ((CompileSelfInfoActivity) editor).getBinding().recyclerList;
        AlbumPreviewActivity preview = (AlbumPreviewActivity) tap(album.getChildAt(0), "AlbumPreviewActivity");
        // The album has one photo, so the preview's index reads 1 of 1.
        assertEquals("1/1", preview.getBinding().indexTv.getText().toString());
        preview.finish();
        // With videoUrl set, the avatar frame opens the video cover preview.
        tap(((CompileSelfInfoActivity) editor).getBinding().avatarFrame, "VideoCoverPreviewActivity");
    }

    @Test
    public void aRealPersonsAuthCentreOpensTheRealNameForm() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009110", "阿实", 0, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        me.realType = 1; // the real-name step needs the real-person check passed
        me.minePageTemplateMode = "middle_age_simple"; // the template whose mine tab has the auth entry
        View mine = mineTab(token);
        // The coin count is compared as the label's text right after the tab's first show, with no
        // extra looper run.
        assertEquals("her coins show with the tab's first show", "10", ((android.widget.TextView) mine.findViewById(com.torletor.module_main.R.id.tvMasCoinCount)).getText().toString());
        AuthCenterActivity auth = (AuthCenterActivity) tap(mine.findViewById(com.torletor.module_main.R.id.llMasAuth), "AuthCenterActivity");
        harness.runLooper(2, null);
        // The real-name entry sits in the second panel, and its screen must show the agreement
        // line.
        shows(tap(((com.torletor.module_minecenter.databinding.UserActAuthCenterLayBinding) auth.getBinding()).panelTwoThirdText, "AuthSmActivity"), "我已阅读并同意《实名认证协议》");
    }

    @Test
    public void theClassicTabShowsHisCoinsAndItsRowsOpenTheirPages() throws Exception {
        View mine = mineTab("13900009117", "阿典", 1);
        assertEquals("his coins show with the tab's first show", "10", ((android.widget.TextView) mine.findViewById(com.torletor.module_main.R.id.tvJdCount)).getText().toString());
        // Each dialog the tab showed must be closed again or be laid out with a height, so a blank
        // popup fails.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) { // the tab's popups, his avatar upload among them
            assertTrue("no empty dialog", !d.isShowing() || d.getWindow().getDecorView().getHeight() > 0);
        }
        // This array pairs with the class names below by index, so both must keep the same length
        // and order.
        int[] rows = {com.torletor.module_main.R.id.tvEditProfile, com.torletor.module_main.R.id.llMyLevel, com.torletor.module_main.R.id.llLoveGuardLay,
                com.torletor.module_main.R.id.llAuthCenter, com.torletor.module_main.R.id.llCustomerService, com.torletor.module_main.R.id.llVideoQuick,
                com.torletor.module_main.R.id.llSecurityCenter, com.torletor.module_main.R.id.llBeautySetting};
        String[] pages = {"PersonalCenterActivity", "LevelActivity", "MyLoveGuardActivity", "AuthCenterActivity", "KeFuWebActivity",
                "SpeedGrabListActivity", // the speed match as Home opens it; a stored login keeps no user type, so the grab list
                "SecurityCenterActivity", "SetBeautyActivity"};
        for (int i = 0; i < rows.length; i++) {
            // Finishing each page and running the looper puts the home screen back on top before
            // the next tap.
            tap(mine.findViewById(rows[i]), pages[i]).finish();
            harness.runLooper(1, null);
        }
    }

    @Test
    public void theCustomerServiceRowLoadsTheServedPageThatNamesHim() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009135", "阿服", 1, 10);
        com.torvavio.lib_middle.view.kf.KeFuWebActivity kf = (com.torvavio.lib_middle.view.kf.KeFuWebActivity)
                tap(mineTab(token).findViewById(com.torletor.module_main.R.id.llCustomerService), "KeFuWebActivity");
        // The WebView's last URL is passed to StartTest.page, and the text it returns must carry
        // the title and the user's number.
        String page = com.ralbelia.pei.StartTest.page(org.robolectric.Shadows.shadowOf(kf.webView).getLastLoadedUrl());
        assertTrue(page, page.contains("<title>官方客服</title>") && page.contains("ID " + StartHarness.Shared.backend.user(token).userNumber));
        shows(kf, "返回");
    }

    @Test
    public void accountSecurityRowsAreWordedAndOpenAndTheCancellationRunsFifteenDays() throws Exception {
        Activity settings = tap(mineTab("13900009136", "阿销", 1).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        AccountSecurityActivity security = (AccountSecurityActivity) tap(row(settings, "账号与安全"), "AccountSecurityActivity");
        // Each label of the security screen must show with a height.
        for (String word : new String[]{"手机号", "微信", "注销账号"}) shows(security, word);
        tapped(security.binding.phoneBox);
        // Tapping the phone row shows a toast with a custom view, so the bound number is searched
        // inside that view.
        assertNotNull(MineScreens.findText(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "当前已绑定手机号：13900009136"));
        tapped(security.binding.wxBox);
        // With no WeChat bound, the row offers binding in a dialog, which is dismissed before
        // going on.
        assertTrue("the unbound WeChat row offers binding", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        com.torletor.module_minecenter.view.setting.AccCancelActivity cancel = (com.torletor.module_minecenter.view.setting.AccCancelActivity)
                tap(security.binding.cancelAccountBox, "AccCancelActivity");
        harness.runLooper(21, null); // the notice's reading countdown
        AccCancelVerifyActivity verify = (AccCancelVerifyActivity) tap(cancel.getBinding().cancelConfirmButton, "AccCancelVerifyActivity");
        // fourthText asks the backend for a code, which is read back from the backend and typed
        // into the code box.
        tapped(verify.getBinding().fourthText);
        verify.getBinding().msgCodeBox.setCode(StartHarness.Shared.backend.smsCode("13900009136"));
        // sixthText submits the code; the verify screen then sets its result.
        tapped(verify.getBinding().sixthText);
        org.robolectric.Shadows.shadowOf(cancel).receiveResult(verify.getIntent(), org.robolectric.Shadows.shadowOf(verify).getResultCode(), null); // the harness hands on no result
        harness.runLooper(2, null);
        String tip = cancel.getBinding().cancelTipText.getText().toString();
        // The tip must carry today's date plus fifteen days in LocalDate's ISO form (year, month
        // and day joined by dashes), so any other date format fails this check.
        assertTrue(tip, tip.contains("（预计 " + java.time.LocalDate.now().plusDays(15)));
    }

    @Test
    public void hisEditProfileOpensHisPageWhoseEditEntrySavesANewName() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009131", "阿编", 1, 10);
        Activity page = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.tvEditProfile), "PersonalCenterActivity");
        harness.runLooper(2, null);
        shows(page, "编辑资料");
        CompileSelfInfoActivity editor = (CompileSelfInfoActivity) tap(MineScreens.findText(page.getWindow().getDecorView(), "编辑资料"), "CompileSelfInfoActivity");
        harness.runLooper(2, null);
        // rowM opens the one-step name dialog; step_confirm saves the typed name to the backend.
        tapped(editor.getBinding().rowM);
        android.app.Dialog step = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) step.findViewById(R.id.step_input)).setText("阿编新名");
        tapped(step.findViewById(R.id.step_confirm));
        assertEquals("the new name is saved", "阿编新名", StartHarness.Shared.backend.user(token).userName);
        editor.finish();
        // Running the looper after the editor finishes lets the profile page refresh, so it shows
        // the new name.
        harness.runLooper(2, null);
        assertEquals("back on his page, the new name shows", "阿编新名", ((PersonalCenterActivity) page).getBinding().textViewKe.getText().toString());
    }

    @Test
    public void aBlockedUserIsUnblockedFromTheListAndFromHerProfile() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009132", "阿黑", 1, 10);
        long me = StartHarness.Shared.backend.user(token).id;
        long first = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009133", "拉黑一", 0, 0)).id;
        long second = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009134", "拉黑二", 0, 0)).id;
        // The block list for this user is filled directly on the store, so both users start out
        // blocked.
        StartHarness.Shared.backend.store.blocked(me).addAll(java.util.List.of(first, second));
        Activity settings = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        Activity list = tap(row(settings, "黑名单"), "BlackListActivity");
        harness.runLooper(2, null);
        View row = rowOf(list, "拉黑一");
        shows(row, "解除拉黑");
        // The row's action asks to confirm, and the common confirm button then lifts the block.
        tapped(row.findViewById(com.torletor.module_minecenter.MineCenterResources.Id.idBlackAction));
        tapped(ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.common_confirm_tv));
        assertFalse("unblocked from the list", StartHarness.Shared.backend.store.blocked(me).contains(first));
        PersonalCenterActivity profile = (PersonalCenterActivity) tap(rowOf(list, "拉黑二"), "PersonalCenterActivity");
        harness.runLooper(2, null);
        assertEquals("her page offers the unblock", "解除拉黑", String.valueOf(profile.getBinding().secondToolbarIcon.getContentDescription()));
        // The icon's centre pixel is taken before the tap, so the redraw after unblocking can be
        // compared.
        int blockedLook = centreColour(profile.getBinding().secondToolbarIcon);
        tapped(profile.getBinding().secondToolbarIcon);
        assertFalse("unblocked from her page", StartHarness.Shared.backend.store.blocked(me).contains(second));
        assertTrue("the block icon looks otherwise once she is unblocked", blockedLook != centreColour(profile.getBinding().secondToolbarIcon));
    }

    @Test
    public void herAlbumPhotoStaysInTheViewerAndSwipes() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009118", "阿访", 1, 10);
        Store.User her = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009119", "阿册", 0, 10));
        synchronized (StartHarness.Shared.backend.store) {
            // Three photos with ids 1 to 3, so the viewer should count 3.
            for (int i = 1; i <= 3; i++) {
                StartHarness.Shared.backend.store.albums.computeIfAbsent(her.id, id -> new java.util.ArrayList<>())
                        .add(new java.util.HashMap<>(java.util.Map.of("id", i, "img", "p" + i + ".jpg", "status", 1)));
            }
        }
        harness.startApp(token, 6);
        // The profile is opened by route with her id, as another user would open it.
        unnamed.RouteNavigator.navigateWithParams("/usercenter/PersonalCenterActivity", java.util.Map.of("userId", String.valueOf(her.id)));
        harness.runLooper(3, null);
        // The first image view inside the banner is tapped to open the viewer.
        Activity viewer = tap(imageIn(((PersonalCenterActivity) harness.top()).getBinding().banner), "CustomPhotoViewActivity");
        harness.runLooper(1, null);
        android.widget.TextView index = viewer.findViewById(com.torvavio.lib_middle.ResourceIds.Id.pageIndicator);
        assertTrue("her three photos: " + index.getText(), index.getText().toString().endsWith("/3"));
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(com.torvavio.lib_middle.ResourceIds.Id.photoViewPager);
        // The next page wraps around: from item 0 it goes to 1 and the label reads 2/3; from item
        // 2 it wraps to 0 and reads 1/3.
        int next = (pager.getCurrentItem() + 1) % 3;
        pager.setCurrentItem(next); // a swipe
        harness.runLooper(1, null);
        assertEquals("the viewer stays", viewer, harness.top());
        assertEquals((next + 1) + "/3", index.getText().toString());
    }

    @Test
    public void theMineTabsNoticeListsAPunishedAccount() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009111", "阿告", 1, 10);
        Store.User banned = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009112", "违规者九", 0, 0));
        // A ban event for the second user, so the notice list has a punished account to name.
        StartHarness.Shared.backend.store.addEvent("ban", 0, banned.id, "发布广告", 7);
        Activity notices = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.noticeView), "AnnouncedActivity");
        harness.runLooper(2, null);
        shows(notices, "违规者九");
    }

    @Test
    public void herPostsOpenTheImageAndVideoPlayers() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009113", "阿帖", 0, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        me.minePageTemplateMode = "middle_age_love"; // the template whose mine tab has 我的动态
        // One post with an image file and one with a video file, so each opens its own player.
        post(me, "海边日落九", "a.jpg");
        post(me, "跳舞九", "v.mp4");
        Activity posts = tap(mineTab(token).findViewById(com.torletor.module_main.R.id.llMalDynamic), "MyDynamicActivity");
        harness.runLooper(2, null);
        // The cover image in each post's row opens the player for that post's file.
        ImagePlayerActivity image = (ImagePlayerActivity) tap(rowOf(posts, "海边日落九").findViewById(com.torletor.module_main.R.id.ivFmImg), "ImagePlayerActivity");
        harness.runLooper(2, null);
        assertEquals("the image player names its author", "阿帖", image.binding.textOne.getText().toString());
        image.finish();
        VideoPlayerActivity video = (VideoPlayerActivity) tap(rowOf(posts, "跳舞九").findViewById(com.torletor.module_main.R.id.ivFmImg), "VideoPlayerActivity");
        harness.runLooper(2, null);
        assertEquals("the video player names its author", "阿帖", video.binding.fightDistant.getText().toString());
    }

    @Test
    public void aVipMansYieldsWithdrawAndAskForHisAlipayAccount() throws Exception {
        Store.User me = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900009114", "阿薪", 1, 10));
        synchronized (StartHarness.Shared.backend.store) {
            me.vip = 1;
            me.vipDueTime = System.currentTimeMillis() + Duration.ofDays(30).toMillis();
            me.diamond = 6000;
        }
        // his login stores his account type; the VIP centre, opened first, stores his VIP state
        View mine = mineTab((HomeActivity) harness.loginBySms("13900009114", 6));
        // The VIP centre is closed again at once, because opening it is only needed to store his
        // VIP state.
        tap(mine.findViewById(com.torletor.module_main.R.id.clVipBanner), "VipCenterActivity").finish();
        shows(mine.findViewById(com.torletor.module_main.R.id.swapCenterView), "我的收益");
        Activity swap = tap(mine.findViewById(com.torletor.module_main.R.id.swapCenterView), "SwapCenterActivity");
        // tvRight on the swap centre opens the yields page, whose amount opens the deposit page.
        Activity yields = tap(swap.findViewById(com.torletor.module_main.R.id.tvRight), "YieldsActivity");
        Activity deposit = tap(((com.torletor.module_minecenter.view.wallet.YieldsActivity) yields).getBinding().textAmount, "DepositActivity");
        shows(deposit, "6000");
        com.torletor.module_minecenter.databinding.UserActDepositLayBinding b = (com.torletor.module_minecenter.databinding.UserActDepositLayBinding)
                ((com.torletor.module_minecenter.view.wallet.DepositActivity) deposit).getBinding();
        // With no account bound, the account row offers to bind one.
        assertEquals("去绑定", b.tvForecastRoadway.getText().toString());
        tapped(b.tvForecastRoadway);
        assertTrue("binding asks for the account", ShadowDialog.getLatestDialog() instanceof unnamed.DepositPhoneBindDialog);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定支付宝账号");
    }

    @Test
    public void theHomeBannerSellsTheWeekCardToAMan() throws Exception {
        StartHarness.Shared.backend.seedUser("13900009116", "阿荐", 0, 10); // someone to recommend
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13900009115", "阿周", 1, 10), 6);
        // The refresh is repeated here because this test does not go through mineTab.
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(3, null);
        RecyclerView list = recommendList(home.getWindow().getDecorView());
        int at = 0;
        while (at < list.getAdapter().getItemCount() - 1 && list.getAdapter().getItemViewType(at) != 9) at++; // the banner follows the first cards
        list.scrollToPosition(at);
        harness.runLooper(1, null);
        View banner = list.findViewById(com.torletor.module_main.R.id.activityBanner);
        assertTrue("the recommend list holds the week card banner", banner != null && banner.getHeight() > 0);
        com.torletor.module_minecenter.view.WeekCardActivity card = (com.torletor.module_minecenter.view.WeekCardActivity) tap(imageIn(banner), "WeekCardActivity");
        String page = org.robolectric.Shadows.shadowOf(card.getBinding().webView).getLastLoadedUrl();
        // The week card page must be loaded from the backend's own weekCard.html with query
        // parameters.
        assertTrue("it shows the served week card page: " + page, page.startsWith(StartHarness.Shared.backend.baseUrl() + "weekCard.html?"));
        assertNotNull("with the card tiers for it", card.weekCardDetail);
    }

    @Test
    public void aSwipeOnARecommendedProfileShowsTheNextRecommendedUser() throws Exception {
        StartHarness.Shared.backend.seedUser("13900009121", "阿一", 0, 10); // two to recommend
        StartHarness.Shared.backend.seedUser("13900009122", "阿二", 0, 10);
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13900009120", "阿滑", 1, 10), 6);
        RecyclerView list = recommendList(home.getWindow().getDecorView());
        int at = 0;
        while (list.getAdapter().getItemViewType(at) == 9) at++;
        PersonalCenterActivity first = (PersonalCenterActivity) tap(list.findViewHolderForAdapterPosition(at).itemView
                .findViewById(com.torletor.module_main.R.id.conUserItemLay), "PersonalCenterActivity");
        // The profile gets the list of recommended user ids and its own position in it, 0 for the
        // first card.
        java.util.ArrayList<String> ids = first.getIntent().getStringArrayListExtra("homeRecommendUserIds");
        int index = first.getIntent().getIntExtra("homeRecommendIndex", -1);
        assertTrue("Home hands over its recommended users: " + ids, ids.size() > 1 && index == 0);
        long t = android.os.SystemClock.uptimeMillis(); // a left swipe across the details below the album
        // The touch goes down at x 600, moves to 350 and ends at 100, a 500-pixel leftward drag
        // over 100 ms with about 10 pixels of vertical drift.
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 1700, 0));
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 350, 1705, 0));
        first.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 1710, 0));
        harness.runLooper(2, null);
        Activity next = harness.top();
        // The swipe finishes the first profile and opens the next, with the second id and index 1.
        assertTrue("the next profile takes its place", first.isFinishing() && next instanceof PersonalCenterActivity);
        assertEquals(ids.get(1), next.getIntent().getStringExtra("userId"));
        assertEquals(1, next.getIntent().getIntExtra("homeRecommendIndex", -1));
    }

    /**
     * Searches the view tree depth first, in child order, and returns the first RecyclerView whose
     * adapter is HomeRecommendAdapter, or null if there is none.
     */
    public static RecyclerView recommendList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.torletor.module_main.adapter.HomeRecommendAdapter) return (RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recommendList(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the view itself if it is an ImageView, or else the first ImageView found depth first
     * among its children, or null.
     */
    static View imageIn(View view) {
        if (view instanceof android.widget.ImageView) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = imageIn(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Adds a post under the store's lock with a fresh id, the author's id, the current time and
     * the file under the backend's cos path. A video file goes into the images list as well, and
     * the post is stored in the store's map under its id.
     */
    void post(Store.User author, String content, String file) {
        Store st = StartHarness.Shared.backend.store;
        synchronized (st) {
            Store.Post p = new Store.Post();
            p.id = st.newId();
            p.uid = author.id;
            p.content = content;
            p.images.add(StartHarness.Shared.backend.baseUrl() + "cos/" + file);
            p.time = System.currentTimeMillis();
            st.posts.put(p.id, p);
        }
    }

    /** The colour drawn at the middle of view. */
    static int centreColour(View view) {
        // The view must already have a non-zero size, since createBitmap rejects a zero width or
        // height; native graphics mode makes draw produce real pixels.
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(shot));
        return shot.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The list row that shows text. */
    static View rowOf(Activity screen, String text) {
        View view = MineScreens.findText(screen.getWindow().getDecorView(), text);
        assertNotNull(text + " shows", view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Starts the app for a new user and opens the mine tab. */
    View mineTab(String phone, String name, int sex) throws Exception {
        // Seeds the user with 10 as the last seeding argument, then opens the tab through the
        // token overload.
        return mineTab(StartHarness.Shared.backend.seedUser(phone, name, sex, 10));
    }

    View mineTab(String token) throws Exception {
        return mineTab((HomeActivity) harness.startApp(token, 6));
    }

    View mineTab(HomeActivity home) throws Exception {
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(2, null);
        // The mine tab is opened by clicking its tab label, as a user would.
        home.findViewById(com.torletor.module_main.R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        // The mine tab's fragment is looked up by the tag "home_tab_3", and requireView throws if
        // its view has not been created.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        return tab.requireView();
    }

    /** The settings row that shows text, scrolled into view. */
    View row(Activity settings, String text) throws Exception {
        RecyclerView list = ((SettingActivity) settings).getBinding().recyclerView;
        // At most ten half-height scrolls are tried, with a looper run after each so new rows can
        // bind.
        for (int i = 0; i < 10 && MineScreens.findText(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            harness.runLooper(1, null);
        }
        return MineScreens.clickableOf(MineScreens.findText(list, text));
    }

    /** Checks that the screen shows text with a size, and returns the screen. */
    static Activity shows(Activity screen, String text) {
        shows(screen.getWindow().getDecorView(), text);
        return screen;
    }

    static void shows(View root, String text) {
        android.widget.TextView view = MineScreens.findText(root, text);
        // The failure message names the class of the screen's context together with the missing
        // text.
        assertTrue(root.getContext().getClass().getSimpleName() + " shows " + text, view != null && view.getHeight() > 0);
    }

    void tapped(View view) throws Exception {
        // Like tap, this moves the clock two seconds ahead so the click guard passes, but it keeps
        // the current screen and checks nothing about which screen is on top.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        harness.runLooper(2, null);
    }

    /** Taps view well apart from the last tap (the click guard lets it through) and returns the screen it opened. */
    Activity tap(View view, String screen) throws Exception {
        assertNotNull(screen + "'s entry shows", view);
        unnamed.ClickGuard.isFastClick(0); // the guard's last tap, kept from an earlier test at this same clock time, is now
        // Two seconds apart from the previous tap, so the guard counts this click as a new one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        harness.runLooper(2, null);
        Activity top = harness.top();
        // The opened screen is checked by its simple class name, so the names passed in must match
        // exactly.
        assertEquals(screen, top.getClass().getSimpleName());
        return top;
    }
}
