/*
 * Shows a plain list of strings, one per row, in the pick dialog row layout. Items go through
 * ListUtil.asMutableList before reaching the adapter, and a null holder or item throws a
 * NullPointerException.
 */
package com.torletor.lib_common.commonui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;

import java.util.List;
import java.util.Objects;

import unnamed.ListUtil;

public final class CommPickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommPickAdapter(List<String> items) {
        super(R.layout.common_item_dialog_comm_pick_lay, ListUtil.asMutableList(Objects.requireNonNull(items)));
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder = (BaseViewHolder)Objects.requireNonNull(holder);
        item = (String) Objects.requireNonNull(item);
        holder.setText(R.id.tvItemStr, item);

    }
}
