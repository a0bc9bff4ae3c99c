/*
 * Binds WalletCardResBean.RechargeInfoBean rows with a layout chosen by the caller. Each row shows
 * the amount and the price after a fixed prefix. The item's checked flag drives the border
 * drawable, the amount color and the pick icon.
 */
package com.torletor.lib_common.commonui.panel.recharge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.WalletCardResBean;

import java.util.List;

public class VcRechargeItemAdapter extends BaseQuickAdapter<WalletCardResBean.RechargeInfoBean, BaseViewHolder> {
    public VcRechargeItemAdapter(int layoutResId, @Nullable List<WalletCardResBean.RechargeInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WalletCardResBean.RechargeInfoBean item) {
        // Every property that depends on isChecked is set in both states, so recycled rows never
        // keep the previous item's selected look.
        holder.setBackgroundResource(R.id.llRechargeItem, item.isChecked() ? R.drawable.wallet_conner12_bgvip_storck_primery : R.drawable.wallet_conner12_bgvip_storck_line);
        holder.setText(R.id.tvRechargeItemNum, item.getAmount() + "");
        if (item.isChecked()) {
            holder.setTextColorRes(R.id.tvRechargeItemNum, R.color.color_6236FF);
        } else {
            holder.setTextColorRes(R.id.tvRechargeItemNum, R.color.color_606060);
        }
        holder.setVisible(R.id.ivPickIcon, item.isChecked());
        // The price string is shown as stored, without the whole-number trimming that
        // RechargeDialogAmountAdapter applies.
        holder.setText(R.id.tvRechargeItemPrice, "\uffe5" + item.getPrice());
    }
}
