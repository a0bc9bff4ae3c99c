/*
 * Shows a diamond count and today's income at the top, above a paged, date-filtered list that
 * switches between income records (tab 0) and exchange records (tab 1). initView wires the tabs,
 * date picker and refresh/load-more controls, which call into WalletViewModel, mostly through
 * loadCurrentTab. initData observes the ViewModel's LiveData and writes the results back into the
 * adapters and the refresh layout. tabIndex, pageNumber and selectedDate are shared by both sides:
 * requests read them, and observers advance pageNumber after each delivered page.
 */
package com.torletor.module_minecenter.view.wallet;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.tabs.TabLayout;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CdxDatePickUtils;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.ExchangeBean;
import com.torletor.lib_http.bean.YieldsBean;
import com.torletor.lib_http.bean.YieldsInfoBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.ExchangeAdapter;
import com.torletor.module_minecenter.adapter.YieldAdapter;
import com.torletor.module_minecenter.databinding.UserActYidlesLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ClickGuard;
import unnamed.Navigator;
import unnamed.UserSession;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class YieldsActivity extends BaseBindingActivity<UserActYidlesLayBinding> {

    /**
     * Created on the first getViewModel call from the activity's own ViewModelStore and default
     * factory; the null extras producer makes the activity's default creation extras apply.
     */
    public final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(WalletViewModel.class), 
            new ActivityViewModelStoreProducer(this), 
            new ActivityViewModelFactoryProducer(this), 
            new ActivityCreationExtrasProducer((Function0) null, this)
        );
    /**
     * 0 selects the income list and 1 the exchange list; observers drop results that belong to the
     * tab not currently shown.
     */
    public int tabIndex = 0;
    public final Lazy yieldAdapter = LazyKt.lazy(() -> new YieldAdapter(new ArrayList<>()));
    /**
     * Empty until the first page arrives; observers overwrite it with the page's month, and every
     * list request sends it.
     */
    public String selectedDate = "";
    /**
     * Next page to request: reset to 1 on refresh, tab change and date pick, and advanced by one
     * each time a page is delivered.
     */
    public int pageNumber = 1;
    public final Lazy exchangeAdapter = LazyKt.lazy(() -> new ExchangeAdapter(new ArrayList<>()));

    @Override
    public int initContentView() {
        return MineCenterResources.MinecenterResourceIdsMain.userActYidlesLay;
    }

    @Override
    public void initData() {
        getViewModel().getYieldsInfo().observe(this, new FunctionObserver(
            (Function1<YieldsInfoBean, Unit>) value -> {
                showInfo(value);
                return Unit.INSTANCE;
            }
        ));
        // First page of income records: the list is replaced and pageNumber bumped, so a refresh
        // requests page 1, pageNumber becomes 2, and the next load-more asks for page 2.
        getViewModel().getRecordInfo().observe(this, new FunctionObserver(
            (Function1<YieldsBean, Unit>) value -> {
                if (tabIndex != 0) return Unit.INSTANCE;
                pageNumber = pageNumber + 1;
                getYieldAdapter().setList(value.getList());
                setSelectedDate(value.getMonthOfYear());
                getBinding().refreshLayout.finishRefresh();
                return Unit.INSTANCE;
            }
        ));
        // Later income pages: an empty page stops further load-more; otherwise the rows are
        // appended and pageNumber moves on, for example from 2 to 3 after page 2 arrives.
        getViewModel().getRecordMoreList().observe(this, new FunctionObserver(
            (Function1<List, Unit>) value -> {
                if (tabIndex != 0) return Unit.INSTANCE;
                if (value.isEmpty()) {
                    getBinding().refreshLayout.finishLoadMore();
                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNumber = pageNumber + 1;
                    getYieldAdapter().addData(value);
                    getBinding().refreshLayout.finishLoadMore();
                }
                return Unit.INSTANCE;
            }
        ));
        // Exchange-tab counterpart of the income observers, guarded by tabIndex 1; ExchangeBean
        // supplies both the rows and the month shown in textDate.
        getViewModel().getExchangeRecordInfo().observe(this, new FunctionObserver(
            (Function1<ExchangeBean, Unit>) value -> {
                if (tabIndex != 1) return Unit.INSTANCE;
                pageNumber = pageNumber + 1;
                getExchangeAdapter().setList(value.getList());
                setSelectedDate(value.getMonthOfYear());
                getBinding().refreshLayout.finishRefresh();
                return Unit.INSTANCE;
            }
        ));
        getViewModel().getExchangeMoreList().observe(this, new FunctionObserver(
            (Function1<List, Unit>) value -> {
                if (tabIndex != 1) return Unit.INSTANCE;
                if (value.isEmpty()) {
                    getBinding().refreshLayout.finishLoadMore();
                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNumber = pageNumber + 1;
                    getExchangeAdapter().addData(value);
                    getBinding().refreshLayout.finishLoadMore();
                }
                return Unit.INSTANCE;
            }
        ));
    }

    @Override
    public void initView() {
        // Only a VIP state of 1 may stay; any other user is sent to the income dashboard, and the
        // activity finishes before any view or request is set up.
        boolean isVip = UserSession.INSTANCE.getVipState() == 1;
        if (!isVip) {
            Navigator.INSTANCE.openIncomeDashboard();
            finish();
            return;
        }
        ((TextView)getBinding().getRoot().findViewById(MineCenterResources.Id.titleView)).setText("我的收益");
        ((ImageView)getBinding().getRoot().findViewById(MineCenterResources.Id.backButton)).setOnClickListener(v -> finish());
        SystemBarInsetHelper.apply(getBinding().getRoot(), SystemBarInsetHelper.padding(getBinding().getRoot()));
        getBinding().textHint.setText(isVip ? "砖石兑换 ›" : "砖石提现 ›");
        getBinding().textHint.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            Navigator.INSTANCE.openSwapCenter();
        });
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), getBinding().recyclerList);
        getBinding().recyclerList.setAdapter(getYieldAdapter());
        // Each adapter gets its own EmptyView, so switching adapters on a tab change also switches
        // the empty state.
        getYieldAdapter().setEmptyView(new EmptyView(this));
        getExchangeAdapter().setEmptyView(new EmptyView(this));
        getBinding().tabLayout.addTab(getBinding().tabLayout.newTab().setText("收益记录"));
        getBinding().tabLayout.addTab(getBinding().tabLayout.newTab().setText("兑换记录"));
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null tab falls back to 0; pageNumber is reset before switchTabAdapter so the
                // new tab starts from its first page.
                tabIndex = tab != null ? tab.getPosition() : 0;
                pageNumber = 1;
                switchTabAdapter(tabIndex);
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        getBinding().textAmount.setOnClickListener(v -> {
            // Logs a click_withdrawal event before opening the deposit screen through onWithdraw.
            Analytics.trackEvent$default(Analytics.INSTANCE, "click_withdrawal", null, 2, null);
            onWithdraw();
        });
        getBinding().textDate.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            // The picker opens at the current selectedDate; a picked date resets to page 1 and
            // reloads only the active tab, whose observer then replaces the list.
            CdxDatePickUtils.INSTANCE.selectYMD(this, selectedDate, selectedDate -> {
                pageNumber = 1;
                setSelectedDate(selectedDate);
                switch (tabIndex) {
                    case 0: getViewModel().loadRecordIncomeList(pageNumber, 20, selectedDate); break;
                    case 1: getViewModel().loadExchangeRecordList(pageNumber, selectedDate); break;
                }
            });
        });
        getBinding().refreshLayout.setEnableRefresh(true);
        // Refresh restarts at page 1, while load-more reuses the pageNumber already advanced by
        // the last delivered page.
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            loadCurrentTab();
        });
        getBinding().refreshLayout.setEnableLoadMore(true);
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadCurrentTab();
        });
        // Initial load of tab 0's first page, plus the header numbers that showInfo fills in.
        loadCurrentTab();
        getViewModel().loadRecordMyIncome();
    }

    public final YieldAdapter getYieldAdapter() {
        return (YieldAdapter)yieldAdapter.getValue();
    }

    // Tab 0 lists income records, tab 1 lists exchange records.
    private final void loadCurrentTab() {
        switch (tabIndex) {
            case 0: getViewModel().loadRecordIncomeList(pageNumber, 20, selectedDate); break;
            case 1: getViewModel().loadExchangeRecordList(pageNumber, selectedDate); break;
        }
    }

    /**
     * Swaps the RecyclerView adapter before loading, so the observer for that tab fills the
     * adapter now on screen; indexes other than 0 and 1 do nothing.
     */
    private final void switchTabAdapter(int index) {
        switch (index) {
            case 0:
                getBinding().recyclerList.setAdapter(getYieldAdapter());
                loadCurrentTab();
                break;
            case 1:
                getBinding().recyclerList.setAdapter(getExchangeAdapter());
                loadCurrentTab();
                break;
        }
    }

    /**
     * Keeps the field sent with later requests and the textDate label in step.
     */
    public final void setSelectedDate(String date) {
        selectedDate = date;
        getBinding().textDate.setText(date);
    }

    /**
     * Both numbers are shown through String.valueOf, so they appear unformatted.
     */
    public final void showInfo(YieldsInfoBean info) {
        getBinding().textTitle.setText(String.valueOf(info.getDiamond()));
        getBinding().textAction.setText(String.valueOf(info.getTodayIncome()));
    }

    public final void onWithdraw() {
        Navigator.INSTANCE.openDeposit();
    }

    public final WalletViewModel getViewModel() {
        return (WalletViewModel)viewModel.getValue();
    }

    public final ExchangeAdapter getExchangeAdapter() {
        return (ExchangeAdapter)exchangeAdapter.getValue();
    }
}
