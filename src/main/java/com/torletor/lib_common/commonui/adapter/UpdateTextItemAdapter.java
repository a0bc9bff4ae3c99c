/*
 * Shows a list of text lines, one row each, bound into the tv_text view of a single layout.
 */
package com.torletor.lib_common.commonui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UpdateTextItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UpdateTextItemAdapter(List<String> data) {
        // The list is built before super runs, which is why toItemList has to be static.
        super(R.layout.common_item_update_app_text, toItemList(data));
    }

    /**
     * 复制为可变列表，为空时返回空列表
     */
    private static List<String> toItemList(List<String> data) {
        List<String> items;
        if (data == null || (items = CollectionsKt.toList(data)) == null
                || (items = CollectionsKt.toMutableList(items)) == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_text, item);
    }
}
