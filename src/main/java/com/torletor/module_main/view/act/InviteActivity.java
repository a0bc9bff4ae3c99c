/*
 * Drives the invite-friends screen. initView wires the click handlers and tabs, then asks the view
 * model for invite info. initData observes four LiveData streams: their values fill the binding
 * row, reward stats, invite code and share URL, or open the rule and specification dialogs.
 * shareUrl, inviteCode and rule are written only by applyInviteInfo, so a share tapped before the
 * info arrives triggers another fetch instead. A ticker on a main-looper handler cycles through a
 * fixed text list; it starts in onResume and stops in onPause and onDestroy. Binding an inviter
 * runs from a dialog to the view model's bind call, then a success toast, then a refetch that
 * redraws the binding state.
 */
package com.torletor.module_main.view.act;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_common.commonui.widget.commdialog.InviteDialogHelper;
import com.torletor.lib_http.bean.InviteInfoBean;
import com.torletor.lib_http.bean.ReceiveRedPackBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.MainActInviteLayBinding;
import com.torletor.module_main.view.homefragment.homestub.InviteUserFragment;
import com.torletor.module_main.view.homefragment.homestub.InviteYieldFragment;
import com.torletor.module_main.viewmodule.InviteViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.UserSession;
import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.RouteNavigator;
import unnamed.ThreadExecutors;
import com.torletor.lib_common.commonui.utils.StringUtil;
import unnamed.WeChatShare;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class InviteActivity
        extends BaseBindingActivity<MainActInviteLayBinding> {
    public InviteActivity() {
        super();
    }

    /**
     * Delay between ticker steps, used both for the first post in startTicker and for every repost
     * in tickerRunnable.
     */
    public static final long TICKER_INTERVAL_MS = 2200L;
    public static final long RESTART_DELAY_MS = 360L;
    public static final Companion Companion = new Companion(null);

    /**
     * Lazily resolved InviteViewModel kept in this activity's ViewModelStore. It uses the
     * activity's default factory and, because the extras producer is null, the activity's default
     * creation extras. Always read it through getViewModel.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(InviteViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Filled from the invite info. share() treats an empty value as not yet loaded and refetches
     * instead of opening the share dialog.
     */
    public String shareUrl = "";
    /**
     * Guards initTabs, so the adapter, listener and custom tab views are built only once even if
     * initTabs is called again.
     */
    public boolean tabsInitialized = false;

    /**
     * Lazily built titles for the custom tabs, indexed by position in step with the fragments
     * list.
     */
    public final Lazy tabTitles$delegate = LazyKt.lazy(InviteActivity::createTabTitles);
    public String rule = "";
    public String inviteCode = "";
    /**
     * Next position in tickerTexts to show; showNextTicker keeps it within [0, size).
     */
    public int tickerIndex = 0;
    /**
     * Bound to the main looper, so ticker runs and the view changes they make happen on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<String> tickerTexts = CollectionsKt.listOf(new String[]{"用户小雨邀请好友成功，获得50元奖励", "用户晴晴邀请好友成功，获得50元奖励", "用户阿泽邀请好友成功，获得50元奖励", "用户小鹿邀请好友成功，获得50元奖励", "用户星河邀请好友成功，获得50元奖励", "用户暖暖邀请好友成功，获得50元奖励", "用户小北邀请好友成功，获得50元奖励", "用户安安邀请好友成功，获得50元奖励", "用户橙子邀请好友成功，获得50元奖励", "用户林夕邀请好友成功，获得50元奖励", "用户七七邀请好友成功，获得50元奖励", "用户小满邀请好友成功，获得50元奖励", "用户可可邀请好友成功，获得50元奖励", "用户小雅邀请好友成功，获得50元奖励", "用户南风邀请好友成功，获得50元奖励", "用户沐沐邀请好友成功，获得50元奖励", "用户清欢邀请好友成功，获得50元奖励", "用户苏苏邀请好友成功，获得50元奖励", "用户一诺邀请好友成功，获得50元奖励", "用户甜甜邀请好友成功，获得50元奖励"});
    /**
     * Reschedules itself: each run shows the next text with animation, then posts itself again
     * after TICKER_INTERVAL_MS. The loop continues until removeCallbacks is called with this
     * runnable.
     */
    public final Runnable tickerRunnable = new Runnable() {
        @Override
        public void run() {
            tickTicker(InviteActivity.this, true);
            getHandler(InviteActivity.this).postDelayed(this, TICKER_INTERVAL_MS);
        }
    };
    /**
     * Lazily created pager fragments. The same list instance feeds the adapter and sets the
     * offscreen page limit.
     */
    public final Lazy fragments$delegate = LazyKt.lazy(InviteActivity::createFragments);

    /**
     * Holder with no members; the gr2 constructor only delegates to the no-arg one.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_invite_lay;
    }

    @Override
    public void initView() {
        View root = getBinding().getRoot();
        // Applies system bar insets from the root as padding on the scrolling content only.
        SystemBarInsetHelper.Target[] targets = new SystemBarInsetHelper.Target[1];
        NestedScrollView contentView = getBinding().nsvInviteContent;
        targets[0] = SystemBarInsetHelper.padding(contentView);
        SystemBarInsetHelper.apply(root, targets);
        // Shows the first ticker text at once, without animation; the repeating loop starts only
        // in onResume.
        showNextTicker(false);
        initTabs();
        getBinding().tvTitleBack.setOnClickListener(v -> {
            onBackClick(InviteActivity.this, v);
        });
        getBinding().tvCopy.setOnClickListener(v -> {
            copyInviteCode(InviteActivity.this, v);
        });
        getBinding().tvInvite.setOnClickListener(v -> {
            onQuickInviteClickAlt(InviteActivity.this, v);
        });
        getBinding().tvPosterInvite.setOnClickListener(v -> {
            onQuickInviteClick(InviteActivity.this, v);
        });

        // One listener is shared by the label, the arrow and the row, which bindBindingState
        // enables or disables together.
        View.OnClickListener bindInviteAction = v -> {
            onInviteCodeClick(InviteActivity.this, v);
        };
        getBinding().tvAddInviter.setOnClickListener(bindInviteAction);
        getBinding().ivAddInviterNext.setOnClickListener(bindInviteAction);
        // The row goes through guardedClick, so a tap on it acts only while tvAddInviter is
        // enabled, that is, while binding is allowed.
        getBinding().clMyInviterRow.setOnClickListener(v -> {
            guardedClick(InviteActivity.this, bindInviteAction, v);
        });
        getBinding().clMyRewardEntry.setOnClickListener(InviteActivity::openMyDataAlt);
        getBinding().tvFillInvite.setOnClickListener(v -> {
            onBindClick(InviteActivity.this, v);
        });
        getBinding().tvJoinRule.setOnClickListener(v -> {
            onSubmitClick(InviteActivity.this, v);
        });
        getBinding().tvTitleRight.setOnClickListener(v -> {
            onRecordClick(InviteActivity.this, v);
        });
        getBinding().tvMyData.setOnClickListener(InviteActivity::openMyData);

        // Starts the invite info load; the results arrive through the observers registered in
        // initData.
        getViewModel().inviteInfo();
    }

    @Override
    public void initData() {
        // Each observer is wrapped in DelegatingObserver and tied to this activity's lifecycle, so
        // it receives updates only while the activity is active.
        getViewModel().getInviteInfo().observe(this, new DelegatingObserver((Function1<InviteInfoBean, Unit>) invite -> {
            return applyInviteInfo(InviteActivity.this, invite);
        }));
        // A true value opens the reward dialog; false does nothing.
        getViewModel().getInviteShowRPG().observe(this, new DelegatingObserver((Function1<Boolean, Unit>) z -> {
            return onBindDialogResult(InviteActivity.this, z);
        }));
        getViewModel().getInviteRulesList().observe(this, new DelegatingObserver((Function1<List, Unit>) rules -> {
            return showRules(InviteActivity.this, rules);
        }));
        getViewModel().getInviteSpecificationsList().observe(this, new DelegatingObserver((Function1<List, Unit>) specs -> {
            return showSpecifications(InviteActivity.this, specs);
        }));
    }

    /**
     * The row itself stays clickable only when canBind is true, but this check also covers taps
     * that reach it while the label is disabled.
     */
    public static void guardedClick(InviteActivity inviteActivity, View.OnClickListener onClickListener, View v) {
        if (inviteActivity.getBinding().tvAddInviter.isEnabled()) {
            onClickListener.onClick(v);
        }
    }

    /**
     * Builds the inviter label from the name and number, each passed through fkd.e6, in priority
     * order: both joined with a dot, the number alone with a prefix, the name alone, a positive
     * uid, otherwise fixed bound text. Example: name "A" and number "123", both failing fkd.Q3,
     * give "A · 123". With both passing fkd.Q3 and uid 42, the result is "ID 42".
     */
    public final String formatInviterName(InviteInfoBean info) {
        String inviterName = StringsKt.trim(info.getInviterUserName()).toString();
        String inviterNumber = StringsKt.trim(info.getInviterUserNumber()).toString();
        if (!StringsKt.isBlank(inviterName) && !StringsKt.isBlank(inviterNumber)) {
            return inviterName + " · " + inviterNumber;
        }
        if (!StringsKt.isBlank(inviterNumber)) {
            return "密约 " + inviterNumber;
        }
        if (!StringsKt.isBlank(inviterName)) {
            return inviterName;
        }
        if (info.getInviterUid() > 0L) {
            return "ID " + info.getInviterUid();
        }
        return "已绑定邀请人";
    }

    public final void showNextTicker(boolean animate) {
        // Prevents the modulo below from dividing by zero.
        if (this.tickerTexts.isEmpty()) {
            return;
        }
        final TextView $this$apply = getBinding().tvRewardTicker;
        $this$apply.getClass();
        // Reads the text at the current index, then advances with wraparound. With 20 texts and
        // index 19, it shows the last text and resets the index to 0.
        final String text = this.tickerTexts.get(this.tickerIndex % this.tickerTexts.size());
        this.tickerIndex = (this.tickerIndex + 1) % this.tickerTexts.size();
        // Cancels any running fade, so the previous tick's end action can't overwrite the new
        // text.
        $this$apply.animate().cancel();
        // When there is no animation, or before layout has given the view a height, sets the text
        // directly. It also resets alpha and offset in case an earlier fade was cut off.
        if (!animate || $this$apply.getHeight() <= 0) {
            $this$apply.setText(text);
            $this$apply.setAlpha(1.0f);
            $this$apply.setTranslationY(0.0f);
            return;
        }
        // The slide distance is 35% of the view height. A 40px view fades out by moving up 14px,
        // then animateTickerText brings the new text in from 14px below.
        final float offset = $this$apply.getHeight() * 0.35f;
        $this$apply.animate().alpha(0.0f).translationY(-offset).setDuration(180L).withEndAction(() -> {
            animateTickerText($this$apply, text, offset);
        }).start();
    }

    public final void startTicker() {
        // Removes any pending run first, so repeated onResume calls never stack two loops.
        this.handler.removeCallbacks(this.tickerRunnable);
        this.handler.postDelayed(this.tickerRunnable, TICKER_INTERVAL_MS);
    }

    public final void stopTicker() {
        this.handler.removeCallbacks(this.tickerRunnable);
        // Also cancels any fade in progress on the ticker view.
        getBinding().tvRewardTicker.animate().cancel();
    }

    public final void initTabs() {
        if (this.tabsInitialized) {
            return;
        }
        this.tabsInitialized = true;
        getBinding().viewPager.setAdapter(new HomePageAdapter(Objects.requireNonNull(getSupportFragmentManager()), getFragments()));
        // Keeps every page alive, so switching tabs does not recreate fragments.
        getBinding().viewPager.setOffscreenPageLimit(getFragments().size());
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        // Hides the built-in indicator; updateTabStyle shows the selection on tvTab2/tvTab3
        // instead.
        getBinding().tabLayout.setSelectedTabIndicatorHeight(0);
        int tabCount = getBinding().tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            // Inflates one custom view per tab. Titles come from getTabTitles by position, so the
            // title list must be at least as long as the fragment list.
            View tabView = getLayoutInflater().inflate(R.layout.main_tab_invite_item_lay, null);
            TextView titleView = (TextView) tabView.findViewById(R.id.nameView);
            titleView.setText(getTabTitles().get(i));
            titleView.setTextSize(16.0f);
            setTabStyle(tabView, i == 0);
            TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(tabView);
            }
        }
        // Syncs the outer tab labels to page 0 before any selection event fires.
        updateTabStyle(0);
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getClass();
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getClass();
                View customView = tab.getCustomView();
                // Only tabs with a custom view update the outer style. Every tab gets one above
                // unless getTabAt returned null.
                if (customView != null) {
                    setTabSelectedState(InviteActivity.this, customView, true);
                    selectTab(InviteActivity.this, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getClass();
                View customView = tab.getCustomView();
                if (customView != null) {
                    setTabSelectedState(InviteActivity.this, customView, false);
                }
            }
        });
    }

    public final void showInviteCodeDialog() {
        // The code entered in the dialog goes to bindInviter.
        AlterDialogUtil.showInvComDialog(mContext, code -> {
            bindInviter(InviteActivity.this, code);
        });
    }

    public final void share() {
        // The share dialog needs the URL from the invite info; without it, the info is requested
        // again and the user must tap again.
        if (this.shareUrl.length() > 0) {
            AlterDialogUtil.showShareDialog(mContext, this.inviteCode, this.shareUrl, platform -> {
                onShareResult(InviteActivity.this, platform);
            });
        } else {
            getViewModel().inviteInfo();
        }
    }

    /**
     * Fills three reward cells: a fixed cash amount, then two rate texts from the server, each
     * shown as "--" when fkd.Q3 holds for it.
     */
    public final void bindCommissionStats(InviteInfoBean info) {
        getBinding().tvReward1.setText("现金奖励");
        getBinding().tvReward1Value.setText("¥50");
        getBinding().tvReward2.setText("充值奖励");
        TextView textView = getBinding().tvReward2Value;
        String inviteRechargeRateText = info.getInviteRechargeRateText();
        textView.setText(StringsKt.isBlank(inviteRechargeRateText) ? "--" : inviteRechargeRateText);

        getBinding().tvReward3.setText("收益奖励");
        TextView textView2 = getBinding().tvReward3Value;
        String inviteIncomeRateText = info.getInviteIncomeRateText();
        textView2.setText(!StringsKt.isBlank(inviteIncomeRateText) ? inviteIncomeRateText : "--");
        // Shows the day count only for 1 to 3649 days. For example, 30 shows the day-share text
        // with 30, while 0 or 3650 fall back to the long-term text.
        getBinding().tvHeroBadge.setText(1 <= info.getInviteDisplayDays() && info.getInviteDisplayDays() < 3650 ? "🔥 邀请成功 · 享" + info.getInviteDisplayDays() + "天分成" : "🔥 长期有效 · 多邀多得");
    }

    public final void bindBindingState(InviteInfoBean info) {
        // hasInviter is true for a positive uid, or when either the number or the name fails
        // fkd.Q3. canBind needs hasInvited == 0 and canBindInviter.
        boolean hasInviter = info.getInviterUid() > 0L || !StringsKt.isBlank(info.getInviterUserNumber()) || !StringsKt.isBlank(info.getInviterUserName());
        boolean canBind = info.getHasInvited() == 0 && info.getCanBindInviter();
        // 0 is View.VISIBLE and 8 is View.GONE.
        getBinding().tvFillInvite.setVisibility(canBind ? View.VISIBLE : View.GONE);
        getBinding().tvAddInviter.setEnabled(canBind);
        getBinding().ivAddInviterNext.setEnabled(canBind);
        getBinding().clMyInviterRow.setClickable(canBind);
        getBinding().clMyInviterRow.setFocusable(canBind);
        getBinding().ivAddInviterDot.setVisibility(canBind ? View.VISIBLE : View.GONE);
        getBinding().ivAddInviterNext.setVisibility(canBind ? View.VISIBLE : View.GONE);
        // An existing inviter always shows its name. Otherwise canBind shows a prompt, and if
        // binding is not allowed the label shows the server's disabled reason or a fixed fallback.
        getBinding().tvAddInviter.setText(hasInviter ? formatInviterName(info) : canBind ? "点击添加邀请人" : !StringsKt.isBlank(info.getBindInviterDisabledReason()) ? info.getBindInviterDisabledReason() : "不可添加邀请人");
        // Red when binding is allowed, dark when an inviter exists, grey otherwise; canBind
        // decides the color even if an inviter is present.
        getBinding().tvAddInviter.setTextColor(canBind ? Color.parseColor("#E53935") : hasInviter ? Color.parseColor("#1D2129") : Color.parseColor("#86909C"));
        getBinding().tvInviterHint.setText(hasInviter ? "已绑定邀请人，不能重复填写" : canBind ? "没有邀请人可以不填写" : !StringsKt.isBlank(info.getBindInviterDisabledReason()) ? "无需填写" : "已关闭填写入口");
    }

    /**
     * Highlights tvTab2 for page 0 and tvTab3 for page 1 by swapping the selected background and
     * white text (-1). Any other index leaves both unchanged.
     */
    public final void updateTabStyle(int index) {
        if (index == 0) {
            getBinding().tvTab2.setBackground(ContextCompat.getDrawable(this, R.drawable.invite_v2_bg_tab_selected));
            getBinding().tvTab2.setTextColor(-1);
            getBinding().tvTab3.setBackgroundColor(0);
            getBinding().tvTab3.setTextColor(Color.parseColor("#4E5969"));
            return;
        }
        if (index != 1) {
            return;
        }
        getBinding().tvTab2.setBackgroundColor(0);
        getBinding().tvTab2.setTextColor(Color.parseColor("#4E5969"));
        getBinding().tvTab3.setBackground(ContextCompat.getDrawable(this, R.drawable.invite_v2_bg_tab_selected));
        getBinding().tvTab3.setTextColor(-1);
    }

    // The custom tab titles stay transparent; tvTab2/tvTab3 show the selected state instead.
    public final void setTabStyle(View tabView, boolean selected) {
        TextView nameView = (TextView) tabView.findViewById(R.id.nameView);
        nameView.setTextSize(16.0f);
        nameView.setTextColor(0);
    }

    public final ArrayList<String> getTabTitles() {
        return (ArrayList) this.tabTitles$delegate.getValue();
    }

    public final ArrayList<Fragment> getFragments() {
        return (ArrayList) this.fragments$delegate.getValue();
    }

    /**
     * Casts the lazy delegate's value; the first call creates or fetches the view model from the
     * store.
     */
    public final InviteViewModel getViewModel() {
        return (InviteViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the ticker loop each time the screen returns to the foreground; the first tick
        // follows after TICKER_INTERVAL_MS.
        startTicker();
    }

    @Override
    public void onPause() {
        // Stopped before super, so no tick runs while the screen is paused.
        stopTicker();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the posted runnable from the main-looper handler, so the queue no longer holds
        // this activity after destruction.
        stopTicker();
        super.onDestroy();
    }

    public static ArrayList createTabTitles() {
        // Both titles are single spaces; the visible labels are tvTab2/tvTab3.
        return CollectionsKt.arrayListOf(new String[]{" ", " "});
    }

    public static ArrayList createFragments() {
        // Page 0 is InviteYieldFragment and page 1 is InviteUserFragment, matching the
        // tvTab2/tvTab3 order in updateTabStyle.
        return CollectionsKt.arrayListOf(new Fragment[]{InviteYieldFragment.Companion.newInstance(0), InviteUserFragment.factory.createWithTab(0)});
    }

    /**
     * Accessor used by tickerRunnable to repost itself.
     */
    public static final Handler getHandler(InviteActivity $tmp0) {
        return $tmp0.handler;
    }

    public static final void tickTicker(InviteActivity $tmp0, boolean animate) {
        $tmp0.showNextTicker(animate);
    }

    /**
     * Caches rule, code and share URL for later actions, then redraws the binding row and reward
     * stats. tvInviteNum is the text copyInviteCode reads from. Returns fje.a as the observer
     * function's result.
     */
    public static Unit applyInviteInfo(InviteActivity inviteActivity, InviteInfoBean invite) {
        inviteActivity.rule = invite.getRule();
        inviteActivity.inviteCode = invite.getInviteCode();
        inviteActivity.bindBindingState(invite);
        inviteActivity.bindCommissionStats(invite);
        inviteActivity.getBinding().tvInviteNum.setText(invite.getInviteCode());
        inviteActivity.shareUrl = invite.getUrl();
        return Unit.INSTANCE;
    }

    public static Unit onBindDialogResult(InviteActivity inviteActivity, Boolean z) {
        if (z) {
            // Confirming the dialog asks the view model to claim the red packet. When its callback
            // fires, a success toast and a result dialog follow.
            AlterDialogUtil.showInviteDialog(inviteActivity.mContext, () -> onBindDialogResult$lambda$3$lambda$2(inviteActivity));
        }
        return Unit.INSTANCE;
    }

    public static final void onBindDialogResult$lambda$3$lambda$2(InviteActivity inviteActivity) {
        inviteActivity.getViewModel().inviteReceiveRedPk(bean -> onBindDialogResult$lambda$3$lambda$2$lambda$0(inviteActivity, bean));
    }

    public static final void onBindDialogResult$lambda$3$lambda$2$lambda$0(InviteActivity inviteActivity, ReceiveRedPackBean receiveRedPackBean) {
        KotlinUtilKt.showToastMessage$default("领取成功", false, 1, null);
        AlterDialogUtil.showInviteResDialog(inviteActivity.mContext, receiveRedPackBean);
    }

    public static Unit showRules(InviteActivity inviteActivity, List rules) {
        // A null or empty list only shows a toast; otherwise the rules dialog opens with the list.
        if (rules == null || rules.isEmpty()) {
            KotlinUtilKt.showToastMessage$default("暂无规则数据", false, 1, null);
        } else {
            InviteDialogHelper.showInviteRulesDialog(inviteActivity.mContext, rules);
        }
        return Unit.INSTANCE;
    }

    public static Unit showSpecifications(InviteActivity inviteActivity, List specs) {
        // Same pattern as showRules, for the specifications list.
        if (specs == null || specs.isEmpty()) {
            KotlinUtilKt.showToastMessage$default("暂无规范数据", false, 1, null);
        } else {
            InviteDialogHelper.showInviteSpecificationsDialog(inviteActivity.mContext, specs);
        }
        return Unit.INSTANCE;
    }

    /**
     * Bridges the tab listener to updateTabStyle.
     */
    public static final void selectTab(InviteActivity $tmp0, int index) {
        $tmp0.updateTabStyle(index);
    }

    /**
     * Bridges the tab listener to setTabStyle.
     */
    public static final void setTabSelectedState(InviteActivity $tmp0, View tabView, boolean selected) {
        $tmp0.setTabStyle(tabView, selected);
    }

    public static void onQuickInviteClick(InviteActivity inviteActivity, View view) {
        // Rapid repeat taps are dropped. The quick-invite event is recorded before share, which
        // refetches when no URL is loaded yet.
        if (ClickGuard.isFastClick()) {
            return;
        }
        Analytics.track(Analytics.instance, "click_quickinvitation", null, 2, null);
        inviteActivity.share();
    }

    public static void copyInviteCode(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        CharSequence text = inviteActivity.getBinding().tvInviteNum.getText();
        // A null text becomes an empty string. An empty code returns before any analytics, copy or
        // toast.
        String trimmedCode = text != null ? StringsKt.trim(text.toString()).toString() : null;
        if (trimmedCode == null) {
            trimmedCode = "";
        }
        if (TextUtils.isEmpty(trimmedCode)) {
            return;
        }
        Analytics.track(Analytics.instance, "click_copy", null, 2, null);
        StringUtil.copyTextStr(inviteActivity.mContext, trimmedCode);
        ToastUtils.showShort("邀请码已复制");
    }

    /**
     * Behaves like onQuickInviteClick and records the same event; it is bound to tvInvite.
     */
    public static void onQuickInviteClickAlt(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Analytics.track(Analytics.instance, "click_quickinvitation", null, 2, null);
        inviteActivity.share();
    }

    public static void onBackClick(InviteActivity inviteActivity, View view) {
        inviteActivity.finish();
    }

    /**
     * Requests the rules list. The result arrives through the inviteRulesList observer, which
     * opens the dialog or shows a toast.
     */
    public static void onSubmitClick(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        inviteActivity.getViewModel().getInviteRules();
    }

    /**
     * Bound to tvRecord; asks the view model for incomeExport after the fast-click check.
     */
    public static void onRecordClick(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        ((InviteYieldFragment) inviteActivity.getFragments().get(0)).fetchIncome();
    }

    /**
     * Bound to tvMyData; the route string must match the target screen's registered path.
     */
    public static void openMyData(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/main/MyDataActivity");
    }

    /**
     * Same route as openMyData, bound to the reward entry row.
     */
    public static void openMyDataAlt(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        RouteNavigator.navigate("/main/MyDataActivity");
    }

    /**
     * Shared handler for the inviter label and arrow; it opens the same code dialog as
     * onBindClick.
     */
    public static void onInviteCodeClick(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        inviteActivity.showInviteCodeDialog();
    }

    public static void onBindClick(InviteActivity inviteActivity, View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        inviteActivity.showInviteCodeDialog();
    }

    public static void bindInviter(InviteActivity inviteActivity, String inviteCode) {
        // Sends the entered code; onFillSuccess runs only when inviteBind invokes the callback.
        inviteActivity.getViewModel().inviteBind(inviteCode, () -> onFillSuccess(inviteActivity));
    }

    public static final void onFillSuccess(InviteActivity inviteActivity) {
        KotlinUtilKt.showToastMessage$default("填写成功", false, 1, null);
        // The view change runs on the main thread, followed by a refetch so bindBindingState
        // redraws from fresh data.
        ThreadExecutors.postOnMainThread(() -> hideFillEntry(inviteActivity));
    }

    public static final void hideFillEntry(InviteActivity inviteActivity) {
        // Hides the fill button at once instead of waiting for the refetched info to update it.
        inviteActivity.getBinding().tvFillInvite.setVisibility(View.GONE);
        inviteActivity.getViewModel().inviteInfo();
    }

    public static void onShareResult(InviteActivity inviteActivity, Integer type) {
        // Platform 2 goes to notifyQqShareDisabled. Any other value is passed to
        // shareWebpageFromUrl as the platform, along with the cached share URL.
        if (type != null && type.intValue() == 2) {
            WeChatShare.notifyQqShareDisabled(inviteActivity, "想约会 来这里", "附近单身美女等你来撩 你想要的都有", inviteActivity.shareUrl, UserSession.getShareThumb());
        } else {
            type.getClass();
            WeChatShare.shareWebpageFromUrl(inviteActivity, type, inviteActivity.shareUrl, "想约会 来这里", "附近单身美女等你来撩 你想要的都有", UserSession.getShareThumb());
        }
        // Two seconds after either branch, inviteFriend is called on the view model.
        ThreadExecutors.executeDelayed(() -> refreshUserData(inviteActivity), 2000L);
    }

    public static final void refreshUserData(InviteActivity inviteActivity) {
        inviteActivity.getViewModel().inviteFriend();
    }

    /**
     * Second half of the ticker animation: sets the new text, starts it offset below, then fades
     * and slides it back into place over 180 ms.
     */
    public static void animateTickerText(TextView textView, String text, float offsetY) {
        textView.setText(text);
        textView.setTranslationY(offsetY);
        textView.animate().alpha(1.0f).translationY(0.0f).setDuration(180L).start();
    }
}
