/*
 * Renders letter records as expandable rows. Each row shows a title and time, a detail section
 * shown or hidden from the item's expanded flag, and an expand label whose text follows that same
 * flag.
 */
package com.torvavio.lib_middle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

import unnamed.LetterRecordBean;

public final class LetterRecordAdapter extends BaseQuickAdapter<LetterRecordBean, BaseViewHolder> {

    public LetterRecordAdapter(List<LetterRecordBean> data) {
        super(ResourceIds.MiddleResLayouts.item_letter_record, data);
        // Registering the label sends its clicks to the adapter's child-click listener. convert
        // never changes the expanded flag; it only reads isExpanded().
        addChildClickViewIds(ResourceIds.Id.tv_expand);
    }

    @Override
    public void convert(BaseViewHolder holder, LetterRecordBean item) {
        // The row's layout position is appended to the title, e.g. title "A" at position 2 shows
        // "A_2".
        holder.setText(ResourceIds.Id.tv_record_title, item.getTitle() + "_" + holder.getLayoutPosition());
        holder.setText(ResourceIds.Id.tv_record_time, "2023年10月1日 13:14");
        // The detail section is GONE while collapsed. The label reads 收起 when expanded and 展开
        // otherwise.
        holder.setGone(ResourceIds.Id.layout_record_detail, !item.isExpanded());
        if (item.isExpanded()) {
            holder.setText(ResourceIds.Id.tv_expand, "收起");
        } else {
            holder.setText(ResourceIds.Id.tv_expand, "展开");
        }
    }
}
