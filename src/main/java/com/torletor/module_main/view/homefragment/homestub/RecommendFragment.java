/*
 * Shows a paged, pull-to-refresh list or two-column grid of recommended users for one tab, chosen
 * by the rec type and scene arguments. HomeChildViewModule LiveData feeds handleLoadedList for
 * first pages and appendList for later pages, and both keep recommendList as the deduplicated
 * source. applyListToAdapter then sorts, reorders and marks video cards, inserts a banner and
 * pushes the rows into an adapter whose class follows the UserSession mode. First-page loading is
 * guarded by a timeout and a silent retry whose callbacks compare requestSeq, timeoutSeq and
 * failureTimestamp, so stale ones do nothing. The nearby tab resolves location permission and
 * position first and sends them as extraParams.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_center.call.AppCallKitFacade;
import com.torletor.lib_common.bean.AppInit2UpdatedEvent;
import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.bean.HomeBotDoubleClickEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.baseview.BasePop;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonbase.utils.SingleLiveEvent;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.PlayAudioUtils;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_common.commonui.utils.permission.PermissionKotlinUtilsKt;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.HomeActivityBannerBean;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.lib_http.bean.VerCodePopEvent2;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.HomeRecommendAdapter;
import com.torletor.module_main.adapter.MianmianHomeRecommendAdapter;
import com.torletor.module_main.adapter.MiddleAgeLoveHomeRecommendAdapter;
import com.torletor.module_main.adapter.RecommendDialogAdapter;
import com.torletor.module_main.adapter.RuanxuHomeRecommendAdapter;
import com.torletor.module_main.bean.HomeRecommendFilterState;
import com.torletor.module_main.bean.VideoShowUser;
import com.torletor.module_main.databinding.FragRecommendLayBinding;
import com.torletor.module_main.viewmodule.HomeChildViewModule;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.torletor.module_main.viewmodule.RecommendFirstPageLoadStatus;
import com.torvavio.lib_middle.databinding.MiddleVerificationPopBinding;
import com.torvavio.lib_middle.view.pop.VerificationPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Analytics;
import unnamed.AppLifecycleTracker;
import unnamed.UserSession;
import unnamed.Navigator;
import unnamed.CallHelper;
import kotlin.jvm.functions.Function0;
import unnamed.CityRanker;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import unnamed.FirstPageLoadState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import unnamed.LocationManager;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;
import kotlin.random.Random;
import kotlin.jvm.internal.Ref;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThreadExecutors;
import kotlin.Unit;

/**
 * 首页推荐子页（首页推荐 / 附近）。
 */
public final class RecommendFragment extends BaseFragment<FragRecommendLayBinding> {

    public static final String TYPE_HOME = "home";
    public static final String TYPE_NEARBY = "nearby";
    public static final String TYPE_ONLINE = "online";
    /**
     * Argument keys read back by getRecType and getScene. Values stored here survive re-creation
     * through the no-argument constructor, while the plain fields would not.
     */
    public static final String ARG_REC_TYPE = "arg_rec_type";
    public static final String ARG_SCENE = "arg_scene";
    public static final Companion Companion = new Companion(null);

    /** 第一页静默超时兜底时长。 */
    private static final long FIRST_PAGE_TIMEOUT_MS = 3000L;

    /**
     * Set when onFirstPageTimeout has already reloaded once. It is cleared by reloadList with
     * resetRetry and by any fresh, non-cache list, so each load cycle gets at most one timeout
     * retry.
     */
    public boolean firstPageRetried;
    /**
     * Incremented by reloadList, by fresh lists, by onDestroyView and when a silent retry is
     * scheduled. onSilentRetry only reloads if its captured value still matches, so any of these
     * events cancels a pending retry.
     */
    public long requestSeq;

    // ─── 视图 ────────────────────────────────────────────────────────

    public EmptyView emptyView;
    /**
     * Null until the first rebuildAdapter. It is replaced whenever the UserSession adapter key
     * changes.
     */
    public BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder> recommendAdapter;
    /**
     * The UserSession adapter key that recommendAdapter was built for.
     */
    public String adapterKey;

    /**
     * True once initView has attached the adapter. initView returns early while this is set unless
     * the adapter was just rebuilt. It is cleared in onDestroyView and before a forced re-run of
     * initView.
     */
    public boolean viewInitialized;
    /**
     * Guards initData so the list observers are added only once per view. It is reset in
     * onDestroyView because those observers are bound to the view lifecycle owner.
     */
    public boolean dataInitialized;
    /**
     * Makes initView observe the filter LiveData only once per view. It is reset in onDestroyView
     * for the same reason as dataInitialized.
     */
    public boolean filterObserved;
    /**
     * False until the first filter value arrives after observing. onFilterChanged treats that
     * first value as the starting state rather than a change, so it never triggers a reload.
     */
    public boolean filterInitialized;
    /**
     * Records a filter change that arrived while the page was not resumed. onResume then scrolls
     * to the top and reloads instead of only rebuilding the rows.
     */
    public boolean pendingFilterRefresh;

    // ─── 定位 ────────────────────────────────────────────────────────

    public boolean locationTipDismissed;
    /**
     * Set the first time loadNearbyIfNeeded runs on the nearby tab. Until then, filter changes do
     * not reload the nearby tab and initView does not start a nearby load by itself.
     */
    public boolean nearbyLoaded;
    /**
     * Set whenever a location-related load is asked for before the binding and view exist.
     * initView and loadNearbyIfNeeded then call resetAndLoad, which clears it once the view is
     * ready.
     */
    public boolean pendingLocationLoad;
    /**
     * Incremented by fetchLocationAndLoad and captured by its callback. applyLocationResult
     * compares the captured value against this field.
     */
    public long locationRequestSeq;
    /**
     * Extra parameters sent with nearby requests. Each location outcome replaces the whole map
     * rather than editing it. Its city and province entries are also passed to CityRanker when the
     * rows are sorted.
     */
    public Map<String, ? extends Object> extraParams;

    // ─── 加载请求序列 ────────────────────────────────────────────────

    public boolean firstPageTimeoutArmed;
    /**
     * Incremented each time startFirstPageTimeout arms, and captured by the delayed callback. A
     * re-arm therefore turns every older pending timeout into a no-op. firstPageTimeoutArmed is
     * set by startFirstPageTimeout and cleared by a fresh list or a failure.
     */
    public long timeoutSeq;
    /**
     * Request id of the last failed first-page load. It is 0 when no failure is pending and is
     * cleared by success or a fresh list. scheduleSilentRefresh only acts while it is above 0, and
     * onSilentRetry requires it to be unchanged.
     */
    public long failureTimestamp;
    /**
     * Limits scheduleSilentRefresh to one pending retry. It is cleared by onResume, by reloadList
     * with resetRetry, and by fresh lists.
     */
    public boolean autoRetryScheduled;

    public String scene = TYPE_HOME;
    /**
     * Both view-model lazies are built in the constructor from store owners resolved on first
     * access.
     */
    public final Lazy homeViewModelLazy;
    public final Lazy messageViewModelLazy;
    public final Lazy callKitFacadeLazy;

    // ─── 共享数据 ────────────────────────────────────────────────────

    public int page;

    // ─── 播放 ────────────────────────────────────────────────────────

    public int playingPosition;
    /**
     * Deduplicated source rows, before sorting, reordering, banner insertion and type changes. The
     * adapter receives a new list derived from these beans in applyListToAdapter.
     */
    public final List<HomeRecommendBean.RecommendListBean> recommendList;

    // ─── 筛选状态 ────────────────────────────────────────────────────

    public HomeRecommendFilterState filterState;
    /**
     * Fallback rec type, used when there are no arguments or the key is missing.
     */
    public int defaultRecType;

    public RecommendFragment() {
        // Both owner lookups prefer the parent fragment and otherwise use this fragment. Each
        // lookup sits behind one lazy that is shared by the store provider and the factory
        // provider, so each view model's store and factory come from the same owner.
        Function0 homeOwnerProvider = () -> homeStoreOwner(this);
        // NONE means the lazies use no locking, so they must be touched from one thread only.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        Lazy homeOwnerLazy = LazyFactoryKt.lazyByMode(mode, new ParentStoreOwnerProvider(homeOwnerProvider));
        homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(HomeChildViewModule.class),
                new HomeStoreProvider(homeOwnerLazy),
                new HomeFactoryProvider(this, homeOwnerLazy));
        Function0 messageOwnerProvider = () -> messageStoreOwner(this);
        Lazy messageOwnerLazy = LazyFactoryKt.lazyByMode(mode, new MessageStoreOwnerProvider(messageOwnerProvider));
        messageViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MessageChildViewModule.class),
                new MessageStoreProvider(messageOwnerLazy),
                new MessageFactoryProvider(this, messageOwnerLazy));
        callKitFacadeLazy = LazyFactoryKt.lazy(() -> createCallKitFacade(this));
        // page is the next page to request. handleLoadedList moves it to 2 after a fresh first
        // page, and appendList increments it after each non-empty page.
        page = 1;
        // -1 means no voice signature is playing. The unnumbered playingPosition field holds the
        // adapter position of the row that is playing.
        playingPosition = -1;
        recommendList = new ArrayList<>();
        filterState = new HomeRecommendFilterState();
        // Until a location result arrives, nearby requests say location is not authorized.
        extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
    }

    public RecommendFragment(int recType) {
        // Scene is left out here. Mask bit 2 makes the next constructor use TYPE_HOME.
        this(recType, null, 2, null);
    }

    /**
     * Stores both values in the fields and in the arguments bundle. The getters prefer the bundle
     * and fall back to the fields.
     */
    public RecommendFragment(int recType, String scene) {
        this();
        this.defaultRecType = recType;
        this.scene = scene;
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_REC_TYPE, recType);
        bundle.putString(ARG_SCENE, scene);
        setArguments(bundle);
    }

    public RecommendFragment(int recType, String scene, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks scene as omitted and replaces it with TYPE_HOME. No other bit is
        // read.
        this(recType, (mask & 2) != 0 ? TYPE_HOME : scene);
    }

    /**
     * In the two-column grid, spacer rows and rows of item type 10 span both columns, and every
     * other row takes one column. A position past the data gives null from getOrNull, and
     * isSpacerItem counts null as a spacer, so that position also spans 2.
     */
    private final class RecommendSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            BaseQuickAdapter adapter = accessRecommendAdapter(RecommendFragment.this);
            HomeRecommendBean.RecommendListBean bean =
                    (HomeRecommendBean.RecommendListBean) CollectionsKt.getOrNull(adapter.getData(), position);
            if (!accessIsSpacerItem(RecommendFragment.this, bean) && (bean == null || bean.getItemType() != 10)) {
                return 1;
            }
            return 2;
        }
    }

    // ─── 静态回调 ────────────────────────────────────────────────────

    /**
     * 定位结果回调；只处理最新一次定位请求。
     * skipLoadIfDenied 为 true 时，定位失败只记录参数，不再重复请求列表。
     */
    public static void applyLocationResult(long seq, RecommendFragment fragment, boolean skipLoadIfDenied,
            boolean resetPage, boolean located, LocationManager.LocationInfo info) {
        if (seq != fragment.locationRequestSeq) {
            return;
        }
        // Location updates are stopped once the newest result arrives, even when the view is not
        // ready.
        LocationManager.getInstance().stop();
        // Without a view nothing is applied here. pendingLocationLoad makes the next initView
        // restart the whole nearby load through resetAndLoad.
        if (!fragment.isBindingReady()) {
            fragment.pendingLocationLoad = true;
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Only non-blank names and non-zero coordinates are sent. A fix without a city still marks
        // location as authorized.
        if (located && info != null) {
            params.put("locationAuthorized", Boolean.TRUE);
            if (!StringsKt.isBlank(info.getCity())) {
                params.put("city", info.getCity());
            }
            if (!StringsKt.isBlank(info.getProvince())) {
                params.put("province", info.getProvince());
            }
            if (info.getLatitude() != 0.0) {
                params.put("latitude", info.getLatitude());
            }
            if (info.getLongitude() != 0.0) {
                params.put("longitude", info.getLongitude());
            }
            fragment.getBinding().llNearbyLocationHint.setVisibility(View.GONE);
        } else {
            params.put("locationAuthorized", Boolean.FALSE);
            fragment.getBinding().llNearbyLocationHint.setVisibility(fragment.locationTipDismissed ? View.GONE : View.VISIBLE);
            // skipLoadIfDenied is true only when a location-less request has already been sent. A
            // failed fix then just updates the params, while a successful fix always re-requests
            // with the position.
            if (skipLoadIfDenied) {
                fragment.extraParams = params;
                return;
            }
        }
        fragment.extraParams = params;
        if (resetPage) {
            fragment.page = 1;
            fragment.getBinding().smartRefreshLayout.setNoMoreData(false);
        }
        // Mask 2 sends firstLoad as false, so the request gets refresh equal to resetPage.
        requestPageDefault(fragment, resetPage, false, 2, null);
    }

    /**
     * Static bridges like this one receive the fragment explicitly and serve as lambda bodies for
     * instance code. Each returns Unit so it fits a Kotlin function type.
     */
    public static Unit onHomeItemTap(RecommendFragment fragment, HomeRecommendBean.RecommendListBean bean, int position) {
        fragment.openUserDetail(bean, position);
        return Unit.INSTANCE;
    }

    public static Unit onNewUserMoreList(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        fragment.appendList(list);
        return Unit.INSTANCE;
    }

    public static void applyListToAdapterDefault(RecommendFragment fragment, boolean keepIfSame, int mask, Object marker) {
        // Mask bit 1 forces keepIfSame to false. Every call made with mask 1 therefore pushes a
        // freshly built list into the adapter.
        fragment.applyListToAdapter((mask & 1) != 0 ? false : keepIfSame);
    }

    /**
     * initView calls this on every run. The isRegistered check stops EventBus from throwing on a
     * second registration of the same subscriber.
     */
    private final void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public static Unit onRuanxuItemTap(RecommendFragment fragment, HomeRecommendBean.RecommendListBean bean, int position) {
        fragment.openUserDetail(bean, position);
        return Unit.INSTANCE;
    }

    public static Unit onNearbyListUpdated(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        handleLoadedListDefault(fragment, list, false, 2, null);
        return Unit.INSTANCE;
    }

    public static void fetchLocationAndLoadDefault(RecommendFragment fragment, boolean resetPage,
            boolean skipLoadIfDenied, int mask, Object marker) {
        // Mask bit 2 forces skipLoadIfDenied to false.
        fragment.fetchLocationAndLoad(resetPage, (mask & 2) != 0 ? false : skipLoadIfDenied);
    }

    public static void onLocationOpenClick(RecommendFragment fragment, View view) {
        // Rapid repeated taps on the hint are ignored. A real tap restarts the permission and
        // location flow with a page reset.
        if (ClickGuard.isFastClick()) {
            return;
        }
        fragment.loadWithLocation(true);
    }

    public static void onItemChildClick(RecommendFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        // For the two chat buttons the first fast-click check is short-circuited away. Only their
        // direct-chat branch checks it, so greeting taps are not dropped here, while every other
        // child view is ignored during a fast click.
        if (view.getId() == R.id.ivChatUp || view.getId() == R.id.ivSoftChat || !ClickGuard.isFastClick()) {
            // getOrNull turns an out-of-range position into null. Null rows and spacer rows are
            // ignored.
            Object item = CollectionsKt.getOrNull(adapter.getData(), position);
            HomeRecommendBean.RecommendListBean bean = item instanceof HomeRecommendBean.RecommendListBean
                    ? (HomeRecommendBean.RecommendListBean) item : null;
            if (bean != null && !fragment.isSpacerItem(bean)) {
                if (view.getId() != R.id.ivChatUp && view.getId() != R.id.ivSoftChat) {
                    if (view.getId() == R.id.ivVideoShow) {
                        // In MianMian mode the video icon starts a video call. In every other mode
                        // it opens the video show.
                        if (fragment.isMianMianMode()) {
                            Analytics.trackDefault(Analytics.INSTANCE, "click_callvideo", null, 2, null);
                            fragment.startVideoCall(bean);
                            return;
                        }
                        fragment.openVideoShow(bean);
                        return;
                    }
                    if (view.getId() == R.id.ivVoicePlay
                            || view.getId() == R.id.llVoiceSignature
                            || view.getId() == R.id.ivVoiceWave
                            || view.getId() == R.id.tvVoiceDuration) {
                        fragment.onVoiceClick(position, bean, view);
                        return;
                    }
                } else {
                    Analytics.trackDefault(Analytics.INSTANCE, "click_chatup", null, 2, null);
                    UserSession config = UserSession.INSTANCE;
                    // A user already counts as greeted if AccostStateManager remembers the id or
                    // the server sent toChat 1. Free chat or an earlier greeting opens the chat
                    // directly instead of sending a greeting.
                    boolean chatFree = config.isChatFree();
                    boolean alreadyAccosted = AccostStateManager.INSTANCE.hasAccosted(String.valueOf(bean.getId()))
                            || bean.getToChat() == 1;
                    if (!chatFree && !alreadyAccosted) {
                        // The user id and session key are captured before the call so that
                        // onChatUpResult can compare them when the result comes back.
                        String originUid = config.getCurrentUserId();
                        String originSession = config.getCurrentSessionKey();
                        LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
                        // handled turns true as soon as the result callback runs. If chatAccost
                        // returns true and the callback has not yet set handled, a progress toast
                        // is shown. A callback that already ran synchronously suppresses that
                        // toast.
                        Ref.BooleanRef handled = new Ref.BooleanRef();
                        if (fragment.getHomeViewModel()
                                .chatAccost(bean, () -> showFirstRechargeIfVisible(fragment, lifecycleOwner), false,
                                (success, message) -> onChatUpResult(handled, originUid, originSession,
                                        lifecycleOwner, fragment, bean, (boolean) success, message))
                                && !handled.element) {
                            KotlinUtilKt.showToastMessage("\u6b63\u5728\u642d\u8baa...", false, 1, null);
                            return;
                        }
                    } else if (!ClickGuard.isFastClick()) {
                        // 已打过招呼或免费：直接进私聊
                        Navigator.INSTANCE.openChat(String.valueOf(bean.getId()), bean.getUserName());
                        return;
                    }
                }
            }
        }
    }

    public static void reloadListDefault(RecommendFragment fragment, boolean resetRetry, boolean firstLoad, int mask,
            Object marker) {
        // Mask bit 2 forces firstLoad to false.
        fragment.reloadList(resetRetry, (mask & 2) != 0 ? false : firstLoad);
    }

    public static void onRefresh(RecommendFragment fragment, RefreshLayout refreshEvent) {
        // Pull-to-refresh clears the one-shot retry flags and reloads from page 1.
        reloadListDefault(fragment, true, false, 2, null);
    }

    public static final BaseMultiItemQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder> accessRecommendAdapter(
            RecommendFragment fragment) {
        return fragment.recommendAdapter;
    }

    /**
     * Handles the answer to the system permission request. A denial with neither fine nor coarse
     * permission held sends a not-authorized request and shows the hint unless it was dismissed. A
     * grant, or a denial while one permission is still held, requests at once without location and
     * requests again once a fix arrives.
     */
    public static final Unit onLocationPermissionResult(RecommendFragment fragment, Context context,
            boolean resetPage, boolean granted) {
        // A view that is gone by the time the answer arrives defers the load to the next initView.
        if (!fragment.isBindingReady()) {
            fragment.pendingLocationLoad = true;
        } else if (!granted && !fragment.hasLocationPermission(context)) {
            fragment.extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
            fragment.getBinding().llNearbyLocationHint.setVisibility(fragment.locationTipDismissed ? View.GONE : View.VISIBLE);
            requestPageDefault(fragment, resetPage, false, 2, null);
        } else {
            fragment.loadWithoutLocation(resetPage);
            fragment.fetchLocationAndLoad(resetPage, true);
        }
        return Unit.INSTANCE;
    }

    public static final boolean accessIsSpacerItem(RecommendFragment fragment, HomeRecommendBean.RecommendListBean bean) {
        return fragment.isSpacerItem(bean);
    }

    public static void handleLoadedListDefault(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list,
            boolean fromCache, int mask, Object marker) {
        // Mask bit 2 forces fromCache to false, so callers using it treat the list as fresh.
        fragment.handleLoadedList(list, (mask & 2) != 0 ? false : fromCache);
    }

    public static final void onErrorRetryClick(RecommendFragment fragment, View view) {
        // Retry taps are ignored while a first-page request has been sent and neither a fresh list
        // nor a failure has come back.
        if (!fragment.firstPageTimeoutArmed) {
            reloadListDefault(fragment, true, false, 2, null);
        }
    }

    public static final void stopVoiceAtPosition(RecommendFragment fragment, int position) {
        fragment.stopVoiceAt(position);
    }

    private final AppCallKitFacade getCallKitFacade() {
        return (AppCallKitFacade) callKitFacadeLazy.getValue();
    }

    /**
     * Called from both onDestroyView and onDestroy. The isRegistered check makes the second call a
     * no-op.
     */
    private final void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    private final MessageChildViewModule getMessageViewModel() {
        return (MessageChildViewModule) messageViewModelLazy.getValue();
    }

    /**
     * Each dialog button dismisses the dialog before running its callback.
     */
    public static void onLocationCancelClick(Dialog dialog, Function0 onCancel, View view) {
        dialog.dismiss();
        onCancel.invoke();
    }

    public static Unit onMoreNearbyList(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        fragment.appendList(list);
        return Unit.INSTANCE;
    }

    public static Unit onVoicePlayEnd(RecommendFragment fragment, int position) {
        // stopVoiceAt updates row views, so the playback-end reset is posted to the main thread.
        ThreadExecutors.runOnMainThread(() -> stopVoiceAtPosition(fragment, position));
        return Unit.INSTANCE;
    }

    /**
     * The first value only records the state. A later value that differs from filterState scrolls
     * to the top and either reloads at once, if the page is resumed, or defers the reload through
     * pendingFilterRefresh. On the nearby tab, a change that arrives before the first nearby load
     * does neither.
     */
    public static Unit onFilterChanged(RecommendFragment fragment, HomeRecommendFilterState state) {
        boolean stateChanged = fragment.filterInitialized && !Intrinsics.areEqual(state, fragment.filterState);
        fragment.filterInitialized = true;
        fragment.filterState = state;
        // The rows are re-sorted with the new filter right away, before any reload returns.
        applyListToAdapterDefault(fragment, false, 1, null);
        if (stateChanged) {
            if (fragment.isBindingInit()) {
                fragment.getBinding().recyclerView.scrollToPosition(0);
            }
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                    && (!fragment.isNearbyTab() || fragment.nearbyLoaded)) {
                fragment.pendingFilterRefresh = false;
                reloadListDefault(fragment, true, false, 2, null);
            } else if (!fragment.isNearbyTab() || fragment.nearbyLoaded) {
                fragment.pendingFilterRefresh = true;
            }
        }
        return Unit.INSTANCE;
    }

    public static Unit onHomeListUpdated(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        handleLoadedListDefault(fragment, list, false, 2, null);
        return Unit.INSTANCE;
    }

    /**
     * The captured view lifecycle must be at least STARTED and the fragment must still have an
     * activity before requireActivity is called. This keeps the dialog off a page that has already
     * left the screen.
     */
    public static final Unit showFirstRechargeIfVisible(RecommendFragment fragment, LifecycleOwner lifecycleOwner) {
        if (fragment.getActivity() != null
                && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            FirstRechargeHelper.showDialog(fragment.requireActivity());
        }
        return Unit.INSTANCE;
    }

    public static Unit onMiddleAgeItemTap(RecommendFragment fragment, HomeRecommendBean.RecommendListBean bean, int position) {
        fragment.openUserDetail(bean, position);
        return Unit.INSTANCE;
    }

    /**
     * 搭讪结果回调；账号或会话已切换、页面不可见时忽略结果。
     */
    public static final Unit onChatUpResult(Ref.BooleanRef handled, String originUid, String originSession,
            LifecycleOwner lifecycleOwner, RecommendFragment fragment, HomeRecommendBean.RecommendListBean bean,
            boolean success, String message) {
        // handled is set first so onItemChildClick can see that the callback has run, whatever the
        // outcome.
        handled.element = true;
        UserSession config = UserSession.INSTANCE;
        if (Intrinsics.areEqual(config.getCurrentUserId(), originUid)
                && Intrinsics.areEqual(config.getCurrentSessionKey(), originSession)
                && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (!StringsKt.isBlank(message)) {
                KotlinUtilKt.showToastMessage(message, false, 1, null);
            }
            // A success marks the user as greeted in recommendList and in the visible adapter
            // rows.
            if (success) {
                fragment.markAccostedUser(String.valueOf(bean.getId()));
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        // Rapid repeated taps on the close image are ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        dialog.dismiss();
    }

    public static void onCloseTipClick(RecommendFragment fragment, View view) {
        // The unnumbered locationTipDismissed field keeps the hint hidden for later location
        // failures, but only for this fragment instance.
        fragment.locationTipDismissed = true;
        fragment.getBinding().llNearbyLocationHint.setVisibility(View.GONE);
    }

    public static Unit onMoreHomeList(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        fragment.appendList(list);
        return Unit.INSTANCE;
    }

    /**
     * Prefers the parent fragment so the message view model lives in the parent's store. A
     * fragment without a parent uses its own store.
     */
    public static ViewModelStoreOwner messageStoreOwner(RecommendFragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            return parentFragment;
        }
        return fragment;
    }

    /**
     * Fed by the pagination-failure event. A false value ends the load-more spinner as failed, and
     * true does nothing. The binding check avoids touching a view that is already gone.
     */
    public static Unit onLoadStateChanged(RecommendFragment fragment, boolean success) {
        if (!success && fragment.isBindingInit()) {
            fragment.getBinding().smartRefreshLayout.finishLoadMore(false);
        }
        return Unit.INSTANCE;
    }

    public static void showVerificationPop(RecommendFragment fragment) {
        // The pop is shown only while the fragment is added and resumed, its manager has not saved
        // state, and the app is in the foreground.
        if (fragment.isAdded() && fragment.isResumed() && !fragment.getParentFragmentManager().isStateSaved()
                && AppLifecycleTracker.isForeground()) {
            BasePop<MiddleVerificationPopBinding> pop = new VerificationPop(null, 1, null);
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            pop.show(parentFragmentManager);
        }
    }

    /**
     * Posted by scheduleSilentRefresh. It reloads only when requestSeq and failureTimestamp are
     * unchanged, no timeout is armed, the list is still empty and the page is resumed. resetRetry
     * is false, so autoRetryScheduled stays set until onResume or a fresh list clears it.
     */
    public static void onSilentRetry(long seq, RecommendFragment fragment, long failureStamp) {
        if (seq == fragment.requestSeq && failureStamp == fragment.failureTimestamp && !fragment.firstPageTimeoutArmed
                && fragment.recommendList.isEmpty()
                && fragment.isAdded() && fragment.getView() != null
                && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.getScene();
            fragment.getRecType();
            reloadListDefault(fragment, false, false, 2, null);
        }
    }

    /**
     * 第一页静默超时：既没成功也没失败且没有可用数据时，补出空态并重试一次。
     */
    public static void onFirstPageTimeout(long seq, RecommendFragment fragment) {
        // Only the newest arming counts, and only while it is still armed. An empty adapter with
        // no request in flight gets its empty view back. The reload uses resetRetry false, so
        // firstPageRetried stays true and blocks any further timeout retry in this cycle.
        if (seq == fragment.timeoutSeq && fragment.firstPageTimeoutArmed) {
            BaseQuickAdapter adapter = fragment.recommendAdapter;
            if (adapter != null && adapter.getData().isEmpty()
                    && !fragment.getHomeViewModel().isRecommendRequestLoading(fragment.getRecType(), fragment.isNearbyTab())) {
                fragment.setEmptyEnabled(true);
                if (!fragment.firstPageRetried && fragment.recommendList.isEmpty() && fragment.isAdded()
                        && fragment.getView() != null
                        && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    fragment.firstPageRetried = true;
                    Log.w("HomeRecommendLoad",
                            "first_page_silent_timeout_retry scene=" + fragment.getScene()
                                    + " type=" + fragment.getRecType());
                    reloadListDefault(fragment, false, false, 2, null);
                }
            }
        }
    }

    public static Unit onLoadStatusChanged(RecommendFragment fragment, FirstPageLoadState state) {
        fragment.onFirstPageStatus(state);
        return Unit.INSTANCE;
    }

    public static void requestPageDefault(RecommendFragment fragment, boolean refresh, boolean firstLoad, int mask,
            Object marker) {
        // Mask bit 1 drops refresh and bit 2 drops firstLoad. onLoadMore passes 3, so a load-more
        // request has neither.
        fragment.requestPage((mask & 1) != 0 ? false : refresh, (mask & 2) != 0 ? false : firstLoad);
    }

    /**
     * Set as the item listener only in MianMian and Ruanxu modes. A dynamic video card with a
     * video URL opens the video show, and any other user row opens the profile.
     */
    public static void onItemClick(RecommendFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        if (!ClickGuard.isFastClick()) {
            HomeRecommendBean.RecommendListBean bean =
                    (HomeRecommendBean.RecommendListBean) adapter.getData().get(position);
            if (!fragment.isSpacerItem(bean)) {
                Analytics.trackDefault(Analytics.INSTANCE, "click_Head", null, 2, null);
                if (bean.isDynamicVideoCard() && StringUtil.isNotEmpty(bean.getVideoUrl())) {
                    fragment.openVideoShow(bean);
                    return;
                }
                fragment.openUserDetail(bean, position);
            }
        }
    }

    /**
     * Same owner rule as messageStoreOwner. The home view model is kept in the parent fragment's
     * store when there is a parent.
     */
    public static ViewModelStoreOwner homeStoreOwner(RecommendFragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            return parentFragment;
        }
        return fragment;
    }

    /**
     * Runs from the dialog's cancel button. It sends a not-authorized request and shows the hint
     * unless it was dismissed, or defers the load if the view is gone.
     */
    public static Unit onLocationDenied(RecommendFragment fragment, boolean resetPage) {
        if (!fragment.isBindingReady()) {
            fragment.pendingLocationLoad = true;
        } else {
            fragment.extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
            fragment.getBinding().llNearbyLocationHint.setVisibility(fragment.locationTipDismissed ? View.GONE : View.VISIBLE);
            requestPageDefault(fragment, resetPage, false, 2, null);
        }
        return Unit.INSTANCE;
    }

    public static Unit onNewUserListUpdated(RecommendFragment fragment, List<HomeRecommendBean.RecommendListBean> list) {
        handleLoadedListDefault(fragment, list, false, 2, null);
        return Unit.INSTANCE;
    }

    public static void onLocationConfirmClick(Dialog dialog, Function0 onConfirm, View view) {
        dialog.dismiss();
        onConfirm.invoke();
    }

    /**
     * Built lazily because requireContext throws when the fragment is not attached.
     */
    public static AppCallKitFacade createCallKitFacade(RecommendFragment fragment) {
        return AppCallKitFacade.from(fragment.requireContext());
    }

    public static void onLoadMore(RecommendFragment fragment, RefreshLayout refreshEvent) {
        // Requests the current value of page, which appendList advances only when a page brings
        // rows.
        requestPageDefault(fragment, false, false, 3, null);
    }

    /**
     * Asks for fine and coarse location together. The answer goes to onLocationPermissionResult
     * with the same resetPage.
     */
    public static Unit requestLocationPermission(AppCompatActivity activity, RecommendFragment fragment,
            Context context, boolean resetPage) {
        PermissionKotlinUtilsKt.registerPermissions(activity,
                new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                false, null, granted -> onLocationPermissionResult(fragment, context, resetPage, (boolean) granted));
        return Unit.INSTANCE;
    }

    // ─── 列表处理 ────────────────────────────────────────────────────

    /**
     * 萌萌模式下保证每批（首批 4 个，之后每批 6 个）至少有一个带视频的用户。
     */
    public final void moveVideoCardsForward(List<HomeRecommendBean.RecommendListBean> list) {
        // Runs only in MianMian mode without Ruanxu and with at least two rows. Example: 10 rows
        // with a video only at index 7. Batch [0,4) has no video, so row 7 is removed and inserted
        // at index 3, and the old rows 3 to 6 shift to 4 to 7. Batch [4,10) then has no video
        // left, and the search from 10 returns -1.
        if (isMianMianMode() && !isRuanxuMode() && list.size() > 1) {
            int batchSize = 4;
            int end;
            for (int start = 0; start < list.size(); start = end) {
                end = Math.min(batchSize + start, list.size());
                boolean hasVideo = false;
                for (HomeRecommendBean.RecommendListBean item : list.subList(start, end)) {
                    if (StringUtil.isNotEmpty(item.getVideoUrl())) {
                        hasVideo = true;
                        break;
                    }
                }
                if (!hasVideo) {
                    int nextVideoIndex = findNextVideoIndex(list, end);
                    if (nextVideoIndex >= 0) {
                        // Removing first is harmless because nextVideoIndex is at or past end, so
                        // the slot end - 1 does not shift.
                        list.add(end - 1, list.remove(nextVideoIndex));
                    }
                }
                batchSize = 6;
            }
        }
    }

    /**
     * Returns false when an adapter already exists for the current UserSession adapter key.
     * Otherwise it builds the adapter class for the active mode, checking MianMian first, then
     * middle-age, then Ruanxu, else the default. It copies the old adapter's rows into the new
     * one, records the key and returns true. The caller must run initView again to attach the new
     * adapter with its listeners and empty view.
     */
    public final boolean rebuildAdapter() {
        UserSession config = UserSession.INSTANCE;
        String currentKey = config.getAdapterKey();
        if (recommendAdapter != null && Intrinsics.areEqual(adapterKey, currentKey)) {
            return false;
        }
        List<HomeRecommendBean.RecommendListBean> list;
        if (recommendAdapter != null) {
            list = CollectionsKt.toMutableList(recommendAdapter.getData());
        } else {
            list = new ArrayList<>();
        }
        recommendAdapter = isMianMianMode() ? new MianmianHomeRecommendAdapter(new ArrayList<>())
                : isMiddleAgeMode()
                ? new MiddleAgeLoveHomeRecommendAdapter(new ArrayList<>(), config.isChatFree(),
                (bean, position) -> onMiddleAgeItemTap(this, bean, position))
                : isRuanxuMode()
                ? new RuanxuHomeRecommendAdapter(new ArrayList<>(), (bean, position) -> onRuanxuItemTap(this, bean, position))
                : new HomeRecommendAdapter(new ArrayList<>(), (bean, position) -> onHomeItemTap(this, bean, position));
        adapterKey = currentKey;
        if (!list.isEmpty()) {
            recommendAdapter.setList(list);
        }
        return true;
    }

    /**
     * Builds the displayed rows from recommendList in a fixed order: city-aware sort, video batch
     * reordering, video-card marking, type conversion, banner insertion, then per-mode item types.
     * markVideoCards picks at random, so each call can mark different users. keepIfSame skips
     * setList when isSameList finds no difference in the compared fields.
     */
    public final void applyListToAdapter(boolean keepIfSame) {
        boolean rebuilt = rebuildAdapter();
        // A config applied since the list was attached (init2) gave a new adapter: attach it, as the config's event does.
        if (rebuilt && viewInitialized && isBindingInit()) {
            viewInitialized = false;
            initView();
        }
        // city and province from the last location result are passed to CityRanker with
        // filterState. A value that is not a String becomes null.
        Object city = extraParams.get("city");
        Object province = extraParams.get("province");
        // A mutable copy is needed because the next steps move, insert and retype rows in place.
        List<HomeRecommendBean.RecommendListBean> list = CollectionsKt.toMutableList(
                CityRanker.INSTANCE.sortRecommendations(recommendList, filterState,
                        city instanceof String ? (String) city : null,
                        province instanceof String ? (String) province : null));
        moveVideoCardsForward(list);
        markVideoCards(list);
        convertVideoCardTypes(list);
        List<HomeRecommendBean.RecommendListBean> displayList = insertActivityBanner(list);
        assignItemTypes(displayList);
        // The shortcut is allowed only when the adapter was not just rebuilt.
        if (keepIfSame && !rebuilt && isSameList(recommendAdapter.getData(), displayList)) {
            return;
        }
        recommendAdapter.setList(displayList);
    }

    public final void fetchLocationAndLoad(boolean resetPage, boolean skipLoadIfDenied) {
        // The new sequence number is taken before the request starts and is captured by the
        // callback, so a callback from any earlier call sees a mismatch.
        long currentSeq = ++locationRequestSeq;
        LocationManager.getInstance().requestLocation((located, info) ->
                applyLocationResult(currentSeq, this, skipLoadIfDenied, resetPage, located, info));
    }

    /**
     * Starts over from page 1. resetRetry clears the one-shot retry flags, incrementing requestSeq
     * cancels a pending silent retry, and no-more-data is cleared. The nearby tab goes through the
     * permission and location path instead of requesting directly.
     */
    public final void reloadList(boolean resetRetry, boolean firstLoad) {
        if (resetRetry) {
            autoRetryScheduled = false;
            firstPageRetried = false;
        }
        requestSeq += 1L;
        page = 1;
        getBinding().smartRefreshLayout.setNoMoreData(false);
        if (isNearbyTab()) {
            loadWithLocation(true);
            return;
        }
        requestPage(true, firstLoad);
    }

    /**
     * Picks the nearby load path. No view defers the load, and no context sends a not-authorized
     * request. Held permission requests at once without location and again once a fix arrives.
     * Without an AppCompatActivity to ask from, it sends not-authorized and shows the hint.
     * Otherwise the in-app dialog comes first, and only its confirm button starts the system
     * request.
     */
    public final void loadWithLocation(boolean resetPage) {
        if (!isBindingReady()) {
            pendingLocationLoad = true;
            return;
        }
        Context context = getContext();
        if (context == null) {
            extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
            requestPageDefault(this, resetPage, false, 2, null);
            return;
        }
        FragmentActivity activity = getActivity();
        AppCompatActivity hostActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (hasLocationPermission(context)) {
            loadWithoutLocation(resetPage);
            fetchLocationAndLoad(resetPage, true);
            return;
        }
        if (hostActivity == null) {
            extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
            getBinding().llNearbyLocationHint.setVisibility(locationTipDismissed ? View.GONE : View.VISIBLE);
            requestPageDefault(this, resetPage, false, 2, null);
            return;
        }
        showLocationPermissionDialog(() -> onLocationDenied(this, resetPage),
                () -> requestLocationPermission(hostActivity, this, context, resetPage));
    }

    /**
     * Replaces recommendList with a first-page list. A fresh list ends the first-page cycle: it
     * disarms the timeout, clears failure and retry state, cancels silent retries, sets page to 2,
     * and stops any playing voice and the refresh spinner. A cached list only replaces the rows
     * and leaves page and request state as they were.
     */
    public final void handleLoadedList(List<HomeRecommendBean.RecommendListBean> list, boolean fromCache) {
        if (!fromCache) {
            firstPageTimeoutArmed = false;
            failureTimestamp = 0L;
            autoRetryScheduled = false;
            firstPageRetried = false;
            requestSeq += 1L;
            page = 2;
        }
        // Rows are kept by the sex rule in filterBySex. Entries with toChat 1 are recorded in
        // AccostStateManager so their chat buttons count them as greeted.
        List<HomeRecommendBean.RecommendListBean> filtered = filterBySex(identityList(list));
        for (HomeRecommendBean.RecommendListBean bean : filtered) {
            if (bean.getToChat() == 1) {
                AccostStateManager.INSTANCE.markAccosted(String.valueOf(bean.getId()));
                bean.getId();
            }
        }
        if (!fromCache) {
            int position = playingPosition;
            if (position >= 0) {
                stopVoiceAt(position);
            }
        }
        // Clearing first means mergeUniqueList only removes repeats within the new list.
        recommendList.clear();
        mergeUniqueList(filtered);
        showEmptyTips();
        // The empty view is switched back on so an empty result shows the tip that showEmptyTips
        // just set.
        setEmptyEnabled(true);
        applyListToAdapter(true);
        if (!fromCache) {
            getBinding().smartRefreshLayout.finishRefresh();
        }
    }

    public final void loadNearbyIfNeeded() {
        // Returns at once off the nearby tab, and on it when a load already ran with nothing
        // deferred. nearbyLoaded is set before resetAndLoad, so a load that gets deferred again
        // keeps pendingLocationLoad set for initView.
        if (!isNearbyTab() || nearbyLoaded && !pendingLocationLoad) {
            return;
        }
        nearbyLoaded = true;
        resetAndLoad();
    }

    /**
     * 合并到已有列表，按 id 去重（id 不大于 0 的条目不去重）。
     */
    public final void mergeUniqueList(List<HomeRecommendBean.RecommendListBean> list) {
        // Example: existing ids [5, 0] plus incoming [5, 7, 0, 7] gives [5, 0, 7, 0]. The incoming
        // 5 is already present, the second 7 is caught by the set, and id 0 is never checked.
        if (!list.isEmpty()) {
            ArrayList<HomeRecommendBean.RecommendListBean> withId = new ArrayList<>();
            for (HomeRecommendBean.RecommendListBean bean : recommendList) {
                if (bean.getId() > 0L) {
                    withId.add(bean);
                }
            }
            HashSet<Long> ids = new HashSet<>();
            for (HomeRecommendBean.RecommendListBean bean : withId) {
                ids.add(bean.getId());
            }
            for (HomeRecommendBean.RecommendListBean bean : list) {
                // ids.add doubles as the membership test, so repeats inside the incoming list are
                // dropped too.
                if (bean.getId() > 0L && !ids.add(bean.getId())) {
                    continue;
                }
                recommendList.add(bean);
            }
        }
    }

    /**
     * A non-empty page advances page, merges its rows without repeats, rebuilds the rows and ends
     * load-more normally. page advances even when every row is filtered out or already present. An
     * empty page marks no more data, which stays until a reset clears it.
     */
    public final void appendList(List<HomeRecommendBean.RecommendListBean> list) {
        if (!list.isEmpty()) {
            page++;
            List<HomeRecommendBean.RecommendListBean> filtered = filterBySex(identityList(list));
            for (HomeRecommendBean.RecommendListBean bean : filtered) {
                if (bean.getToChat() == 1) {
                    AccostStateManager.INSTANCE.markAccosted(String.valueOf(bean.getId()));
                    bean.getId();
                }
            }
            mergeUniqueList(filtered);
            applyListToAdapterDefault(this, false, 1, null);
            getBinding().smartRefreshLayout.finishLoadMore();
            return;
        }
        getBinding().smartRefreshLayout.finishLoadMore();
        getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
        getBinding().smartRefreshLayout.setNoMoreData(true);
    }

    /**
     * Clears the video-card flag on every recommendList bean, then marks at most one random video
     * user per range. MianMian mode uses [0,4) and then ranges of 6, the same batches
     * moveVideoCardsForward fills. Other modes use ranges of 5, only off the nearby tab, outside
     * Ruanxu mode and with video cards enabled. Example: 15 rows in MianMian mode give [0,4),
     * [4,10) and [10,15).
     */
    public final void markVideoCards(List<HomeRecommendBean.RecommendListBean> list) {
        for (HomeRecommendBean.RecommendListBean bean : recommendList) {
            bean.setDynamicVideoCard(false);
        }
        if (isMianMianMode()) {
            markVideoCardRange(list, 0, Math.min(4, list.size()));
            for (int start = 4; start < list.size(); start += 6) {
                markVideoCardRange(list, start, Math.min(start + 6, list.size()));
            }
        } else if (!isNearbyTab() && !isRuanxuMode() && UserSession.INSTANCE.isVideoCardEnabled()) {
            for (int start = 0; start < list.size(); start += 5) {
                markVideoCardRange(list, start, Math.min(start + 5, list.size()));
            }
        }
    }

    public final void setEmptyEnabled(boolean enabled) {
        // Does nothing before the first adapter exists.
        BaseQuickAdapter adapter = recommendAdapter;
        if (adapter != null) {
            adapter.setUseEmpty(enabled);
        }
    }

    /**
     * Arms the timeout and hides the empty view meanwhile, so an empty adapter shows nothing
     * instead of the tip while the first page is loading.
     */
    public final void startFirstPageTimeout() {
        firstPageTimeoutArmed = true;
        long currentSeq = ++timeoutSeq;
        setEmptyEnabled(false);
        ThreadExecutors.postOnMainThreadDelayed(() -> onFirstPageTimeout(currentSeq, this), FIRST_PAGE_TIMEOUT_MS);
    }

    /**
     * Turns the empty view into a retry control. showEmptyTips later restores the plain tip and
     * removes the listener.
     */
    public final void showLoadError() {
        EmptyView view = emptyView;
        if (view != null) {
            view.setTips("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
            view.setOnClickListener(clicked -> onErrorRetryClick(this, clicked));
        }
    }

    /**
     * Banners exist only for gender type 1, one for each offer that UserSession says is shown. An
     * empty result makes insertActivityBanner leave the list unchanged.
     */
    public final ArrayList<HomeActivityBannerBean> buildActivityBanners() {
        ArrayList<HomeActivityBannerBean> banners = new ArrayList<>();
        UserSession config = UserSession.INSTANCE;
        if (config.getGenderType() == 1) {
            if (config.isWeekCardShown()) {
                banners.add(new HomeActivityBannerBean("week_card", config.getWeekCardTitle(), config.getWeekCardUrl()));
            }
            if (config.isSpecialPackShown()) {
                banners.add(new HomeActivityBannerBean("special_pack", config.getSpecialPackTitle(null, null, null, 7, null),
                        config.getSpecialPackUrl()));
            }
        }
        return banners;
    }

    /**
     * Keeps non-spacer rows with sex 0 and a video URL, in adapter order. openVideoShow searches
     * this same order for its start index.
     */
    public final ArrayList<VideoShowUser> buildVideoShowUsers(List<HomeRecommendBean.RecommendListBean> list) {
        ArrayList<VideoShowUser> result = new ArrayList<>();
        for (HomeRecommendBean.RecommendListBean bean : list) {
            if (!isSpacerItem(bean) && bean.getSex() == 0 && StringUtil.isNotEmpty(bean.getVideoUrl())) {
                result.add(new VideoShowUser(String.valueOf(bean.getId()), bean.getUserName(), bean.getAvatar(),
                        bean.getAge(), bean.getHeight(), bean.getJob(), bean.getSignature(), bean.getRealType(),
                        bean.getVideoUrl(), false, bean.getSex(), false, null, bean.getVideoPrice(), -1.0, -1.0, false,
                        "", "", false));
            }
        }
        return result;
    }

    /**
     * Asks about location before the system prompt. Touches outside do not close the dialog, so
     * only its two buttons run a callback; closing it some other way, such as Back, runs neither.
     */
    public final void showLocationPermissionDialog(Function0<Unit> onCancel, Function0<Unit> onConfirm) {
        if (!isBindingReady()) {
            pendingLocationLoad = true;
            return;
        }
        Context context = getContext();
        if (context != null) {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_nearby_location_permission);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            TextView tvCancel = dialog.findViewById(R.id.tvLocationCancel);
            if (tvCancel != null) {
                tvCancel.setOnClickListener(v -> onLocationCancelClick(dialog, onCancel, v));
            }
            TextView tvConfirm = dialog.findViewById(R.id.tvLocationConfirm);
            if (tvConfirm != null) {
                tvConfirm.setOnClickListener(v -> onLocationConfirmClick(dialog, onConfirm, v));
            }
            dialog.show();
            // Sizing happens after show(). The width is 82% of the display width, truncated, so a
            // 1080 px screen gives 885 px.
            Window shownWindow = dialog.getWindow();
            if (shownWindow != null) {
                WindowManager.LayoutParams params = shownWindow.getAttributes();
                params.gravity = 17;
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.82F);
                params.height = -2;
                shownWindow.setAttributes(params);
            }
        }
    }

    public final void startVideoCall(HomeRecommendBean.RecommendListBean bean) {
        String userId = String.valueOf(bean.getId());
        if (userId.length() == 0) {
            return;
        }
        // Calls are tagged with a different source string for the nearby tab and the home tab. The
        // video price is truncated to an int.
        CallHelper.startCall(CallHelper.INSTANCE, getActivity(), userId,
                isNearbyTab() ? "mianmian_nearby" : "mianmian_home", bean.getUserName(),
                bean.getAvatar(), (int) bean.getVideoPrice(), false, false, null, 448, null);
    }

    public final void showEmptyTips() {
        // Restores the default tip and removes any retry listener that showLoadError added.
        EmptyView view = emptyView;
        if (view != null) {
            view.setTips("\u6682\u65e0\u63a8\u8350\u7528\u6237");
            view.setOnClickListener(null);
        }
    }

    /**
     * Restarts the nearby load from page 1 and clears pendingLocationLoad. If the view is not
     * ready, the load stays deferred instead.
     */
    public final void resetAndLoad() {
        if (!isBindingReady()) {
            pendingLocationLoad = true;
            return;
        }
        pendingLocationLoad = false;
        page = 1;
        getBinding().smartRefreshLayout.setNoMoreData(false);
        loadWithLocation(true);
    }

    public final void showRecommendDialog(Context context, List<HomeRecommendBean.RecommendListBean> list) {
        // Does nothing for an empty list. Otherwise it shows the users in a grid dialog that the
        // ivToAcc image closes.
        if (!list.isEmpty()) {
            Dialog dialog = new Dialog(context, R.style.ShareDialog);
            dialog.setContentView(R.layout.main_dialog_user_recommend_lay);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.getWindowManager().getDefaultDisplay();
            params.gravity = 17;
            params.height = -2;
            params.width = -2;
            window.setAttributes(params);
            RecyclerView recyclerView = dialog.findViewById(R.id.userRecyclerView);
            BaseQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder> adapter =
                    new RecommendDialogAdapter(new ArrayList<>());
            LayoutManagerUtils.setRvLayoutGrid_v_3(context, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setList(list);
            ((ImageView) dialog.findViewById(R.id.ivToAcc)).setOnClickListener(v -> onDialogDismissClick(dialog, v));
            dialog.show();
        }
    }

    public final List<HomeRecommendBean.RecommendListBean> identityList(List<HomeRecommendBean.RecommendListBean> list) {
        return list;
    }

    /**
     * The position is recorded before the row changes so stopVoiceAt can match it. The row's icons
     * only switch if its view holder is currently laid out, but playback starts either way and its
     * end callback stops the same position.
     */
    public final void playVoiceAt(int position, HomeRecommendBean.RecommendListBean item, View parent) {
        playingPosition = position;
        RecyclerView.ViewHolder holder = getBinding().recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                LinearLayout voiceLayout = itemView.findViewById(R.id.llVoiceSignature);
                if (voiceLayout != null) {
                    ImageView ivPlay = voiceLayout.findViewById(R.id.ivVoicePlay);
                    ImageView ivWave = voiceLayout.findViewById(R.id.ivVoiceWave);
                    if (ivPlay != null) {
                        ivPlay.setImageResource(R.mipmap.yuyingzt);
                    }
                    if (ivWave != null) {
                        ivWave.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        PlayAudioUtils.INSTANCE.startPlayAudioStop(this, item.getVoice(), false, () -> onVoicePlayEnd(this, position));
    }

    /**
     * Keeps rows with sex 0 when the current user's gender type is 1, and rows with sex 1 for any
     * other gender type. For example, gender type 2 keeps only sex 1.
     */
    public final List<HomeRecommendBean.RecommendListBean> filterBySex(List<HomeRecommendBean.RecommendListBean> list) {
        int sex = UserSession.INSTANCE.getGenderType() == 1 ? 0 : 1;
        ArrayList<HomeRecommendBean.RecommendListBean> result = new ArrayList<>();
        for (HomeRecommendBean.RecommendListBean bean : list) {
            if (bean.getSex() == sex) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Returns the first index at or after start with a video URL, or -1 when there is none. A
     * start at or past the end also gives -1.
     */
    public final int findNextVideoIndex(List<HomeRecommendBean.RecommendListBean> list, int start) {
        if (start >= list.size()) {
            return -1;
        }
        int size = list.size();
        for (int i = start; i < size; i++) {
            if (StringUtil.isNotEmpty(list.get(i).getVideoUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Acts only for the row that is playing, so a late end callback for an earlier row does
     * nothing. playingPosition is reset before the views are touched.
     */
    public final void stopVoiceAt(int position) {
        if (playingPosition == position) {
            PlayAudioUtils.INSTANCE.playEndOrFail();
            playingPosition = -1;
            RecyclerView.ViewHolder holder = getBinding().recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    LinearLayout voiceLayout = itemView.findViewById(R.id.llVoiceSignature);
                    if (voiceLayout != null) {
                        ImageView ivPlay = voiceLayout.findViewById(R.id.ivVoicePlay);
                        ImageView ivWave = voiceLayout.findViewById(R.id.ivVoiceWave);
                        if (ivPlay != null) {
                            ivPlay.setImageResource(R.mipmap.yuyingbf);
                        }
                        if (ivWave != null) {
                            ivWave.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the source beans, then, if the view is set up, every adapter row with that id, each
     * with its own notifyItemChanged.
     */
    public final void markAccostedUser(String userId) {
        for (HomeRecommendBean.RecommendListBean bean : recommendList) {
            if (Intrinsics.areEqual(String.valueOf(bean.getId()), userId)) {
                bean.setToChat(1);
            }
        }
        if (viewInitialized && isBindingInit() && getView() != null) {
            int index = 0;
            for (HomeRecommendBean.RecommendListBean bean : recommendAdapter.getData()) {
                if (Intrinsics.areEqual(String.valueOf(bean.getId()), userId)) {
                    bean.setToChat(1);
                    recommendAdapter.notifyItemChanged(index);
                }
                index++;
            }
        }
    }

    /**
     * Prefers the stored argument and falls back to defaultRecType.
     */
    public final int getRecType() {
        BaseBundle arguments = getArguments();
        int recType = this.defaultRecType;
        return arguments != null ? arguments.getInt(ARG_REC_TYPE, recType) : recType;
    }

    /**
     * Prefers the stored argument, falling back to the scene field when there are no arguments or
     * the result is null.
     */
    public final String getScene() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            String value = arguments.getString(ARG_SCENE, scene);
            if (value != null) {
                return value;
            }
        }
        return scene;
    }

    /**
     * A config refresh that changes the adapter key gets a new adapter attached through initView.
     * The rows are then rebuilt without the same-list shortcut.
     */
    @Subscribe
    public final void appInit2UpdatedEvent(AppInit2UpdatedEvent event) {
        if (rebuildAdapter() && isBindingInit()) {
            viewInitialized = false;
            initView();
        }
        applyListToAdapterDefault(this, false, 1, null);
    }

    public HomeChildViewModule getHomeViewModel() {
        return (HomeChildViewModule) homeViewModelLazy.getValue();
    }

    /**
     * LOADING does nothing and SUCCESS only clears the failure stamp. FAILED disarms the timeout,
     * stores the failing request id, stops the spinner, shows the retry tip with the empty view
     * on, and may schedule one silent retry.
     */
    public final void onFirstPageStatus(FirstPageLoadState state) {
        RecommendFirstPageLoadStatus status = state.getStatus();
        switch (status) {
            case LOADING:
                break;
            case SUCCESS:
                // 成功：清除失败戳记
                failureTimestamp = 0L;
                break;
            case FAILED: {
                firstPageTimeoutArmed = false;
                // 失败：记住失败戳记，稍后静默补拉
                failureTimestamp = state.getRequestId();
                getBinding().smartRefreshLayout.finishRefresh();
                showLoadError();
                setEmptyEnabled(true);
                scheduleSilentRefresh();
                return;
            }
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Rows without a voice are ignored. Tapping the playing row stops it. Tapping another row
     * stops the old one if its position is still inside the data, then plays the new one.
     */
    public final void onVoiceClick(int position, HomeRecommendBean.RecommendListBean bean, View view) {
        if (!StringUtil.isNotEmpty(bean.getVoice())) {
            return;
        }
        int current = this.playingPosition;
        if (current == position) {
            stopVoiceAt(position);
            return;
        }
        if (current >= 0 && current < recommendAdapter.getData().size()) {
            stopVoiceAt(this.playingPosition);
        }
        playVoiceAt(position, bean, view);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Either fine or coarse permission is enough.
     */
    public final boolean hasLocationPermission(Context context) {
        boolean fine = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
        boolean coarse = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        return fine || coarse;
    }

    @Override
    public boolean getDeferContentUntilResumed() {
        // True for every rec type except 1.
        return getRecType() != 1;
    }

    /**
     * Applies only to a non-empty list that is not on the nearby tab and not in middle-age or
     * Ruanxu mode, and only when at least one banner exists. The single banner row goes at index 6
     * in MianMian mode and 3 otherwise, capped at the list size, so a 2-row list gets it at index
     * 2. isSpacerItem recognises it by item type 9.
     */
    public final List<HomeRecommendBean.RecommendListBean> insertActivityBanner(List<HomeRecommendBean.RecommendListBean> list) {
        if (!isNearbyTab() && !isMiddleAgeMode() && !isRuanxuMode() && !list.isEmpty()) {
            ArrayList<HomeActivityBannerBean> banners = buildActivityBanners();
            if (banners.isEmpty()) {
                return list;
            }
            int index = Math.min(isMianMianMode() ? 6 : 3, list.size());
            HomeRecommendBean.RecommendListBean banner = new HomeRecommendBean.RecommendListBean();
            banner.setId(-10086L);
            banner.setItemType(9);
            banner.setActivityBanners(banners);
            list.add(index, banner);
        }
        return list;
    }

    @Subscribe
    public final void homeDoubleClickEvent(HomeBotDoubleClickEvent event) {
        // Only the tab that is resumed and has a binding scrolls back to the top.
        if (isBindingInit() && isResumed()) {
            getBinding().recyclerView.stopScroll();
            getBinding().recyclerView.scrollToPosition(0);
        }
    }

    public final boolean isMianMianMode() {
        return UserSession.INSTANCE.isMianMianEnabled();
    }

    @Override
    public int initContentView() {
        return R.layout.frag_recommend_lay;
    }

    /**
     * Runs once per view and observes the first-page state for the tab. Rec type 1 uses the
     * new-user streams, and rec type 0 uses the nearby or home streams depending on scene. Any
     * other type observes no list stream. Every type observes pagination failures.
     */
    @Override
    public void initData() {
        if (dataInitialized) {
            return;
        }
        dataInitialized = true;
        observeFirstPage();
        int type = getRecType();
        if (type != 0) {
            if (type == 1) {
                getHomeViewModel().getNewUserHomeInfo().observe(getViewLifecycleOwner(),
                        new FunctionObserver((Function1<List, Unit>) list -> onNewUserListUpdated(this, list)));
                getHomeViewModel().getNewUserMoreHomeList().observe(getViewLifecycleOwner(),
                        new FunctionObserver((Function1<List, Unit>) list -> onNewUserMoreList(this, list)));
            }
        } else if (isNearbyTab()) {
            getHomeViewModel().getNearbyHomeInfo().observe(getViewLifecycleOwner(),
                    new FunctionObserver((Function1<List, Unit>) list -> onNearbyListUpdated(this, list)));
            getHomeViewModel().getMoreNearbyHomeList().observe(getViewLifecycleOwner(),
                    new FunctionObserver((Function1<List, Unit>) list -> onMoreNearbyList(this, list)));
        } else {
            getHomeViewModel().getHomeInfo().observe(getViewLifecycleOwner(),
                    new FunctionObserver((Function1<List, Unit>) list -> onHomeListUpdated(this, list)));
            getHomeViewModel().getMoreHomeList().observe(getViewLifecycleOwner(),
                    new FunctionObserver((Function1<List, Unit>) list -> onMoreHomeList(this, list)));
        }
        SingleLiveEvent paginationEvent = getHomeViewModel().getPaginationFailed();
        paginationEvent.observe(getViewLifecycleOwner(),
                new FunctionObserver((Function1<Boolean, Unit>) success -> onLoadStateChanged(this, success)));
    }

    /**
     * Always registers for events, then returns early when the view is already set up and the
     * adapter did not change. Otherwise it sets a vertical list, or a two-column grid with side
     * padding in MianMian and Ruanxu modes. It then wires the hint, item and refresh listeners,
     * observes the filter once per view, and starts the first load.
     */
    @Override
    public void initView() {
        registerEventBus();
        boolean rebuilt = rebuildAdapter();
        if (viewInitialized && !rebuilt) {
            return;
        }
        viewInitialized = true;
        if (!isMianMianMode() && !isRuanxuMode()) {
            LayoutManagerUtils.setRvLayoutVer(KotlinUtilKt.getApplication(), getBinding().recyclerView);
        } else {
            RecyclerView recyclerView = getBinding().recyclerView;
            GridLayoutManager layoutManager = new GridLayoutManager(KotlinUtilKt.getApplication(), 2);
            layoutManager.setSpanSizeLookup(new RecommendSpanSizeLookup());
            recyclerView.setLayoutManager(layoutManager);
            int dpHorizontal = getResources().getDimensionPixelSize(isRuanxuMode() ? R.dimen.dp_10 : R.dimen.dp_8);
            getBinding().recyclerView.setPadding(dpHorizontal, 0, dpHorizontal, 0);
            getBinding().recyclerView.setClipToPadding(false);
        }
        getBinding().llNearbyLocationHint.setVisibility(isNearbyTab() && !locationTipDismissed ? View.VISIBLE : View.GONE);
        getBinding().tvNearbyLocationHintText.setText(UserSession.INSTANCE.getGenderType() == 1
                ? "\u5f00\u542f\u5b9a\u4f4d\uff0c\u4f18\u5148\u67e5\u770b\u540c\u57ce\u9644\u8fd1\u5973\u58eb"
                : "\u5f00\u542f\u5b9a\u4f4d\uff0c\u4f18\u5148\u67e5\u770b\u540c\u57ce\u9644\u8fd1\u63a8\u8350");
        getBinding().llNearbyLocationHint.setOnClickListener(v -> onLocationOpenClick(this, v));
        getBinding().ivCloseLocationHint.setOnClickListener(v -> onCloseTipClick(this, v));

        getBinding().recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = getBinding().recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        getBinding().recyclerView.setNestedScrollingEnabled(true);
        if (isMiddleAgeMode()) {
            getBinding().recyclerView.setItemViewCacheSize(8);
        }

        getBinding().recyclerView.setAdapter(recommendAdapter);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EmptyView emptyTipView = new EmptyView(activity);
            emptyTipView.setTips("\u6682\u65e0\u63a8\u8350\u7528\u6237");
            emptyView = emptyTipView;
            // The empty view starts disabled and is switched on after data or a failure arrives,
            // so an empty adapter during the first load shows nothing.
            recommendAdapter.setEmptyView(emptyView);
            recommendAdapter.setUseEmpty(false);
        }
        if (isMianMianMode() || isRuanxuMode()) {
            recommendAdapter.setOnItemClickListener((adapter, itemView, position) ->
                    onItemClick(this, adapter, itemView, position));
        }
        recommendAdapter.setOnItemChildClickListener((adapter, itemView, position) ->
                onItemChildClick(this, adapter, itemView, position));

        // filterInitialized is reset because LiveData delivers its current value to a new
        // observer. That first delivery must not count as a change.
        if (!filterObserved) {
            filterObserved = true;
            filterInitialized = false;
            LiveData filterData = getHomeViewModel().getRecommendFilterState();
            filterData.observe(getViewLifecycleOwner(),
                    new FunctionObserver((Function1<HomeRecommendFilterState, Unit>) state -> onFilterChanged(this, state)));
        }
        getBinding().smartRefreshLayout.setEnableRefresh(true);
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshEvent -> onRefresh(this, refreshEvent));
        getBinding().smartRefreshLayout.setEnableLoadMore(true);
        getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMore(this, refreshEvent));
        // Home and new-user tabs show any cached list at once, and fromCache leaves page and retry
        // state alone. A non-empty rec type 1 cache that hasFreshRecommendCache accepts skips the
        // network and sets page to 2, so load-more continues from the cache. Otherwise the tab
        // reloads, with firstLoad true only when there was no cache.
        if (!isNearbyTab()) {
            boolean isNewUser = getRecType() == 1;
            List<HomeRecommendBean.RecommendListBean> cached = getHomeViewModel().getCachedRecommendList(isNewUser);
            if (cached != null) {
                handleLoadedList(cached, true);
            }
            if (isNewUser && cached != null && !cached.isEmpty() && getHomeViewModel().hasFreshRecommendCache(true, 12000L)) {
                page = 2;
                return;
            }
            reloadList(false, cached == null);
            return;
        }
        // The nearby tab loads here only when a load was deferred or has run before. The first
        // nearby load comes from loadNearbyIfNeeded.
        if (pendingLocationLoad || nearbyLoaded) {
            resetAndLoad();
        }
    }

    public final boolean isMiddleAgeMode() {
        return UserSession.INSTANCE.isMiddleAgeEnabled();
    }

    public final boolean isNearbyTab() {
        return Intrinsics.areEqual(getScene(), TYPE_NEARBY);
    }

    public final boolean isBindingReady() {
        return isBindingInit() && getView() != null;
    }

    /**
     * Null counts as a spacer so callers can pass getOrNull results directly. Type 9 is the banner
     * row from insertActivityBanner, and type 12 is treated the same way.
     */
    public final boolean isSpacerItem(HomeRecommendBean.RecommendListBean bean) {
        if (bean == null) {
            return true;
        }
        return bean.getItemType() == 9 || bean.getItemType() == 12;
    }

    public final boolean isRuanxuMode() {
        return UserSession.INSTANCE.isRuanxuEnabled();
    }

    /**
     * Compares row by row on id, item type, avatar, online, toChat, name and signature. A change
     * in any other field, such as the video URL, does not make the lists differ.
     */
    public final boolean isSameList(List<HomeRecommendBean.RecommendListBean> left,
            List<HomeRecommendBean.RecommendListBean> right) {
        if (left.size() != right.size()) {
            return false;
        }
        int size = left.size();
        for (int index = 0; index < size; index++) {
            HomeRecommendBean.RecommendListBean l = left.get(index);
            HomeRecommendBean.RecommendListBean r = right.get(index);
            if (l.getId() != r.getId() || l.getItemType() != r.getItemType()
                    || !Intrinsics.areEqual(l.getAvatar(), r.getAvatar())
                    || l.getOnline() != r.getOnline()
                    || l.getToChat() != r.getToChat()
                    || !Intrinsics.areEqual(l.getUserName(), r.getUserName())
                    || !Intrinsics.areEqual(l.getSignature(), r.getSignature())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterEventBus already ran in onDestroyView. Its isRegistered check makes this
        // second call a no-op.
        unregisterEventBus();
    }

    /**
     * Resets per-view state so the next view runs initData, initView and the filter observer
     * again. Incrementing requestSeq cancels a pending silent retry. The adapter outlives the view
     * and is reattached by the next initView.
     */
    @Override
    public void onDestroyView() {
        unregisterEventBus();
        requestSeq += 1L;
        emptyView = null;
        viewInitialized = false;
        dataInitialized = false;
        filterObserved = false;
        if (isBindingInit()) {
            getBinding().recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicAccostEvent(DynamicAccostEvent event) {
        // Applies greetings sent from elsewhere, but only those that AccostStateManager has
        // recorded.
        if (AccostStateManager.INSTANCE.hasAccosted(event.getUserId())) {
            markAccostedUser(event.getUserId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        int position = this.playingPosition;
        // Playback stops when the page pauses so audio does not continue behind another screen.
        if (position >= 0) {
            stopVoiceAt(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag allows one silent retry per resume.
        autoRetryScheduled = false;
        // A deferred filter change takes priority and reloads. Otherwise the rows are rebuilt with
        // keepIfSame, which also rebuilds the adapter if the mode key changed, and a silent retry
        // is considered.
        if (pendingFilterRefresh && (!isNearbyTab() || nearbyLoaded)) {
            pendingFilterRefresh = false;
            if (isBindingInit()) {
                getBinding().recyclerView.scrollToPosition(0);
            }
            reloadListDefault(this, true, false, 2, null);
            return;
        }
        applyListToAdapter(true);
        scheduleSilentRefresh();
    }

    /**
     * Any first-page or refresh request arms the timeout. Rec type 1 requests new-user pages, and
     * type 0 requests nearby pages with extraParams or home pages. Any other type sends no
     * request. firstLoad is passed only for page 1.
     */
    public final void requestPage(boolean refresh, boolean firstLoad) {
        if (page == 1 || refresh) {
            startFirstPageTimeout();
        }
        int recType = getRecType();
        if (recType != 0) {
            if (recType != 1) {
                return;
            }
            getHomeViewModel().requestNewUserRecommend(page, refresh, page == 1 && firstLoad);
            return;
        }
        if (isNearbyTab()) {
            getHomeViewModel().requestNearbyRecommend(page, refresh, extraParams);
            return;
        }
        getHomeViewModel().requestHomeRecommend(page, refresh, page == 1 && firstLoad);
    }

    /**
     * Sends a not-authorized request and hides the hint. Both callers hold a permission and
     * request a fix right after, which triggers a second request with the position.
     */
    public final void loadWithoutLocation(boolean resetPage) {
        if (!isBindingReady()) {
            pendingLocationLoad = true;
            return;
        }
        if (resetPage) {
            page = 1;
            getBinding().smartRefreshLayout.setNoMoreData(false);
        }
        extraParams = MapsKt.mapOf(TuplesKt.to("locationAuthorized", Boolean.FALSE));
        getBinding().llNearbyLocationHint.setVisibility(View.GONE);
        requestPageDefault(this, resetPage, false, 2, null);
    }

    /**
     * 在 [start, end) 范围内随机挑一个带视频的用户标记为视频卡片。
     */
    public final void markVideoCardRange(List<HomeRecommendBean.RecommendListBean> list, int start, int end) {
        // An empty range, or one with no video user, leaves every flag in it as markVideoCards
        // cleared it.
        if (start < end) {
            ArrayList<HomeRecommendBean.RecommendListBean> withVideo = new ArrayList<>();
            for (HomeRecommendBean.RecommendListBean bean : list.subList(start, end)) {
                if (StringUtil.isNotEmpty(bean.getVideoUrl())) {
                    withVideo.add(bean);
                }
            }
            if (!withVideo.isEmpty()) {
                ((HomeRecommendBean.RecommendListBean) CollectionsKt.random(withVideo, Random.Default))
                        .setDynamicVideoCard(true);
            }
        }
    }

    @Subscribe
    public final void showVerCodePop(VerCodePopEvent2 event) {
        // A plain @Subscribe handler runs on the poster's thread, so the pop is posted to the main
        // thread.
        if (event.getHasChatInfo() && AppLifecycleTracker.isForeground()) {
            ThreadExecutors.runOnMainThread(() -> showVerificationPop(this));
        }
    }

    /**
     * 第一页失败且列表为空时，延迟静默补拉一次。
     */
    public final void scheduleSilentRefresh() {
        // requestSeq is incremented when scheduling, so anything that increments it within the 350
        // ms voids the retry. failureStamp is captured so a newer failure voids it too.
        long failureStamp = this.failureTimestamp;
        if (failureStamp > 0L && !autoRetryScheduled && !firstPageTimeoutArmed && recommendList.isEmpty()
                && isAdded() && getView() != null
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            autoRetryScheduled = true;
            long seq = ++requestSeq;
            getScene();
            getRecType();
            ThreadExecutors.postOnMainThreadDelayed(() -> onSilentRetry(seq, this, failureStamp), 350L);
        }
    }

    /**
     * Marked video cards of item type 2 become type 1 when video cards are enabled. No other row
     * changes type here.
     */
    public final void convertVideoCardTypes(List<HomeRecommendBean.RecommendListBean> list) {
        if (UserSession.INSTANCE.isVideoCardEnabled()) {
            for (HomeRecommendBean.RecommendListBean bean : list) {
                if (bean.isDynamicVideoCard() && bean.getItemType() == 2) {
                    bean.setItemType(1);
                }
            }
        }
    }

    /**
     * Applies only in Ruanxu mode. Off the nearby tab the first user row becomes type 10, which
     * spans both grid columns, and every later user row becomes type 11. On the nearby tab all
     * user rows get 11, and spacer rows are skipped without being counted.
     */
    public final void assignItemTypes(List<HomeRecommendBean.RecommendListBean> list) {
        if (isRuanxuMode()) {
            int index = 0;
            for (HomeRecommendBean.RecommendListBean bean : list) {
                if (isSpacerItem(bean)) {
                    continue;
                }
                bean.setItemType(!isNearbyTab() && index == 0 ? 10 : 11);
                index++;
            }
        }
    }

    /**
     * Rec type 1 watches the new-user state. Otherwise the scene picks between the nearby and home
     * state.
     */
    public final void observeFirstPage() {
        LiveData firstPageLoadState = getRecType() == 1 ? getHomeViewModel().getNewUserFirstPageLoadState()
                : isNearbyTab() ? getHomeViewModel().getNearbyFirstPageLoadState()
                : getHomeViewModel().getHomeFirstPageLoadState();
        firstPageLoadState.observe(getViewLifecycleOwner(),
                new FunctionObserver((Function1<FirstPageLoadState, Unit>) state -> onLoadStatusChanged(this, state)));
    }

    /**
     * Collects the positive ids of non-spacer rows in display order, each id once. The start index
     * is the tapped user's place in that list, or the adapter position when the user is absent.
     * Example: rows [banner, 5, 5, 8] with 8 tapped give ids [5, 8] and start index 1.
     */
    public final void openUserDetail(HomeRecommendBean.RecommendListBean bean, int position) {
        ArrayList<String> userIds = new ArrayList<>();
        for (HomeRecommendBean.RecommendListBean item : recommendAdapter.getData()) {
            if (isSpacerItem(item)) {
                continue;
            }
            String userIdText = String.valueOf(item.getId());
            if (userIdText.length() > 0 && !Intrinsics.areEqual(userIdText, "0") && item.getId() > 0L
                    && !userIds.contains(userIdText)) {
                userIds.add(userIdText);
            }
        }
        int index = userIds.indexOf(String.valueOf(bean.getId()));
        int startIndex = index >= 0 ? index : position;
        Navigator.INSTANCE.openPersonalCenterWithRecommendAndPreview(String.valueOf(bean.getId()), userIds,
                startIndex, bean.getAvatar(), bean.getUserName());
    }

    /**
     * Starts at the tapped user's index in the video list, or at 0 when that user is not in it,
     * for example because the user's sex is not 0.
     */
    public final void openVideoShow(HomeRecommendBean.RecommendListBean bean) {
        if (!StringUtil.isNotEmpty(bean.getVideoUrl())) {
            KotlinUtilKt.showToastMessage("\u6682\u65e0\u89c6\u9891\u79c0", false, 1, null);
            return;
        }
        ArrayList<VideoShowUser> users = buildVideoShowUsers(recommendAdapter.getData());
        if (users.isEmpty()) {
            KotlinUtilKt.showToastMessage("\u6682\u65e0\u89c6\u9891\u79c0", false, 1, null);
            return;
        }
        int index = -1;
        int current = 0;
        for (VideoShowUser user : users) {
            if (Intrinsics.areEqual(user.getUserId(), String.valueOf(bean.getId()))) {
                index = current;
                break;
            }
            current++;
        }
        int startIndex = RangesKt.coerceAtLeast(index, 0);
        Navigator.INSTANCE.openVideoShow(users, startIndex);
    }

    /**
     * Returns false after the toast when no row qualifies, and true once the video show opens at
     * the first user.
     */
    public final boolean openVideoShowAll() {
        ArrayList<VideoShowUser> users = buildVideoShowUsers(recommendAdapter.getData());
        if (users.isEmpty()) {
            KotlinUtilKt.showToastMessage("\u6682\u65e0\u89c6\u9891\u79c0", false, 1, null);
            return false;
        }
        Navigator.INSTANCE.openVideoShow(users, 0);
        return true;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
