/*
 * Shows the user's blacklist as a paged list with pull-to-refresh, load-more and per-row
 * unblocking. initView wires the list, the click and refresh listeners, and requests the page in
 * pageIndex. initData routes the view model's four streams (first page, later pages, has-next
 * flag, load error) into handlers that fill the adapter and close the refresh layout's spinners.
 * pageIndex is the shared cursor: it is set to 1 on refresh, set to 2 after a first page, and
 * incremented after each non-empty later page. Unblocking asks for confirmation, calls the view
 * model, then removes the matching row locally.
 */
package com.torletor.module_minecenter.view.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.BlackUserBean;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.adapter.BlackListAdapter;
import com.torletor.module_minecenter.databinding.UserActBlackListLayBinding;
import com.torletor.module_minecenter.viewmodule.PersonalCenterViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.Navigator;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class BlackListActivity extends BaseBindingActivity<UserActBlackListLayBinding> {

    /**
     * Resolved through this activity's own view-model store, default factory and default creation
     * extras, so the view model is scoped to the activity.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PersonalCenterViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * Built on first getAdapter call with an empty list that the load handlers then fill.
     */
    public final Lazy adapter = LazyFactoryKt.lazy(BlackListActivity::createAdapter);
    /**
     * Page number sent by loadBlacklist; 1 is the first page.
     */
    public int pageIndex = 1;

    public static void onBackClick(BlackListActivity activity, View v) {
        activity.finish();
    }

    @Override
    public int initContentView() {
        return MineCenterResources.Layout.blackList;
    }

    @Override
    public void initView() {
        ((TextView) getBinding().getRoot().findViewById(MineCenterResources.Id.title)).setText("黑名单");
        ((ImageView) getBinding().getRoot().findViewById(MineCenterResources.Id.back)).setOnClickListener(v -> onBackClick(this, v));
        SystemBarInsetHelper.apply(getBinding().getRoot(), SystemBarInsetHelper.padding(getBinding().recyclerList));
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), getBinding().recyclerList);
        getBinding().recyclerList.setAdapter(getAdapter());
        getAdapter().setEmptyView(new EmptyView(this));
        getAdapter().setOnItemClickListener(BlackListActivity::openUserProfile);
        getAdapter().setOnItemChildClickListener((adapter, v, position) -> onItemChildClick(this, adapter, v, position));
        getBinding().refreshLayout.setEnableRefresh(true);
        getBinding().refreshLayout.setOnRefreshListener(event -> onRefresh(this, event));
        getBinding().refreshLayout.setEnableLoadMore(true);
        getBinding().refreshLayout.setOnLoadMoreListener(event -> onLoadMore(this, event));
        loadBlacklist();
    }

    @Override
    public void initData() {
        getViewModel().getBlackList().observe(this, new ObserverAdapter((Function1<List, Unit>) value -> onFirstPageLoaded(this, value)));
        getViewModel().getBlackMoreList().observe(this, new ObserverAdapter((Function1<List, Unit>) value -> onNextPageLoaded(this, value)));
        getViewModel().getBlackListHasNext().observe(this, new ObserverAdapter((Function1<Boolean, Unit>) value -> onLoadingChanged(this, value)));
        getViewModel().getBlackListLoadError().observe(this, new ObserverAdapter((Function1<Integer, Unit>) value -> updateLoadMoreState(this, value)));
    }

    public static BlackListAdapter createAdapter() {
        return new BlackListAdapter(new ArrayList<>());
    }

    /**
     * Ignores rapid repeat taps and positions outside the data; a row whose uid is 0 or negative
     * opens nothing.
     */
    public static void openUserProfile(BaseQuickAdapter adapter, View v, int position) {
        if (ClickGuard.isFastClick()) return;
        Object object = CollectionsKt.getOrNull(adapter.getData(), position);
        BlackUserBean.ListBean item;
        if (object instanceof BlackUserBean.ListBean) {
            item = (BlackUserBean.ListBean) object;
        } else {
            item = null;
        }
        BlackUserBean.ListBean data = item;
        if (data == null || data.getUid() <= 0) return;
        Navigator.openUserHomePage(Navigator.INSTANCE, String.valueOf(data.getUid()), null, null, 6, null);
    }

    /**
     * Only the unblock button reacts. A blank user name falls back to a generic label in the
     * confirmation text.
     */
    public static void onItemChildClick(BlackListActivity activity, BaseQuickAdapter adapter, View v, int position) {
        if (ClickGuard.isFastClick()) return;
        Object object = CollectionsKt.getOrNull(adapter.getData(), position);
        BlackUserBean.ListBean item;
        if (object instanceof BlackUserBean.ListBean) {
            item = (BlackUserBean.ListBean) object;
        } else {
            item = null;
        }
        BlackUserBean.ListBean data = item;
        if (data == null) return;
        if (v.getId() != MineCenterResources.Id.unblock) return;
        String nickName = data.getUserName();
        if (StringsKt.isBlank(nickName)) {
            nickName = "该用户";
        }
        AlterDialogUtil.commonDialogKind_2(activity, "确定将「" + nickName + "」移出黑名单吗？", "取消", "解除拉黑", (dialog, view) -> onUnblockConfirmed(activity, data, dialog, view));
    }

    /**
     * The dialog closes before the request, and the list only changes inside the callback passed
     * to delUserBlack.
     */
    public static final void onUnblockConfirmed(BlackListActivity activity, BlackUserBean.ListBean item, Dialog dialog, View view) {
        dialog.dismiss();
        activity.getViewModel().delUserBlack(String.valueOf(item.getUid()), result -> onUnblockResult(activity, item, result));
    }

    public static final void onUnblockResult(BlackListActivity activity, BlackUserBean.ListBean item, String result) {
        KotlinUtilKt.showToast("已解除拉黑", false, 1, null);
        // Searches by uid rather than by the tapped position and yields -1 when the row is no
        // longer in the list, so a shifted list never loses the wrong row.
        Iterator<BlackUserBean.ListBean> it = activity.getAdapter().getData().iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                if (it.next().getUid() == item.getUid()) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        int removeIndex = i;
        if (removeIndex >= 0) {
            activity.getAdapter().removeAt(removeIndex);
        }

        // After the last row goes, page 1 is fetched again so the view shows either remaining
        // server entries or the empty view.
        if (activity.getAdapter().getData().isEmpty()) {
            activity.pageIndex = 1;
            activity.loadBlacklist();
        }
    }

    public static void onRefresh(BlackListActivity activity, RefreshLayout event) {
        activity.pageIndex = 1;
        // Clears an earlier no-more-data state so load-more works again after refreshing.
        activity.getBinding().refreshLayout.setNoMoreData(false);
        activity.loadBlacklist();
    }

    /**
     * Uses pageIndex unchanged; it only advances when onNextPageLoaded receives a non-empty page,
     * so a failed load retries the same page.
     */
    public static void onLoadMore(BlackListActivity activity, RefreshLayout event) {
        activity.loadBlacklist();
    }

    public static Unit onFirstPageLoaded(BlackListActivity activity, List list) {
        // Page 1 just replaced the list, so the next load-more must ask for page 2.
        activity.pageIndex = 2;
        activity.getAdapter().setList(list);
        activity.getBinding().refreshLayout.finishRefresh(true);
        return Unit.INSTANCE;
    }

    public static Unit onNextPageLoaded(BlackListActivity activity, List it) {
        // An empty page marks the end, so pageIndex stays and load-more is switched off.
        if (!it.isEmpty()) {
            activity.pageIndex++;
            activity.getAdapter().addData(it);
            activity.getBinding().refreshLayout.finishLoadMore(true);
        } else {
            activity.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        }
        return Unit.INSTANCE;
    }

    /**
     * Fed by the has-next stream: false ends load-more, true enables it again.
     */
    public static Unit onLoadingChanged(BlackListActivity activity, Boolean loading) {
        if (!loading) {
            activity.getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            activity.getBinding().refreshLayout.setNoMoreData(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Fed by the load-error stream with the page that failed. Page 1 or lower was a refresh, so
     * the refresh spinner closes as failed; a higher page closes the load-more spinner, e.g. a
     * failure on page 3 gives finishLoadMore(false).
     */
    public static Unit updateLoadMoreState(BlackListActivity activity, Integer page) {
        if (page < 2) {
            activity.getBinding().refreshLayout.finishRefresh(false);
        } else {
            activity.getBinding().refreshLayout.finishLoadMore(false);
        }
        return Unit.INSTANCE;
    }

    private final PersonalCenterViewModel getViewModel() {
        return (PersonalCenterViewModel) viewModel.getValue();
    }

    public final BlackListAdapter getAdapter() {
        return (BlackListAdapter) adapter.getValue();
    }

    /**
     * Results come back through the streams observed in initData, not as a return value.
     */
    public final void loadBlacklist() {
        getViewModel().loadBlackList(pageIndex);
    }
}
