/*
 * Shows a pull-to-refresh list of posts whose source depends on the dynaType argument. Types 0 and
 * 1 request pages through the view model's loadFeed and receive them as DynamicFeedWarmStart pages
 * in renderFeedPage. Type 2 requests one user's posts with dynaByUidList and receives them through
 * the list LiveData observed in initView's sibling initData. Type 0 puts a banner header row ahead
 * of the feed adapter in a ConcatAdapter, type 1 shows the follow adapter alone, and type 2 shows
 * the feed adapter alone. pageNum and requestId are shared by loadPage, the observers and
 * renderFeedPage. EventBus events patch like, comment, chat and delete state in both adapters, and
 * a debounced refreshTask picks which visible video may stay active.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.bean.AppInit2UpdatedEvent;
import com.torletor.lib_common.bean.AuditStateChangedEvent;
import com.torletor.lib_common.bean.DynamicAccostEvent;
import com.torletor.lib_common.bean.DynamicCommentCountEvent;
import com.torletor.lib_common.bean.DynamicDeletedEvent;
import com.torletor.lib_common.bean.DynamicLikeEvent;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.bean.RfDynamicListEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.baseview.BasePop;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.ChatBannerBean;
import com.torletor.lib_http.bean.CommunityDynamicItemBean;
import com.torletor.lib_http.bean.DynaRecommendUserListBean;
import com.torletor.lib_http.bean.VerCodePopEvent2;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynamicListNewAdapter;
import com.torletor.module_main.adapter.RecommendUserAdapter;
import com.torletor.module_main.adapter.RecommendUserTopAdapter;
import com.torletor.module_main.adapter.mineadapter.DynamicHtTagAdapter;
import com.torletor.module_main.databinding.DynaFragDynamicLayBinding;
import com.torletor.module_main.viewmodule.DynamicViewModule;
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog;
import com.torvavio.lib_middle.databinding.MiddleVerificationPopBinding;
import com.torvavio.lib_middle.view.pop.VerificationPop;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.JvmStatic;
import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.Logger4;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import unnamed.Analytics;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ChatBannerHelper;
import unnamed.MediaUtils;
import unnamed.DynamicFeedWarmStart;
import kotlin.random.Random;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import unnamed.UserSession;
import unnamed.ClickGuard;
import unnamed.Navigator;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import unnamed.ThreadExecutors;
import kotlin.Lazy;
import kotlin.ranges.IntRange;

/**
 * 动态列表页：按 dynaType 加载动态列表（0、1 走分页 feed，2 按用户 id 加载）。
 * 声明 {@code getDeferContentUntilResumed() = true}，内容延迟到页面 resume 后再展示。
 */
public final class DynamicListFragment extends BaseFragment<DynaFragDynamicLayBinding> {

    /**
     * Banner aspect ratio as width 686 to height 160; adjustBannerHeight scales the banner's
     * measured width by it.
     */
    public static final int BANNER_RATIO_WIDTH = 686;
    public static final int BANNER_RATIO_HEIGHT = 160;
    /**
     * Banner loop delays in milliseconds; computeBannerDelay uses the longer one only for a banner
     * whose localJumpType is 2.
     */
    public static final long AUTO_LOOP_DELAY = 5000L;
    public static final long LONG_LOOP_DELAY = 10000L;
    /**
     * Shared factory behind newInstance; it builds the argument bundle that the dynaType and
     * dynaUserId lazies read.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * Returned by getDeferContentUntilResumed, so the base class holds content back until the page
     * is resumed.
     */
    public final boolean deferContent = true;

    /**
     * Read once, on first access, from the "dynaType" argument; with no arguments bundle or no
     * such key the type is 0, so a fragment created without the factory behaves as the banner
     * feed.
     */
    public final Lazy dynaType$delegate = LazyKt.lazy(() -> {
        Bundle bundle = getArguments();
        if (bundle == null) return 0;
        return bundle.getInt("dynaType", 0);
    });

    /**
     * Only loadPage's type 2 branch uses this id; a missing bundle or a null string both become
     * "".
     */
    public final Lazy dynaUserId$delegate = LazyKt.lazy(() -> {
        Bundle bundle = getArguments();
        if (bundle == null) return "";
        String string = bundle.getString("dynaUserId");
        return string != null ? string : "";
    });

    /**
     * Number of the next page to request. Refresh paths set it to 1, the type 2 observers add one
     * after each non-empty page, and renderFeedPage sets it to the rendered page number plus one.
     */
    public int pageNum = 1;
    /**
     * Session id passed to every loadFeed call; it starts as local time in milliseconds, an
     * underscore and a number from 1000 to 9999, and renderFeedPage later replaces it with the
     * session id carried by each page.
     */
    public String requestId = generateRequestId();

    /**
     * Assigned in the constructor; the view model itself is only built on the first getViewModule
     * call.
     */
    public final Lazy viewModelLazy;

    /**
     * The feed and follow adapters are separate instances; only one is attached to the list, but
     * event handlers patch both.
     */
    public final Lazy feedAdapterLazy = LazyKt.lazy(DynamicListFragment::createFeedAdapter);

    public final Lazy followAdapterLazy = LazyKt.lazy(DynamicListFragment::createFollowAdapter);

    public final Lazy recommendAdapterLazy = LazyKt.lazy(DynamicListFragment::createRecommendAdapter);

    public final Lazy topAdapterLazy = LazyKt.lazy(DynamicListFragment::createTopAdapter);

    public final Lazy reportReasonsLazy = LazyKt.lazy(DynamicListFragment::createReportReasons);

    public final Lazy tagAdapterLazy = LazyKt.lazy(DynamicListFragment::createTagAdapter);

    /**
     * Banners currently shown; an empty list means no banner, and getBannerInfo indexes it modulo
     * its size.
     */
    public List<ChatBannerBean.ChatBannerInfo> bannerInfos = CollectionsKt.emptyList();
    /**
     * BannerHeaderAdapter is an inner class, so it is created through this fragment instance.
     */
    public final Lazy headerAdapterLazy = LazyKt.lazy(() -> createHeaderAdapter(this));
    /**
     * Posted on the recycler by scheduleRefresh and removed on pause and view destruction; it runs
     * the visible-video check.
     */
    public final Runnable refreshTask = () -> reportVisibleItems(this);

    /**
     * Each page change sets the next loop delay from that page's banner, so one banner can stay on
     * screen longer than the rest.
     */
    public final OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // After the view is destroyed getView is null and the binding must not be touched.
            if (getView() == null) return;
            // With one banner setBanners has stopped the loop, so it is not restarted here.
            if (bannerInfos.size() > 1) {
                getBinding().dynamicBanner.setLoopTime(computeBannerDelay(position)).start();
            }
        }
    };

    /**
     * The owner lazy resolves to this fragment itself, so the view model lives in the fragment's
     * own ViewModelStore; LazyThreadSafetyMode.NONE adds no locking, so it must be read from one
     * thread.
     */
    public DynamicListFragment() {
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentProvider(this)));
        // Store and factory both come from the same owner lazy; the extras argument is left to the
        // library default.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this, Reflection.getOrCreateKotlinClass(DynamicViewModule.class),
                new StoreProvider(ownerLazy),
                new FactoryProvider(this, ownerLazy));
    }

    private static DynamicListNewAdapter createFeedAdapter() {
        return new DynamicListNewAdapter(new ArrayList(), true);
    }

    private static DynamicListNewAdapter createFollowAdapter() {
        return new DynamicListNewAdapter(new ArrayList(), true);
    }

    private static RecommendUserAdapter createRecommendAdapter() {
        return new RecommendUserAdapter(new ArrayList<>());
    }

    private static RecommendUserTopAdapter createTopAdapter() {
        return new RecommendUserTopAdapter(new ArrayList<>());
    }

    /**
     * Five fixed reason labels, built on first access through getReportReasons.
     */
    private static ArrayList createReportReasons() {
        return CollectionsKt.arrayListOf(new String[]{"政治", "诈骗", "色情", "侵权", "广告"});
    }

    private static DynamicHtTagAdapter createTagAdapter() {
        return new DynamicHtTagAdapter(new ArrayList<>());
    }

    private static BannerHeaderAdapter createHeaderAdapter(DynamicListFragment fragment) {
        return fragment.new BannerHeaderAdapter();
    }

    /**
     * Does nothing unless the view exists, the binding is ready and the fragment is resumed, so a
     * task that fires late after a pause is harmless. The adapter choice mirrors initView's:
     * follow for type 1, feed otherwise.
     */
    private static void reportVisibleItems(DynamicListFragment fragment) {
        if (fragment.getView() != null && fragment.isBindingInit() && fragment.isResumed()) {
            RecyclerView recyclerView = fragment.getBinding().recycler;
            fragment.updateVisibleVideos(recyclerView,
                    fragment.getDynaType() == 1 ? fragment.getFollowAdapter() : fragment.getFeedAdapter());
        }
    }

    /**
     * Requests the page in pageNum for the current type. For types 0 and 1 the last flag is true
     * only for page 1, e.g. a pull-to-refresh calls loadFeed(0, 1, requestId, true) and the next
     * load-more with pageNum 2 passes false. Any type other than 0, 1 or 2 requests nothing.
     */
    private void loadPage() {
        // A new first page re-enables load-more, which finishLoadMoreWithNoMoreData or an empty
        // page may have turned off.
        if (pageNum == 1) {
            getBinding().refreshLayout.setNoMoreData(false);
        }
        switch (getDynaType()) {
            case 0: {
                DynamicViewModule vm = getViewModule();
                int pn = pageNum;
                vm.loadFeed(0, pn, requestId, pn == 1);
                return;
            }
            case 1: {
                DynamicViewModule vm = getViewModule();
                int pn = pageNum;
                vm.loadFeed(1, pn, requestId, pn == 1);
                return;
            }
            case 2: {
                getViewModule().dynaByUidList(pageNum, getDynaUserId());
                return;
            }
            default:
                return;
        }
    }

    /**
     * The pending refreshTask is cancelled while the binding still exists; unregisterEventBus
     * checks registration, so the second call from onDestroy is harmless.
     */
    @Override
    public void onDestroyView() {
        if (isBindingInit()) {
            getBinding().recycler.removeCallbacks(refreshTask);
        }
        unregisterEventBus();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Cancels the pending visibility check and releases video in every attached row of the adapter
     * in use, so nothing keeps playing while paused.
     */
    @Override
    public void onPause() {
        if (getView() != null && isBindingInit()) {
            getBinding().recycler.removeCallbacks(refreshTask);
            DynamicListNewAdapter adapter = getDynaType() == 1 ? getFollowAdapter() : getFeedAdapter();
            int childCount = getBinding().recycler.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getBinding().recycler.getChildAt(i);
                RecyclerView.ViewHolder holder = getBinding().recycler.getChildViewHolder(child);
                // The banner header row uses its own Holder type and is skipped by this check.
                if (holder instanceof BaseViewHolder) {
                    adapter.releaseVideoInHolder((BaseViewHolder) holder);
                }
            }
        }
        super.onPause();
    }

    /**
     * Runs the visibility check 160 ms after resume so updateVisibleVideos can pick a video again
     * after onPause released them.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh(160L);
    }

    private String generateRequestId() {
        return System.currentTimeMillis() + "_" + RangesKt.random(new IntRange(1000, 9999), Random.Default);
    }

    public final void onFeedReset() {
    }

    /**
     * Debounced: removing the task before posting means several calls within the delay lead to one
     * run. It is skipped when not resumed; onResume schedules it again.
     */
    public final void scheduleRefresh(long delay) {
        if (getView() == null || !isBindingInit() || !isResumed()) return;
        getBinding().recycler.removeCallbacks(refreshTask);
        getBinding().recycler.postDelayed(refreshTask, delay);
    }

    @Override
    public boolean getDeferContentUntilResumed() {
        return this.deferContent;
    }

    @Override
    public int initContentView() {
        return R.layout.dyna_frag_dynamic_lay;
    }

    /**
     * All observers follow the view lifecycle. Types 0 and 1 only observe the banner, feed page
     * and loading data and return early; the remaining list observers serve every other type.
     */
    @Override
    public void initData() {
        // The banner LiveData is observed for every type, but banners are only applied on the type
        // 0 page.
        getViewModule().getChatBannerInfo().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<ChatBannerBean, Unit>) res -> {
            if (getDynaType() == 0) {
                setBanners(res);
            }
            return Unit.INSTANCE;
        }));
        if (getDynaType() >= 0 && getDynaType() < 2) {
            // Every feed page arrives through renderFeedPage, the same method used for the cached
            // warm-start page.
            getViewModule().getFeedPage().observe(getViewLifecycleOwner(), new ObserverAdapter(new RenderFeedPageRef(this)));
            // When loading ends both indicators are closed, since this observer cannot tell
            // whether a refresh or a load-more started it.
            getViewModule().getFeedLoading().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<Boolean, Unit>) loading -> {
                if (!loading) {
                    getBinding().refreshLayout.finishRefresh();
                    getBinding().refreshLayout.finishLoadMore();
                }
                return Unit.INSTANCE;
            }));
            return;
        }
        // First page for the user list: replaces the feed adapter's items and always advances
        // pageNum, even for an empty list. Users already marked toChat 1 are recorded so a chat
        // click opens the chat directly.
        getViewModule().getFocusInfoList().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<List<CommunityDynamicItemBean>, Unit>) list -> {
            pageNum++;
            for (CommunityDynamicItemBean item : list) {
                if (item.getToChat() == 1) {
                    AccostStateManager.INSTANCE.markAccosted(item.getUid());
                }
            }
            getFeedAdapter().setList(list);
            getBinding().refreshLayout.finishRefresh();
            return Unit.INSTANCE;
        }));
        // An empty further page closes load-more with no more data and leaves pageNum unchanged,
        // so the same page would be asked for again after a refresh reset.
        getViewModule().getFocusInfoMoreList().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<List<CommunityDynamicItemBean>, Unit>) list -> {
            if (!list.isEmpty()) {
                pageNum++;
                for (CommunityDynamicItemBean item : list) {
                    if (item.getToChat() == 1) {
                        AccostStateManager.INSTANCE.markAccosted(item.getUid());
                    }
                }
                getFeedAdapter().addData(list);
                getBinding().refreshLayout.finishLoadMore();
            } else {
                getBinding().refreshLayout.finishLoadMore();
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return Unit.INSTANCE;
        }));
        // Fills the follow adapter; an empty first page swaps the list for the no-data text
        // instead of showing an empty list.
        getViewModule().getPageInfoList().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<List<CommunityDynamicItemBean>, Unit>) list -> {
            if (!list.isEmpty()) {
                pageNum++;
                for (CommunityDynamicItemBean item : list) {
                    if (item.getToChat() == 1) {
                        AccostStateManager.INSTANCE.markAccosted(item.getUid());
                    }
                }
                getFollowAdapter().setList(list);
                getBinding().refreshLayout.finishRefresh();
                getBinding().refreshLayout.setVisibility(View.VISIBLE);
                getBinding().notDataText.setVisibility(View.GONE);
            } else {
                getBinding().notDataText.setVisibility(View.VISIBLE);
                getBinding().refreshLayout.setVisibility(View.GONE);
                getBinding().refreshLayout.finishRefresh();
            }
            return Unit.INSTANCE;
        }));
        getViewModule().getPageInfoMoreList().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<List<CommunityDynamicItemBean>, Unit>) list -> {
            if (!list.isEmpty()) {
                pageNum++;
                for (CommunityDynamicItemBean item : list) {
                    if (item.getToChat() == 1) {
                        AccostStateManager.INSTANCE.markAccosted(item.getUid());
                    }
                }
                getFollowAdapter().addData(list);
                getBinding().refreshLayout.finishLoadMore();
            } else {
                getBinding().refreshLayout.finishLoadMore();
                getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            }
            return Unit.INSTANCE;
        }));
        // true marks a failed load-more and false a failed refresh; either way the matching
        // indicator closes in its failed state.
        getViewModule().getPageLoadFailed().observe(getViewLifecycleOwner(), new ObserverAdapter((Function1<Boolean, Unit>) isLoadFailed -> {
            if (!isBindingInit()) return Unit.INSTANCE;
            if (isLoadFailed) {
                getBinding().refreshLayout.finishLoadMore(false);
            } else {
                getBinding().refreshLayout.finishRefresh(false);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initView() {
        // Event subscriptions start before any data is requested, so events that arrive during
        // loading already patch the lists.
        registerEventBus();
        if (getActivity() != null) {
            getFeedAdapter().setEmptyView(new EmptyView(getActivity()));
        }
        if (getActivity() != null) {
            getFollowAdapter().setEmptyView(new EmptyView(getActivity()));
        }
        // Prefetches four rows, turns off item animations and keeps six off-screen rows cached for
        // this feed.
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setInitialPrefetchItemCount(4);
        getBinding().recycler.setLayoutManager(lm);
        getBinding().recycler.setItemAnimator(null);
        getBinding().recycler.setItemViewCacheSize(6);
        // The captured adapter also serves the scroll listener below, so its choice must match
        // reportVisibleItems.
        DynamicListNewAdapter activeAdapter = getDynaType() == 1 ? getFollowAdapter() : getFeedAdapter();
        RecyclerView.Adapter contentAdapter = activeAdapter;
        RecyclerView recyclerView = getBinding().recycler;
        // With view type isolation off, ConcatAdapter passes each child adapter's own view types
        // through unchanged, so the header row keeps R.id.dynamicActivityBanner as its type.
        RecyclerView.Adapter concatAdapter = getDynaType() == 0
                ? new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), new RecyclerView.Adapter[]{getHeaderAdapter(), getFeedAdapter()})
                : contentAdapter;
        recyclerView.setAdapter(concatAdapter);
        // Only type 0 shows a banner; other types hide it and drop the header row, although that
        // row is only attached for type 0.
        if (getDynaType() == 0) {
            adjustBannerHeight();
        } else {
            getBinding().dynamicBanner.setVisibility(View.GONE);
            getHeaderAdapter().setBannerVisible(false);
        }
        // When scrolling settles (state 0, idle) the visible-video check runs right away instead
        // of through the delayed task.
        getBinding().recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == 0) {
                    updateVisibleVideos(recyclerView, activeAdapter);
                }
            }
        });
        // Returns early when not yet resumed; onResume schedules the same check later.
        scheduleRefresh(160L);
        onFeedReset();
        // getOrNull ignores a position that no longer has an item. The item is cached in
        // DynamicFeedWarmStart before navigation so the detail screen can start from it.
        getFeedAdapter().setOnItemClickListener((ba, view, pos) -> {
            CommunityDynamicItemBean data = (CommunityDynamicItemBean) CollectionsKt.getOrNull(getFeedAdapter().getData(), pos);
            if (data == null) return;
            DynamicFeedWarmStart.INSTANCE.cacheDetail(data);
            Navigator.INSTANCE.openDynamicDetail(data.getId());
        });
        getFollowAdapter().setOnItemClickListener((ba, view, pos) -> {
            CommunityDynamicItemBean data = (CommunityDynamicItemBean) CollectionsKt.getOrNull(getFollowAdapter().getData(), pos);
            if (data == null) return;
            DynamicFeedWarmStart.INSTANCE.cacheDetail(data);
            Navigator.INSTANCE.openDynamicDetail(data.getId());
        });
        getFeedAdapter().setOnItemChildClickListener((ba, view, pos) ->
                handleChildClick(view, getFeedAdapter(), pos));
        getFollowAdapter().setOnItemChildClickListener((ba, view, pos) -> {
            handleChildClick(view, getFollowAdapter(), pos);
        });
        // ClickGuard drops quick repeated taps. After a batch follow of every recommended uid, the
        // list reloads from page 1 on the main thread.
        getBinding().focusAllText.setOnClickListener(v -> {
            if (ClickGuard.isBlocked()) return;
            getViewModule().attentionBatchAdd(getRecommendAdapter().getUidList(), () ->
                    ThreadExecutors.postOnMainThread(() -> {
                        pageNum = 1;
                        loadPage();
                    })
            );
        });
        getBinding().refreshLayout.setEnableRefresh(true);
        // A refresh always restarts at page 1 and clears the no-more-data flag before requesting.
        getBinding().refreshLayout.setOnRefreshListener(rf -> {
            pageNum = 1;
            getBinding().refreshLayout.setNoMoreData(false);
            loadPage();
            if (getDynaType() == 0) {
                onFeedReset();
            }
        });
        getBinding().refreshLayout.setEnableLoadMore(true);
        // Load-more requests whatever pageNum the last rendered or observed page left.
        getBinding().refreshLayout.setOnLoadMoreListener(rf -> loadPage());
        // Types 0 and 1 first render a cached page for this type when the view model has one, then
        // request page 1 with the last flag false; when that page arrives renderFeedPage replaces
        // the cached items. Type 2 goes straight to loadPage.
        if (getDynaType() >= 0 && getDynaType() < 2) {
            DynamicFeedWarmStart.Page cached = getViewModule().getFeedPageAt(getDynaType());
            if (cached != null) {
                renderFeedPage(cached);
            }
            getViewModule().loadFeed(getDynaType(), 1, requestId, false);
            return;
        }
        loadPage();
    }

    /**
     * Sets the banner height from its width at a 686:160 ratio, rounded to nearest by adding 343,
     * half of 686. Example: width 1080 gives (172800 + 343) / 686 = 252, where plain division
     * would give 251. Without a finished layout the width is unknown, so a one-shot layout
     * listener does the same later.
     */
    public final void adjustBannerHeight() {
        Banner banner = getBinding().dynamicBanner;
        if (banner.isLaidOut() && !banner.isLayoutRequested()) {
            int targetHeight = (banner.getWidth() * BANNER_RATIO_HEIGHT + 343) / BANNER_RATIO_WIDTH;
            // Height is only written when positive and different, avoiding a relayout that changes
            // nothing.
            if (targetHeight > 0 && banner.getLayoutParams().height != targetHeight) {
                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                lp.height = targetHeight;
                banner.setLayoutParams(lp);
            }
        } else {
            banner.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed on the first call, so the height is fixed once per
                    // adjustBannerHeight call.
                    v.removeOnLayoutChangeListener(this);
                    int targetHeight = (v.getWidth() * DynamicListFragment.BANNER_RATIO_HEIGHT + 343) / DynamicListFragment.BANNER_RATIO_WIDTH;
                    if (targetHeight > 0 && v.getLayoutParams().height != targetHeight) {
                        ViewGroup.LayoutParams lp = v.getLayoutParams();
                        lp.height = targetHeight;
                        v.setLayoutParams(lp);
                    }
                }
            });
        }
        // The lifecycle observer ties banner start and stop to this fragment's lifecycle.
        getBinding().dynamicBanner
                .setLoopTime(AUTO_LOOP_DELAY)
                .addOnPageChangeListener(pageChangeListener)
                .addBannerLifecycleObserver(this);
    }

    /**
     * Keeps only banners for the "dynamic" placement and stores them in bannerInfos before any
     * branch, so click and delay lookups use the new list. An empty result stops and hides the
     * banner and removes the header row.
     */
    public final void setBanners(ChatBannerBean bean) {
        List<ChatBannerBean.ChatBannerInfo> list = ChatBannerHelper.bannersFor(bean, "dynamic");
        bannerInfos = list;
        if (list.isEmpty()) {
            getBinding().dynamicBanner.stop();
            getBinding().dynamicBanner.setVisibility(View.GONE);
            getHeaderAdapter().setBannerVisible(false);
            return;
        }
        // Corner radius of 12 dp applied to each image through Glide's RoundedCorners transform.
        int radius = getResources().getDimensionPixelSize(R.dimen.dp_12);
        getBinding().dynamicBanner.setVisibility(View.VISIBLE);
        getHeaderAdapter().setBannerVisible(true);
        getBinding().dynamicBanner
                .setAdapter(new BannerImageAdapter<ChatBannerBean.ChatBannerInfo>(list) {
                    @Override
                    public void onBindView(BannerImageHolder holder, ChatBannerBean.ChatBannerInfo data, int position, int size) {
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(holder.itemView)
                                .load(ChatBannerHelper.imageSourceOf(data))
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                                .into(holder.imageView);
                    }
                })
                .setLoopTime(computeBannerDelay(0))
                .isAutoLoop(list.size() > 1)
                .setOnBannerListener((data, pos) -> onBannerClick(this, data, pos));
        // A single banner never loops; two or more start the loop with the first banner's delay.
        if (list.size() > 1) {
            getBinding().dynamicBanner.start();
        } else {
            getBinding().dynamicBanner.stop();
        }
    }

    /**
     * Looks the banner up by position in bannerInfos rather than using the passed data; a null
     * lookup, which only happens with an empty list, ends the click. The analytics event is sent
     * unless ChatBannerHelper says the click is not reported.
     */
    private static void onBannerClick(DynamicListFragment fragment, Object data, int position) {
        if (ClickGuard.isBlocked()) return;
        ChatBannerBean.ChatBannerInfo info = fragment.getBannerInfo(position);
        if (info == null) return;
        if (!ChatBannerHelper.isClickReportSkipped(info)) {
            Analytics.track(Analytics.INSTANCE, "click_messagebanner", null, 2, null);
        }
        ChatBannerHelper.onBannerClick(info);
    }

    /**
     * Two passes over the visible range. The first finds the first row that is more than half
     * visible on screen and whose video container holds a non-blank String tag. The second gives
     * that row updateVideoVisibility and resets every other row, so at most one row keeps an
     * active video. Example: rows 3 to 5 visible, row 3 shows 40% of its height and row 4 shows
     * all of it with a tag, so row 4 is kept and rows 3 and 5 are reset. Any exception is logged
     * and ends the pass.
     */
    public final void updateVisibleVideos(RecyclerView recyclerView, DynamicListNewAdapter bindAdapter) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager lm = (layoutManager instanceof LinearLayoutManager)
                    ? (LinearLayoutManager) layoutManager : null;
            if (lm == null) return;
            int firstVisible = lm.findFirstVisibleItemPosition();
            int lastVisible = lm.findLastVisibleItemPosition();
            // An empty list reports position -1, which skips both passes.
            if (firstVisible >= 0 && lastVisible >= 0) {
                // 第一个可见高度过半、且视频容器带有 tag 的条目
                BaseViewHolder focusHolder = null;
                if (firstVisible <= lastVisible) {
                    int idx = firstVisible;
                    do {
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(idx);
                        BaseViewHolder baseVh = vh instanceof BaseViewHolder ? (BaseViewHolder) vh : null;
                        if (baseVh != null) {
                            View itemView = baseVh.itemView;
                            if (itemView.getHeight() > 0) {
                                Rect visibleRect = new Rect();
                                // A row with zero height is skipped, which also avoids comparing
                                // against a zero threshold.
                                if (itemView.getGlobalVisibleRect(visibleRect) && visibleRect.height() > itemView.getHeight() * 0.5f) {
                                    boolean hasActivePlayer = false;
                                    // A row without the video container throws here; the catch
                                    // leaves hasActivePlayer false so the scan moves on.
                                    try {
                                        Object tag = baseVh.getView(R.id.flVideoContainer).getTag();
                                        String tagKey = tag instanceof String ? (String) tag : null;
                                        hasActivePlayer = tagKey != null && !StringsKt.isBlank(tagKey);
                                    } catch (Exception ignored) {
                                    }
                                    if (hasActivePlayer) {
                                        focusHolder = baseVh;
                                        break;
                                    }
                                }
                            }
                        }
                        if (idx == lastVisible) break;
                        idx++;
                    } while (true);
                }
                // The second pass covers the same range, so rows scrolled off screen keep whatever
                // state they had.
                if (firstVisible <= lastVisible) {
                    int i = firstVisible;
                    while (true) {
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                        BaseViewHolder baseVh = vh instanceof BaseViewHolder ? (BaseViewHolder) vh : null;
                        if (baseVh != null) {
                            if (Intrinsics.areEqual(baseVh, focusHolder)) {
                                bindAdapter.updateVideoVisibility(baseVh);
                            } else {
                                bindAdapter.resetVideoHolder(baseVh);
                            }
                        }
                        if (i == lastVisible) break;
                        i++;
                    }
                }
            }
        } catch (Exception e) {
            Logger4.error("DynamicListFragment", e);
        }
    }

    private boolean isVideoUrl(String url) {
        return MediaUtils.isVideoUrl(url);
    }

    /**
     * Dispatches a row child click by view id; a position without an item is ignored.
     */
    private void handleChildClick(View view, DynamicListNewAdapter bindAdapter, int position) {
        final CommunityDynamicItemBean bean = (CommunityDynamicItemBean) CollectionsKt.getOrNull(bindAdapter.getData(), position);
        if (bean == null) return;
        int id = view.getId();
        if (id == R.id.avatarImage) {
            Navigator.openUserProfile$default(Navigator.INSTANCE, bean.getUid(), null, null, 6, null);
        } else if (id == R.id.llLikeLay) {
            DynamicViewModule module = getViewModule();
            View likeIcon = view.findViewById(R.id.ivLikeIcon);
            module.applyLike((ImageView) likeIcon, bean, (TextView) view.findViewById(R.id.tvLikeNum));
        } else if (id == R.id.llNewsLay) {
            DynamicFeedWarmStart.INSTANCE.cacheDetail(bean);
            Navigator.INSTANCE.openDynamicDetail(bean.getId());
        } else if (id == R.id.ivFmImg || id == R.id.ivPlayIcon || id == R.id.flVideoContainer || id == R.id.videoView) {
            // Splits the imgs field on commas, trims each part and drops empty ones; e.g. "a.jpg,
            // ,b.jpg" becomes [a.jpg, b.jpg]. With no entries nothing opens.
            List<String> parts = (List<String>) StringsKt.split(bean.getImgs(), new String[]{","}, false, 0);
            ArrayList<String> trimmedParts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
                trimmedParts.add(StringsKt.trim(part).toString());
            }
            ArrayList<String> imageList = new ArrayList<>();
            for (String item : trimmedParts) {
                if (item.length() > 0) {
                    imageList.add(item);
                }
            }
            if (!imageList.isEmpty()) {
                String imgUrl = imageList.get(0);
                // Only the first entry decides between the video and image player; the image
                // player also receives the whole list.
                if (isVideoUrl(imgUrl)) {
                    Navigator.openVideoPlayerBridge$default(Navigator.INSTANCE, imgUrl, bean.getUid(), bean.getUserName(), bean.getAvatar(), bean.getRealType(), bean.getLikes(), bean.getComments(), bean.getChooseLike(), 0, bean.getId(), bean.getSex(), bean.getAge(), bean.getContent(), bean.getCreateTimestamp(), bean.getToChat(), bean.getOnline(), false, false, 196608, null);
                } else {
                    Navigator.openImagePlayerBridge$default(Navigator.INSTANCE, imgUrl, bean.getUid(), bean.getUserName(), bean.getAvatar(), bean.getRealType(), bean.getLikes(), bean.getComments(), bean.getChooseLike(), 0, bean.getId(), bean.getSex(), bean.getAge(), bean.getContent(), bean.getCreateTimestamp(), bean.getToChat(), bean.getOnline(), false, imageList, false, 327680, null);
                }
            }
        } else if (id == R.id.ivChatDs || id == R.id.llChatLay) {
            // VIP users, users already accosted in AccostStateManager and posts whose toChat is 1
            // open the chat directly; everyone else goes through the accost request.
            if (UserSession.INSTANCE.isVip() || AccostStateManager.INSTANCE.hasAccosted(bean.getUid()) || bean.getToChat() == 1) {
                Navigator.INSTANCE.openChat(bean.getUid(), bean.getUserName());
            } else {
                Analytics.track(Analytics.INSTANCE, "click_Dynamicstrike", null, 2, null);
                // The first callback shows the first-recharge dialog; the second receives the
                // accost result.
                getViewModule().chatAccost(bean.getUid(), () -> showFirstRechargeDialog(this),
                        (success, message) -> onAccostConfirmed(bean, this, view, success, message));
            }
        } else if (id == R.id.ivMore) {
            // The delete dialog is only offered on the current user's own post; any other post
            // opens the report dialog.
            if (Intrinsics.areEqual(getMBaseUserId(), bean.getUid())) {
                AlterDialogUtil.showDynamicDelDialog(getActivity(), item -> requestDelete(bean.getId()));
            } else {
                showReportDialog(bean);
            }
        }
    }

    /**
     * The dialog is only shown while the fragment is attached and its activity is neither
     * finishing nor destroyed.
     */
    private static Unit showFirstRechargeDialog(DynamicListFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (fragment.isAdded() && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            FirstRechargeHelper.showDialog(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Any non-empty message is shown whether or not the accost succeeded. On success the UI change
     * is posted to the main thread and a DynamicAccostEvent with toChat 1 is broadcast, which this
     * fragment also receives in onDynamicAccostEvent.
     */
    private static Unit onAccostConfirmed(CommunityDynamicItemBean bean, DynamicListFragment fragment, View view, boolean success, String message) {
        if (message.length() > 0) {
            KotlinUtilKt.showMessage$default(message, false, 1, null);
        }
        if (!success) {
            return Unit.INSTANCE;
        }
        ThreadExecutors.postOnMainThread(() -> applyAccostedState(bean, fragment, view));
        EventBus.getDefault().post(new DynamicAccostEvent(bean.getId(), bean.getUid(), 1));
        return Unit.INSTANCE;
    }

    /**
     * Marks the user as accosted even when the fragment is detached; row updates and the icon
     * change need the fragment attached. The icon is searched inside the clicked view, then taken
     * from the clicked view itself when that is an ImageView.
     */
    private static void applyAccostedState(CommunityDynamicItemBean bean, DynamicListFragment fragment, View view) {
        AccostStateManager.INSTANCE.markAccosted(bean.getUid());
        if (fragment.isAdded()) {
            fragment.updateChatState(bean.getUid(), 1);
            ImageView chatIcon = (ImageView) view.findViewById(R.id.ivChatDs);
            if (chatIcon == null) {
                chatIcon = view instanceof ImageView ? (ImageView) view : null;
            }
            if (chatIcon != null) {
                chatIcon.setImageResource(R.mipmap.res_icon_chat_up_img);
            }
        }
    }

    /**
     * The registration check makes repeated calls harmless; EventBus throws when the same
     * subscriber registers twice.
     */
    public final void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        boolean registered = eventBus.isRegistered(this);
        if (!registered) {
            eventBus.register(this);
        }
    }

    /**
     * The view model callback may arrive off the main thread, so rendering is posted to it.
     */
    public final void loadRecommendUsers() {
        getViewModule().dynaRecommendUsers(bean ->
                ThreadExecutors.postOnMainThread(() -> renderRecommendUsers(bean, DynamicListFragment.this)));
    }

    /**
     * An empty recommendation list changes nothing; otherwise the post list is hidden and a
     * three-column grid of recommended users takes its place.
     */
    private static void renderRecommendUsers(DynaRecommendUserListBean bean, DynamicListFragment fragment) {
        if (((Collection) bean.getList()).isEmpty()) return;
        fragment.getBinding().refreshLayout.setVisibility(View.GONE);
        fragment.getBinding().recommendLayout.setVisibility(View.VISIBLE);
        LayoutManagerUtils.setRvLayoutGrid_v_3(fragment.getContext(),
                fragment.getBinding().recommendRecycler);
        fragment.getBinding().recommendRecycler.setAdapter(fragment.getRecommendAdapter());
        fragment.getRecommendAdapter().setOnItemClickListener((adapter, view, position) -> {
            if (ClickGuard.isBlocked()) return;
            Navigator.openUserProfile$default(Navigator.INSTANCE,
                    ((DynaRecommendUserListBean.DynaUserBean) fragment.getRecommendAdapter().getData().get(position)).getUid(),
                    null, null, 6, null);
        });
        fragment.getRecommendAdapter().setList((Collection) bean.getList());
    }

    /**
     * After the delete succeeds, a toast, local removal and a DynamicDeletedEvent follow on the
     * main thread. This fragment also receives that event; its second removeDynamic finds no match
     * and changes nothing.
     */
    public final void requestDelete(String dynamicId) {
        getViewModule().dynamicDel(dynamicId, () ->
                ThreadExecutors.postOnMainThread(() -> showDeleteSuccess(DynamicListFragment.this, dynamicId)));
    }

    private static void showDeleteSuccess(DynamicListFragment fragment, String dynamicId) {
        KotlinUtilKt.showMessage$default("删除成功", false, 1, null);
        fragment.removeDynamic(dynamicId);
        EventBus.getDefault().post(new DynamicDeletedEvent(dynamicId));
    }

    /**
     * Only the banner page reloads banners when the app init data changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAppInit2UpdatedEvent(AppInit2UpdatedEvent event) {
        if (getDynaType() == 0) {
            getViewModule().refreshChatBanner();
        }
    }

    /**
     * On an audit state change the type 0 page drops its banners, and types 0 and 1 clear their
     * list and reload page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAuditStateChangedEvent(AuditStateChangedEvent event) {
        if (getDynaType() == 0) {
            getBinding().dynamicBanner.stop();
            getBinding().dynamicBanner.setVisibility(View.GONE);
            getHeaderAdapter().setBannerVisible(false);
            bannerInfos = CollectionsKt.emptyList();
        }
        if (getDynaType() >= 0 && getDynaType() < 2) {
            (getDynaType() == 1 ? getFollowAdapter() : getFeedAdapter()).submitFeed(CollectionsKt.emptyList());
            pageNum = 1;
            loadPage();
        }
    }

    /**
     * Negative counts and blank ids are ignored. The warm-start cache is updated first, then the
     * first matching row in each adapter, with a redraw only when the count actually changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicCommentCountEvent(DynamicCommentCountEvent event) {
        if (event.getCommentCount() < 0 || StringsKt.isBlank(event.getDynamicId())) return;
        DynamicFeedWarmStart.INSTANCE.updateComments(event.getDynamicId(), event.getCommentCount());
        List<CommunityDynamicItemBean> feedList = getFeedAdapter().getData();
        int feedSize = feedList.size();
        for (int index = 0; index < feedSize; index++) {
            if (!Intrinsics.areEqual(feedList.get(index).getId(), event.getDynamicId())) {
                continue;
            }
            if (feedList.get(index).getComments() != event.getCommentCount()) {
                feedList.get(index).setComments(event.getCommentCount());
                getFeedAdapter().notifyItemChanged(index);
            }
            // break rather than return, so the follow adapter is still checked after a feed match.
            break;
        }
        List<CommunityDynamicItemBean> followList = getFollowAdapter().getData();
        int followSize = followList.size();
        for (int index = 0; index < followSize; index++) {
            if (!Intrinsics.areEqual(followList.get(index).getId(), event.getDynamicId())) {
                continue;
            }
            if (followList.get(index).getComments() != event.getCommentCount()) {
                followList.get(index).setComments(event.getCommentCount());
                getFollowAdapter().notifyItemChanged(index);
            }
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicDeletedEvent(DynamicDeletedEvent event) {
        removeDynamic(event.getDynamicId());
    }

    /**
     * Updates the warm-start cache, then the first matching row in each adapter; hasLike is stored
     * as 1 or 0 and the row is redrawn only when the flag or the count differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicLikeEvent(DynamicLikeEvent event) {
        DynamicFeedWarmStart.INSTANCE.updateLike(event.getDynamicId(), event.getHasLiked(), event.getLikeCount());
        List<CommunityDynamicItemBean> feedList = getFeedAdapter().getData();
        int feedSize = feedList.size();
        for (int index = 0; index < feedSize; index++) {
            if (!Intrinsics.areEqual(feedList.get(index).getId(), event.getDynamicId())) {
                continue;
            }
            int hasLikeInt = event.getHasLiked() ? 1 : 0;
            if (feedList.get(index).getHasLike() != hasLikeInt || feedList.get(index).getLikes() != event.getLikeCount()) {
                feedList.get(index).setHasLike(hasLikeInt);
                feedList.get(index).setLikes(event.getLikeCount());
                getFeedAdapter().notifyItemChanged(index);
            }
            break;
        }
        List<CommunityDynamicItemBean> followList = getFollowAdapter().getData();
        int followSize = followList.size();
        for (int index = 0; index < followSize; index++) {
            if (!Intrinsics.areEqual(followList.get(index).getId(), event.getDynamicId())) {
                continue;
            }
            int hasLikeInt = event.getHasLiked() ? 1 : 0;
            if (followList.get(index).getHasLike() != hasLikeInt || followList.get(index).getLikes() != event.getLikeCount()) {
                followList.get(index).setHasLike(hasLikeInt);
                followList.get(index).setLikes(event.getLikeCount());
                getFollowAdapter().notifyItemChanged(index);
            }
            return;
        }
    }

    /**
     * Resetting pageNum to 1 makes loadPage also clear the no-more-data flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void rfListEvent(RfDynamicListEvent event) {
        pageNum = 1;
        loadPage();
    }

    /**
     * Without a thread mode the handler runs on the posting thread, so showing the pop is posted
     * to the main thread. It is skipped when one-key login is enabled.
     */
    @Subscribe
    public final void showVerCodePop(VerCodePopEvent2 event) {
        if (event.getHasChatInfo() && !GApplication.isOneKeyEnabled()) {
            ThreadExecutors.postOnMainThread(() -> showVerificationPop(this));
        }
    }

    /**
     * Re-checks state when the posted call finally runs: the fragment must be attached and resumed
     * and its manager must not have saved state, since committing a dialog after state is saved
     * throws.
     */
    private static void showVerificationPop(DynamicListFragment fragment) {
        if (!fragment.isAdded() || !fragment.isResumed() || fragment.getParentFragmentManager().isStateSaved()) {
            return;
        }
        if (GApplication.isOneKeyEnabled()) return;
        BasePop<MiddleVerificationPopBinding> pop = new VerificationPop(null, 1, null);
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        pop.show(parentFragmentManager);
    }

    /**
     * Example with banners [A with localJumpType 2, B otherwise]: position 0 gives 10000 ms and
     * position 1 gives 5000 ms; an empty list gives 5000 ms.
     */
    public final long computeBannerDelay(int position) {
        ChatBannerBean.ChatBannerInfo banner = getBannerInfo(position);
        return banner != null && banner.getLocalJumpType() == 2 ? LONG_LOOP_DELAY : AUTO_LOOP_DELAY;
    }

    /**
     * Position wraps with modulo, so position 3 with two banners returns the second; an empty list
     * returns null.
     */
    public final ChatBannerBean.ChatBannerInfo getBannerInfo(int position) {
        if (bannerInfos.isEmpty()) return null;
        List<ChatBannerBean.ChatBannerInfo> list = bannerInfos;
        return list.get(position % list.size());
    }

    public final BannerHeaderAdapter getHeaderAdapter() {
        return (BannerHeaderAdapter) headerAdapterLazy.getValue();
    }

    public final DynamicListNewAdapter getFollowAdapter() {
        return (DynamicListNewAdapter) followAdapterLazy.getValue();
    }

    public final DynamicHtTagAdapter getTagAdapter() {
        return (DynamicHtTagAdapter) tagAdapterLazy.getValue();
    }

    public final int getDynaType() {
        return ((Number) dynaType$delegate.getValue()).intValue();
    }

    public final String getDynaUserId() {
        return (String) dynaUserId$delegate.getValue();
    }

    /**
     * Stops any fling, jumps to the first row and schedules the visible-video check after 120 ms;
     * it does not request new data.
     */
    public final void scrollToTopAndRefresh() {
        if (getView() == null || !isBindingInit()) return;
        getBinding().recycler.stopScroll();
        getBinding().recycler.scrollToPosition(0);
        scheduleRefresh(120L);
    }

    private DynamicListNewAdapter getFeedAdapter() {
        return (DynamicListNewAdapter) feedAdapterLazy.getValue();
    }

    public final RecommendUserTopAdapter getTopAdapter() {
        return (RecommendUserTopAdapter) topAdapterLazy.getValue();
    }

    private ArrayList<String> getReportReasons() {
        return (ArrayList) reportReasonsLazy.getValue();
    }

    public final RecommendUserAdapter getRecommendAdapter() {
        return (RecommendUserAdapter) recommendAdapterLazy.getValue();
    }

    private DynamicViewModule getViewModule() {
        return (DynamicViewModule) viewModelLazy.getValue();
    }

    /**
     * Report type 1 is sent with the author's uid as the reported user and the post id as the
     * target.
     */
    public final void showReportDialog(CommunityDynamicItemBean bean) {
        ReportInfoBean reportInfo = new ReportInfoBean();
        reportInfo.setReportType(1);
        reportInfo.setBeUid(bean.getUid());
        reportInfo.setTargetId(bean.getId());
        FragmentActivity context = getActivity();
        new ReportComDialog(context, reportInfo).show();
    }

    /**
     * Blank ids are ignored. The post is dropped from the warm-start cache and the first matching
     * row of each adapter is removed; an id missing from an adapter leaves that adapter unchanged.
     */
    public final void removeDynamic(String dynamicId) {
        if (StringsKt.isBlank(dynamicId)) return;
        DynamicFeedWarmStart.INSTANCE.removeDynamic(dynamicId);
        int feedIndex = -1;
        int index = 0;
        for (CommunityDynamicItemBean item : getFeedAdapter().getData()) {
            if (Intrinsics.areEqual(item.getId(), dynamicId)) {
                feedIndex = index;
                break;
            }
            index++;
        }
        if (feedIndex >= 0) {
            getFeedAdapter().removeAt(feedIndex);
        }
        int followIndex = -1;
        index = 0;
        for (CommunityDynamicItemBean item : getFollowAdapter().getData()) {
            if (Intrinsics.areEqual(item.getId(), dynamicId)) {
                followIndex = index;
                break;
            }
            index++;
        }
        if (followIndex >= 0) {
            getFollowAdapter().removeAt(followIndex);
        }
    }

    /**
     * Unlike the like and comment handlers, every row by this user is updated in both adapters,
     * since one user can have many posts.
     */
    public final void updateChatState(String uid, int toChat) {
        if (StringsKt.isBlank(uid)) return;
        DynamicFeedWarmStart.INSTANCE.updateChatStatus(uid, toChat);
        List<CommunityDynamicItemBean> feedList = getFeedAdapter().getData();
        int feedSize = feedList.size();
        for (int index = 0; index < feedSize; index++) {
            if (Intrinsics.areEqual(feedList.get(index).getUid(), uid) && feedList.get(index).getToChat() != toChat) {
                feedList.get(index).setToChat(toChat);
                getFeedAdapter().notifyItemChanged(index);
            }
        }
        List<CommunityDynamicItemBean> followList = getFollowAdapter().getData();
        int followSize = followList.size();
        for (int index = 0; index < followSize; index++) {
            if (Intrinsics.areEqual(followList.get(index).getUid(), uid) && followList.get(index).getToChat() != toChat) {
                followList.get(index).setToChat(toChat);
                getFollowAdapter().notifyItemChanged(index);
            }
        }
    }

    /**
     * Ignores pages for another type and pages whose owner differs from the current session key,
     * so data for a previous user is never shown. The page's session id becomes requestId, so the
     * next loadFeed continues that session.
     */
    public final void renderFeedPage(DynamicFeedWarmStart.Page page) {
        if (page.getType() != getDynaType()) return;
        if (!Intrinsics.areEqual(page.getOwner(), DynamicFeedWarmStart.INSTANCE.sessionKey())) return;
        DynamicListNewAdapter target = getDynaType() == 1 ? getFollowAdapter() : getFeedAdapter();
        for (CommunityDynamicItemBean item : page.getItems()) {
            if (item.getToChat() == 1) {
                AccostStateManager.INSTANCE.markAccosted(item.getUid());
            }
        }
        requestId = page.getSessionId();
        // Page 1 replaces the list and, on the type 0 page, applies the banners carried with it; a
        // page without banners keeps the current ones.
        if (page.getPageNum() == 1) {
            if (getDynaType() == 0) {
                ChatBannerBean bannerBean = page.getBanner();
                if (bannerBean != null) {
                    setBanners(bannerBean);
                }
            }
            target.submitFeed(page.getItems());
        } else {
            // 追加页按 id 去重
            HashSet<String> existingIds = new HashSet<>();
            for (CommunityDynamicItemBean item : target.getData()) {
                existingIds.add(item.getId());
            }
            // Ids are added to the same set while filtering, so duplicates inside the new page are
            // also dropped; e.g. existing {a, b} and page [b, c, c] add only [c].
            ArrayList<CommunityDynamicItemBean> newItems = new ArrayList<>();
            for (CommunityDynamicItemBean item : page.getItems()) {
                if (existingIds.add(item.getId())) {
                    newItems.add(item);
                }
            }
            target.addData(newItems);
        }
        // An empty page turns off load-more. Only the type 1 page swaps an empty list for the
        // no-data text.
        pageNum = page.getPageNum() + 1;
        getBinding().refreshLayout.setNoMoreData(page.getItems().isEmpty());
        getBinding().refreshLayout.setVisibility(getDynaType() == 1 && target.getData().isEmpty() ? View.GONE : View.VISIBLE);
        getBinding().notDataText.setVisibility(getDynaType() == 1 && target.getData().isEmpty() ? View.VISIBLE : View.GONE);
        scheduleRefresh(160L);
    }

    /**
     * A toChat of 1 is recorded for the user before the rows are updated; updateChatState itself
     * ignores a blank user id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDynamicAccostEvent(DynamicAccostEvent event) {
        if (event.getToChat() == 1 && !StringsKt.isBlank(event.getUserId())) {
            AccostStateManager.INSTANCE.markAccosted(event.getUserId());
        }
        updateChatState(event.getUserId(), event.getToChat());
    }

    public final void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        boolean registered = eventBus.isRegistered(this);
        if (registered) {
            eventBus.unregister(this);
        }
    }

    @JvmStatic
    public static final DynamicListFragment newInstance(int dynaType, String dynaUserId) {
        return FACTORY.create(dynaType, dynaUserId);
    }

    /** 首位 Banner 头部：把绑定布局里的 Banner 挂到列表第一项中。 */
    public final class BannerHeaderAdapter extends RecyclerView.Adapter<BannerHeaderAdapter.Holder> {
        /**
         * Row count is 1 while true and 0 otherwise; change it only through setBannerVisible so
         * the notify calls match the count.
         */
        public boolean bannerVisible;

        /**
         * A view can have only one parent, so the shared banner is detached from the layout or an
         * older holder before being added to this container. Height comes from its layout params
         * when positive, otherwise 80 dp, with 12 dp side and 8 dp top and bottom margins.
         */
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (!isBindingInit()) {
                return;
            }
            View banner = getBinding().dynamicBanner;
            ViewParent parent = banner.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null && group != holder.getContainer()) {
                group.removeView(banner);
            }
            if (banner.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                int height;
                if (layoutParams != null && layoutParams.height > 0) {
                    height = layoutParams.height;
                } else {
                    height = DynamicListFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_80);
                }
                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                int horizontalMargin = DynamicListFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_12);
                int verticalMargin = DynamicListFragment.this.getResources().getDimensionPixelSize(R.dimen.dp_8);
                params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                holder.getContainer().addView(banner, params);
            }
            banner.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return bannerVisible ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The single view type, shared with the feed adapter's types because the ConcatAdapter
            // does not isolate them.
            return R.id.dynamicActivityBanner;
        }

        /**
         * A plain full-width frame that does not clip, into which onBindViewHolder moves the
         * banner.
         */
        @Override
        public Holder onCreateViewHolder(ViewGroup group, int viewType) {
            FrameLayout layout = new FrameLayout(group.getContext());
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            return new Holder(layout);
        }

        /**
         * Detaches the banner only when this holder still owns it, so the next bind can re-add it
         * to another container.
         */
        @Override
        public void onViewRecycled(Holder holder) {
            if (isBindingInit()
                    && getBinding().dynamicBanner.getParent() == holder.getContainer()) {
                holder.getContainer().removeView(getBinding().dynamicBanner);
            }
            super.onViewRecycled(holder);
        }

        /**
         * Repeated calls with the same value send no notification; a change inserts or removes row
         * 0.
         */
        public final void setBannerVisible(boolean visible) {
            if (bannerVisible == visible) {
                return;
            }
            bannerVisible = visible;
            if (visible) {
                notifyItemInserted(0);
                return;
            }
            notifyItemRemoved(0);
        }

        public final class Holder extends RecyclerView.ViewHolder {
            public final FrameLayout container;

            public Holder(FrameLayout container) {
                super(container);
                this.container = container;
            }

            public final FrameLayout getContainer() {
                return container;
            }
        }
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Bit 2 of the mask marks dynaUserId as omitted, in which case it becomes "".
         */
        public static DynamicListFragment createDefault(DynamicListFragment.Factory factory, int dynaType, String dynaUserId, int mask, Object obj) {
            if ((mask & 2) != 0) {
                dynaUserId = "";
            }
            return factory.create(dynaType, dynaUserId);
        }

        /**
         * Puts both arguments into the bundle before returning, so the lazy argument readers
         * always find them.
         */
        @JvmStatic
        public final DynamicListFragment create(int dynaType, String dynaUserId) {
            DynamicListFragment fragment = new DynamicListFragment();
            Bundle args = new Bundle();
            args.putInt("dynaType", dynaType);
            args.putString("dynaUserId", dynaUserId);
            fragment.setArguments(args);
            return fragment;
        }

        public Factory() {
        }
    }
}
