/*
 * Shows diamond income and expense records for one selected day or a date range, loaded from
 * WalletViewModel one month and one page at a time. The range lives in startDate, endDate and
 * rangeLabel, which the picker dialog and the day arrows change through applyDateRange; that
 * updates the header and calls resetAndLoad. resetAndLoad rebuilds monthList newest first, resets
 * the page cursor and requests the first page through loadCurrentPage. Every result, first page or
 * later, goes to handleYields, which filters records to the range, replaces or appends adapter
 * data, moves the cursor on and keeps fetching by itself while nothing has matched.
 */
package com.torletor.module_minecenter.view.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.YieldsBean;
import com.torletor.module_minecenter.MineCenterResources.Id;
import com.torletor.module_minecenter.MineCenterResources.MinecenterResourceIdsMain;
import com.torletor.module_minecenter.adapter.DiamondDetailAdapter;
import com.torletor.module_minecenter.databinding.UserActDiamondDetailLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import unnamed.ClickGuard;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class DiamondDetailActivity extends BaseBindingActivity<UserActDiamondDetailLayBinding> {
    /**
     * Resolved on first use against this activity's ViewModelStore, default factory and default
     * creation extras, since ExtrasProducer gets no producer of its own.
     */
    public final Lazy viewModelLazy;
    public final Lazy adapterLazy;

    /**
     * Month keys as "yyyy-MM", newest first; pageIndex picks the month and pageNumber is the
     * 1-based page within it.
     */
    public final List<String> monthList;
    public int pageIndex;
    public int pageNumber;
    /**
     * Counts automatic follow-up loads made while the list is still empty; capped at maxRetry and
     * reset to zero by resetAndLoad.
     */
    public int retryCount;
    /**
     * When true, the next accepted response replaces the adapter contents instead of appending to
     * them.
     */
    public boolean firstLoad;
    /**
     * Dates are "yyyy-MM-dd" strings; their fixed-width, zero-padded form lets plain string
     * comparison order them by date.
     */
    public String startDate;
    public String endDate;
    /**
     * May be null, since the day arrows pass no label.
     */
    public String rangeLabel;
    public final String minDate;

    public final int maxRetry;

    public DiamondDetailActivity() {
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this);
        this.viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(WalletViewModel.class),
                new StoreProducer(this),
                factoryProducer,
                new ExtrasProducer(null, this)
        );
        this.adapterLazy = LazyFactoryKt.lazy(() -> createAdapter());
        this.startDate = todayString();
        this.endDate = this.startDate;
        this.rangeLabel = "今天";
        this.monthList = new ArrayList<String>();
        this.pageNumber = 1;
        this.firstLoad = true;
        this.minDate = "2022-01-01";
        this.maxRetry = 30;
    }

    private WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModelLazy.getValue();
    }

    public final DiamondDetailAdapter getAdapter() {
        return (DiamondDetailAdapter) this.adapterLazy.getValue();
    }

    @Override
    public int initContentView() {
        return MinecenterResourceIdsMain.userActDiamondDetailLay;
    }

    @Override
    public void initData() {
        // Both LiveData sources share one handler; whether data is replaced or appended depends on
        // firstLoad, not on which source fired.
        getViewModel().getRecordInfo().observe(this, new ObserverAdapter(value -> {
            handleYields((YieldsBean) value);
            return Unit.INSTANCE;
        }));
        getViewModel().getRecordMoreBean().observe(this, new ObserverAdapter(value -> {
            handleYields((YieldsBean) value);
            return Unit.INSTANCE;
        }));
        // Marks refresh and load-more as failed without moving the cursor, so a later load-more
        // asks for the same page again.
        getViewModel().getRecordIncomeFailed().observe(this, new ObserverAdapter(value -> {
            getBinding().refreshLayout.finishLoadMore(false);
            getBinding().refreshLayout.finishRefresh(false);
            ToastUtils.showShort("获取钻石明细失败，请稍后重试");
            return Unit.INSTANCE;
        }));
        resetAndLoad();
    }

    @Override
    public void initView() {
        TextView titleView = (TextView) getBinding().getRoot().findViewById(Id.titleText);
        titleView.setText("钻石明细");

        ImageView cancelView = (ImageView) getBinding().getRoot().findViewById(Id.backButton);
        cancelView.setOnClickListener(v -> finish());

        View rootView = getBinding().getRoot();

        SystemBarInsetHelper.apply((View) rootView, (SystemBarInsetHelper.Target[]) new SystemBarInsetHelper.Target[]{SystemBarInsetHelper.padding(getBinding().getRoot())});

        LayoutManagerUtils.setRvLayoutVer(this, getBinding().recyclerView);

        getBinding().recyclerView.setAdapter(getAdapter());

        getAdapter().setEmptyView((View) new EmptyView(this));

        // Header and a zero summary are shown before any data arrives.
        updateDateHeader();
        updateSummary(CollectionsKt.emptyList());

        // leftPanel opens the range picker, rightImage steps one day back and leftImage steps one
        // day forward.
        getBinding().leftPanel.setOnClickListener((View.OnClickListener) this::showDatePicker);
        getBinding().rightImage.setOnClickListener((View.OnClickListener) this::selectPreviousDay);
        getBinding().leftImage.setOnClickListener((View.OnClickListener) this::selectNextDay);

        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setOnRefreshListener(this::onRefresh);
        getBinding().refreshLayout.setEnableLoadMore(true);
        getBinding().refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }

    private DiamondDetailAdapter createAdapter() {
        return new DiamondDetailAdapter((List) new ArrayList());
    }

    private void showDatePicker(View v) {
        // Rapid repeat taps are dropped.
        if (ClickGuard.isFastClick()) {
            return;
        }

        (new DatePickerBottomDialog(this, this.startDate, this.endDate, this.minDate, (start, end, label) -> {
            // The dialog starts from the current range and cannot go before minDate; its callback
            // applies the chosen range and label.
            applyDateRange(start, end, label);
            return Unit.INSTANCE;
        })).show();
    }

    private void selectPreviousDay(View v) {
        // Stepping only works while a single day is selected; with a range the tap is ignored, and
        // updateDateHeader also disables the button.
        if (ClickGuard.isFastClick() || !Intrinsics.areEqual(this.startDate, this.endDate)) {
            return;
        }

        // shiftDate returns null outside minDate to today, so a back tap on minDate changes
        // nothing.
        String previousDate = shiftDate(this.startDate, -1);
        if (previousDate != null) {
            applyDateRange(previousDate, previousDate, (String) null);
        }
    }

    private void selectNextDay(View v) {
        if (ClickGuard.isFastClick() || !Intrinsics.areEqual(this.startDate, this.endDate)) {
            return;
        }

        String nextDate = shiftDate(this.startDate, 1);
        if (nextDate != null) {
            applyDateRange(nextDate, nextDate, (String) null);
        }
    }

    /**
     * Fields are set before resetAndLoad because it builds the month list from startDate and
     * endDate.
     */
    public final void applyDateRange(String start, String end, String label) {
        this.startDate = start;
        this.endDate = end;
        this.rangeLabel = label;
        updateDateHeader();
        resetAndLoad();
    }

    private void onRefresh(RefreshLayout it) {
        resetAndLoad();
    }

    /**
     * Continues from the month and page that the previous handleYields call moved the cursor to.
     */
    private void onLoadMore(RefreshLayout it) {
        loadCurrentPage();
    }

    public final void handleYields(YieldsBean value) {
        // A response that arrives when pageIndex no longer points at a month is dropped.
        String currentMonth = (String) CollectionsKt.getOrNull(this.monthList, this.pageIndex);
        if (currentMonth == null) {
            return;
        }

        // A non-blank month that differs from the month now under the cursor means the response is
        // for another request, so it is ignored; a blank month is accepted.
        if (!StringsKt.isBlank(value.getMonthOfYear()) && !Intrinsics.areEqual(value.getMonthOfYear(), currentMonth)) {
            return;
        }

        ArrayList<YieldsBean.DataList> list = value.getList();

        Collection filtered = new ArrayList();

        // Keep only records whose day lies within the selected range
        for (YieldsBean.DataList item : list) {
            // The first ten characters of createTime give the day; a "yyyy-MM-dd HH:mm:ss" value
            // is kept when that day lies between startDate and endDate inclusive, and shorter
            // values are skipped.
            String day = StringsKt.take(item.getCreateTime(), 10);
            if (day.length() == 10) {
                String start = this.startDate;
                String end = this.endDate;
                if (day.compareTo(end) <= 0 && day.compareTo(start) >= 0) {
                    filtered.add(item);
                }
            }
        }

        // The first response after a reset replaces the list even when empty, clearing rows from
        // the previous range; later responses append only when something matched.
        if (this.firstLoad) {
            getAdapter().setList(filtered);
            this.firstLoad = false;
        } else if (!filtered.isEmpty()) {
            getAdapter().addData(filtered);
        }

        // Totals cover every row in the adapter, not just this page.
        updateSummary(getAdapter().getData());

        YieldsBean.DataList first = (YieldsBean.DataList) CollectionsKt.firstOrNull(value.getList());
        String firstCreateTime = first != null ? first.getCreateTime() : null;
        String firstDay = firstCreateTime != null ? StringsKt.take(firstCreateTime, 10) : "";
        // The month has more pages only if the server reports hasNext, the page was not empty and
        // its first record is not already before startDate; a missing first day does not stop
        // paging.
        boolean moreInMonth = value.getHasNext() && !value.getList().isEmpty() && (firstDay.length() == 0 || firstDay.compareTo(this.startDate) >= 0);

        boolean canLoadMore;
        // Next step: the following page of this month, else page 1 of the next older month, else
        // nothing is left.
        if (moreInMonth) {
            canLoadMore = true;
            this.pageNumber++;
        } else if (this.pageIndex + 1 < this.monthList.size()) {
            canLoadMore = true;
            this.pageIndex++;
            this.pageNumber = 1;
        } else {
            canLoadMore = false;
        }

        // Nothing shown yet: keep fetching further pages/months up to the retry limit
        if (getAdapter().getData().isEmpty() && canLoadMore && this.retryCount < this.maxRetry) {
            this.retryCount++;
            loadCurrentPage();
            return;
        }

        getBinding().refreshLayout.finishLoadMore(true);

        // Once every month and page is used, the layout switches to its no-more-data state.
        if (canLoadMore) {
            getBinding().refreshLayout.finishRefresh(true);
        } else {
            getBinding().refreshLayout.finishRefreshWithNoMoreData();
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public final void updateSummary(List<YieldsBean.DataList> list) {
        // Prefix reads "当日" for a single day and "所选" for a range.
        String prefix = Intrinsics.areEqual(this.startDate, this.endDate) ? "当日" : "所选";
        getBinding().subtitleView.setText(prefix + "共 " + list.size() + " 笔");

        long net = 0L;

        // Category -1 marks an expense
        for (YieldsBean.DataList item : list) {
            // Amounts are summed as long; category -1 is subtracted, so +50 plus a -1 category
            // record of 20 gives net 30, shown as "+30 钻石" in orange.
            net += item.getCategory() == -1 ? -(long) item.getAmount() : (long) item.getAmount();
        }

        String text;
        int color;
        if (net > 0) {
            text = "+" + net + " 钻石";
            color = Color.parseColor("#FFE87A00");
        } else if (net < 0) {
            text = net + " 钻石";
            color = Color.parseColor("#FF1D2129");
        } else {
            text = "0 钻石";
            color = Color.parseColor("#FF86909C");
        }

        getBinding().amountView.setText(text);
        getBinding().amountView.setTextColor(color);
    }

    public final void loadCurrentPage() {
        String month = (String) CollectionsKt.getOrNull(this.monthList, this.pageIndex);
        if (month == null) {
            return;
        }

        // Requests 20 records per page for the current month.
        getViewModel().loadRecordIncomeList(this.pageNumber, 20, month);
    }

    public final void resetAndLoad() {
        this.monthList.clear();
        List<String> months = buildMonthList(this.startDate, this.endDate);
        this.monthList.addAll((Collection) months);
        this.pageIndex = 0;
        this.pageNumber = 1;
        this.retryCount = 0;
        this.firstLoad = true;
        // Only plays the refresh animation without firing onRefresh, so resetAndLoad does not call
        // itself again.
        getBinding().refreshLayout.autoRefreshAnimationOnly();
        loadCurrentPage();
    }

    public final List<String> buildMonthList(String start, String end) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();

        Object parsed;
        try {
            // The end month comes from the first seven characters of end; if parsing fails the
            // current month is used instead.
            parsed = (Object) (format.parse(StringsKt.take(end, 7)));
        } catch (Throwable e) {
            parsed = (Object) (ResultKt.createFailure(e));
        }
        Date endMonth = (Date) ((parsed instanceof Result.Failure) ? null : parsed);
        calendar.setTime(endMonth == null ? new Date() : endMonth);

        String startKey = StringsKt.take(start, 7);
        List collections = new ArrayList();

        // Months from the end month back to the start month, newest first, at most 24
        while (true) {
            String month = format.format(calendar.getTime());
            // Adds the month, then steps one month back while it is still after startKey and fewer
            // than 24 are listed; for an end month of 03 and start of 01 in one year this yields
            // 03, 02, 01, and a start after the end yields only the end month.
            if (collections.add(month) && month.compareTo(startKey) > 0 && collections.size() < 24) {
                calendar.add(2, -1);
            } else {
                return collections;
            }
        }
    }

    /**
     * Returns dateText moved by offset days, or null when it cannot be parsed or the result falls
     * outside minDate to today.
     */
    public final String shiftDate(String dateText, int offset) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Object parsed;
        try {
            parsed = (Object) (format.parse(dateText));
        } catch (Throwable e) {
            parsed = (Object) (ResultKt.createFailure(e));
        }

        Date date = (Date) ((parsed instanceof Result.Failure) ? null : parsed);
        if (date == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Field 5 is the day of month; Calendar carries the change across month and year ends.
        calendar.add(5, offset);

        String value = format.format(calendar.getTime());
        boolean inRange = value.compareTo(this.minDate) >= 0 && value.compareTo(todayString()) <= 0;

        return inRange ? value : null;
    }

    public final void updateDateHeader() {
        String title;
        // A single day shows the full date; a range shows "MM-dd" ends, after the label when one
        // is set.
        if (Intrinsics.areEqual(this.startDate, this.endDate)) {
            title = this.startDate;
        } else {
            boolean hasLabel = this.rangeLabel != null && !StringsKt.isBlank(this.rangeLabel);
            if (hasLabel) {
                String startMonthDay = this.startDate.substring(5);
                String endMonthDay = this.endDate.substring(5);
                title = this.rangeLabel + " (" + startMonthDay + "~" + endMonthDay + ")";
            } else {
                title = this.startDate.substring(5) + " 至 " + this.endDate.substring(5);
            }
        }

        getBinding().titleView.setText(title);

        // Arrows are enabled only for a single day, the back one above minDate and the forward one
        // before today; disabled arrows are dimmed to 0.3 alpha.
        boolean canGoPrevious = Intrinsics.areEqual(this.startDate, this.endDate) && this.startDate.compareTo(this.minDate) > 0;
        boolean canGoNext = Intrinsics.areEqual(this.startDate, this.endDate) && this.startDate.compareTo(todayString()) < 0;

        getBinding().rightImage.setEnabled(canGoPrevious);
        getBinding().rightImage.setAlpha(canGoPrevious ? 1.0f : 0.3f);
        getBinding().leftImage.setEnabled(canGoNext);
        getBinding().leftImage.setAlpha(canGoNext ? 1.0f : 0.3f);
    }

    /**
     * Today's date in the device's default time zone and locale.
     */
    public final String todayString() {
        return (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date());
    }

}
