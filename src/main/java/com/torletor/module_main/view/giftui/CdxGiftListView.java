/*
 * Shows one page of gifts in a four-column grid, backed by a GiftAdapter that bindGifts builds
 * from the list, page index and tab type. A selection is kept in two places: the selectedGift
 * field and each bean's checked flag. selectGift sets both. clearSelection unchecks every bean on
 * this page and clears the field. getSelectGiftBean looks the selected id up again to build a
 * GiftSelection with its page and position. Each of these ends with refreshView, which posts a
 * dataset-change notification only when an adapter exists.
 */
package com.torletor.module_main.view.giftui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_http.bean.GiftInfoListBean;

import java.util.List;

import unnamed.ThreadExecutors;

/**
 * 展示一页gift, 横向依次摆放4个gift
 */
public class CdxGiftListView extends GridView {
    public GiftAdapter adapter;
    /**
     * Shared by every instance and read only by setupGrid during construction, so changing it
     * affects only grids built afterwards.
     */
    public static int columnCount = 4;

    public int tabType;
    public GiftInfoListBean selectedGift;

    public CdxGiftListView(Context context) {
        this(context, null);
    }

    public CdxGiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CdxGiftListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupGrid();
    }

    public void clearListener() {
        if (adapter != null) {
            adapter.setOnGiftClickListener(null, 0);
        }
    }
    /**
     * Linear scan by gift id where the first match wins, e.g. a match at index 2 yields index 2
     * together with the adapter's page index. Returns null when there is no adapter, no gifts or
     * no matching id.
     */
    public final GiftPageFragment.GiftSelection findSelection(int giftId) {
        GiftPageFragment.GiftSelection result = null;
        if (adapter != null
                && !ListUtils.isEmpty(adapter.getGifts())) {
            for (int i = 0; i < adapter.getGifts().size(); i++) {
                GiftInfoListBean bean = adapter.getGifts().get(i);
                if (bean.getGiftId() == giftId) {
                    result = new GiftPageFragment.GiftSelection(adapter.pageIndex, i, bean, tabType);
                    break;
                }
            }
        }
        return result;
    }

    public final void setupGrid() {
        setVerticalSpacing(10);
        setNumColumns(columnCount);
    }

    public final void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public final void refreshView() {
        if (adapter != null) {
            ThreadExecutors.postOnMainThread(() -> notifyAdapter());
        }
    }

    public void selectGift(GiftInfoListBean gift) {
        this.selectedGift = gift;
        gift.setChecked(true);
        refreshView();
    }

    public int getPage() {
        return adapter != null ? adapter.pageIndex : 0;
    }

    public GiftPageFragment.GiftSelection getSelectGiftBean() {
        if (selectedGift != null) {
            return findSelection(selectedGift.getGiftId());
        }
        return null;
    }

    public void clearSelection() {
        if (adapter != null && !ListUtils.isEmpty(adapter.getGifts())) {
            for (GiftInfoListBean bean : adapter.getGifts()) {
                bean.setChecked(false);
            }
        }
        selectedGift = null;
        refreshView();
    }

    public void bindGifts(List<GiftInfoListBean> gifts, int pageIndex, int tabType, GiftAdapter.OnGiftClickListener clickListener) {
        this.tabType = tabType;
        adapter = new GiftAdapter(getContext(), gifts, pageIndex, tabType);
        adapter.setOnGiftClickListener(clickListener, pageIndex);
        setAdapter(adapter);
    }
}
