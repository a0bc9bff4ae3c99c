/*
 * Shows a grid of recommendations fed by HomeChildViewModule LiveData, with pull-to-refresh and
 * load-more paging. Each response goes through filterByGender and is kept in recommendList. The
 * adapter gets a copy sorted by the current filter state and reordered so that every slot group
 * (first 4, then each 6) gets a video item when a later one exists; one video per group is flagged
 * as the dynamic card. The home and message view models are scoped to the parent fragment when
 * there is one, through the owner, store and factory suppliers. Child clicks open accost, video
 * call or profile actions.
 */
package com.torletor.module_main.view.homefragment.homestub;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.lib_center.call.AppCallKitFacade;
import com.torletor.lib_common.bean.HomeBotDoubleClickEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.AccostStateManager;
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper;
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils;
import com.torletor.lib_common.commonui.utils.StringUtil;
import com.torletor.lib_common.commonui.widget.EmptyView;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.adapter.VideoDatingAdapter;
import com.torletor.module_main.bean.HomeRecommendFilterState;
import com.torletor.module_main.databinding.FragRecommendLayBinding;
import com.torletor.module_main.viewmodule.HomeChildViewModule;
import com.torletor.module_main.viewmodule.MessageChildViewModule;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.LazyThreadSafetyMode;

import unnamed.Analytics;
import unnamed.Navigator;
import unnamed.AppRuntimeException;
import unnamed.CallHelper;
import unnamed.CityRanker;
import unnamed.ClickGuard;
import unnamed.ThreadExecutors;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

/**
 * Home 推荐列表：混排视频位（前 4 位、之后每 6 位保证一个视频位）。
 */
public final class VideoDatingFragment extends BaseFragment<FragRecommendLayBinding> {

    /**
     * Returned by getDeferContentUntilResumed; it is fixed at true.
     */
    public final boolean deferContent = true;
    /**
     * Resolved against the owner from homeViewModelOwner: the parent fragment if there is one,
     * else this fragment.
     */
    public final Lazy homeViewModelLazy;
    /**
     * Resolved the same way through messageViewModelOwner, so it shares the parent's store when
     * there is a parent.
     */
    public final Lazy messageViewModelLazy;
    /**
     * Uses a default, synchronized Kotlin lazy. Its supplier calls requireContext, so the first
     * read must happen while the fragment is attached or it throws IllegalStateException.
     */
    public final Lazy callKitFacadeLazy;
    public final Lazy adapterLazy;
    /**
     * Number of the next page to request. onRefresh resets it to 1, and it advances by one after
     * each accepted response.
     */
    public int page = 1;
    /**
     * Accumulated, unsorted items after filterByGender. The adapter is given a rearranged copy,
     * not this list.
     */
    public final List<HomeRecommendBean.RecommendListBean> recommendList = new ArrayList<>();
    /**
     * Replaced by the filter-state observer in initView; each replacement re-sorts the current
     * items without a new request.
     */
    public HomeRecommendFilterState filterState = new HomeRecommendFilterState();

    public VideoDatingFragment() {
        Function0<ViewModelStoreOwner> callback2 = () -> homeViewModelOwner(this);
        // NONE means no locking, so the two owner lazies below must only be read from one thread.
        LazyThreadSafetyMode none = LazyThreadSafetyMode.NONE;
        Lazy lazy = LazyKt.lazy(none, new HomeOwnerSupplier(callback2));
        // The store and factory suppliers share one owner lazy, so the owner is looked up once and
        // both come from the same owner.
        Lazy supplier = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeChildViewModule.class), new HomeStoreSupplier(lazy), new HomeFactorySupplier(this, lazy));
        this.homeViewModelLazy = supplier;
        Function0<ViewModelStoreOwner> messageOwnerSupplier = () -> messageViewModelOwner(this);
        Lazy messageLazy = LazyKt.lazy(none, new MessageOwnerSupplier(messageOwnerSupplier));
        this.messageViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessageChildViewModule.class), new MessageStoreSupplier(messageLazy), new MessageFactorySupplier(this, messageLazy));
        Function0<AppCallKitFacade> callKitSupplier = () -> createCallKitFacade(this);
        this.callKitFacadeLazy = LazyKt.lazy(callKitSupplier);
        Function0<VideoDatingAdapter> adapterSupplier = VideoDatingFragment::createAdapter;
        this.adapterLazy = LazyKt.lazy(adapterSupplier);
    }

    public final VideoDatingAdapter getAdapter() {
        return (VideoDatingAdapter) this.adapterLazy.getValue();
    }

    private final AppCallKitFacade getCallKitFacade() {
        return (AppCallKitFacade) this.callKitFacadeLazy.getValue();
    }

    private final MessageChildViewModule getMessageViewModel() {
        return (MessageChildViewModule) this.messageViewModelLazy.getValue();
    }

    /**
     * EventBus throws if an already registered subscriber registers again, so the check keeps
     * repeated initView calls harmless.
     */
    private final void registerEventBus() {
            EventBus eventBus = EventBus.getDefault();
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
    }

    /**
     * Called from both onDestroyView and onDestroy; the check makes the second call a no-op.
     */
    private final void unregisterEventBus() {
            EventBus eventBus = EventBus.getDefault();
            if (!eventBus.isRegistered(this)) {
                return;
            }
            eventBus.unregister(this);
    }

    /**
     * Requests the current page value; the response arrives through the LiveData observed in
     * initData.
     */
    private final void loadPage(boolean reset) {
        getHomeViewModel().requestHomeRecommend(this.page, reset, false);
    }

    /**
     * Rebuilds what the adapter shows from recommendList and filterState. It is run after every
     * new page and every filter change.
     */
    public final void updateAdapterList() {
        List<HomeRecommendBean.RecommendListBean> sorted = CityRanker.sortRecommendations(this.recommendList, this.filterState);
        // Copying keeps the add and remove calls in arrangeVideoCards off recommendList and off
        // whatever sortRecommendations returned.
        List<HomeRecommendBean.RecommendListBean> mixed = CollectionsKt.toMutableList(sorted);
        // Reordering must come first, because dynamic cards are chosen by final position within
        // each group.
        this.arrangeVideoCards(mixed);
        this.updateDynamicCards(mixed);
        this.getAdapter().setList(mixed);
    }

    /**
     * Handles a fresh first page: it replaces all items and ends the refresh spinner. The page
     * advances even when the response is empty.
     */
    public final void replaceRecommendList(List<HomeRecommendBean.RecommendListBean> list) {
        this.page += 1;
        List<HomeRecommendBean.RecommendListBean> list2 = this.filterByGender(list);
        // Items whose toChat is 1 are recorded in AccostStateManager, so a later accost click
        // opens the chat directly.
        for (HomeRecommendBean.RecommendListBean recommendBean : list2) {
            if (recommendBean.getToChat() == 1) {
                AccostStateManager.INSTANCE.markAccosted(String.valueOf(recommendBean.getId()));
            }
        }
        this.recommendList.clear();
        this.recommendList.addAll(list2);
        this.updateAdapterList();
        this.getBinding().smartRefreshLayout.finishRefresh();
    }

    /**
     * Handles a load-more page by adding its filtered items after the existing ones, then
     * re-sorting and re-mixing the whole list.
     */
    private final void appendRecommendations(List<HomeRecommendBean.RecommendListBean> list) {
        List<HomeRecommendBean.RecommendListBean> list2 = this.filterByGender(list);
        for (HomeRecommendBean.RecommendListBean recommendBean : list2) {
            if (recommendBean.getToChat() == 1) {
                AccostStateManager.INSTANCE.markAccosted(String.valueOf(recommendBean.getId()));
            }
        }
        // Emptiness is judged on the page as received, so a page whose items all fail the filter
        // still advances page. Only an empty page ends loading, and page is not advanced then.
        if (!list.isEmpty()) {
            this.page += 1;
            this.recommendList.addAll(list2);
            this.updateAdapterList();
            this.getBinding().smartRefreshLayout.finishLoadMore();
        } else {
            // Ending with no more data disables further load-more until onRefresh clears the flag
            // with setNoMoreData(false).
            this.getBinding().smartRefreshLayout.finishLoadMore();
            this.getBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData();
            this.getBinding().smartRefreshLayout.setNoMoreData(true);
        }

    }

    /**
     * Clears every flag, then flags at most one video per group, using the same boundaries as
     * arrangeVideoCards. For 13 items the groups are [0,4), [4,10) and [10,13).
     */
    private final void updateDynamicCards(List<HomeRecommendBean.RecommendListBean> list) {
        // Flags are cleared on recommendList's beans, so a bean flagged on an earlier pass loses
        // its flag before groups are re-picked.
        for (HomeRecommendBean.RecommendListBean bean : this.recommendList) {
            bean.setDynamicVideoCard(false);
        }
        // The first group is only 4 wide; Math.min covers lists shorter than that, and an empty
        // list gives start == end, which marks nothing.
        int end = Math.min(4, list.size());
        this.markDynamicVideoCards(list, 0, end);
        int start = 4;
        while (start < list.size()) {
            int cardEnd = Math.min(start + 6, list.size());
            this.markDynamicVideoCards(list, start, cardEnd);
            start = cardEnd;
        }
    }

    /**
     * Walks groups of 4 and then 6. When a group holds no item with a video URL, it pulls the
     * first video found after the group into the group's last slot. Lists of 0 or 1 item are left
     * as is.
     */
    private final void arrangeVideoCards(List<HomeRecommendBean.RecommendListBean> list) {
        if (list.size() <= 1) {
            return;
        }
        int start = 0;
        int groupSize = 4;
        while (start < list.size()) {
            int end = Math.min(start + groupSize, list.size());
            List<HomeRecommendBean.RecommendListBean> loopIndex = list.subList(start, end);
            boolean hasVideo = false;

            for (HomeRecommendBean.RecommendListBean bean : loopIndex) {
                if (StringUtil.isNotEmpty(bean.getVideoUrl())) {
                    hasVideo = true;
                    break;
                }
            }

            // 本组没有视频时，把后面第一个视频项移到本组最后一位
            if (!hasVideo) {
                int videoIndex = this.indexOfNextVideo(list, end);
                if (videoIndex >= 0) {
                    // The removed index is always at or past end, so removing it doesn't shift
                    // slot end-1. Inserting there pushes the group's old last item into the next
                    // group. Example: with 10 items, no video in 0..3 and the first video at 7,
                    // the video moves to 3, the old item 3 becomes 4, and the next group covers
                    // 4..9.
                    list.add(end - 1, list.remove(videoIndex));
                }
            }
            start = end;
            // Every group after the first is 6 wide.
            groupSize = 6;
        }
    }

    /**
     * Flags one randomly chosen item with a video URL in [start, end); a range without videos is
     * left unflagged.
     */
    private final void markDynamicVideoCards(List<HomeRecommendBean.RecommendListBean> list, int start, int end) {
        if (start >= end) {
            return;
        }
        List<HomeRecommendBean.RecommendListBean> videoCards = list.subList(start, end).stream().filter((item) -> {
            return StringUtil.isNotEmpty(item.getVideoUrl());
        }).collect(Collectors.toList());
        if (videoCards.isEmpty()) {
            return ;
        }

        // 组内随机挑一个视频项作为动态视频卡
        HomeRecommendBean.RecommendListBean bean = (HomeRecommendBean.RecommendListBean) CollectionsKt.random(videoCards, Random.Default);
        bean.setDynamicVideoCard(true);
    }

    /**
     * Returns the index of the first item at or after start that has a non-empty video URL, or -1
     * when there is none.
     */
    private final int indexOfNextVideo(List<HomeRecommendBean.RecommendListBean> list, int start) {
        if (start >= list.size()) {
            return -1;
        }
        for (int index = start; index < list.size(); ++index) {
            if (StringUtil.isNotEmpty(list.get(index).getVideoUrl())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Keeps only items whose getSex() is 0 and returns a new list, leaving the input untouched.
     */
    private final List<HomeRecommendBean.RecommendListBean> filterByGender(List<HomeRecommendBean.RecommendListBean> list) {
        List<HomeRecommendBean.RecommendListBean> list2 = list;
         List<HomeRecommendBean.RecommendListBean> result = list2.stream().filter(item -> {
             return item.getSex()==0;
         }).collect(Collectors.toList());

        return result;
    }

    /**
     * Starts a video call to the item's user with its name, avatar and price; the (int) cast
     * narrows the price before it is passed on.
     */
    private final void startVideoCall(HomeRecommendBean.RecommendListBean recommendBean) {
        String targetId = String.valueOf(recommendBean.getId());
        CallHelper.startCall(
                CallHelper.INSTANCE,
                this.getActivity(),
                targetId,
                "video_dating",
                recommendBean.getUserName(),
                recommendBean.getAvatar(),
                (int) recommendBean.getVideoPrice(),
                false,
                false,
                null,
                448,
                null
        );
    }

    @Override
    public boolean getDeferContentUntilResumed() {
        return this.deferContent;
    }

    public HomeChildViewModule getHomeViewModel() {
        return (HomeChildViewModule) this.homeViewModelLazy.getValue();
    }

    /**
     * Scrolls the list back to the top when a HomeBotDoubleClickEvent is posted; it only receives
     * events while registered.
     */
    @Subscribe
    public final void homeDoubleClickEvent(HomeBotDoubleClickEvent event) {
        this.getBinding().recyclerView.scrollToPosition(0);
    }

    
    @Override
    public int initContentView() {
        return com.torletor.module_main.R.layout.frag_recommend_lay;
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop with the view. getHomeInfo
     * replaces the list, and getMoreHomeList appends to it.
     */
    @Override
    public void initData() {
        this.getHomeViewModel().getHomeInfo().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<List, Unit>) list -> {
            this.replaceRecommendList(list);
            return Unit.INSTANCE;
        }));
        this.getHomeViewModel().getMoreHomeList().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<List, Unit>) list -> {
            this.appendRecommendations(list);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Sets up the list, refresh callbacks and filter observer, then asks for the first page.
     */
    @Override
    public void initView() {
        this.registerEventBus();
        LayoutManagerUtils.setRvLayoutGrid_v_2(KotlinUtilKt.getApplication(), this.getBinding().recyclerView);
        this.getBinding().recyclerView.setHasFixedSize(true);
        // Turning off change animations keeps notifyItemChanged after an accost from animating the
        // whole cell.
        androidx.recyclerview.widget.RecyclerView.ItemAnimator itemAnimator = this.getBinding().recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        this.getBinding().recyclerView.setNestedScrollingEnabled(true);
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        // The empty view is only installed when an activity is available.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            EmptyView emptyView = new EmptyView(activity);
            this.getAdapter().setEmptyView((View) emptyView);
        }

        VideoDatingAdapter adapter = this.getAdapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(this,adapter1,view,position);
        });
        
        this.getBinding().smartRefreshLayout.setEnableRefresh(true);
        this.getBinding().smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            onRefresh(this,refreshLayout);
        });
        this.getBinding().smartRefreshLayout.setEnableLoadMore(true);
        this.getBinding().smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            onLoadMore(this,refreshLayout);
        });
        // A new filter state only re-sorts and re-mixes items already loaded; it doesn't reload
        // them.
        this.getHomeViewModel().getRecommendFilterState().observe(this.getViewLifecycleOwner(), new LiveDataObserver((Function1<HomeRecommendFilterState, Unit>) homeRecommendFilterState -> {
            this.filterState = homeRecommendFilterState;
            this.updateAdapterList();
            return Unit.INSTANCE;
        }));
        // Mask 1 forces reset to false, so this loads the current page without reset.
        loadPageDefault(this, false, 1, (Object) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        this.unregisterEventBus();
        super.onDestroyView();
    }

    /**
     * Returns null while no view exists, or when the binding throws AppRuntimeException.
     */
    public final RecyclerView getRecyclerView() {
        try {
            if (this.getView()!=null) {
                return this.getBinding().recyclerView;
            }
        } catch (AppRuntimeException ignored) {
        }

        return null;
    }

    public static VideoDatingAdapter createAdapter() {
        return new VideoDatingAdapter(new ArrayList<>());
    }

    /**
     * Using the parent fragment as owner lets this fragment share the parent's view model
     * instance; a fragment without a parent uses its own store.
     */
    public static ViewModelStoreOwner homeViewModelOwner(VideoDatingFragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        return parentFragment!=null ? parentFragment : fragment;
    }

    /**
     * When bit 1 of mask is set, reset is replaced by false. For example, mask 1 with reset true
     * still loads with reset false, and mask 0 keeps the caller's reset. Marker is ignored.
     */
    public static void loadPageDefault(VideoDatingFragment fragment, boolean reset, int mask, Object marker) {
        if ((mask & 1) != 0) {
            reset = false;
        }
        fragment.loadPage(reset);
    }

    public static ViewModelStoreOwner messageViewModelOwner(VideoDatingFragment fragment) {
        Fragment parentFragment = fragment.getParentFragment();
        return parentFragment!=null ? parentFragment : fragment;
    }

    public static AppCallKitFacade createCallKitFacade(VideoDatingFragment fragment) {
        return AppCallKitFacade.from(fragment.requireContext());
    }

    /**
     * Shows the first-recharge dialog only while the fragment is added and its activity is neither
     * finishing nor destroyed.
     */
    public static final Unit showFirstRechargeDialog(VideoDatingFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (fragment.isAdded() && activity!=null && !activity.isFinishing() && !activity.isDestroyed()) {
            FirstRechargeHelper.showDialog(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Result callback of chatAccost. It shows any non-empty message, and on success marks the item
     * as accosted.
     */
    public static final Unit onAccostResult(HomeRecommendBean.RecommendListBean recommendBean, VideoDatingFragment fragment, int position, boolean allowed, String message) {
        if (message.length() > 0) {
            KotlinUtilKt.showMessage$default(message, false, 1, null);
        }
        if (!allowed) {
            return Unit.INSTANCE;
        } else {
            // The update is posted to the main thread because it touches the bean and the adapter.
            ThreadExecutors.postOnMainThread(() -> {
                markAccostedAndNotify(recommendBean,fragment,position);
            });
            return Unit.INSTANCE;
        }
    }

    /**
     * Sets the bean's toChat to 1, records the accost, then refreshes the row.
     */
    public static final void markAccostedAndNotify(HomeRecommendBean.RecommendListBean recommendBean, VideoDatingFragment fragment, int position) {
        recommendBean.setToChat(1);
        AccostStateManager.INSTANCE.markAccosted(String.valueOf(recommendBean.getId()));
        // The position was captured at click time and may no longer be valid after the list
        // changed. The range check skips the refresh instead of notifying a missing row.
        if (fragment.isAdded() && position >= 0 && position < fragment.getAdapter().getData().size()) {
            fragment.getAdapter().notifyItemChanged(position);
        }
    }

    /**
     * Ignores fast repeated clicks and positions without a bean, then dispatches on the clicked
     * view's id. Ids not listed below do nothing.
     */
    public static void onItemChildClick(VideoDatingFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        if (!ClickGuard.isFastClick()) {
            Object item = CollectionsKt.getOrNull(adapter.getData(), position);
            HomeRecommendBean.RecommendListBean bean = item instanceof HomeRecommendBean.RecommendListBean ? (HomeRecommendBean.RecommendListBean) item : null;
            if (bean == null) {
                return;
            }

            if (view.getId()==com.torletor.module_main.R.id.tvAccostAction) {
                Analytics.trackEvent(Analytics.INSTANCE, "click_chatup", null, 2, null);
                // Either the local record or the bean's own toChat flag counts as already
                // accosted, and the click then opens the chat instead of accosting again.
                boolean accosted = AccostStateManager.INSTANCE.hasAccosted(String.valueOf(bean.getId())) || bean.getToChat() == 1;
                if (accosted) {
                    Navigator.INSTANCE.openChat(String.valueOf(bean.getId()), bean.getUserName());
                } else {
                    fragment.getHomeViewModel().chatAccost(bean,
                            () -> {
                                return showFirstRechargeDialog(fragment);
                            }, false, (Function2<Boolean, String, Unit>) (allowed, message) -> {
                        return onAccostResult(bean, fragment, position, allowed, message);
                    });
                }
            } else if (view.getId()==com.torletor.module_main.R.id.ivVideoIcon) {
                Analytics.trackEvent(Analytics.INSTANCE, "click_callvideo", null, 2, null);
                fragment.startVideoCall(bean);
            } else if (view.getId()==com.torletor.module_main.R.id.avatarImage) {
                Analytics.trackEvent(Analytics.INSTANCE, "click_Head", null, 2, null);
                Navigator.INSTANCE.openPersonalCenterWithPreview(String.valueOf(bean.getId()), bean.getAvatar(), bean.getUserName());
            }
        }
    }

    /**
     * Restarts paging from page 1 and clears the no-more-data flag set by an empty load-more, then
     * loads with reset true.
     */
    public static void onRefresh(VideoDatingFragment fragment, RefreshLayout refreshLayout) {
        fragment.getBinding().smartRefreshLayout.autoRefreshAnimationOnly();
        fragment.page = 1;
        fragment.getBinding().smartRefreshLayout.setNoMoreData(false);
        fragment.loadPage(true);

    }

    /**
     * Requests the next page, with reset forced to false.
     */
    public static void onLoadMore(VideoDatingFragment fragment, RefreshLayout refreshLayout) {
        loadPageDefault(fragment, false, 1, (Object) null);
    }
}
