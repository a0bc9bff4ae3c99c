/*
 * Binds income records to rows, showing the remark, the creation time and the amount, with a minus
 * sign for deductions.
 */
package com.torletor.module_minecenter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.YieldsBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

public final class YieldAdapter extends BaseQuickAdapter<YieldsBean.DataList, BaseViewHolder> {
    public YieldAdapter(List<YieldsBean.DataList> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.item_yield, list);
    }

    @Override
    public void convert(BaseViewHolder holder, YieldsBean.DataList item) {
        holder.getClass();
        item.getClass();
        holder.setText(MineCenterResources.Id.tvRemarks, item.getRemarks());
        holder.setText(MineCenterResources.Id.tv1, item.getCreateTime());
        int i = MineCenterResources.Id.txtYields;
        int category = item.getCategory();
        int amount = item.getAmount();
        // Category -1 prefixes "-"; every other category shows the bare integer with no plus sign.
        holder.setText(i, category == -1 ? "-" + amount : String.valueOf(amount));
    }
}
