/*
 * Binds withdrawal records to rows, showing the diamond amount, status, cash received, fee,
 * creation time, an optional completion time and an optional failure reason. The status type
 * drives the icon, the status badge and the colour of the received amount.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.WithdrawRecordBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

public final class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataList, BaseViewHolder> {
    public WithdrawRecordAdapter(List<WithdrawRecordBean.DataList> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.item_withdraw_record, list);
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawRecordBean.DataList item) {
        holder.getClass();
        item.getClass();
        holder.setText(MineCenterResources.Id.tvWithdrawAmount, "提现 " + item.getAmount() + " 钻石");
        int i = MineCenterResources.Id.tvStatus;
        String statusText = item.getStatusText();
        // A blank status text falls back to the processing label.
        if (StringsKt.isBlank(statusText)) {
            statusText = "处理中";
        }
        holder.setText(i, statusText);
        holder.setText(MineCenterResources.Id.tvRealAmt, "¥" + item.getCashAmount());
        holder.setText(MineCenterResources.Id.tvFee, "¥" + item.getCharge());
        holder.setText(MineCenterResources.Id.tvCreateTime, item.getCreateTime());
        String completeText = StringsKt.trim(item.getEndTime()).toString();
        int completeGroup = MineCenterResources.Id.layoutCompleteTime;
        int length = completeText.length();
        boolean showFailReason = false;
        // The completion block is hidden when the trimmed end time is empty. Visibility is set on
        // every bind because rows are recycled.
        holder.setGone(completeGroup, length == 0);
        if (completeText.length() > 0) {
            holder.setText(MineCenterResources.Id.tvCompleteTime, completeText);
        }
        String reason = StringsKt.trim(item.getApprovalReason()).toString();
        // A failure reason shows only for status type 2 with a non-empty trimmed reason; otherwise
        // the view is hidden.
        if (item.getStatusType() == 2 && reason.length() > 0) {
            showFailReason = true;
        }
        holder.setGone(MineCenterResources.Id.tvFailReason, !showFailReason);
        if (showFailReason) {
            holder.setText(MineCenterResources.Id.tvFailReason, "失败原因：" + reason);
        }
        ImageView ivStatus = holder.getView(MineCenterResources.Id.ivStatus);
        TextView tvStatus = holder.getView(MineCenterResources.Id.tvStatus);
        TextView tvRealAmt = holder.getView(MineCenterResources.Id.tvRealAmt);
        int statusType = item.getStatusType();
        // Status 1 is styled as success and 2 as failed, and any other value, including unknown
        // ones, gets the processing style. On failure the received amount is greyed.
        if (statusType == 1) {
            ivStatus.setImageResource(MineCenterResources.DrawableIds2.ic_wallet_withdraw_success);
            tvStatus.setBackgroundResource(MineCenterResources.DrawableIds2.bg_wallet_status_success);
            tvStatus.setTextColor(Color.parseColor("#099F64"));
            tvRealAmt.setTextColor(Color.parseColor("#099F64"));
        } else if (statusType == 2) {
            ivStatus.setImageResource(MineCenterResources.DrawableIds2.ic_wallet_withdraw_failed);
            tvStatus.setBackgroundResource(MineCenterResources.DrawableIds2.bg_wallet_status_failed);
            tvStatus.setTextColor(Color.parseColor("#D9383A"));
            tvRealAmt.setTextColor(Color.parseColor("#86909C"));
        } else {
            ivStatus.setImageResource(MineCenterResources.DrawableIds2.ic_wallet_withdraw_processing);
            tvStatus.setBackgroundResource(MineCenterResources.DrawableIds2.bg_wallet_status_processing);
            tvStatus.setTextColor(Color.parseColor("#D97706"));
            tvRealAmt.setTextColor(Color.parseColor("#1D2129"));
        }
    }
}
