/*
 * Shows one tab of gifts in a single grid, with the tab type and input type read once from the
 * arguments set by newInstance. requestGiftList asks the view model for the list. A non-empty
 * result goes through initGiftList, which picks the initial selection, keeps a copy of the list,
 * posts it to the grid adapter and schedules an asset preload for the selected gift. Empty or
 * failed results switch to the empty or error placeholder, but only while the grid has no items.
 * Taps replace the selection, refresh the grid and post a GiftVideCardEvent. For tab type 1,
 * onResume and GiftPackageRefreshEvent reload the list under a shared time throttle.
 */
package com.torletor.module_main.view.giftui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.torletor.lib_common.bean.GiftPackageRefreshEvent;
import com.torletor.lib_common.bean.GiftVideCardEvent;
import com.torletor.lib_common.commonbase.baseview.BaseFragment;
import com.torletor.lib_common.commonui.utils.ICallBack;
import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_common.databinding.FragmentGiftPageLayBinding;
import com.torletor.lib_http.bean.GiftInfoListBean;
import com.torletor.module_main.R;
import com.torletor.module_main.viewmodule.GiftPageViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.GiftAnimationPlayer;
import unnamed.Logger4;
import unnamed.ThreadExecutors;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class GiftPageFragment extends BaseFragment<FragmentGiftPageLayBinding> {
    public static final GiftPageFragment.Companion companion = new GiftPageFragment.Companion(null);
    public final String TAG = "GiftPageFragment";
    /**
     * Resolved on first getViewModel call through the lazy chain built in the constructor.
     */
    public final Lazy viewModel;

    /**
     * Starts as a GiftSelection holding a blank bean, so getBean returns a bean even before any
     * list has loaded.
     */
    public GiftPageFragment.GiftSelection selection;
    /**
     * Both values are read from the arguments on first access and then fixed; with no arguments,
     * or a missing key, they are 0.
     */
    public final Lazy tabType = LazyKt.lazy(() -> readTabType(this));
    public final Lazy giftInputType = LazyKt.lazy(() -> readGiftInputType(this));
    /**
     * The fragment's own copy of the last non-empty list; it holds the same bean objects that were
     * passed to the adapter, so checked flags changed here show in the grid.
     */
    public List<GiftInfoListBean> gifts = new ArrayList<>();
    public GiftAdapter adapter;
    /**
     * The single pending preload task posted on the grid, kept so that a newer schedule or
     * onDestroyView can cancel it.
     */
    public Runnable pendingRunnable;
    /**
     * Time of the last tab-1 reload, shared by onResume and the refresh event so one timestamp
     * throttles both.
     */
    public long lastRefreshTime;

    public final int getTabType() {
        return (Integer) this.tabType.getValue();
    }

    public final int getGiftInputType() {
        return (Integer) this.giftInputType.getValue();
    }

    /**
     * Fresh loads pass gift id 0, so the first gift becomes the selection.
     */
    private final void handleGiftList(List<GiftInfoListBean> list) {
        initGiftList(list, 0);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_gift_page_lay;
    }

    /**
     * createSelection marks the chosen bean checked before the list reaches the grid, so the first
     * draw already shows it; the preload then waits 350 ms.
     */
    public final void initGiftList(List<GiftInfoListBean> gifts, int giftId) {
        Logger4.debug("initGiftList::", "response|" + gifts.size() + "|" + giftId);
        this.selection = this.createSelection(gifts, giftId);
        this.updateGiftList(gifts);
        scheduleAnimation(this.selection.getBean(), 350L);
    }

    /**
     * Cancels any preload still waiting before posting the new one. For example, two taps 50 ms
     * apart leave only the second task, which runs 80 ms after its tap.
     */
    public final void scheduleAnimation(GiftInfoListBean gift, long delay) {
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            getBinding().giftGridView.removeCallbacks(runnable);
        }

        this.pendingRunnable = () -> playAnimationIfVisible(this, gift);
        getBinding().giftGridView.postDelayed(this.pendingRunnable, delay);
    }

    @Override
    public void initCreate() {
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // initCreate calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        this.getBinding().ivGiftError.setOnClickListener(view -> onRetryClick(this, view));
    }

    @Override
    public void initData() {
        requestGiftList();
    }

    public final void requestGiftList() {
        getViewModel().loadGiftList(getTabType(), getGiftInputType(), new ICallBack<List<GiftInfoListBean>>() {
            @Override
            public void onSuccess(List<GiftInfoListBean> response) {
                // An empty response leaves the current list untouched, and the placeholder only
                // appears if the grid is still empty.
                if (ListUtils.isEmpty((List<?>) response)) {
                    onEmptyResult(GiftPageFragment.this);
                    return;
                }

                // The grid data is posted before the content frame is made visible.
                onGiftsLoaded(GiftPageFragment.this, response);
                onLoadSuccess(GiftPageFragment.this);
            }

            @Override
            public void onFailed(String message) {
                onErrorResult(GiftPageFragment.this);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
            }
        });
    }

    public static void onRetryClick(GiftPageFragment fragment, View view) {
        fragment.queryGiftIfEmpty();
    }

    private final void queryGiftIfEmpty() {
        // No adapter, or an adapter with zero items, means nothing is shown yet, so only then does
        // retry reload.
        if ((adapter != null ? adapter.getCount() : 0) <= 0) {
            Logger4.info(TAG, "tryQueryGiftInfo");
            requestGiftList();
        }
    }

    private final void updateGiftList(List<GiftInfoListBean> list) {
        // Checked before storing, so a list that arrives while the activity is finishing is
        // dropped and gifts keeps its previous value.
        if (getActivity() == null || requireActivity().isFinishing()) {
            Logger4.error(TAG, "updateGiftListView activity is null");
            return;
        }

        if (!ListUtils.isEmpty(list)) {
            gifts = CollectionsKt.toMutableList((Collection<? extends GiftInfoListBean>) list);
            ThreadExecutors.postOnMainThread(() -> applyGiftList(GiftPageFragment.this, list));
        }
    }

    public static void applyGiftList(GiftPageFragment fragment, List<GiftInfoListBean> list) {
        // Checked again because the posted task runs later, and the fragment may have been
        // detached in the meantime.
        if (!fragment.isAdded()
                || fragment.getActivity() == null
                || fragment.requireActivity().isFinishing()) {
            return;
        }

        GiftAdapter adapter = fragment.adapter;
        // Later loads only hand the new list to the existing adapter instead of building another
        // one with another listener.
        if (adapter != null) {
            adapter.updateGifts(list);
            return;
        }

        // Page index 0 is used because this fragment shows a single grid; onGiftItemClick ignores
        // the page value passed back on taps.
        GiftAdapter giftAdapter = new GiftAdapter(fragment.requireContext(), list, 0, fragment.getTabType(), false);
        giftAdapter.setOnGiftClickListener((giftBean, position, page) ->
                        onGiftItemClick(fragment, giftBean, position, page),
                0);
        fragment.adapter = giftAdapter;
        fragment.getBinding().giftGridView.setAdapter(giftAdapter);
    }

    public static final void onGiftItemClick(GiftPageFragment fragment, GiftInfoListBean bean, int position, int page) {
        fragment.selectGift(bean, position);
    }

    public static final void onErrorResult(GiftPageFragment fragment) {
        fragment.showErrorIfNeeded();
    }

    private final void showErrorIfNeeded() {
        // Errors replace the grid only when it is empty, so a failed reload keeps the gifts
        // already shown.
        if ((adapter != null ? adapter.getCount() : 0) <= 0) {
            ThreadExecutors.postOnMainThread(() -> showEmptyPlaceholder(GiftPageFragment.this));
        }
    }

    /**
     * The content frame, error image and empty image are switched together; each of the three
     * state helpers leaves exactly one of them visible.
     */
    public static void showEmptyPlaceholder(GiftPageFragment fragment) {
        fragment.getBinding().flGiftContent.setVisibility(View.GONE);
        fragment.getBinding().ivGiftError.setVisibility(View.VISIBLE);
        fragment.getBinding().ivGiftEmpty.setVisibility(View.GONE);
    }

    public static final void onEmptyResult(GiftPageFragment fragment) {
        fragment.showEmptyIfNeeded();
    }

    private final void showEmptyIfNeeded() {
        if ((adapter != null ? adapter.getCount() : 0) <= 0) {
            ThreadExecutors.postOnMainThread(() -> showEmptyState(GiftPageFragment.this));
        }
    }

    public static final void onLoadSuccess(GiftPageFragment fragment) {
        fragment.showGiftListView();
    }

    private final void showGiftListView() {
        ThreadExecutors.postOnMainThread(() -> showGiftListState(GiftPageFragment.this));
    }

    public static void showGiftListState(GiftPageFragment fragment) {
        fragment.getBinding().flGiftContent.setVisibility(View.VISIBLE);
        fragment.getBinding().ivGiftError.setVisibility(View.GONE);
        fragment.getBinding().ivGiftEmpty.setVisibility(View.GONE);
    }

    public static final void onGiftsLoaded(GiftPageFragment fragment, List<? extends GiftInfoListBean> response) {
        fragment.handleGiftList((List<GiftInfoListBean>) response);
    }

    /**
     * Marks the chosen bean checked as a side effect and always reports page 0. Example: ids [5,
     * 9, 12] with giftId 9 checks the second bean and returns index 1. giftId 0 checks the first
     * bean. giftId 7 matches nothing and returns a blank selection with nothing checked. Other
     * beans' flags are not cleared here.
     */
    public final GiftPageFragment.GiftSelection createSelection(List<GiftInfoListBean> list, int giftId) {
        if (ListUtils.isEmpty(list)) {
            return new GiftPageFragment.GiftSelection();
        }
        if (giftId != 0) {
            int size = list.size();
            for (int index = 0; index < size; index++) {
                if (giftId == list.get(index).getGiftId()) {
                    list.get(index).setChecked(true);
                    return new GiftPageFragment.GiftSelection(0, index, list.get(index), getTabType());
                }
            }
        } else if (list.size() > 0) {
            list.get(0).setChecked(true);
            return new GiftPageFragment.GiftSelection(0, 0, list.get(0), getTabType());
        }
        return new GiftPageFragment.GiftSelection();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The pending runnable was posted on the grid of the binding being torn down, so it is
        // removed along with the view.
        Runnable runnable = this.pendingRunnable;
        if (runnable != null) {
            this.getBinding().giftGridView.removeCallbacks(runnable);
        }
        this.pendingRunnable = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGiftPackageRefreshEvent(GiftPackageRefreshEvent event) {
        // The refresh event reloads at most once per 500 ms, against the same timestamp onResume
        // uses with 800 ms. For example, a resume reload at t=1000 makes an event at t=1400 skip
        // and one at t=1600 reload.
        if (getTabType() == 1) {
            long current = System.currentTimeMillis();
            if (current - this.lastRefreshTime > 500L) {
                this.lastRefreshTime = current;
                requestGiftList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // lastRefreshTime starts at 0, so the first resume always reloads. Later resumes need more
        // than 800 ms since the last reload from either path.
        if (getTabType() == 1) {
            long current = System.currentTimeMillis();
            if (current - this.lastRefreshTime > 800L) {
                this.lastRefreshTime = current;
                requestGiftList();
            }
        }
    }

    private final void clearGiftChecks() {
        if (!ListUtils.isEmpty(this.gifts)) {
            for (GiftInfoListBean gift : this.gifts) {
                gift.setChecked(false);
            }
        }
    }

    public final void refreshGiftAdapter() {
        ThreadExecutors.postOnMainThread(() -> GiftPageFragment.notifyGiftAdapter(GiftPageFragment.this));
    }

    public static void notifyGiftAdapter(GiftPageFragment fragment) {
        GiftAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until a list has loaded. All beans in gifts are unchecked before the tapped
     * bean is checked, so only the tapped bean stays checked. The new selection reports page 0
     * with the tapped position, the preload follows 80 ms later, and the posted event carries
     * whether the selected bean's id equals 1.
     */
    public final void selectGift(GiftInfoListBean gift, int position) {
        if (ListUtils.isEmpty(this.gifts)) {
            return;
        }

        clearGiftChecks();
        gift.setChecked(true);
        refreshGiftAdapter();
        this.selection = new GiftPageFragment.GiftSelection(0, position, gift, getTabType());
        scheduleAnimation(gift, 80L);
        EventBus.getDefault().post(new GiftVideCardEvent(this.selection.getBean().getId() == 1));
    }


    public static int readTabType(GiftPageFragment fragment) {
        Bundle args = fragment.getArguments();
        return args != null ? args.getInt("tabType") : 0;
    }

    public static int readGiftInputType(GiftPageFragment fragment) {
        Bundle args = fragment.getArguments();
        return args != null ? args.getInt("giftInputType") : 0;
    }

    public static void showEmptyState(GiftPageFragment fragment) {
        fragment.getBinding().flGiftContent.setVisibility(View.GONE);
        fragment.getBinding().ivGiftError.setVisibility(View.GONE);
        fragment.getBinding().ivGiftEmpty.setVisibility(View.VISIBLE);
    }

    public static void playAnimationIfVisible(GiftPageFragment fragment, GiftInfoListBean gift) {
        // When the delayed task fires while the fragment is detached or not resumed, the preload
        // is skipped and not retried.
        if (fragment.isAdded() && fragment.isResumed()) {
            fragment.playGiftAnimation(gift);
        }
    }

    public final void playGiftAnimation(GiftInfoListBean gift) {
        // Only gifts with card type 0 or below are preloaded; a null gift or a positive card type
        // does nothing.
        if (gift != null && gift.getCardType() <= 0) {
            GiftAnimationPlayer.preloadGift(this.getContext(), gift.getMp4Url(), gift.getMd5(), gift.getSvgaUrl(), gift.getGiftIcon());
        }

    }

    public final GiftPageViewModel getViewModel() {
        return (GiftPageViewModel) this.viewModel.getValue();
    }

    /**
     * Builds the ViewModel lazily with this fragment as its own store owner. FragmentSupplier
     * returns this fragment, ViewModelOwnerSupplier casts it, and the one owner lazy feeds both
     * the store and the factory suppliers. The owner lazy uses LazyThreadSafetyMode.NONE, so it
     * must be read from a single thread, and nothing is resolved until getViewModel is first
     * called.
     */
    public GiftPageFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(fragmentSupplier));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GiftPageViewModel.class), new ViewModelStoreSupplier(ownerLazy), new ViewModelFactorySupplier(this, ownerLazy));
        this.selection = new GiftPageFragment.GiftSelection();
    }

    public final GiftPageFragment.GiftSelection getSelection() {
        return this.selection;
    }

    @JvmStatic
    public static final GiftPageFragment createInstance(int tabType, int giftInputType) {
        return companion.newInstance(tabType, giftInputType);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Arguments are attached before the fragment is returned, so the lazy tabType and
         * giftInputType always find them. These keys must match the ones read in readTabType and
         * readGiftInputType.
         */
        @JvmStatic
        public final GiftPageFragment newInstance(int tabType, int giftInputType) {
            GiftPageFragment fragment = new GiftPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tabType", tabType);
            bundle.putInt("giftInputType", giftInputType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Identifies a selected gift by page, position within that page and tab type, together with
     * the bean itself. The no-argument form holds a blank bean rather than null.
     */
    public static final class GiftSelection {
        public int page;
        public int index;
        public GiftInfoListBean bean;
        public int tabType;

        public final int getGiftId3() {
            return this.bean.getGiftId();
        }

        public final int getPage() {
            return this.page;
        }

        public final int getIndex() {
            return this.index;
        }

        public final GiftInfoListBean getBean() {
            return this.bean;
        }

        public final void setBean(GiftInfoListBean bean) {
            // Calling getClass makes a null argument fail at once with NullPointerException, so
            // this setter and the full constructor never store a null bean.
            bean.getClass();
            this.bean = bean;
        }

        public final int getTabType() {
            return this.tabType;
        }

        public final void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public final void setPage(int page) {
            this.page = page;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public GiftSelection(int page, int index, GiftInfoListBean bean, int tabType) {
            bean.getClass();
            this.page = page;
            this.index = index;
            this.bean = bean;
            this.tabType = tabType;
        }

        public GiftSelection() {
            bean = new GiftInfoListBean();
        }
    }
}
