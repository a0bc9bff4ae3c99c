/*
 * Shows withdrawal records for a chosen day or date range, fetched through WalletViewModel one
 * month and one page at a time. reload turns the range into a newest-first list of months and
 * resets the cursor, which is pageIndex into months plus page within that month. smartScrollTo
 * requests the page at the cursor and marks a reply as awaited. Replies arrive on two LiveData
 * streams, chosen by whether page is 1, and handleRecordsDelayed filters each reply to the range,
 * fills the adapter and summary, and advances the cursor. The date picker, previous/next-day
 * buttons and pull-to-refresh all end in reload, while load-more requests the next cursor
 * position.
 */
package com.torletor.module_minecenter.view.wallet;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.WithdrawRecordBean;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.adapter.WithdrawRecordAdapter;
import com.torletor.module_minecenter.databinding.UserActWithdrawRecordLayBinding;
import com.torletor.module_minecenter.viewmodule.WalletViewModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class WithdrawRecordActivity extends BaseBindingActivity<UserActWithdrawRecordLayBinding> {

    /**
     * Resolves WalletViewModel on first use from this activity's store and default factory; the
     * null producer makes CreationExtrasProducer fall back to the activity's default extras.
     */
    public final Lazy viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WalletViewModel.class), new ViewModelStoreProducer(this), new ViewModelFactoryProducer(this), new CreationExtrasProducer(null, this));
    /**
     * Created once on the first getAdapter call with an empty list, so initView and
     * handleRecordsDelayed work on the same instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(WithdrawRecordActivity::createAdapter);
    /**
     * Both range bounds are yyyy-MM-dd strings that start as today; every check on them is a plain
     * string comparison, which relies on that fixed-width format.
     */
    public String startDate = currentDate();
    public String endDate = startDate;
    /**
     * Only shown for a multi-day range; updateRangeLabel ignores it when start and end are the
     * same day, as they are at first.
     */
    public String rangeLabel = "今天";
    /**
     * Months of the range as yyyy-MM, newest first, rebuilt by reload; pageIndex points into this
     * list.
     */
    public final List<String> months = new ArrayList();
    /**
     * 1-based page within the month at pageIndex, reset to 1 by reload and whenever the cursor
     * moves on to the next month.
     */
    public int page = 1;
    /**
     * While true, the next applied reply replaces the adapter's list instead of appending to it.
     */
    public boolean firstLoad = true;

    /**
     * Earliest day that shiftDate returns and that the previous-day button can reach.
     */
    public final String minDate = "2022-01-01";
    /**
     * Counts automatic follow-up requests made while the list is still empty; reload resets it and
     * maxEmptyRetries caps it.
     */
    public int emptyRetryCount = 0;
    public final int maxEmptyRetries = 30;
    public int pageIndex;
    /**
     * Set by each request and cleared by the reply applied to it. A reply that comes while it is
     * clear answers an earlier request that a reload took over, and is dropped.
     */
    public boolean awaitingReply;

    /**
     * Pull-to-refresh discards the current cursor and starts again from the first page of the
     * newest month.
     */
    public static void onRefresh(WithdrawRecordActivity activity, RefreshLayout unusedParam) {
        activity.reload();
    }

    public static WithdrawRecordAdapter createAdapter() {
        return new WithdrawRecordAdapter(new ArrayList());
    }

    /**
     * Steps back one day only while a single day is shown, and does nothing for a range, which
     * matches the disabled button. shiftDate returns null before minDate, for example 2022-01-01
     * minus one day, and the range then stays unchanged.
     */
    public static void onPrevClick(WithdrawRecordActivity activity, View unusedParam) {
        if (ClickGuard.a() || !Intrinsics.areEqual(activity.startDate, activity.endDate)) {
            return;
        }
        String sf = activity.shiftDate(activity.startDate, -1);
        if (sf != null) {
            activity.updateRange(sf, sf, null);
        }
    }

    /**
     * Ends both the load-more and refresh indicators as failed and shows a toast; the Integer is
     * unused. page and pageIndex are not touched, so the next load-more asks for the same page
     * again.
     */
    public static Unit onLoadFailed(WithdrawRecordActivity activity, Integer unusedParam) {
        UserActWithdrawRecordLayBinding binding20 = activity.getBinding();
        binding20.refreshLayout.finishLoadMore(false);
        UserActWithdrawRecordLayBinding binding11 = activity.getBinding();
        binding11.refreshLayout.finishRefresh(false);
        ToastUtils.showShort("\u83b7\u53d6\u63d0\u73b0\u8bb0\u5f55\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        return Unit.INSTANCE;
    }

    /**
     * The dialog gets the current range and minDate, and its selection, together with its label,
     * goes through onDateSelected to updateRange.
     */
    public static void onDatePickClick(WithdrawRecordActivity activity, View unusedParam) {
        if (ClickGuard.a()) {
            return;
        }
        DatePickerBottomDialog datePickerBottomDialog = new DatePickerBottomDialog(activity, activity.startDate, activity.endDate, activity.minDate, (start, end, label) -> onDateSelected(activity, start, end, label));
        datePickerBottomDialog.show();
    }

    /**
     * Requests the page at the cursor, which the last applied reply has already advanced.
     */
    public static void onLoadMore(WithdrawRecordActivity activity, RefreshLayout unusedParam) {
        activity.smartScrollTo();
    }

    /**
     * Mirrors onPrevClick one day forward; shiftDate returns null for any day after today, so the
     * current date is the newest day that can be reached.
     */
    public static void onNextClick(WithdrawRecordActivity activity, View unusedParam) {
        if (ClickGuard.a() || !Intrinsics.areEqual(activity.startDate, activity.endDate)) {
            return;
        }
        String sf = activity.shiftDate(activity.startDate, 1);
        if (sf != null) {
            activity.updateRange(sf, sf, null);
        }
    }

    /**
     * Both LiveData streams go through the same handler, which drops replies for any month other
     * than the awaited one. This stream carries page 1 and the other later pages, so a reply on the
     * stream of a page not awaited is dropped too.
     */
    public static Unit handleRecordsPage(WithdrawRecordActivity partial, WithdrawRecordBean records) {
        if (partial.page == 1) partial.handleRecordsDelayed(records);
        return Unit.INSTANCE;
    }

    public static void onBackClick(WithdrawRecordActivity activity, View unusedParam) {
        activity.finish();
    }

    /**
     * Counterpart of handleRecordsPage on the other stream: a reply here passes on only while page
     * is above 1.
     */
    public static Unit handleRecordsUpdate(WithdrawRecordActivity partial, WithdrawRecordBean records) {
        if (partial.page > 1) partial.handleRecordsDelayed(records);
        return Unit.INSTANCE;
    }

    /**
     * Each range change, from the dialog or the day buttons, redraws the label and buttons first
     * and then reloads from scratch. The day buttons pass a null label, which is never shown for a
     * single day.
     */
    private void updateRange(String date1, String date2, String meta) {
        this.startDate = date1;
        this.endDate = date2;
        this.rangeLabel = meta;
        this.updateRangeLabel();
        this.reload();
    }

    // Months from the end date back to the start date, at most 24 entries.
    private List<String> buildMonthList(String date1, String date2) {
        String endMonth;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Object obj;
        try {
            // Only the yyyy-MM prefix of the end date is parsed; if parsing fails, the current
            // month is used as the end.
            obj = (Object) (simpleDateFormat.parse(StringsKt.take(date2, 7)));
        } catch (Throwable e) {
            obj = (Object) (ResultKt.createFailure(e));
        }
        Date parsed = (Date) ((obj instanceof Result.Failure) ? null : obj);
        calendar.setTime(parsed == null ? new Date() : parsed);
        String startMonth = StringsKt.take(date1, 7);
        ArrayList arrayList = new ArrayList();
        // For start 2024-01-15 and end 2024-03-10 the loop yields 2024-03, 2024-02 and 2024-01,
        // and stops once a month is not after the start month. The end month is always added, even
        // when it precedes the start month, and the 24-entry cap stops the loop after two years.
        do {
            String format = simpleDateFormat.format(calendar.getTime());
            endMonth = format;
            arrayList.add(format);
            if (endMonth.compareTo(startMonth) <= 0 || arrayList.size() >= 24) {
                break;
            }
            calendar.add(Calendar.MONTH, -1);
        } while (endMonth.compareTo(startMonth) > 0);
        return arrayList;
    }

    /**
     * Today as yyyy-MM-dd in the default locale and time zone; it is the initial range and the
     * upper bound for shiftDate and the next-day button.
     */
    private String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private WalletViewModel getViewModel() {
        return (WalletViewModel) this.viewModelLazy.getValue();
    }

    public static Unit onDateSelected(WithdrawRecordActivity activity, String startDate, String endDate, String label) {
        activity.updateRange(startDate, endDate, label);
        return Unit.INSTANCE;
    }

    /**
     * Requests page `page` of the month at pageIndex and sets awaitingReply, so
     * handleRecordsDelayed applies the next matching reply. If no month exists at that index,
     * nothing is requested and awaitingReply keeps its old value.
     */
    private void smartScrollTo() {
        String monthFilter = CollectionsKt.getOrNull(this.months, this.pageIndex);
        if (monthFilter != null) {
            this.awaitingReply = true;
            getViewModel().loadWithdrawRecordPage(this.page, monthFilter);
        }
    }

    /**
     * Resets all cursor and paging state before the first request, so the reply for the newest
     * month's first page replaces the list instead of appending. emptyRetryCount also starts over,
     * which gives each reload its own budget of 30 automatic requests.
     */
    private void reload() {
        this.months.clear();
        this.months.addAll(this.buildMonthList(this.startDate, this.endDate));
        this.pageIndex = 0;
        this.page = 1;
        this.emptyRetryCount = 0;
        this.firstLoad = true;
        UserActWithdrawRecordLayBinding binding = getBinding();
        // The refresh indicator shown here is later ended by handleRecordsDelayed or onLoadFailed.
        binding.refreshLayout.autoRefreshAnimationOnly();
        this.smartScrollTo();
    }

    /**
     * Moves a yyyy-MM-dd date by whole days and returns null when the date cannot be parsed or the
     * result falls outside minDate..today. Calendar handles month ends, so 2024-02-28 plus one day
     * gives 2024-02-29.
     */
    private String shiftDate(String date, int days) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Object obj;
        try {
            obj = (Object) (simpleDateFormat.parse(date));
        } catch (Throwable e) {
            obj = (Object) (ResultKt.createFailure(e));
        }
        Date date2 = (Date) ((obj instanceof Result.Failure) ? null : obj);
        if (date2 == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date2);
        calendar.add(Calendar.DATE, days);
        String format = simpleDateFormat.format(calendar.getTime());
        String minDate = this.minDate;
        String today = this.currentDate();

        // Both bounds are inclusive, so a shift onto minDate itself or onto today is allowed.
        String shifted = format.compareTo(minDate) >= 0 && format.compareTo(today) <= 0 ? format : null;
        return shifted;
    }

    /**
     * A single day shows the date itself. A range shows the label followed by month-day bounds,
     * for example label (03-01~03-10) for 2024-03-01 to 2024-03-10; without a label, the two
     * month-day parts are joined by a separator literal.
     */
    private void updateRangeLabel() {
        UserActWithdrawRecordLayBinding binding = getBinding();
        String nonNullRangeLabel = null;

        if (Intrinsics.areEqual(this.startDate, this.endDate)) {
            nonNullRangeLabel = this.startDate;
        } else {
            if (this.rangeLabel != null && !StringsKt.isBlank(this.rangeLabel)) {
                nonNullRangeLabel = this.rangeLabel + " (" + this.startDate.substring(5) + "~" + this.endDate.substring(5) + ")";
            } else {
                String from = this.startDate.substring(5);
                from += " \u81f3 ";
                nonNullRangeLabel = from + this.endDate.substring(5);
            }
        }
        String rangeText = nonNullRangeLabel;
        binding.tvDateRange.setText(rangeText);

        // The day buttons are enabled only for a single day, previous only after minDate and next
        // only before today, and each is dimmed to alpha 0.3 while disabled.
        boolean isSingleDate = Intrinsics.areEqual(this.startDate, this.endDate);
        boolean canPrev = isSingleDate && this.startDate.compareTo(this.minDate) > 0;
        boolean canNext = isSingleDate && this.startDate.compareTo(currentDate()) < 0;

        UserActWithdrawRecordLayBinding binding2 = getBinding();
        binding2.withdrawRecordImageFirst.setEnabled(canPrev);
        UserActWithdrawRecordLayBinding binding21 = getBinding();
        binding21.withdrawRecordImageFirst.setAlpha(canPrev ? 1f : 0.3f);
        UserActWithdrawRecordLayBinding binding22 = getBinding();
        binding22.withdrawRecordImageSecond.setEnabled(canNext);
        UserActWithdrawRecordLayBinding binding23 = getBinding();
        binding23.withdrawRecordImageSecond.setAlpha(canNext ? 1f : 0.3f);
    }

    /**
     * Shows the count and total of every row currently in the adapter, not just the latest page,
     * with one prefix for a single day and another for a range.
     */
    private void updateSummary(List<WithdrawRecordBean.DataList> list) {
        String prefix = "所选";

        prefix = (!Intrinsics.areEqual(this.startDate, this.endDate)) ? prefix : "当日";

        UserActWithdrawRecordLayBinding binding = getBinding();
        binding.tvRecordCount.setText(prefix + "共 " + list.size() + " 笔");

        BigDecimal totalAmount = BigDecimal.ZERO;

        // Records with status type 2 are left out of the total.
        for (Object item : list) {
            WithdrawRecordBean.DataList dataList = (WithdrawRecordBean.DataList) item;
            if (dataList.getStatusType() != 2) {
                // Amounts are trimmed and then parsed, and a blank or non-numeric amount counts as
                // zero instead of failing; for example, 12.345 and " 3 " add up to 15.345.
                BigDecimal bigDecimalOrDefault = StringsKt.toBigDecimalOrNull(StringsKt.trim(dataList.getCashAmount()).toString());
                if (bigDecimalOrDefault == null) {
                    bigDecimalOrDefault = BigDecimal.ZERO;
                }
                BigDecimal bigDecimal8 = bigDecimalOrDefault;
                totalAmount = totalAmount.add(bigDecimal8);
            }
        }

        BigDecimal totalAmount2 = totalAmount;

        UserActWithdrawRecordLayBinding binding2 = getBinding();
        // The total is rounded half-up to two decimals, so 15.345 shows as 15.35. It is drawn in
        // one color when above zero and in another color otherwise.
        binding2.withdrawRecordTextThird.setText("¥" + totalAmount2.setScale(2, RoundingMode.HALF_UP));
        UserActWithdrawRecordLayBinding binding3 = getBinding();
        binding3.withdrawRecordTextThird.setTextColor(Color.parseColor(totalAmount2.compareTo(BigDecimal.ZERO) > 0 ? "#FF099F64" : "#FF86909C"));
    }

    @Override
    public int initContentView() {
        return R.layout.user_act_withdraw_record_lay;
    }

    @Override
    public void initData() {
        // All three observers are tied to this activity's lifecycle and are registered before
        // reload makes the first request.
        LiveData<WithdrawRecordBean> recordsUpdate = getViewModel().getWithdrawMoreBean();
        Function1<WithdrawRecordBean, Unit> lambda1 = given -> handleRecordsUpdate(this, given);

        // This stream is applied only while page is above 1, and recordsPage only while page is 1,
        // so each reply is handled on just one of them.
        recordsUpdate.observe(this, new CallbackObserver(lambda1));
        LiveData<WithdrawRecordBean> recordsPage = getViewModel().getWithdrawRecordInfo();
        Function1<WithdrawRecordBean, Unit> lambda2 = given -> handleRecordsPage(this, given);

        recordsPage.observe(this, new CallbackObserver(lambda2));
        LiveData<Integer> loadError = getViewModel().getWithdrawRecordFailed();
        Function1<Integer, Unit> lambda3 = given -> onLoadFailed(this, given);
        loadError.observe(this, new CallbackObserver(lambda3));

        this.reload();
    }

    @Override
    public void initView() {
        TextView textView = getBinding().getRoot().findViewById(R.id.tv_title);
        textView.setText("提现记录");
        ImageView imageView = getBinding().getRoot().findViewById(R.id.iv_back);

        imageView.setOnClickListener(v -> onBackClick(this, v));

        View root = getBinding().getRoot();
        SystemBarInsetHelper.Target[] targetArr = new SystemBarInsetHelper.Target[1];
        targetArr[0] = SystemBarInsetHelper.padding(getBinding().getRoot());
        SystemBarInsetHelper.apply(root, targetArr);
        // The empty view appears whenever the filtered list is empty; the range label and a zero
        // summary are drawn before any data arrives.
        LayoutManagerUtils.setRvLayoutVer(this, getBinding().rvWithdrawRecord);
        getBinding().rvWithdrawRecord.setAdapter(getAdapter());
        getAdapter().setEmptyView(new EmptyView(this));
        this.updateRangeLabel();
        // An empty list gives a count of 0 and a total of 0.00 until the first reply is applied.
        this.updateSummary(CollectionsKt.emptyList());

        UserActWithdrawRecordLayBinding binding20 = getBinding();
        binding20.withdrawRecordLinearFirst.setOnClickListener(v -> onDatePickClick(this, v));
        UserActWithdrawRecordLayBinding binding2 = getBinding();
        binding2.withdrawRecordImageFirst.setOnClickListener(v -> onPrevClick(this, v));
        UserActWithdrawRecordLayBinding binding22 = getBinding();
        binding22.withdrawRecordImageSecond.setOnClickListener(v -> onNextClick(this, v));

        // Refresh restarts through reload, and load-more continues from the cursor through
        // smartScrollTo.
        UserActWithdrawRecordLayBinding binding222 = getBinding();
        binding222.refreshLayout.setEnableRefresh(true);
        UserActWithdrawRecordLayBinding binding5 = getBinding();
        binding5.refreshLayout.setOnRefreshListener(layout -> onRefresh(this, layout));
        UserActWithdrawRecordLayBinding binding6 = getBinding();
        binding6.refreshLayout.setEnableLoadMore(true);
        UserActWithdrawRecordLayBinding binding7 = getBinding();
        binding7.refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(this, layout));
    }

    public WithdrawRecordAdapter getAdapter() {
        return (WithdrawRecordAdapter) this.adapterLazy.getValue();
    }

    /**
     * Applies one page reply: it filters the reply to the range, updates the adapter and summary,
     * moves the cursor, and then either requests more by itself or settles the refresh indicators.
     */
    public void handleRecordsDelayed(WithdrawRecordBean bean) {
        String waitingMonth = CollectionsKt.getOrNull(this.months, this.pageIndex);
        // months is empty only before the first reload, so a reply that arrives then is ignored.
        if (waitingMonth == null) {
            return;
        }
        String monthOfYear = bean.getMonthOfYear();
        // A reply is applied only when one is awaited and it passes this check against
        // waitingMonth. Any other reply leaves the list, page and pageIndex untouched.
        if (this.awaitingReply && (StringsKt.isBlank(monthOfYear) || Intrinsics.areEqual(monthOfYear, waitingMonth))) {
            // The flag is cleared first, so a second reply to the same request, on either stream,
            // is dropped.
            this.awaitingReply = false;
            ArrayList<WithdrawRecordBean.DataList> list = bean.getList();
            Collection arrayList = new ArrayList();
            // Keep only records whose day lies inside the selected range.
            for (Object obj : list) {
                WithdrawRecordBean.DataList dataList = (WithdrawRecordBean.DataList) obj;
                // Records are kept by the first ten characters of createTime, compared as strings
                // with inclusive bounds. For 2024-03-01 to 2024-03-10, 2024-03-05 12:00:00 is kept
                // and 2024-02-28 is dropped, as is any createTime shorter than ten characters.
                String dateStr = StringsKt.take(dataList.getCreateTime(), 10);
                if (dateStr.length() == 10) {
                    if (dateStr.compareTo(this.endDate) <= 0) {
                        if (dateStr.compareTo(this.startDate) >= 0) {
                            arrayList.add(obj);
                        }
                    }
                }
            }
            // The first applied reply after a reload replaces the list even if nothing passed the
            // filter, which clears rows from the previous range; later replies append only
            // non-empty results.
            if (this.firstLoad) {
                this.getAdapter().setList(arrayList);
                this.firstLoad = false;
            } else {
                if (!arrayList.isEmpty()) {
                    this.getAdapter().addData(arrayList);
                }
            }
            this.updateSummary(this.getAdapter().getData());

            // The last record of the unfiltered page decides whether this month is worth reading
            // further; a missing record or createTime leaves an empty date, which does not stop
            // paging.
            WithdrawRecordBean.DataList dataList2 = CollectionsKt.lastOrNull(bean.getList());
            String dateTime2 = null;

            String dateTime = null;
            if (dataList2 == null || (dateTime = dataList2.getCreateTime()) == null || (dateTime2 = StringsKt.take(dateTime, 10)) == null) {
                dateTime2 = "";
            }
            // The same month is read further only while hasNextPage is non-zero, the page is
            // non-empty and its last record is not before startDate; with startDate 2024-03-05, a
            // page ending on 2024-03-02 ends this month. Otherwise the cursor moves to the next,
            // older month at page 1, and paging finishes when no month is left.
            boolean hasMore = bean.getHasNextPage() != 0
                    && !bean.getList().isEmpty()
                    && (dateTime2.length() == 0 || dateTime2.compareTo(this.startDate) >= 0);
            if (hasMore) {
                this.page += 1;
                hasMore = true;
            } else {
                if (this.pageIndex + 1 < this.months.size()) {
                    this.pageIndex += 1;
                    this.page = 1;
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
            // While nothing is shown yet, keep requesting further pages up to the retry limit.
            if (this.getAdapter().getData().isEmpty() && hasMore) {
                // For a range of three months with no records, each empty reply advances the
                // cursor and requests again, so the user never has to pull to reach a month with
                // data; after 30 such requests the loop stops and the indicators settle with the
                // list still empty.
                int emptyRetryCount = this.emptyRetryCount;
                if (emptyRetryCount < this.maxEmptyRetries) {
                    this.emptyRetryCount = emptyRetryCount + 1;
                    this.smartScrollTo();
                    return;
                }
            }

            // This reply ends the round: load-more always finishes as successful, refresh always
            // finishes, and load-more is marked as having no more data only when hasMore is false.
            UserActWithdrawRecordLayBinding binding3 = this.getBinding();
            binding3.refreshLayout.finishLoadMore(true);

            if (hasMore) {
                UserActWithdrawRecordLayBinding binding4 = this.getBinding();
                binding4.refreshLayout.finishRefresh(true);
                return;
            }

            UserActWithdrawRecordLayBinding binding5 = this.getBinding();
            binding5.refreshLayout.finishRefresh(true);
            binding5.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
