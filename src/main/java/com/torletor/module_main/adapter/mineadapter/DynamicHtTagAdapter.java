/*
 * Binds a list of plain strings to list rows, showing each string as a hashtag-style label by
 * putting "#" in front of it.
 */
package com.torletor.module_main.adapter.mineadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_main.R;

import java.util.List;

public final class DynamicHtTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DynamicHtTagAdapter(List<String> dataList) {
        super(R.layout.main_item_dynamic_ht_lay, dataList);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String str) {
        // A null element still renders, as "#null", because Java string concatenation turns null
        // into that text.
        baseViewHolder.setText(R.id.tvHtItem, "#" + str);
    }
}
