/*
 * Binds withdraw-freeze records to rows, showing the action text, the trimmed reason, the creation
 * time and a line for the frozen amount or scope.
 */
package com.torletor.module_minecenter.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.WithdrawFreezeRecordBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

public final class WithdrawFreezeRecordAdapter extends BaseQuickAdapter<WithdrawFreezeRecordBean.DataList, BaseViewHolder> {
    public WithdrawFreezeRecordAdapter(List<WithdrawFreezeRecordBean.DataList> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.item_withdraw_freeze_record, list);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawFreezeRecordBean.DataList item) {
        holder.getClass();
        item.getClass();
        holder.setText(MineCenterResources.Id.tvFreezeAction, item.getActionText());
        String reason = StringsKt.trim(item.getReason()).toString();
        // An empty or whitespace-only reason shows a dash placeholder instead of an empty label.
        holder.setText(MineCenterResources.Id.tvFreezeReason, reason.length() == 0 ? "原因：-" : "原因：" + reason);
        holder.setText(MineCenterResources.Id.tvFreezeTime, item.getCreateTime());
        // Freeze mode 2 names a specific diamond amount; any other mode shows the whole-withdrawal
        // scope text.
        holder.setText(MineCenterResources.Id.tvFreezeAmount, item.getFreezeMode() == 2 ? "冻结金额：" + item.getFrozenDiamond() + "钻石" : "冻结范围：全部提现金额");
        // Action 2 turns the action text red and every other action dark grey. The colour is set
        // in both cases so recycled rows do not keep a stale colour.
        holder.setTextColor(MineCenterResources.Id.tvFreezeAction, ContextCompat.getColor(getContext(), item.getAction() == 2 ? MineCenterResources.ResourceIds.color_ff0000 : MineCenterResources.ResourceIds.color_333333));
    }
}
