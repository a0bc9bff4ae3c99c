/*
 * Shows pending voice or video calls that the user can grab, and keeps the list fresh while the
 * fragment is resumed. The list arrives through MessageChildViewModule's callListInfo LiveData and
 * is filtered by the callType argument before it reaches RtcCallAdapter. A grab sends one request
 * at a time, guarded by pendingUid. Its result is handled on the main thread only if the session
 * user id and token are unchanged. Polling runs on a main-looper Handler: it starts in onResume
 * and is removed in onPause and onDestroyView.
 */
package com.torletor.module_main.view.frag;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.VideoChatListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.databinding.FragLaySpeedGrabListBinding;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.torvavio.lib_middle.adapter.RtcCallAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.ClickGuard;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * 快捷抢聊列表。
 * <p>
 * 每 3 秒轮询一次列表。
 * 通话类型由初始化参数 callType 决定，用于过滤列表和抢聊请求。
 */
public final class SpeedGrabListFragment
        extends BaseFragment<FragLaySpeedGrabListBinding> {

    /**
     * Bundle key written by Companion.newInstance and read by readCallTypeArgument.
     */
    public static final String ARG_CALL_TYPE = "callType";

    public static final int CALL_TYPE_VOICE = 2;
    public static final int CALL_TYPE_VIDEO = 3;

    /**
     * Delay between list requests while polling. refreshTask re-posts itself with this value.
     */
    public static final long REFRESH_INTERVAL_MS = 3_000L;

    public static final Companion Companion = new Companion(null);

    /**
     * Resolved on the first getViewModel call, through the store and factory providers built in
     * the constructor.
     */
    public final Lazy viewModel;

    public final Lazy adapter =
            LazyKt.lazy(SpeedGrabListFragment::createAdapter);

    /**
     * Read once from the arguments on the first getCallType2 call. It is 0 when there are no
     * arguments or no key, and 0 turns filtering off.
     */
    public final Lazy callType =
            LazyKt.lazy(() -> readCallTypeArgument(this));
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run requests the list and re-posts itself. Once posted, it repeats every 3 seconds
     * until handler.removeCallbacks removes it.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestList();
            handler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Incremented by each scheduleTimeout call. releaseCallLock acts only if its captured id still
     * equals this value, so older timed tasks do nothing.
     */
    public long requestId;
    /**
     * Uid of the item whose grab request is in flight. Null means no request is pending.
     */
    public String pendingUid;

    public SpeedGrabListFragment() {
        // 三个 provider 共享同一个 owner lazy
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(MessageChildViewModule.class),
                new StoreProvider(owner),
                new FactoryProvider(this, owner));
    }

    @Override
    public int initContentView() {
        return R.layout.frag_lay_speed_grab_list;
    }

    @Override
    public void initData() {
        // 列表数据和抢聊结果分离：列表进入 RecyclerView，抢聊结果只提示 toast。
        getViewModel().getCallListInfo()
                .observe(this, new DelegateObserver(
                        (Function1<VideoChatListBean, Unit>) bean -> onListLoaded(this, bean)));
    }

    @Override
    public void initView() {
        LayoutManagerUtils.setRvLayoutVer(getContext(), getBinding().recyclerView);
        RtcCallAdapter adapter = getAdapter();
        adapter.setEditMode(true);
        getBinding().recyclerView.setAdapter(adapter);
        FragmentActivity activity = getActivity();
        // The empty view is installed only when the fragment has an activity at this point.
        if (activity != null) {
            EmptyView emptyView = new EmptyView(activity);
            emptyView.setTips("当前没有人发起通话哦~");
            adapter.setEmptyView(emptyView);
        }

        // A tap on the item row opens the user page. The adapter's call listener starts a grab.
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onItemClick(this, itemAdapter, view, position));
        adapter.setCallListener(bean -> startGrab(bean));

        getBinding().smartRefreshLayout.setEnableRefresh(true);
        getBinding().smartRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh only sends a request. The refresh indicator is stopped in onListLoaded
        // when the LiveData emits.
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> requestList());

        // This initial request is separate from the one startPolling sends in onResume.
        requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPolling();
    }

    @Override
    public void onPause() {
        // Polling is stopped before super.onPause, so no refreshTask stays queued while paused.
        stopPolling();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // View 销毁时移除轮询。
        stopPolling();
        super.onDestroyView();
    }

    // ──────── 列表请求 ────────

    public final void requestList() {
        // Passes the raw callType, which is 0 when no argument was set.
        getViewModel().videoChatGrabList(getCallType2());
    }

    public final List<VideoChatListBean.ChatInfoBean> filterByCallType(List<VideoChatListBean.ChatInfoBean> list) {
        // A callType of 0 or less returns the same list object unchanged. Example: with callType 3
        // and item types "3", "2" and "x", only the "3" item is kept, and non-numeric types are
        // dropped.
        if (getCallType2() <= 0) return list;
        List<VideoChatListBean.ChatInfoBean> filtered = new ArrayList<>();
        for (VideoChatListBean.ChatInfoBean item : list) {
            Integer itemType = StringsKt.toIntOrNull(item.getCallType());
            if (itemType != null && itemType == getCallType2()) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    public static Unit onListLoaded(SpeedGrabListFragment fragment, VideoChatListBean bean) {
        List<VideoChatListBean.ChatInfoBean> list = fragment.filterByCallType(bean.getList());
        // setList replaces all adapter data with the filtered list.
        fragment.getAdapter().setList(list);
        fragment.getBinding().smartRefreshLayout.finishRefresh();
        return Unit.INSTANCE;
    }

    public static void onItemClick(SpeedGrabListFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        // Clicks that ClickGuard.isFastClick reports as too fast are dropped.
        if (!ClickGuard.isFastClick()) {
            // getOrNull makes an out-of-range position do nothing instead of throwing.
            VideoChatListBean.ChatInfoBean bean = CollectionsKt.getOrNull(fragment.getAdapter().getData(), position);
            if (bean != null) {
                Navigator.INSTANCE.openUserPage(bean.getUid(), bean.getUserName());
            }
        }
    }

    // ──────── 开始抢聊 ────────

    public static RtcCallAdapter createAdapter() {
        // Starts with an empty mutable list. Data arrives later through setList.
        return new RtcCallAdapter(new ArrayList<>());
    }

    public static int readCallTypeArgument(SpeedGrabListFragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            // The default of 0 means "no type", so the list is not filtered.
            return arguments.getInt(ARG_CALL_TYPE, 0);
        }
        return 0;
    }

    public final int getCallType2() {
        return ((Number) this.callType.getValue()).intValue();
    }

    public final void startPolling() {
        // Removing first keeps at most one refreshTask queued, even when startPolling runs twice
        // in a row.
        stopPolling();
        requestList();
        // One request is sent now, and the repeating task starts 3 seconds later.
        handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    public final void stopPolling() {
        handler.removeCallbacks(refreshTask);
    }

    public final RtcCallAdapter getAdapter() {
        return (RtcCallAdapter) this.adapter.getValue();
    }

    public final MessageChildViewModule getViewModel() {
        return (MessageChildViewModule) this.viewModel.getValue();
    }

    /**
     * 点击某条 item 的"抢聊"时调用，pendingUid 非空表示已有抢聊请求在进行中。
     * 抢聊结果回来后 pendingUid 清空，允许再次抢聊。
     */
    public final void startGrab(VideoChatListBean.ChatInfoBean bean) {
        // Taps are ignored while a grab is pending. pendingUid is cleared only in onGrabResult.
        if (pendingUid != null) return;
        pendingUid = bean.getUid();
        // The id and token captured here let onGrabResult ignore a result that arrives after the
        // account has changed.
        final String uid = UserSession.INSTANCE.getUserId();
        final String token = UserSession.INSTANCE.getToken();
        int askType = resolveCallType(bean);

        // The callback posts result handling to the main thread and returns Unit to satisfy the
        // Kotlin function type.
        getViewModel().videoChatGrabAccept(bean, askType, (success, message, tpLimit) -> {
            ThreadExecutors.runOnMain(() ->
                    onGrabResult(SpeedGrabListFragment.this, uid, token, success, bean, tpLimit, message));
            return Unit.INSTANCE;
        });
    }

    /**
     * 抢聊接口类型：item.callType 大于 0 时用 item.callType，否则回退到 Fragment 的类型。
     */
    public final int resolveCallType(VideoChatListBean.ChatInfoBean bean) {
        Integer itemType = StringsKt.toIntOrNull(bean.getCallType());
        // Example: an item callType of "2" gives 2, while "", "0" or "x" fall back to the
        // fragment's callType.
        return (itemType != null && itemType > 0) ? itemType : getCallType2();
    }

    // ──────── 抢聊结果 + 超时 ────────

    public static final void onGrabResult(SpeedGrabListFragment fragment, String uid, String token, boolean success,
            VideoChatListBean.ChatInfoBean bean, long timeLimit, String message) {
        // Cleared before any check, so a new grab is allowed even when this result is ignored.
        fragment.pendingUid = null;
        // UI work is skipped when the fragment is detached or its view is gone.
        if (fragment.isAdded() && fragment.getView() != null) {
            UserSession config = UserSession.INSTANCE;
            // 账号未切换时才处理结果
            if (Intrinsics.areEqual(config.getUserId(), uid) && Intrinsics.areEqual(config.getToken(), token)) {
                // On success, a timed task is scheduled only when the item's getMatchGrant() is
                // null.
                if (success) {
                    if (bean.getMatchGrant() == null) {
                        fragment.scheduleTimeout(timeLimit);
                    }
                    KotlinUtilKt.showToast("正在等待来电...", false, 1, null);
                    fragment.requestList();
                    return;
                }
                // A blank server message is replaced by the default failure text.
                KotlinUtilKt.showToast(StringsKt.isBlank(message) ? "抢聊已被其他人抢走啦~" : message,
                        false, 1, null);
                fragment.requestList();
            }
        }
    }

    public final void scheduleTimeout(long timeLimit) {
        // A timeLimit of 0 or less schedules nothing and leaves requestId unchanged.
        if (timeLimit <= 0) return;
        // Pre-increment: the first call captures 1, the next 2, and so on.
        final long myId = ++requestId;
        final String uid = UserSession.INSTANCE.getUserId();
        final String token = UserSession.INSTANCE.getToken();
        // Sets the GApplication flag that releaseCallLock clears when this task is still the
        // latest one.
        GApplication.setDebugMode(true);

        // timeLimit is passed unchanged to runDelayed as the delay.
        ThreadExecutors.runDelayed(() -> releaseCallLock(myId, this, uid, token), timeLimit);
    }

    /** 只有最近一次超时任务且账号未切换时才复位标记。 */
    public static void releaseCallLock(long id, SpeedGrabListFragment fragment, String uid, String token) {
        // Example: two schedules give ids 1 and 2. When task 1 runs, requestId is 2, so only task
        // 2 can clear the flag.
        if (id == fragment.requestId) {
            UserSession config = UserSession.INSTANCE;
            // The flag is also cleared only if it is still set.
            if (Intrinsics.areEqual(config.getUserId(), uid) && Intrinsics.areEqual(config.getToken(), token) && GApplication.isDebugMode()) {
                GApplication.setDebugMode(false);
            }
        }
    }

    public static final class Companion {
        /**
         * Delegates to the no-argument constructor; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** 通过 callType 参数创建实例。 */
        public final SpeedGrabListFragment newInstance(int callType) {
            // Storing callType in the arguments Bundle lets it survive fragment recreation.
            SpeedGrabListFragment fragment = new SpeedGrabListFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_CALL_TYPE, callType);
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {}
    }
}
