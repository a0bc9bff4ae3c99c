/*
 * A ViewPager tab of gift grids for one gift type, taken from the tabInfo in the fragment
 * arguments. queryGifts and refreshGifts load the list through GiftListViewModel. The list is
 * split into pages of pageSize gifts, one GiftListView per page, and handed to GiftViewPageAdapter
 * on the main thread. A gift to preselect is found with findGiftPosition and then clicked through
 * onGiftClick, which clears every page's selection, marks the gift on its page, tells the listener
 * and scrolls the pager. The empty and error layouts appear only while the pager has no pages.
 */
package com.torletor.lib_common.commonui.giftpanel.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.CommonGiftTabInfo;
import com.torletor.lib_common.commonui.base.containbase.AbsFragment;
import com.torletor.lib_common.commonui.utils.ICallBack;
import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_common.databinding.FragmentGiftTabBinding;
import com.torletor.lib_http.bean.GiftInfoListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftPanelListener;
import unnamed.Logger4;
import unnamed.ThreadExecutors;

public class GiftTabFragment extends AbsFragment<FragmentGiftTabBinding> implements GiftGridAdapter.OnGiftClickListener {

    public static final String TAG = "AbsGiftTabFragment";
    /**
     * Gifts per page; both the page count in updateGiftListView and the page found in
     * findGiftPosition divide by it.
     */
    public static int pageSize = 8;
    public GiftViewPageAdapter pagerAdapter;
    public CommonGiftTabInfo.GiftTabInfo tabInfo;
    /**
     * Time in milliseconds of the last query started from onResume; 0 lets the first resume query
     * at once.
     */
    public long lastQueryTime = 0;
    public GiftListViewModel viewModel;
    public GiftPanelListener listener;

    public static GiftTabFragment newInstance(CommonGiftTabInfo.GiftTabInfo info, GiftPanelListener listener) {
        GiftTabFragment fragment = new GiftTabFragment();
        // The listener is kept in a field, not in the arguments Bundle; the code that reads it
        // checks for null.
        fragment.setListener(listener);
        Bundle args = new Bundle();
        // The key is the same literal that onCreate reads back, and it equals TAG.
        args.putSerializable("AbsGiftTabFragment", info);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int initContentView() {
        return R.layout.fragment_gift_tab;
    }

    @Override
    public void initData() {
        queryGifts();
    }

    public final void onQueryClick(View view) {
        tryQueryGifts();
    }

    @Override
    public void initView() {
        pagerAdapter = new GiftViewPageAdapter();
        binding.vpGiftPager.setAdapter(pagerAdapter);
        binding.vcGiftIndicator.setViewPager(binding.vpGiftPager);
        // Tapping the error image retries through tryQueryGifts.
        binding.ivGiftError.setOnClickListener(this::onQueryClick);
        binding.tvCloseGiftBox.setOnClickListener(this::onToggleClick);

    }

    private void onToggleClick(View view) {
        // Flips the selected state of the close view on each tap.
        boolean isSelected = binding.tvCloseGiftBox.isSelected();
        binding.tvCloseGiftBox.setSelected(!isSelected);
    }

    @Override
    public ViewModel initViewModel() {
        // 使用 ViewModelProvider 获取 ViewModel 实例
        viewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // 手动创建 ViewModel 实例
                return (T) new GiftListViewModel();
            }
        }).get(GiftListViewModel.class);
        return super.initViewModel();
    }


    /**
     * 查找礼物在目标页面中的位置
     *
     * @param giftInfoListBeans 礼物列表
     * @param targetId          目标礼物的ID
     * @param targetTabType     目标礼物的标签类型
     * @return 如果找到目标ID，返回匹配的礼物位置；未指定目标时返回第一个礼物的位置；否则返回 null
     */
    public final GiftSelection findGiftPosition(List<GiftInfoListBean> giftInfoListBeans, int targetId, int targetTabType) {
        // Sets the chosen bean's checked flag as a side effect, before any grid is built. A null
        // or empty list gives null.
        if (ListUtils.isEmpty(giftInfoListBeans)) return null;
        // With no target id, or a target from another gift type, the first gift is chosen instead,
        // on page 0 at index 0.
        if (targetId == 0 || targetTabType != getGiftType()) {
            if (giftInfoListBeans.size() > 0) {
                giftInfoListBeans.get(0).setChecked(true);
                int page = 0 / pageSize;
                return new GiftSelection(page, 0, giftInfoListBeans.get(0), getTabGiftType());
            }
            return null;
        }
        for (int i = 0; i < giftInfoListBeans.size(); i++) {
            if (targetId == giftInfoListBeans.get(i).getGiftId()) {
                giftInfoListBeans.get(i).setChecked(true);
                // The page is the index divided by pageSize: with pageSize 8, index 10 lands on
                // page 1.
                int page = i / pageSize;
                return new GiftSelection(page, i, giftInfoListBeans.get(i), getTabGiftType());
            }
        }
        // A target id that is not in the list selects nothing.
        return null;
    }

    @Nullable
    public final GiftInfoListBean getSelectedGift() {
        GiftInfoListBean currentGift = null;
        // Reads the selection of the page the pager last reported as primary. Gives null before
        // any page has been shown, or when that page has no selection.
        if (pagerAdapter != null) {
            GiftListView listView = pagerAdapter.getCurrentView();
            if (listView != null) {
                currentGift = listView.getSelectGiftBean();
            }
        }
        return currentGift;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabInfo = (CommonGiftTabInfo.GiftTabInfo) getArguments().getSerializable("AbsGiftTabFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only tabs of gift type 1 reload on resume, and no more than once within 800 ms: a resume
        // at 1000 ms after a query at 500 ms is skipped, while one at 1400 ms queries again.
        if (tabInfo != null && tabInfo.getGiftType() == 1) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastQueryTime > 800) {
                lastQueryTime = currentTime;
                queryGifts();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    public final int getGiftType() {
        return tabInfo != null ? tabInfo.getGiftType() : 0;
    }

    public int getTabGiftType() {
        return tabInfo != null ? tabInfo.getGiftType() : 0;
    }


    public GiftSelection buildSelection() {
        GiftInfoListBean giftInfoListBean = getSelectedGift();
        if (giftInfoListBean != null) {
            // Uses the pager's current position as the page; index stays 0.
            return new GiftSelection(giftInfoListBean, getTabGiftType(), pagerAdapter.getCurrentPosition());
        }
        return null;
    }

    /**
     * 查询礼物数据
     */
    public final void queryGifts() {
        if (tabInfo == null) {
            Logger4.warn(TAG, "queryGiftsInfo tabInfo is null");
            return;
        }
        viewModel.fetchGiftList(tabInfo.getGiftType(), new ICallBack<List<GiftInfoListBean>>() {
            @Override
            public void onSuccess(List<GiftInfoListBean> giftInfoListBeans) {
                // An empty result shows the empty state only when the pager has no pages yet, so
                // pages already shown stay.
                if (giftInfoListBeans == null || ListUtils.isEmpty(giftInfoListBeans)) {
                    GiftTabFragment.showEmptyView(GiftTabFragment.this);
                    return;
                }
                applyGifts(GiftTabFragment.this, giftInfoListBeans);
                // After a non-empty list is applied, the content layout is shown and the error and
                // empty images are hidden.
                showLoadingView(GiftTabFragment.this);
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onFailed(String msg) {
                // The error image appears only while the pager has no pages, so a failed reload
                // keeps the current pages.
                showErrorView(GiftTabFragment.this);
            }
        });
    }

    /**
     * These static helpers are used from the anonymous callbacks; each forwards to an instance
     * method.
     */
    public static void applyGifts(GiftTabFragment tabFragment, List<GiftInfoListBean> giftInfoListBeans) {
        tabFragment.applyGiftList(giftInfoListBeans);
    }

    public static void applySelectedGifts(GiftTabFragment tabFragment, List<GiftInfoListBean> giftInfoListBeans) {
        tabFragment.applyGiftListForSelection(giftInfoListBeans);
    }

    public static void showLoadingView(GiftTabFragment tabFragment) {
        tabFragment.postLoadingView();
    }


    public static void showEmptyView(GiftTabFragment tabFragment) {
        tabFragment.postEmptyView();
    }


    public static void showErrorView(GiftTabFragment tabFragment) {
        tabFragment.postErrorView();
    }


    public final void applyGiftList(List<GiftInfoListBean> metadata) {
        int selectYuanbaoCount = 0;
        if (listener != null) {
            // Preselects the gift id and type that the panel listener reports. Without a listener
            // both stay 0, so findGiftPosition falls back to the first gift.
            selectYuanbaoCount = listener.getSelectedGiftId();
        }
        int giftType = 0;
        if (listener != null) {
            giftType = listener.getSelectedGiftType();
        }

        showGifts(metadata, selectYuanbaoCount, giftType);
    }

    public final void applyGiftListForSelection(List<GiftInfoListBean> metadata) {
        // Keeps the gift selected in the visible page across a reload.
        GiftSelection selection = buildSelection();
        int id = 0;
        int type = 0;
        if (selection != null && selection.gift != null) {
            id = selection.gift.getGiftId();
            // The gift's type is a string here. Null becomes -1, and any type that differs from
            // this tab's makes findGiftPosition choose the first gift.
            type = selection.gift.getGiftType() == null ? -1 : Integer.parseInt(selection.gift.getGiftType());
        }
        showGifts(metadata, id, type);
    }

    public final void showGifts(List<GiftInfoListBean> metadata, int selectYuanbaoCount, int giftType) {
        Logger4.debug("initGiftList::", "response|" + metadata.size() + "|" + selectYuanbaoCount + "|" + giftType);
        // The selection is found before the pages are built, so the bean is already checked when
        // the grids are created.
        GiftSelection selection = findGiftPosition(metadata, selectYuanbaoCount, giftType);
        updateGiftListView(metadata);
        if (selection != null && selection.gift != null) {
            // Queued after updateGiftListView has queued the new pages. The pager moves to
            // selection.page, and the click selects the gift there.
            ThreadExecutors.postOnMainThread(() -> scrollToGift(selection));
        }
    }

    public final void scrollToGift(GiftSelection selection) {
        Logger4.debug("initGiftList::", selection.gift.getGiftName());
        binding.vpGiftPager.setCurrentItem(selection.page);
        // Takes the same path as a user tap, so the previous selection is cleared and the listener
        // is told.
        onGiftClick(selection.gift, selection.index, selection.page);
    }


    public final void showLoadingState() {
        binding.giftContentLayout.setVisibility(View.VISIBLE);
        binding.ivGiftError.setVisibility(View.GONE);
        binding.ivGiftEmpty.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        binding.giftContentLayout.setVisibility(View.GONE);
        binding.ivGiftError.setVisibility(View.GONE);
        binding.ivGiftEmpty.setVisibility(View.VISIBLE);
    }

    public final void showErrorState() {
        binding.giftContentLayout.setVisibility(View.GONE);
        binding.ivGiftError.setVisibility(View.VISIBLE);
        binding.ivGiftEmpty.setVisibility(View.GONE);
    }

    public final void postLoadingView() {
        ThreadExecutors.postOnMainThread(this::showLoadingState);
    }

    public final void postEmptyView() {
        // The pager count check keeps the empty state from covering pages already shown.
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            ThreadExecutors.postOnMainThread(this::showEmptyState);
        }
    }

    public final void postErrorView() {
        if (pagerAdapter != null && pagerAdapter.getCount() <= 0) {
            ThreadExecutors.postOnMainThread(this::showErrorState);
        }
    }

    /**
     * 尝试查询礼物
     */
    public void tryQueryGifts() {
        // Before initView the pager adapter does not exist, so no query is started.
        if (pagerAdapter == null) {
            Logger4.info(TAG, "tryQueryGiftInfo adapter is null");
            return;
        }
        // With no pages yet this loads from scratch. With pages, only gift type 1 reloads, and it
        // keeps the current selection through refreshGifts.
        if (pagerAdapter.getCount() <= 0) {
            queryGifts();
            Logger4.info(TAG, "tryQueryGiftInfo");
        } else {
            if (tabInfo.getGiftType() == 1) {
                refreshGifts();
            }
            Logger4.warn(TAG, "tryQueryGiftInfo gift is not empty");

        }
    }

    /**
     * 更新数据
     */
    public final void updateGiftListView(List<GiftInfoListBean> metadata) {
        // Skipped when the activity is gone or finishing, since each page view is built from it.
        if (getActivity() == null || getActivity().isFinishing()) {
            Logger4.warn(TAG, "updateGiftListView activity is null");
            return;
        }
        if (!ListUtils.isEmpty(metadata)) {
            int pageCount = 0;
            // The page count rounds up: 17 gifts with pageSize 8 give 17 / 8 + 1 = 3 pages, while
            // 16 give exactly 2.
            if (metadata.size() % pageSize == 0) {
                pageCount = metadata.size() / pageSize;
            } else {
                pageCount = metadata.size() / pageSize + 1;
            }
            List<GiftListView> giftViews = new ArrayList<>();

            for (int i = 0; i < pageCount; i++) {
                GiftListView giftListVIew = new GiftListView(getActivity());
                // Every page receives the whole list with its own page index, this tab's gift
                // type, and this fragment as click listener.
                giftListVIew.setGifts(metadata, i, getGiftType(), this);
                giftViews.add(giftListVIew);
            }
            int finalPageCount = pageCount;
            // The pager change runs on the main thread; finalPageCount gives the lambda an
            // effectively final copy.
            ThreadExecutors.postOnMainThread(()-> setGiftPages(giftViews, finalPageCount));
        }

    }

    public final void setGiftPages(List<GiftListView> giftViews, int pageCount) {
        pagerAdapter.setViews(giftViews);
        // The page indicator is hidden when there is only one page.
        binding.vcGiftIndicator.setVisibility(pageCount == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 刷新礼物列表，根据ID，选中礼物
     */
    public void refreshGifts() {
        if (viewModel == null || tabInfo == null) {
            // Shows a long toast and fetches nothing when the view model or tab info is missing.
            ToastUtils.showLong("资源加载异常，请稍后重试");
            return;
        }
        viewModel.fetchGiftList(tabInfo.getGiftType(), new ICallBack<List<GiftInfoListBean>>() {
            @Override
            public void onSuccess(List<GiftInfoListBean> giftInfoListBeans) {
                // A null or empty list leaves the pages unchanged, and the failure callbacks below
                // do nothing, so a failed refresh keeps what is shown.
                if (giftInfoListBeans != null) {
                    applySelectedGifts(GiftTabFragment.this, giftInfoListBeans);
                }
            }

            @Override
            public void onFailed(String msg) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }

    /**
     * 重置礼物的状态
     */
    public final void clearAllSelections() {
        // Unchecks every gift on every page and clears each page's selectedGift.
        if (!ListUtils.isEmpty(pagerAdapter.getViews())) {
            ArrayList<GiftListView> viewArrayList = pagerAdapter.getViews();
            for (GiftListView giftListView : viewArrayList) {
                giftListView.clearSelection();
            }
        }
    }

    public final void hideGiftTip(GiftInfoListBean giftInfoListBean) {
        if (giftInfoListBean == null) {
            return;
        }
        // Hides the notify layout once a non-null gift is selected.
        binding.llGiftNotify.setVisibility(View.GONE);
    }

    public void selectGiftById(int giftId, int giftType) {
        // Requests for another gift type are ignored.
        if (giftType != getGiftType()) return;
        if (pagerAdapter.getCount() <= 0) {
            queryGifts();
            Logger4.info(TAG, "selectTargetId");
        } else {
            GiftSelection temp = null;
            ArrayList<GiftListView> giftListViews = pagerAdapter.getViews();
            for (GiftListView giftListView : giftListViews) {
                // Stops at the first page whose adapter holds the id; the page value comes from
                // that grid's clickTag.
                temp = giftListView.findGiftById(giftId);
                if (temp != null) {
                    break;
                }
            }

            if (temp != null) {
                // Passes position 0; selectGiftInPage uses only the gift and the page.
                onGiftClick(temp.gift, 0, temp.page);
            } else {
                // An id found on no page starts a fresh query, which preselects through the
                // listener's id.
                queryGifts();
            }
        }
    }

    public final void setCurrentPage(int page) {
        binding.vpGiftPager.setCurrentItem(page);
    }

    public final void selectAndScroll(GiftInfoListBean gift, int page) {
        notifyGiftSelected(gift);
        hideGiftTip(gift);
        // The pager change is posted to the main thread after the listener has been told.
        ThreadExecutors.postOnMainThread(() -> setCurrentPage(page));
    }


    public final void notifyGiftSelected(GiftInfoListBean giftInfoListBean) {
        if (giftInfoListBean == null) {
            return;
        }
        if (listener != null) {
            // Sets the listener's action text; this is skipped when there is no listener.
            listener.setActionText("赠送");
        }
    }

    public final void selectGiftInPage(GiftInfoListBean gift, int page) {
        // Does nothing for a null gift or before any pages exist.
        if (gift == null || ListUtils.isEmpty(pagerAdapter.getViews())) {
            return;
        }
        clearAllSelections();
        ArrayList<GiftListView> views = pagerAdapter.getViews();
        for (GiftListView giftListVIew : views) {
            // The page is matched by each grid's getPage, which is its adapter's clickTag, not by
            // its place in the list. Only the first match is selected.
            if (giftListVIew.getPage() == page) {
                giftListVIew.selectGift(gift);
                break;
            }
        }
        selectAndScroll(gift, page);
    }

    public final void setListener(GiftPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGiftClick(GiftInfoListBean giftInfoListBean, int position, int page) {
        selectGiftInPage(giftInfoListBean, page);
    }

    /**
     * One gift choice; which fields are filled depends on the constructor used.
     */
    public static class GiftSelection {
        public int page;
        public int index;
        public GiftInfoListBean gift;
        public int tabType;

        /**
         * Full form used by findGiftPosition: the page, the index in the whole list, the gift and
         * the tab's gift type.
         */
        public GiftSelection(int page, int index, GiftInfoListBean gift, int tabType) {
            this.page = page;
            this.index = index;
            this.gift = gift;
            this.tabType = tabType;
        }

        public GiftSelection(GiftInfoListBean giftInfoListBean, int tabType) {
            // Stores its second argument as page; index and tabType stay 0.
            this.page = tabType;
            this.gift = giftInfoListBean;
        }

        /**
         * Used by buildSelection with the pager's current position; index stays 0.
         */
        public GiftSelection(GiftInfoListBean gift, int tabType, int page) {
            this.gift = gift;
            this.tabType = tabType;
            this.page = page;
        }

        /**
         * getSpan, isEnabled, getSortIndex and getLabel return fixed values: 0, false, 0 and an
         * empty string.
         */
        public int getSpan() {
            return 0;
        }

        public boolean isEnabled(){
            return false;
        }

        public int getSortIndex() {
            return 0;
        }

        public String getLabel() {
            return "";
        }

        public int getGiftId2() {
            // Gives 0 when no gift is set.
            return this.gift != null ? this.gift.getGiftId() : 0;
        }

    }

}
