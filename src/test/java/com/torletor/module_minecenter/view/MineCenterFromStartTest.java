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
    final StartHarness harness = new StartHarness();

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        Activity settings = tap(mineTab("13900009101", "阿设", 1).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        Activity security = tap(row(settings, "账号与安全"), "AccountSecurityActivity");
        tap(security.findViewById(R.id.cancelAccountArrowView), "AccCancelActivity").finish();
        security.finish();
        Activity accost = tap(row(settings, "搭讪设置"), "AccostSettingActivity");
        tap(accost.findViewById(R.id.firstLayout), "AccostGreetActivity").finish();
        tap(accost.findViewById(R.id.secondLayout), "AccAudioListActivity").finish();
        shows(tap(accost.findViewById(R.id.thirdLayout), "AccPhotoActivity"), "0/3").finish();
        accost.finish();
        String[][] rows = {{"新消息通知", "MsgNotifySetActivity", "一键开启消息与来电防漏接"}, {"隐私设置", "YsSetActivity", "隐藏在线状态"},
                {"黑名单", "BlackListActivity", "黑名单"}, {"系统权限设置", "SystemPermissionActivity", "无需开启"},
                {"美颜设置", "BeautySetActivity", "美颜调节"}, {"关于我们", "AboutUsActivity", "检查更新"}};
        for (String[] row : rows) {
            shows(tap(row(settings, row[0]), row[1]), row[2]).finish();
        }
    }

    @Test
    public void walletBillVipAndMallEntriesOfAMan() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009102", "阿钱", 1, 0);
        View mine = mineTab(token);
        Activity wallet = tap(mine.findViewById(com.torletor.module_main.R.id.llWealthLay), "WalletActivity");
        BillActivity bill = (BillActivity) tap(MineScreens.findText(wallet.getWindow().getDecorView(), "账单明细"), "BillActivity");
        assertTrue("a bill tab shows", bill.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getClass().getSimpleName().equals("BillFragment")));
        bill.getBinding().sectionB.performClick();
        assertTrue("the month picker opens", ShadowDialog.getLatestDialog() instanceof com.torletor.module_minecenter.view.wallet.MonthPickerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        bill.finish();
        wallet.finish();

        VipCenterActivity vip = (VipCenterActivity) tap(mine.findViewById(com.torletor.module_main.R.id.clVipBanner), "VipCenterActivity");
        harness.runLooper(2, null);
        shows(vip, "确认支付");
        vip.getBinding().titleText.performClick();
        harness.runLooper(2, null);
        Store.Order order = MineScreens.order(StartHarness.Shared.backend, token, "vip");
        assertNotNull("paying makes a VIP order", order);
        assertFalse("the pay stand-in leaves it unpaid", order.paid);
        assertEquals(0, StartHarness.Shared.backend.user(token).vip);
        vip.finish();
        tap(mine.findViewById(com.torletor.module_main.R.id.llDecorationMall), "DecorationMallActivity");
    }

    @Test
    public void herRatesSendHerToTheAuthCentreAndItsWechatEntry() throws Exception {
        Activity settings = tap(mineTab("13900009103", "阿率", 0).findViewById(com.torletor.module_main.R.id.llSetting), "SettingActivity");
        Activity auth = tap(row(settings, "收费设置"), "AuthCenterActivity");
        tap(auth.findViewById(R.id.auth_panel_three_third_text), "WechatAuthActivity");
    }

    @Test
    public void theMessageGuideNamesThePhoneAndCountsWhatIsLeftToTurnOn() throws Exception {
        // the path the message tab's floating-window prompt opens on a Xiaomi phone (MsgFragment.handleFloatingPermission)
        Activity guide = harness.open(StartHarness.Shared.backend.seedUser("13900009104", "阿导", 1, 10), "/usercenter/AndroidMsgGuideActivity", 3);
        assertEquals("AndroidMsgGuideActivity", guide.getClass().getSimpleName());
        shows(guide, "已自动识别：Robolectric手机 · 安卓系统");
        android.widget.TextView left = guide.findViewById(R.id.guide_footer_first_text);
        assertTrue("its footer counts what is left: " + left.getText(), left.getText().toString().startsWith("待开启") && left.getHeight() > 0);
    }

    @Test
    public void aVerifiedMansSwapCentreOpensOnTheWithdrawalTab() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009105", "阿提", 1, 10);
        StartHarness.Shared.backend.user(token).realType = 1; // withdrawing needs a verified name
        FragmentActivity swap = (FragmentActivity) harness.open(token, "/main/SwapCenterActivity", 3);
        assertTrue("the first tab is the withdrawal page", swap.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.torletor.module_minecenter.view.wallet.DepositFragment && f.isResumed()));
        shows(swap, "砖石提现");
    }

    @Test
    public void anSvipTemplateHandsTheVipBannerToTheSvipCentreWhosePayStaysUnpaid() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900009106", "阿尊", 1, 0);
        StartHarness.Shared.backend.user(token).vipTemplateMode = "svip";
        SvipCenterActivity svip = (SvipCenterActivity) tap(mineTab(token).findViewById(com.torletor.module_main.R.id.clVipBanner), "SvipCenterActivity");
        harness.runLooper(2, null);
        tapped(((com.torletor.module_minecenter.databinding.UserActSvipCenterLayBinding) svip.getBinding()).TV_buy);
        tapped(ShadowDialog.getLatestDialog().findViewById(com.torletor.module_minecenter.MineCenterResources.Id.ll_wx_pay));
        Store.Order order = MineScreens.order(StartHarness.Shared.backend, token, "svip");
        assertNotNull("paying makes an SVIP order", order);
        assertFalse("the pay stand-in leaves it unpaid", order.paid);
    }

    /** Starts the app for a new user and opens the mine tab. */
    View mineTab(String phone, String name, int sex) throws Exception {
        return mineTab(StartHarness.Shared.backend.seedUser(phone, name, sex, 10));
    }

    View mineTab(String token) throws Exception {
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        // the configuration that AppApplication refreshes when the app comes to the foreground (GApplication here)
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshForegroundSession(unnamed.SessionIds.currentSessionId());
        harness.runLooper(2, null);
        home.findViewById(com.torletor.module_main.R.id.tvTabMine).performClick();
        harness.runLooper(4, null);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3");
        return tab.requireView();
    }

    /** The settings row that shows text, scrolled into view. */
    View row(Activity settings, String text) throws Exception {
        RecyclerView list = ((SettingActivity) settings).getBinding().recyclerView;
        for (int i = 0; i < 10 && MineScreens.findText(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            harness.runLooper(1, null);
        }
        return MineScreens.clickableOf(MineScreens.findText(list, text));
    }

    /** Checks that the screen shows text with a size, and returns the screen. */
    static Activity shows(Activity screen, String text) {
        android.widget.TextView view = MineScreens.findText(screen.getWindow().getDecorView(), text);
        assertTrue(screen.getClass().getSimpleName() + " shows " + text, view != null && view.getHeight() > 0);
        return screen;
    }

    void tapped(View view) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        harness.runLooper(2, null);
    }

    /** Taps view well apart from the last tap (the click guard lets it through) and returns the screen it opened. */
    Activity tap(View view, String screen) throws Exception {
        assertNotNull(screen + "'s entry shows", view);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        harness.runLooper(2, null);
        Activity top = harness.top();
        assertEquals(screen, top.getClass().getSimpleName());
        return top;
    }
}
