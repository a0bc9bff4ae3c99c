/*
 * A four-column grid that shows one page of gifts through a GiftGridAdapter and tracks which gift
 * on that page is selected. setGifts builds the adapter and its click listener. selectGift and
 * clearSelection change the beans' checked flags and selectedGift, then postRefresh queues
 * notifyDataSetChanged on the main thread. findGiftById and getPage read the adapter, and return
 * null or 0 while no adapter has been set.
 */
package com.torletor.lib_common.commonui.giftpanel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.torletor.lib_common.commonui.utils.ListUtils;
import com.torletor.lib_http.bean.GiftInfoListBean;

import java.util.List;

import unnamed.ThreadExecutors;

public class GiftListView extends GridView {
    /**
     * Static, so it is shared by every GiftListView; a change affects only grids set up afterward
     * in setupGrid.
     */
    public static int columnCount = 4;
    public GiftInfoListBean selectedGift;
    public GiftGridAdapter adapter;

    public GiftListView(final Context context) {
        this(context, null);
    }

    public GiftListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setupGrid(context);
    }

    /**
     * Always returns 0, so every adapter built in setGifts receives the same key.
     */
    public final long computeListKey(final List<GiftInfoListBean> giftInfoListBeans) {
        return 0;
    }

    public final void setupGrid(final Context context) {
        int spacing = 10;
        setVerticalSpacing(spacing);
        setNumColumns(columnCount);
    }

    public void resetAdapter() {
        // Detaches the click listener; GiftViewPageAdapter calls this on old grids before it
        // replaces them.
        if (adapter != null) {
            adapter.setClickListener(null, 0);
        }
    }

    public final void refreshAdapter() {
        // Assumes adapter is set; callers reach this through postRefresh, which checks for null
        // first.
        adapter.notifyDataSetChanged();
    }

    public void postRefresh() {
        if (adapter != null) {
            ThreadExecutors.postOnMainThread(this::refreshAdapter);
        }
    }


    public GiftTabFragment.GiftSelection findGiftById(final int giftId) {
        if (adapter != null && !ListUtils.isEmpty(adapter.getGifts())) {
            for (GiftInfoListBean gift : adapter.getGifts()) {
                if (gift.getGiftId() == giftId) {
                    // The two-argument GiftSelection constructor stores clickTag as page, so the
                    // result carries this grid's page tag and a zero index.
                    return new GiftTabFragment.GiftSelection(gift, adapter.clickTag);
                }
            }
        }
        return null;
    }

    public int getPage() {
        return adapter != null ? adapter.clickTag : 0;
    }

    public GiftInfoListBean getSelectGiftBean() {
        return selectedGift;
    }

    public void selectGift(final GiftInfoListBean targetGift) {
        // targetGift must not be null, since its checked flag is set right away.
        selectedGift = targetGift;
        selectedGift.setChecked(true);
        postRefresh();
    }

    public void clearSelection() {
        if (adapter != null && !ListUtils.isEmpty(adapter.getGifts())) {
            for (GiftInfoListBean gift : adapter.getGifts()) {
                gift.setChecked(false);
            }
        }
        selectedGift = null;
        postRefresh();
    }

    public void setGifts(final List<GiftInfoListBean> items, final int page, final int giftType, final GiftGridAdapter.OnGiftClickListener listener) {
        // Each call builds a new adapter; selectedGift is left as it was.
        adapter = new GiftGridAdapter(getContext(), items, page, giftType, 0, computeListKey(items));
        adapter.setClickListener(listener, page);
        setAdapter(adapter);
    }

}
