/*
 * Shows a paged list of dynamic interaction messages with pull-to-refresh and load-more, and marks
 * them read on opening. The view model is created lazily through ViewModelLazy and the three
 * provider lambdas. initData observes two of its streams: one replaces the list, and the other
 * appends further pages. pageNum is the shared cursor: loadMessages requests it, delivered pages
 * advance it, and a refresh resets it to 1.
 */
package com.torletor.module_main.view.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.bean.UnreadDynamicMsgEvent;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.DynaInteractMsgBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynaInteractAdapter;
import com.torletor.module_main.databinding.MainActDynaInteractLayBinding;
import com.torletor.module_main.viewmodule.DynaInteractViewModule;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserSession;
import unnamed.Navigator;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import unnamed.ImSystemMessageManager;
import unnamed.LazyFactoryKt;
import kotlin.Lazy;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

public final class DynaInteractActivity extends BaseBindingActivity<MainActDynaInteractLayBinding> {
    public final Lazy viewModel$delegate;
    public final Lazy adapter$delegate;
    /**
     * Next page to request, counting from 1. For example, the first load asks for page 1 and moves
     * the cursor to 2, a load-more asks for page 2 and moves it to 3, and a refresh goes back to
     * 1.
     */
    public int pageNum = 1;

    public DynaInteractActivity() {
        // Nothing is created until getViewModel is first called; the store, the factory and the
        // extras all come from this activity.
        viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DynaInteractViewModule.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
        adapter$delegate = LazyFactoryKt.lazy(DynaInteractActivity::createAdapter);
    }

    public static DynaInteractAdapter createAdapter() {
        return new DynaInteractAdapter(new ArrayList());
    }

    public static void onBackClick(DynaInteractActivity this$0, View view) {
        this$0.finish();
    }

    public static Unit showMessages(DynaInteractActivity this$0, List list) {
        // Advances the cursor after a full replacement, so the next load-more asks for page 2.
        this$0.pageNum++;
        this$0.getAdapter().setList(list);
        this$0.getBinding().smartRefreshLayout.finishRefresh();
        return Unit.INSTANCE;
    }

    public static Unit appendMessages(DynaInteractActivity this$0, List list) {
        // An empty page marks the end. The footer switches to no-more-data and pageNum stays put,
        // so a later load-more asks for the same page number.
        if (!list.isEmpty()) {
            this$0.pageNum++;
            this$0.getAdapter().addData(list);
            this$0.getBinding().smartRefreshLayout.finishLoadMore();
        } else {
            this$0.getBinding().smartRefreshLayout.finishLoadMore();
            this$0.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        return Unit.INSTANCE;
    }

    // Clears the unread interaction count and notifies listeners.
    public final void markMessagesRead() {
        // Clears the count in the IM manager, resets the session counter to 0 and posts
        // UnreadDynamicMsgEvent so subscribers can update their unread display. This runs in
        // initView, before the first load.
        ImSystemMessageManager.INSTANCE.markDynamicRead();
        UserSession.INSTANCE.setDynamicUnreadCount(0);
        EventBus.getDefault().post(new UnreadDynamicMsgEvent());
    }

    private final void loadMessages() {
        getViewModel().dynamicInteractMsg(this.pageNum);
    }

    public final DynaInteractAdapter getAdapter() {
        return (DynaInteractAdapter) adapter$delegate.getValue();
    }

    public final DynaInteractViewModule getViewModel() {
        return (DynaInteractViewModule) viewModel$delegate.getValue();
    }

    @Override
    public int initContentView() {
        return R.layout.main_act_dyna_interact_lay;
    }

    @Override
    public void initView() {
        markMessagesRead();
        ((TextView) getBinding().getRoot().findViewById(R.id.tvTitle)).setText("互动消息");
        ((ImageView) getBinding().getRoot().findViewById(R.id.tvBack)).setOnClickListener(view -> onBackClick(this, view));
        LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), getBinding().recyclerView);
        getBinding().recyclerView.setAdapter(getAdapter());
        // The adapter displays EmptyView while its data list is empty.
        getAdapter().setEmptyView(new EmptyView(this));
        getAdapter().setOnItemClickListener((adapter, view, position) -> onItemClick(this, adapter, view, position));
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        getBinding().smartRefreshLayout.setOnRefreshListener(it -> onRefresh(this, it));
        getBinding().smartRefreshLayout.setEnableLoadMore(true);
        getBinding().smartRefreshLayout.setOnLoadMoreListener(it -> onLoadMore(this, it));
        loadMessages();
    }

    public static void onItemClick(DynaInteractActivity this$0, BaseQuickAdapter adapter, View view, int position) {
        // getOrNull returns null for a position outside the data, so such a click does nothing.
        DynaInteractMsgBean.DynamicMsgInfoBean it = CollectionsKt.getOrNull(this$0.getAdapter().getData(), position);
        if (it == null) {
            return;
        }
        Navigator.INSTANCE.openDynamicDetail(it.getDynamicId());
    }

    public static void onRefresh(DynaInteractActivity this$0, RefreshLayout it) {
        // Resets the cursor to 1 before requesting, so the refresh fetches the first page again.
        this$0.getBinding().smartRefreshLayout.autoRefreshAnimationOnly();
        this$0.pageNum = 1;
        this$0.loadMessages();
    }

    public static void onLoadMore(DynaInteractActivity this$0, RefreshLayout it) {
        // Requests the current pageNum without changing it; the observer advances it once data
        // arrives.
        this$0.loadMessages();
    }

    @Override
    public void initData() {
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // when it is destroyed.
        getViewModel().getDynaMsgInfo().observe(this, new FunctionObserver((Function1<List, Unit>) data -> showMessages(this, data)));
        getViewModel().getDynaMsgMoreInfo().observe(this, new FunctionObserver((Function1<List, Unit>) data -> appendMessages(this, data)));
    }
}
