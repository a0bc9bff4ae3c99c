/*
 * Shows a vertically paged feed of recommended users' videos and lets the viewer start a call
 * with, chat with, view or report the user on screen. Results arrive through LiveData on the home
 * ViewModel, and handleRecommendList filters and maps them into the videos list that the pager
 * adapter was built with. The fields page, loading and isLastPage gate next-page requests, which
 * start from onPageSelected through loadMoreIfNeeded, while onResume makes a fresh first-page
 * request whenever the list is empty. Chat prices come through the common ViewModel, are memoised
 * in priceCache, and pendingPriceRequests keeps one request per user in flight. onDestroyView
 * tears down the views, the adapter and the popup, while the list and the caches stay with the
 * fragment.
 */
package com.torletor.module_main.view.homefragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager2.widget.ViewPager2;

import com.torletor.lib_center.call.AppCallKitFacade;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.CommonResCallback;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.lib_http.bean.RtcChatPriceBean;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.VideoShowPagerAdapter;
import com.torletor.module_main.bean.VideoShowUser;
import com.torletor.module_main.databinding.FragHomeVideoTabLayBinding;
import com.torletor.module_main.viewmodule.HomeChildViewModule;
import com.torletor.module_main.viewmodule.MessageChildViewModule;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.custom.view.vm.CommViewModule;
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.LazyThreadSafetyMode;

import unnamed.Analytics;
import unnamed.Navigator;
import unnamed.CallHelper;
import unnamed.ClickGuard;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import unnamed.LazyFactoryKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import kotlin.sequences.SequencesKt;

public final class HomeVideoTabFragment extends BaseFragment<FragHomeVideoTabLayBinding> {

    /**
     * Page number for the first request. refreshRecommendList resets page to this value, and
     * handleRecommendList replaces the list on a refresh only while page still equals it.
     */
    private static final int INITIAL_PAGE = 1;
    /**
     * Distance from the end that triggers the next page. With 10 videos, selecting index 8 or 9
     * requests more, because 8 >= 10 - 2.
     */
    private static final int LOAD_MORE_THRESHOLD = 2;

    public final boolean deferContentUntilResumed = true;
    public final Lazy homeViewModelLazy;
    public final Lazy messageViewModelLazy;
    public final Lazy commViewModelLazy;
    /**
     * Created on first use because requireContext() throws until the fragment is attached.
     */
    public final Lazy callKitFacadeLazy = LazyFactoryKt.lazy(() -> AppCallKitFacade.from(this.requireContext()));
    /**
     * Passed to the pager adapter at construction. Each change here is followed by
     * notifyDataSetChanged or notifyItemRangeInserted on the adapter.
     */
    public final ArrayList<VideoShowUser> videos = new ArrayList<>();
    /**
     * Chat prices keyed by user id, filled on each successful fetch; nothing in this class clears
     * it, so a cached user is never requested again.
     */
    public final HashMap<String, RtcChatPriceBean> priceCache = new HashMap<>();
    /**
     * User ids whose price request is in flight. A second request for such an id returns without
     * invoking its callback.
     */
    public final HashSet<String> pendingPriceRequests = new HashSet<>();
    public VideoShowPagerAdapter adapter;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Index of the page last selected; showVideoMenu and onResume read it.
     */
    public int currentPosition;
    /**
     * Next page number to request; handleRecommendList advances it.
     */
    public int page = INITIAL_PAGE;
    /**
     * True while a request is outstanding. A result or the failure LiveData clears it.
     */
    public boolean loading;
    /**
     * Taken from the latest result's hasNext; once true, loadNextPage does nothing.
     */
    public boolean isLastPage;
    /**
     * Last bottom system-bar inset, kept so the adapter is updated only when the inset changes.
     */
    public int bottomInset;
    /**
     * The open popup menu or null; showVideoMenu replaces it each time.
     */
    public PopupWindow menuPopup;

    /**
     * Sets up three lazily created ViewModels scoped to this fragment. Each owner Lazy yields the
     * fragment itself, and its store and factory providers read that same Lazy.
     * LazyThreadSafetyMode.NONE takes no lock, so these Lazies must be read from one thread.
     */
    public HomeVideoTabFragment() {
        HomeFragmentProvider homeFragmentProvider = new HomeFragmentProvider(this);
        Lazy homeOwnerLazy = LazyFactoryKt.lazyByMode(LazyThreadSafetyMode.NONE, new HomeOwnerProvider(homeFragmentProvider));
        homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(HomeChildViewModule.class),
                new HomeStoreProvider(homeOwnerLazy),
                new HomeFactoryProvider(this, homeOwnerLazy)
        );
        MessageFragmentProvider messageFragmentProvider = new MessageFragmentProvider(this);
        Lazy messageOwnerLazy = LazyFactoryKt.lazyByMode(LazyThreadSafetyMode.NONE, new MessageOwnerProvider(messageFragmentProvider));
        messageViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MessageChildViewModule.class),
                new MessageStoreProvider(messageOwnerLazy),
                new MessageFactoryProvider(this, messageOwnerLazy)
        );
        CommFragmentProvider commFragmentProvider = new CommFragmentProvider(this);
        Lazy commOwnerLazy = LazyFactoryKt.lazyByMode(LazyThreadSafetyMode.NONE, new CommOwnerProvider(commFragmentProvider));
        commViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(CommViewModule.class),
                new CommStoreProvider(commOwnerLazy),
                new CommFactoryProvider(this, commOwnerLazy)
        );
    }

    private CommViewModule getCommViewModel() {
        return (CommViewModule) commViewModelLazy.getValue();
    }

    private MessageChildViewModule getMessageViewModel() {
        return (MessageChildViewModule) messageViewModelLazy.getValue();
    }

    private HomeChildViewModule getHomeViewModel() {
        return (HomeChildViewModule) homeViewModelLazy.getValue();
    }

    private AppCallKitFacade getCallKitFacade() {
        return (AppCallKitFacade) callKitFacadeLazy.getValue();
    }

    @Override
    public boolean getDeferContentUntilResumed() {
        return deferContentUntilResumed;
    }

    @Override
    public int initContentView() {
        return R.layout.frag_home_video_tab_lay;
    }

    @Override
    public void initData() {
        // The first-page and the more-results streams both feed handleRecommendList; the flag
        // tells it whether the result may replace the list.
        getHomeViewModel().getVideoShowHomeInfo().observe(this, new FunctionObserver((Function1<HomeRecommendBean, Unit>) result -> {
            handleRecommendList(result, true);
            return Unit.INSTANCE;
        }));
        getHomeViewModel().getMoreVideoShowHomeInfo().observe(this, new FunctionObserver((Function1<HomeRecommendBean, Unit>) result -> {
            handleRecommendList(result, false);
            return Unit.INSTANCE;
        }));
        getHomeViewModel().getVideoShowFailed().observe(this, new FunctionObserver((Function1<Boolean, Unit>) result -> {
            // Failure clears only loading and leaves page alone, so the next loadNextPage asks for
            // the same page again.
            loading = false;
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void initView() {
        // The adapter gets four callbacks: start a call through openChat, open a text chat, open
        // the profile, and fetch the chat price. The three tap callbacks do nothing while
        // ClickGuard.isFastClick() returns true.
        VideoShowPagerAdapter pagerAdapter = new VideoShowPagerAdapter(
                Objects.requireNonNull(requireContext()),
                videos,
                user -> {
                    if (!ClickGuard.isFastClick()) {
                        openChat(user);
                    }
                    return Unit.INSTANCE;
                },
                user -> {
                    if (ClickGuard.isFastClick()) {
                        return Unit.INSTANCE;
                    }
                    // A user with an empty id opens no chat.
                    if (user.getUserId().length() == 0) {
                        return Unit.INSTANCE;
                    }
                    Navigator.INSTANCE.startChat(user.getUserId(), user.getUserName());
                    return Unit.INSTANCE;
                },
                user -> {
                    if (!ClickGuard.isFastClick() && user.getUserId().length() != 0) {
                        Analytics.onEventDefault(Analytics.INSTANCE, "click_Head", null, 2, null);
                        Navigator.openUserProfileDefault(Navigator.INSTANCE, user.getUserId(), null, null, 6, null);
                    }
                    return Unit.INSTANCE;
                },
                (user, callback) -> {
                    fetchChatPrice(user, callback);
                    return Unit.INSTANCE;
                }
        );
        adapter = pagerAdapter;

        getBinding().vpVideoTab.setAdapter(adapter);
        getBinding().vpVideoTab.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps one page on each side of the visible one prepared.
        getBinding().vpVideoTab.setOffscreenPageLimit(1);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each selection records the position, lets the adapter react to the visible page,
                // then checks whether to fetch more.
                currentPosition = position;
                pagerAdapter.onPageSelected(getBinding().vpVideoTab, position);
                loadMoreIfNeeded(position);
            }
        };
        getBinding().vpVideoTab.registerOnPageChangeCallback(pageChangeCallback);
        getBinding().tvVideoTabTitle.setOnClickListener(v -> {
            if (!ClickGuard.isFastClick()) {
                showVideoMenu();
            }
        });
        // Installed after the adapter exists, so the first inset pass can hand the bottom inset to
        // it.
        setupWindowInsets();
    }

    @Override
    public void onDestroyView() {
        // The popup and the page callback are released before the adapter. Clearing the pager's
        // adapter detaches it from the ViewPager2, and the fields are nulled so later callbacks
        // find no view-bound objects.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        menuPopup = null;
        if (pageChangeCallback != null) {
            // Any throwable from reaching the binding or unregistering is swallowed, so teardown
            // carries on.
            try {
                getBinding().vpVideoTab.unregisterOnPageChangeCallback(pageChangeCallback);
            } catch (Throwable ignored) {
            }
        }
        pageChangeCallback = null;
        if (adapter != null) {
            adapter.release();
        }
        // isBindingInit guards getBinding for the case where the binding was never created.
        if (isBindingInit()) {
            getBinding().vpVideoTab.setAdapter(null);
        }
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses and the menu closes whenever the fragment leaves the foreground; the
        // popup field is kept until the next show or onDestroyView.
        if (adapter != null) {
            adapter.pausePlayback();
        }
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list, whether never loaded or emptied by a refresh with no results, brings a
        // new first-page request on every resume.
        if (videos.isEmpty()) {
            refreshRecommendList();
        } else {
            // 恢复时重新选中当前页
            getBinding().vpVideoTab.post(() -> {
                // The posted task runs later, when the view may be gone or the list may have
                // changed, so attachment, binding, index range and adapter are all checked again.
                if (isAdded() && isBindingInit() && currentPosition >= 0 && currentPosition < videos.size() && adapter != null) {
                    adapter.onPageSelected(getBinding().vpVideoTab, currentPosition);
                }
            });
        }
    }

    /**
     * Moves the menu and the title below the status bar by adding the top system-bar inset to
     * fixed base margins, and passes the bottom inset to the adapter. For example, with a 24px top
     * inset and a base of 30px, the menu margin becomes 54px.
     */
    public final void setupWindowInsets() {
        int menuTopBase = getResources().getDimensionPixelSize(R.dimen.dp_10);
        int titleTopBase = getResources().getDimensionPixelSize(R.dimen.dp_8);
        ViewCompat.setOnApplyWindowInsetsListener(getBinding().rootLayout, (view, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) getBinding().tvVideoTabMenu.getLayoutParams();
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) getBinding().tvVideoTabTitle.getLayoutParams();
            int nextMenuTop = menuTopBase + systemBars.top;
            int nextTitleTop = titleTopBase + systemBars.top;
            // Layout params are set again only when a margin actually changes, so repeated inset
            // passes with the same values cause no relayout.
            if (menuParams.topMargin != nextMenuTop) {
                menuParams.topMargin = nextMenuTop;
                getBinding().tvVideoTabMenu.setLayoutParams(menuParams);
            }
            if (titleParams.topMargin != nextTitleTop) {
                titleParams.topMargin = nextTitleTop;
                getBinding().tvVideoTabTitle.setLayoutParams(titleParams);
            }
            // If the adapter is null here, bottomInset is still stored and the adapter is not
            // updated.
            if (systemBars.bottom != bottomInset) {
                bottomInset = systemBars.bottom;
                if (adapter != null) {
                    adapter.setInsetsBottom(bottomInset);
                }
            }
            // Returning the insets unchanged leaves them unconsumed for the rest of the dispatch.
            return insets;
        });
        // Asks for an inset pass at once, so the margins are set even if insets were delivered
        // before the listener existed.
        ViewCompat.requestApplyInsets(getBinding().rootLayout);
    }

    /**
     * Answers from priceCache at once when it can. Otherwise it starts one request per user id,
     * and on success it caches the price and delivers it on the main thread once the activity is
     * usable.
     */
    private void fetchChatPrice(@NonNull VideoShowUser user, @NonNull Function1<? super RtcChatPriceBean, Unit> callback) {
        String userId = user.getUserId();
        if (userId.length() == 0) {
            return;
        }
        RtcChatPriceBean cached = priceCache.get(userId);
        // A cache hit calls back synchronously, unlike the request path, which calls back through
        // runWhenActivityReady.
        if (cached != null) {
            callback.invoke(cached);
            return;
        }
        if (pendingPriceRequests.contains(userId)) {
            return;
        }
        pendingPriceRequests.add(userId);
        getCommViewModel().videoChatPrice(TUICallDefine.MediaType.Video, userId, new CommonResCallback<RtcChatPriceBean>() {
            @Override
            public void onCommonCb(@NonNull RtcChatPriceBean price) {
                // The cache and the pending set are updated before the activity check, so a price
                // that arrives after the view is gone is still kept for later.
                priceCache.put(userId, price);
                pendingPriceRequests.remove(userId);
                runWhenActivityReady(activity -> {
                    callback.invoke(price);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    public final void loadMoreIfNeeded(int position) {
        // An empty list never starts paging; refreshRecommendList covers that case.
        if (videos.isEmpty()) {
            return;
        }
        if (position >= videos.size() - LOAD_MORE_THRESHOLD) {
            loadNextPage();
        }
    }

    public final void handleRecommendList(@NonNull HomeRecommendBean result, boolean isRefresh) {
        // Keeps only items whose sex is 0 and whose video URL is not blank, and maps each one to a
        // VideoShowUser with fixed defaults for the remaining fields.
        List<VideoShowUser> users = SequencesKt.toList(
                SequencesKt.map(
                        SequencesKt.filter(
                                SequencesKt.filter(
                                        CollectionsKt.asSequence(result.getList()),
                                        item -> item.getSex() == 0
                                ),
                                item -> !StringsKt.isBlank(item.getVideoUrl())
                        ),
                        item -> new VideoShowUser(String.valueOf(item.getId()), item.getUserName(), item.getAvatar(),
                                item.getAge(), item.getHeight(), item.getJob(), item.getSignature(), item.getRealType(),
                                item.getVideoUrl(), item.getLimitedDiscount(), item.getSex(), false, null, -1.0, -1.0,
                                -1.0, false, "", "", false)
                )
        );
        // Replacement happens only for a refresh while page still equals INITIAL_PAGE. A refresh
        // result that arrives after page has advanced is appended like a next page.
        if (isRefresh && page == INITIAL_PAGE) {
            videos.clear();
            videos.addAll(users);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // currentPosition resets with the list. Posting lets ViewPager2 process the data
            // change before page 0 is marked selected.
            currentPosition = 0;
            if (!videos.isEmpty()) {
                getBinding().vpVideoTab.post(() -> {
                    if (adapter != null) {
                        adapter.onPageSelected(getBinding().vpVideoTab, 0);
                    }
                });
            }
        } else if (!users.isEmpty()) {
            // Appending drops users already listed by id. For example, existing ids 1, 2, 3 and a
            // page of 3, 4 append only 4, at index 3.
            int startIndex = videos.size();
            ArrayList<String> existingIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(videos, 10));
            for (VideoShowUser item : videos) {
                existingIdList.add(item.getUserId());
            }
            HashSet<String> existingIds = CollectionsKt.toHashSet(existingIdList);
            List<VideoShowUser> appended = users.stream()
                    .filter(item -> !existingIds.contains(item.getUserId()))
                    .collect(Collectors.toList());
            if (!appended.isEmpty()) {
                videos.addAll(appended);
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(startIndex, appended.size());
                }
            }
        }
        loading = false;
        // hasNext is trusted even when filtering removed every item of the page.
        isLastPage = !result.getHasNext();
        // page advances after every result except an empty last one. For example, an empty middle
        // page 2 moves page to 3, while an empty last page with no videos at all shows a toast
        // instead.
        if (users.isEmpty()) {
            if (!isLastPage) {
                page++;
            } else if (videos.isEmpty()) {
                KotlinUtilKt.showToastDefault("暂无视频约会", false, 1, null);
            }
            return;
        }
        page++;
    }

    /**
     * Resets the paging state to the first page, then asks the home ViewModel for it with the
     * refresh flag.
     */
    public final void refreshRecommendList() {
        page = INITIAL_PAGE;
        loading = true;
        isLastPage = false;
        getHomeViewModel().requestVideoShowRecommend(page, true);
    }

    public final void loadNextPage() {
        // While a request is outstanding or after the last page this returns, so repeated
        // selections near the end send no duplicate requests.
        if (loading || isLastPage) {
            return;
        }
        loading = true;
        getHomeViewModel().requestVideoShowRecommend(page, false);
    }

    private void openChat(@NonNull VideoShowUser user) {
        // Starts a call to the user through CallHelper, tagged with the source "home_video_tab";
        // an empty id does nothing.
        String userId = user.getUserId();
        if (userId.length() == 0) {
            return;
        }
        CallHelper.startCallDefault(
                CallHelper.INSTANCE,
                getActivity(),
                userId,
                "home_video_tab",
                user.getUserName(),
                user.getAvatar(),
                0,
                false,
                false,
                null,
                480,
                null
        );
    }

    /**
     * Defers the block to the main thread and drops it if, by then, the fragment is detached, its
     * view is gone, or the activity is finishing or destroyed.
     */
    public final void runWhenActivityReady(@NonNull Function1<? super FragmentActivity, Unit> block) {
        ThreadExecutors.postOnMainThread(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null || !isAdded() || getView() == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            block.invoke(activity);
        });
    }

    public final void showVideoMenu() {
        // Opens a menu for the user on the current page. It returns quietly when there is no such
        // user, no context, or no usable fragment or activity.
        VideoShowUser user = CollectionsKt.getOrNull(videos, currentPosition);
        if (user == null || StringsKt.isBlank(user.getUserId())) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || !isAdded() || getView() == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Any earlier popup is dismissed first, so at most one menu is open.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        View menuView = LayoutInflater.from(context).inflate(R.layout.main_pop_video_tab_menu_lay, null);
        // Both entries close the menu before acting. The user was captured when the menu opened,
        // so the action targets that user even if the pager has moved since.
        menuView.findViewById(R.id.tvVideoTabViewProfile).setOnClickListener(v -> {
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            Navigator.openUserProfileDefault(Navigator.INSTANCE, user.getUserId(), null, null, 6, null);
        });
        menuView.findViewById(R.id.tvVideoTabReport).setOnClickListener(v -> {
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            ReportInfoBean reportBean = new ReportInfoBean();
            reportBean.setReportType(3);
            reportBean.setBeUid(user.getUserId());
            new ReportComDialog(activity, reportBean).show();
        });
        // A focusable popup 160dp wide with wrap-content height. The transparent background
        // together with outside touch lets a tap outside dismiss it.
        menuPopup = new PopupWindow(menuView, context.getResources().getDimensionPixelSize(R.dimen.dp_160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopup.setElevation(context.getResources().getDimension(R.dimen.dp_4));
        // Anchored under the title, shifted 120dp left and 4dp down.
        menuPopup.showAsDropDown(
                getBinding().tvVideoTabTitle,
                -context.getResources().getDimensionPixelSize(R.dimen.dp_120),
                context.getResources().getDimensionPixelSize(R.dimen.dp_4)
        );
    }
}
