/*
 * Shows the current user's report records page by page in a pull-to-refresh list. Each request
 * sends pageIndex to ReportRecordViewModel.reportMyList. The first-page, more-page and failure
 * LiveData observed in initData update the adapter, pageIndex and hasNext and close the refresh
 * layout. hasNext comes from each response and stops further load-more requests once it is false.
 */
package com.torletor.module_main.view.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.ReportRecordBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.ReportRecordAdapter;
import com.torletor.module_main.databinding.MainActReportRecordLayBinding;
import com.torletor.module_main.viewmodule.ReportRecordViewModel;

import java.util.ArrayList;

import unnamed.ClickGuard;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class ReportRecordActivity extends BaseBindingActivity<MainActReportRecordLayBinding> {

    /**
     * Page number the next request sends: 1 for a refresh, then 2 after the first page, and one
     * higher after each non-empty extra page.
     */
    public int pageIndex = 1;

    /**
     * Copied from each response. A load-more attempt while it is false sends no request.
     */
    public boolean hasNext = true;

    public final Lazy viewModel$delegate;

    public final Lazy adapter$delegate;

    public ReportRecordActivity() {
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ReportRecordViewModel.class),
                new ViewModelStoreProducer(this), factoryProducer, new CreationExtrasProducer(null, this));
        this.adapter$delegate = LazyKt.lazy(() -> new ReportRecordAdapter(new ArrayList<>()));
    }

    public final ReportRecordViewModel getViewModel() {
        return (ReportRecordViewModel) this.viewModel$delegate.getValue();
    }

    private final void loadReports() {
        this.getViewModel().reportMyList(this.pageIndex);
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_report_record_lay;
    }

    @Override
    public void initData() {
        LiveData reportPageInfo = this.getViewModel().getReportPageInfo();
        Function1<ReportRecordBean, Unit> onPageLoaded = bean -> {
            this.hasNext = bean.getHasNext();
            // The first page has just been shown, so the next request asks for page 2
            this.pageIndex = 2;
            this.getAdapter().setList(bean.getList());
            this.getBinding().smartRefreshLayout.finishRefresh();
            this.getBinding().smartRefreshLayout.finishLoadMore();
            // Any earlier no-more-data state is cleared first, then set again below if this
            // response says there is nothing further.
            this.getBinding().smartRefreshLayout.setNoMoreData(false);
            if (!this.hasNext) {
                this.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return Unit.INSTANCE;
        };
        reportPageInfo.observe(this, new ObserverWrapper(onPageLoaded));

        LiveData reportMoreInfo = this.getViewModel().getReportMoreInfo();
        Function1<ReportRecordBean, Unit> onMoreLoaded = bean -> {
            this.hasNext = bean.getHasNext();
            // An empty page leaves pageIndex as it is. A page-2 result with rows moves it to 3.
            if (!bean.getList().isEmpty()) {
                this.getAdapter().addData(bean.getList());
                this.pageIndex++;
            }
            this.getBinding().smartRefreshLayout.finishLoadMore();
            if (!this.hasNext) {
                this.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            return Unit.INSTANCE;
        };
        reportMoreInfo.observe(this, new ObserverWrapper(onMoreLoaded));

        LiveData loadFailedPage = this.getViewModel().getLoadFailedPage();
        Function1<Integer, Unit> onLoadFailed = page -> {
            // A failure on the first page belongs to the refresh, later pages to load-more
            if (page.intValue() <= 1) {
                this.getBinding().smartRefreshLayout.finishRefresh(false);
            } else {
                this.getBinding().smartRefreshLayout.finishLoadMore(false);
            }
            return Unit.INSTANCE;
        };
        loadFailedPage.observe(this, new ObserverWrapper(onLoadFailed));
    }

    @Override
    public void initView() {
        ((TextView) this.getBinding().getRoot().findViewById(R.id.tvTitle)).setText("\u6211\u7684\u4e3e\u62a5");
        ((ImageView) this.getBinding().getRoot().findViewById(R.id.tvBack)).setOnClickListener(view -> {
            // Rapid repeated taps on back are ignored by ClickGuard.
            if (ClickGuard.isFastClick()) {
                return;
            }
            finish();
        });
        ((ImageView) this.getBinding().getRoot().findViewById(R.id.ivRight)).setVisibility(View.GONE);
        ((TextView) this.getBinding().getRoot().findViewById(R.id.tvRight)).setVisibility(View.GONE);
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), this.getBinding().recyclerView);
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        // The empty view carries its own tip text and shows when the adapter has no rows.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setTips("\u6682\u65e0\u4e3e\u62a5\u8bb0\u5f55");
        this.getAdapter().setEmptyView(emptyView);
        this.getBinding().smartRefreshLayout.setEnableRefresh(true);
        this.getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh resets paging and clears the no-more-data state, so load-more works again
            // after the list reached its end.
            this.pageIndex = 1;
            this.hasNext = true;
            this.getBinding().smartRefreshLayout.setNoMoreData(false);
            this.loadReports();
        });
        this.getBinding().smartRefreshLayout.setEnableLoadMore(true);
        this.getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // No request is sent once the server has said there are no further pages; the
            // load-more animation is closed at once.
            if (!this.hasNext) {
                this.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            this.loadReports();
        });
        // The first request runs with pageIndex 1.
        this.loadReports();
    }

    public final ReportRecordAdapter getAdapter() {
        return (ReportRecordAdapter) this.adapter$delegate.getValue();
    }
}
