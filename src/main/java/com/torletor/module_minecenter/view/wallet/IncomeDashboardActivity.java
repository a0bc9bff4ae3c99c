/*
 * Shows a user's income dashboard: a diamond balance with its yuan equivalent, today's and
 * yesterday's income, and three tabbed two-column grids of chat, activity and promotion metrics.
 * initView sends VIP users to the swap centre and otherwise wires the header, grids, tabs and
 * click handlers. initData observes the view model's dashboard LiveData and asks it to load. Each
 * emitted bean goes through bindIncome, which writes the header texts and replaces the three
 * adapters' lists. The selected tab index decides which of three layouts is visible.
 */
package com.torletor.module_minecenter.view.wallet;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_http.bean.IncomeDashboardBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.adapter.IncomeMetricAdapter;
import com.torletor.module_minecenter.databinding.UserActIncomeDashboardLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.jvm.functions.Function0;
import unnamed.ClickGuard;
import kotlin.jvm.functions.Function1;
import unnamed.LazyFactoryKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import unnamed.IncomeMetricItem;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

/**
 * 收益概览页。
 */
public final class IncomeDashboardActivity extends BaseBindingActivity<UserActIncomeDashboardLayBinding> {

    /**
     * Tab order matters: showTabContent maps position 0 to the chat layout, 1 to the active layout
     * and 2 to the promotion layout, so reordering these titles without changing that mapping
     * shows the wrong grid.
     */
    public final List<String> tabTitles = CollectionsKt.listOf("聊天分析", "今日活跃", "推广分析");

    /**
     * Resolves WalletViewModel lazily on first getValue. It uses this activity's ViewModelStore,
     * its default factory and, because no extras producer is given, its default creation extras.
     * Since the store belongs to the activity, the same instance survives configuration changes.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(WalletViewModel.class),
            new StoreProducer(this),
            new DefaultFactoryProducer(this),
            new ExtrasProducer(null, this)
    );

    /**
     * Built on first access with an empty list. setupRecyclerView and bindIncome both reach it
     * through getChatAdapter, so they share this one instance.
     */
    public final Lazy chatAdapter$delegate = unnamed.LazyFactoryKt.lazy(new Function0<IncomeMetricAdapter>() {
        public IncomeMetricAdapter invoke() {
            return new IncomeMetricAdapter(new ArrayList<>());
        }
    });

    /**
     * Same lazy pattern; this instance backs firstList.
     */
    public final Lazy activeAdapter$delegate = unnamed.LazyFactoryKt.lazy(new Function0<IncomeMetricAdapter>() {
        public IncomeMetricAdapter invoke() {
            return new IncomeMetricAdapter(new ArrayList<>());
        }
    });

    /**
     * Same lazy pattern; this instance backs thirdList.
     */
    public final Lazy promotionAdapter$delegate = unnamed.LazyFactoryKt.lazy(new Function0<IncomeMetricAdapter>() {
        public IncomeMetricAdapter invoke() {
            return new IncomeMetricAdapter(new ArrayList<>());
        }
    });

    /**
     * Expects a non-null bean, since every getter is called on it directly. fourthText shows the
     * raw diamond count and fifthText its yuan form. Each call replaces, rather than appends to,
     * the three grid lists, so repeated emissions redraw the latest data.
     */
    public final void bindIncome(IncomeDashboardBean data) {
        String todayIncome = String.valueOf(data.getTodayIncome());
        String yesterdayIncome = String.valueOf(data.getYesterdayIncome());
        ((UserActIncomeDashboardLayBinding)this.getBinding()).fourthText.setText((CharSequence)String.valueOf(data.getDiamond()));
        ((UserActIncomeDashboardLayBinding)this.getBinding()).fifthText.setText((CharSequence)this.formatDiamondAsCny(data.getDiamond()));
        ((UserActIncomeDashboardLayBinding)this.getBinding()).eighthText.setText((CharSequence)todayIncome);
        ((UserActIncomeDashboardLayBinding)this.getBinding()).ninthText.setText((CharSequence)yesterdayIncome);
        // Chat items go to the adapter shown in secondList, which is the first tab's grid.
        this.getChatAdapter().setList((Collection)this.buildChatItems(data.getChatAnalysis()));
        this.getActiveAdapter().setList((Collection)this.buildActiveItems(data.getActiveAnalysis()));
        this.getPromotionAdapter().setList((Collection)this.buildPromotionItems(data.getPromotionAnalysis()));
    }

    /**
     * Treats 100 diamonds as one yuan and rounds to two decimals: 12345 becomes "≈ ¥123.45" and 5
     * becomes "≈ ¥0.05". The fixed locale keeps the decimal point independent of the device's
     * language settings.
     */
    private final String formatDiamondAsCny(long diamond) {
        Locale locale = Locale.CHINA;
        double yuan = (double)diamond / (double)100.0F;
        Object[] args = new Object[]{yuan};
        String formatted = String.format(locale, "≈ ¥%.2f", Arrays.copyOf(args, args.length));
        return formatted;
    }

    /**
     * The first call creates or fetches the view model through the lazy delegate; later calls
     * return the cached instance.
     */
    private final WalletViewModel obtainViewModel() {
        return (WalletViewModel)this.viewModel$delegate.getValue();
    }

    public final IncomeMetricAdapter getActiveAdapter() {
        return (IncomeMetricAdapter)this.activeAdapter$delegate.getValue();
    }

    public final IncomeMetricAdapter getChatAdapter() {
        return (IncomeMetricAdapter)this.chatAdapter$delegate.getValue();
    }

    public final IncomeMetricAdapter getPromotionAdapter() {
        return (IncomeMetricAdapter)this.promotionAdapter$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_income_dashboard_lay;
    }

    @Override
    public void initData() {
        // The observer is registered before the load request so the result of loadIncomeDashboard
        // reaches bindIncome. Observing with this activity as owner stops delivery once it is
        // destroyed.
        LiveData dashboardData = this.obtainViewModel().getIncomeDashboardInfo();
        Function1<IncomeDashboardBean, Unit> onDashboard = new Function1<IncomeDashboardBean, Unit>() {
            public Unit invoke(IncomeDashboardBean it) {
                IncomeDashboardActivity.this.bindIncome(it);
                return Unit.INSTANCE;
            }
        };
        dashboardData.observe(this, new LiveDataFunctionObserver(onDashboard));
        this.obtainViewModel().loadIncomeDashboard();
    }

    @Override
    public void initView() {
        // Users whose VIP state is 1 never see this page. They are routed to the swap centre and
        // the activity finishes before any view is set up, so everything below runs only for other
        // users.
        boolean isVip = UserSession.INSTANCE.getVipState() == 1;
        if (isVip) {
            Navigator.INSTANCE.openSwapCenter();
            this.finish();
            return;
        }

        // The title bar views are looked up by id from the root rather than through the binding.
        // The right-side text is cleared and its icon hidden, leaving only the title and back
        // button.
        TextView titleView = (TextView)this.getBinding().getRoot().findViewById(R.id.idTitle);
        titleView.setText("我的收益");
        titleView.setTextSize(2, 18.0F);
        ((ImageView)this.getBinding().getRoot().findViewById(R.id.idBack)).setOnClickListener(v -> {
            onBackClick(this, v);
        });
        ((TextView)this.getBinding().getRoot().findViewById(R.id.idRightText)).setText("");
        ((ImageView)this.getBinding().getRoot().findViewById(R.id.idRightIcon)).setVisibility(View.GONE);
        // Pads the root view by the system bar insets, using the helper's padding target on the
        // root itself.
        SystemBarInsetHelper.apply(
                (View)this.getBinding().getRoot(),
                new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(this.getBinding().getRoot())}
        );
        ((UserActIncomeDashboardLayBinding)this.getBinding()).secondText.setText((CharSequence)(isVip ? "砖石兑换 ›" : "砖石提现 ›"));
        ((UserActIncomeDashboardLayBinding)this.getBinding()).thirdText.setVisibility(isVip ? View.GONE : View.VISIBLE);


        // Each grid pairs with the layout that showTabContent toggles: secondList with tab 0,
        // firstList with tab 1 and thirdList with tab 2.
        RecyclerView recyclerView = ((UserActIncomeDashboardLayBinding)this.getBinding()).secondList;
        this.setupRecyclerView(recyclerView, this.getChatAdapter());
        recyclerView = ((UserActIncomeDashboardLayBinding)this.getBinding()).firstList;
        this.setupRecyclerView(recyclerView, this.getActiveAdapter());
        recyclerView = ((UserActIncomeDashboardLayBinding)this.getBinding()).thirdList;
        this.setupRecyclerView(recyclerView, this.getPromotionAdapter());
        this.setupTabs();

        ((UserActIncomeDashboardLayBinding)this.getBinding()).firstText.setOnClickListener(v -> {
            onDetailClick(v);
        });
        ((UserActIncomeDashboardLayBinding)this.getBinding()).thirdText.setOnClickListener(v -> {
            onWithdrawClick(v);
        });
        ((UserActIncomeDashboardLayBinding)this.getBinding()).secondText.setOnClickListener(v -> {
            onExchangeClick(v);
        });

        // The first tab is selected while setupTabs adds it, before the selection listener exists,
        // so its content has to be shown explicitly here.
        this.showTabContent(0);
    }

    /**
     * Item order sets grid placement: even positions fill the left column and odd ones the right,
     * so six items make three rows. Values are stringified as the bean holds them, so the reply
     * rate appears unscaled, followed by a percent unit.
     */
    public final List<IncomeMetricItem> buildActiveItems(IncomeDashboardBean.ActiveAnalysis data) {
        return CollectionsKt.listOf(new IncomeMetricItem[]{
                this.createMetricItem("视频时长", String.valueOf(data.getVideoMinutes()), "分钟", R.color.metric_tint_4, R.drawable.ic_metric_video),
                this.createMetricItem("在线时长", String.valueOf(data.getOnlineMinutes()), "分钟", R.color.metric_tint_2, R.drawable.ic_metric_online),
                this.createMetricItem("主动搭讪次数", String.valueOf(data.getOtherAccostCount()), "次", R.color.metric_tint_6, R.drawable.ic_metric_active),
                this.createMetricItem("接通视频次数", String.valueOf(data.getConnectedVideoCount()), "次", R.color.metric_tint_5, R.drawable.ic_metric_video),
                this.createMetricItem("两分钟回复率", String.valueOf(data.getReplyRate()), "%", R.color.metric_tint_1, R.drawable.ic_metric_message),
                this.createMetricItem("一键搭讪次数", String.valueOf(data.getOnlineNotifyAccostCount()), "次", R.color.metric_tint_7, R.drawable.ic_metric_active)
        });
    }

    /**
     * Seven items leave the last one, the withdrawn total, alone in the left column of a fourth
     * row. All amounts are labelled in diamonds.
     */
    public final List<IncomeMetricItem> buildChatItems(IncomeDashboardBean.ChatAnalysis data) {
        return CollectionsKt.listOf(new IncomeMetricItem[]{
                this.createMetricItem("文字收益", String.valueOf(data.getTextIncome()), "砖石", R.color.metric_tint_3, R.drawable.ic_metric_message),
                this.createMetricItem("语音收益", String.valueOf(data.getVoiceIncome()), "砖石", R.color.metric_tint_8, R.drawable.ic_metric_voice),
                this.createMetricItem("视频收益", String.valueOf(data.getVideoIncome()), "砖石", R.color.metric_tint_4, R.drawable.ic_metric_video),
                this.createMetricItem("礼物收益", String.valueOf(data.getGiftIncome()), "砖石", R.color.metric_tint_5, R.drawable.ic_metric_gift),
                this.createMetricItem("基础收益", String.valueOf(data.getBaseIncome()), "砖石", R.color.metric_tint_6, R.drawable.ic_metric_income),
                this.createMetricItem("补贴收益", String.valueOf(data.getSubsidyIncome()), "砖石", R.color.metric_tint_7, R.drawable.ic_metric_subsidy),
                this.createMetricItem("累计已提现", String.valueOf(data.getWithdrawnDiamond()), "砖石", R.color.metric_tint_1, R.drawable.ic_metric_withdraw)
        });
    }

    /**
     * Eleven items give six rows with the last right cell empty. The order runs through user
     * counts, activity counts, income by period, then cumulative promotion totals.
     */
    public final List<IncomeMetricItem> buildPromotionItems(IncomeDashboardBean.PromotionAnalysis data) {
        return CollectionsKt.listOf(new IncomeMetricItem[]{
                this.createMetricItem("总邀请女用户", String.valueOf(data.getTotalInvitedUsers()), "人", R.color.metric_tint_3, R.drawable.ic_metric_user),
                this.createMetricItem("新增女用户", String.valueOf(data.getNewFemaleUsers()), "人", R.color.metric_tint_8, R.drawable.ic_metric_user),
                this.createMetricItem("在线女用户", String.valueOf(data.getOnlineFemaleUsers()), "人", R.color.metric_tint_4, R.drawable.ic_metric_user),
                this.createMetricItem("今日活跃人数", String.valueOf(data.getTodayActiveUsers()), "人", R.color.metric_tint_2, R.drawable.ic_metric_active),
                this.createMetricItem("昨日活跃人数", String.valueOf(data.getYesterdayActiveUsers()), "人", R.color.metric_tint_6, R.drawable.ic_metric_active),
                this.createMetricItem("今日收益", String.valueOf(data.getTodayIncome()), "砖石", R.color.metric_tint_5, R.drawable.ic_metric_income),
                this.createMetricItem("昨日收益", String.valueOf(data.getYesterdayIncome()), "砖石", R.color.metric_tint_1, R.drawable.ic_metric_income),
                this.createMetricItem("本周收益", String.valueOf(data.getThisWeekIncome()), "砖石", R.color.metric_tint_7, R.drawable.ic_metric_income),
                this.createMetricItem("上周收益", String.valueOf(data.getLastWeekIncome()), "砖石", R.color.metric_tint_3, R.drawable.ic_metric_income),
                this.createMetricItem("累计充值推广", String.valueOf(data.getRechargePromotion()), "砖石", R.color.metric_tint_4, R.drawable.ic_metric_gift),
                this.createMetricItem("累计砖石推广", String.valueOf(data.getDiamondPromotion()), "砖石", R.color.metric_tint_2, R.drawable.ic_metric_income)
        });
    }

    /**
     * Passes its arguments through in the same order. iconColorRes and dotRes are a color and a
     * drawable resource id.
     */
    public final IncomeMetricItem createMetricItem(String title, String value, String unit, int iconColorRes, int dotRes) {
        return new IncomeMetricItem(title, value, unit, iconColorRes, dotRes);
    }

    /**
     * The layout manager and adapter are replaced on each call, but the spacing decoration is
     * added only when none exists, so repeated setup does not stack gaps. Spacing is 8 dp
     * converted to pixels and truncated: at density 1.33 that is 10.64, stored as 10.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, IncomeMetricAdapter adapter) {
        recyclerView.setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)(new GridLayoutManager(this, 2)));
        recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)adapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = (int)(8.0F * this.getResources().getDisplayMetrics().density);
            recyclerView.addItemDecoration((RecyclerView.ItemDecoration)(new IncomeDashboardActivity.ItemSpacingDecoration(spacing, spacing)));
        }

    }

    /**
     * Clears existing tabs first so a second call does not duplicate them. Each tab uses a plain
     * TextView as its custom view so updateTabStyle can restyle it. The index check throws if the
     * counter ever wraps negative.
     */
    public final void setupTabs() {
        ((UserActIncomeDashboardLayBinding)this.getBinding()).tabs.removeAllTabs();
        int index = 0;

        for(Iterator iterator = this.tabTitles.iterator(); iterator.hasNext(); ++index) {
            Object item = iterator.next();
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String title = (String)item;
            TabLayout.Tab tab = ((UserActIncomeDashboardLayBinding)this.getBinding()).tabs.newTab();
            TextView view = new TextView(this);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setGravity(17);
            view.setText((CharSequence)title);
            tab.setCustomView((View)view);
            ((UserActIncomeDashboardLayBinding)this.getBinding()).tabs.addTab(tab, index == 0);
            this.updateTabStyle(tab, index == 0);
        }

        ((UserActIncomeDashboardLayBinding)this.getBinding()).tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // The tab's position drives showTabContent; a null tab falls back to the first layout.
            public void onTabSelected(TabLayout.Tab tab) {
                IncomeDashboardActivity.this.updateTabStyle(tab, true);
                IncomeDashboardActivity.this.showTabContent(tab != null ? tab.getPosition() : 0);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                IncomeDashboardActivity.this.updateTabStyle(tab, false);
            }
        });
    }

    /**
     * Does nothing when the tab is null or its custom view is not a TextView, so only tabs built
     * by setupTabs are affected. Selected tabs get the selected background and pink bold text at
     * size 14. Unselected tabs get the other background and grey regular text at 13.5.
     */
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab != null ? tab.getCustomView() : null;
        TextView tabView = customView instanceof TextView ? (TextView)customView : null;
        if (tabView != null) {
            TextView textView = tabView;
            textView.setBackgroundResource(selected ? R.drawable.bg_income_tab_selected : 17170445);
            textView.setTextColor(Color.parseColor(selected ? "#FF4B7E" : "#6E6A7C"));
            textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textView.setTextSize(2, selected ? 14.0F : 13.5F);
        }
    }

    /**
     * Exactly one layout is visible for index 0 to 2; any other index hides all three.
     */
    public final void showTabContent(int index) {
        ((UserActIncomeDashboardLayBinding)this.getBinding()).secondLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        ((UserActIncomeDashboardLayBinding)this.getBinding()).firstLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        ((UserActIncomeDashboardLayBinding)this.getBinding()).thirdLayout.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }
    /**
     * Bound to secondText. Returns early while ClickGuard.isThrottled is true, otherwise opens the
     * swap centre.
     */
    public static void onExchangeClick( View it) {
        if(ClickGuard.isThrottled() ) return;
        Navigator.INSTANCE.openSwapCenter();
    }
    /**
     * Bound to thirdText. It uses the same throttle check before opening the withdraw record.
     */
    public static void onWithdrawClick(View it) {
        if(ClickGuard.isThrottled() ) return;
        Navigator.INSTANCE.openWithdrawRecord();
    }

    /**
     * Not throttled: back always finishes the activity passed in, which is needed because the
     * method is static.
     */
    public static void onBackClick(IncomeDashboardActivity incomeDashboardActivity, View it) {
        incomeDashboardActivity.finish();
    }

    /**
     * Bound to firstText and throttled like the other navigation handlers before opening the
     * diamond detail.
     */
    public static void onDetailClick(View it) {
        if(ClickGuard.isThrottled() ) return;
        Navigator.INSTANCE.openDiamondDetail();
    }

    /**
     * Spaces a two-column grid. Each column gives up half the horizontal gap on its inner side,
     * and every row after the first gets the full vertical gap above it. With spacing 16, position
     * 0 gets right 8, position 1 left 8, and position 3 left 8 plus top 16, so columns and rows
     * both sit 16 apart.
     */
    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public ItemSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // These calls throw NullPointerException if any argument is null.
            outRect.getClass();
            view.getClass();
            parent.getClass();
            state.getClass();
            int position = parent.getChildAdapterPosition(view);
            // A view without an adapter position gets no offsets at all.
            if (position != -1) {
                if (position % 2 == 0) {
                    outRect.right = this.horizontalSpacing / 2;
                } else {
                    outRect.left = this.horizontalSpacing / 2;
                }

                // Positions 0 and 1 form the first row and get no top gap.
                if (position >= 2) {
                    outRect.top = this.verticalSpacing;
                }
            }

        }

    }
}
