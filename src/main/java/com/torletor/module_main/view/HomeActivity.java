package com.torletor.module_main.view;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.torletor.lib_common.bean.JumpKFWebEvent;
import com.torletor.lib_common.bean.UserKfNoticeEvent;
import com.torletor.lib_common.bean.VerCodeCaptchaEvent;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.base.BaseHomeActivity;
import com.torletor.module_main.databinding.ActHomeActivityBinding;
import com.torletor.module_main.viewmodule.HomeViewModule;
import com.torletor.module_main.widge.SpeedDatNotifyPop;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Environment2;
import unnamed.EventBusHelper;
import unnamed.MatchControlParser;
import unnamed.MatchInboxManager;
import unnamed.Navigator;
import unnamed.RtcMatchEvent;
import unnamed.SpeedMatchInfo;
import unnamed.UserSession;

/**
 * The home screen (route /main/HomeActivity): the four tabs home, square, messages and mine in
 * flContent (those whose fragments are in the build), switched by the bottom bar; the extra bottomTabSelect picks the tab, also on a new
 * intent. It loads the IM conversation list once the environment is ready, retrying a failed load. While
 * resumed it hosts speed-match offers (MatchInboxManager's APPLY events) in SpeedDatNotifyPop. It takes the
 * customer-service and captcha events (EventBus) for its view model from its start until BaseHomeActivity's onDestroy.
 */
public final class HomeActivity extends BaseHomeActivity<ActHomeActivityBinding> {
    public static final int MAX_RETRY = 3;
    public final Fragment[] tabs = new Fragment[4];
    public int currentTab = -1;
    public int retryCount = 0;
    public HomeViewModule homeViewModel;
    /** Unregisters the speed-match APPLY host (MatchInboxManager) that home is while resumed. */
    public Function0<Unit> applySubscription;

    @Override
    public int initContentView() {
        return R.layout.act_home_activity;
    }

    @Override
    public void initView() {
        TextView[] tabViews = {getBinding().tvTabHome, getBinding().tvTabSquare, getBinding().tvTabMsg, getBinding().tvTabMine};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> onTabClick(index));
        }
        selectTab(getIntent().getIntExtra("bottomTabSelect", 0));
    }

    @Override
    public void initData() {
        super.initData();
        EventBusHelper.register(this);
        loadConversations();
        // the user's templates (init2), applied as the foreground refresh applies them, so the first Home after a login shows them
        getHomeViewModel().appInit2(config -> {
            AppInit2ConfigHelper.apply(config);
            UserSession.saveLong("localAppInit2RefreshTime", System.currentTimeMillis());
        });
    }

    /** The customer-service page was opened (Navigator.openKeFuWeb, on a tap): the server is told its notice was seen. */
    @Subscribe
    public void userKfNoticeEvent(UserKfNoticeEvent event) {
        getHomeViewModel().userKfNotice();
    }

    /** A screen asks for the customer-service page (the call settings' service link, on a tap). */
    @Subscribe
    public void jumpKfWebEvent(JumpKFWebEvent event) {
        Navigator.INSTANCE.openKeFuWeb("", true);
    }

    /** A solved captcha (VerificationPop's page answers on the WebView's bridge thread) is checked with the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void verCodeCaptchaEvent(VerCodeCaptchaEvent event) {
        getHomeViewModel().verCheckCaptcha(event.getTicket(), event.getRandStr());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("bottomTabSelect")) {
            selectTab(intent.getIntExtra("bottomTabSelect", 0));
        }
    }

    /** A second tap on the home tab within a double tap's time takes the home lists back to their top. */
    public final void onTabClick(int index) {
        long now = android.os.SystemClock.uptimeMillis();
        if (index == 0 && currentTab == 0 && now - lastHomeTap <= android.view.ViewConfiguration.getDoubleTapTimeout()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.torletor.lib_common.bean.HomeBotDoubleClickEvent());
        }
        if (index == 0) lastHomeTap = now;
        selectTab(index);
    }

    public long lastHomeTap = -1_000_000L;

    public final void selectTab(int index) {
        if (index < 0 || index >= tabs.length || index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab < 0) {
            for (int i = 0; i < tabs.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag("home_tab_" + i);
                if (restored != null) {
                    tabs[i] = restored;
                    if (i != index) transaction.hide(restored);
                }
            }
        }
        if (currentTab >= 0 && tabs[currentTab] != null) transaction.hide(tabs[currentTab]);
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.flContent, tabs[index], "home_tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        TextView[] tabViews = {getBinding().tvTabHome, getBinding().tvTabSquare, getBinding().tvTabMsg, getBinding().tvTabMine};
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(i == index ? 0xFFF52427 : 0xFF333333);
        }
    }

    public final Fragment createTab(int index) {
        switch (index) {
            case 0: return new com.torletor.module_main.view.homefragment.HomeFragment();
            case 1: return new com.torletor.module_main.view.homefragment.SquareFragment();
            case 2: return new com.torletor.module_main.view.homefragment.MsgFragment();
            default: return new com.torletor.module_main.view.homefragment.MineFragment();
        }
    }

    public final HomeViewModule getHomeViewModel() {
        if (homeViewModel == null) {
            homeViewModel = new ViewModelProvider(this).get(HomeViewModule.class);
        }
        return homeViewModel;
    }

    /** Re-applies the home tab's header background (HomeFirstFragment calls this on changes). */
    public final void refreshHeader() {
        if (tabs[0] instanceof com.torletor.module_main.view.homefragment.HomeFragment) {
            ((com.torletor.module_main.view.homefragment.HomeFragment) tabs[0]).updateBackground();
        }
    }

    public final void loadConversations() {
        if (!Environment2.isReady()) return;
        V2TIMManager.getConversationManager().getConversationList(0L, 100,
                new ConversationLoadCallback(UserSession.getUserId(), UserSession.getImId(), this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (applySubscription != null) applySubscription.invoke();
        applySubscription = MatchInboxManager.INSTANCE.registerHost("APPLY", (event, continuation) -> showSpeedMatch(event));
    }

    @Override
    public void onPause() {
        if (applySubscription != null) applySubscription.invoke();
        applySubscription = null;
        super.onPause();
    }

    /**
     * A speed-match offer (APPLY): the popup, whose answer goes back through HomeViewModule with the event; a
     * first-wave offer (match type 1) may be accepted for its seconds.
     */
    public final boolean showSpeedMatch(RtcMatchEvent event) {
        if (isFinishing()) return false;
        MatchControlParser.ActionPayload caller = event.getMessage().getCaller();
        String fromUid = String.valueOf(caller.uid);
        SpeedMatchInfo info = new SpeedMatchInfo(fromUid, event.getMessage().getEventId(), caller.userName, "",
                caller.avatar, caller.answerPriceText, null, caller.realVideoFirstWave, caller.realVideoFirstWaveSeconds);
        new SpeedDatNotifyPop(this, info,
                () -> getHomeViewModel().videoChatMatchAccept(fromUid, caller.callType, caller.speedTraceId, event, () -> { }),
                () -> getHomeViewModel().videoChatMatchReject(caller.callType, event), null).showPopupWindow();
        return true;
    }

    public final void setRetryCount(int count) {
        retryCount = count;
    }

    /** A failed load is retried after 1 s, 2 s and 3 s, then given up until the next start. */
    public final void onRetry() {
        if (retryCount >= MAX_RETRY || isFinishing()) return;
        retryCount++;
        getMainHandler().postDelayed(this::loadConversations, 1000L * retryCount);
    }

    public final void onConversationsLoaded(List<? extends ConversationInfo> conversations) {
        List<ConversationInfo> sorted = new ArrayList<>(conversations);
        sorted.sort(new ConversationTimeComparator());
        onConversationListUpdated(sorted, true);
    }

    @Override
    public void onExitConfirmed() {
        exitApp();
    }
}
