/*
 * Lists exchange records with their remark, time and an amount line whose format depends on the
 * record type. Type 8 shows a deduction, type 12 shows a deduction followed by the coins it
 * produced, and any other type shows the raw amount.
 */
package com.torletor.module_minecenter.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.ExchangeBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.math.BigDecimal;
import java.util.List;

public final class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean.DataList, BaseViewHolder> {

    public ExchangeAdapter(@NonNull List<ExchangeBean.DataList> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.exchangeItemLayout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull ExchangeBean.DataList item) {
        holder.setText(MineCenterResources.Id.remarksText, item.getRemarks());
        holder.setText(MineCenterResources.Id.createTimeText, item.getCreateTime());

        String amountText;
        switch (item.getRecordType()) {
            case 8:
                amountText = "-" + item.getAmount();
                break;
            case 12:
                // For example, amount 50 with a coin amount of 5.00 reads "-50 → +5".
                amountText = "-" + item.getAmount() + " → +" + formatCoin(item.getCoinAmount());
                break;
            default:
                amountText = String.valueOf(item.getAmount());
                break;
        }
        holder.setText(MineCenterResources.Id.recordAmountText, amountText);
    }

    /**
     * Null becomes "0". Otherwise trailing zeros are stripped and a negative scale is reset to 0,
     * so 12.50 prints "12.5" and 100.00 prints "100".
     */
    private String formatCoin(BigDecimal value) {
        if (value == null) return "0";
        BigDecimal stripped = value.stripTrailingZeros();
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0);
        }
        return stripped.toPlainString();
    }
}
