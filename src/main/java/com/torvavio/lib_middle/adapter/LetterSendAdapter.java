/*
 * Lists coin amounts as selectable rows, with a distinct background for the first row.
 */
package com.torvavio.lib_middle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

public final class LetterSendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LetterSendAdapter(List<String> data) {
        super(ResourceIds.MiddleResLayouts.item_letter_send, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // Each item is the amount as text, e.g. "100" shows "100金币".
        holder.setText(ResourceIds.Id.tv_coin, item + "金币");
        // Only layout position 0 gets the first-row background; every later position gets the
        // normal one.
        if (holder.getLayoutPosition() > 0) {
            holder.setBackgroundResource(ResourceIds.Id.layout_coin, ResourceIds.Drawable3.bg_coin_normal);
        } else {
            holder.setBackgroundResource(ResourceIds.Id.layout_coin, ResourceIds.ResourceGroupOne.bg_coin_first);
        }
    }
}
