/*
 * Lists coin exchange options: the coin amount, the diamond amount and, when present, a bonus
 * note; formatAmount renders the BigDecimal amounts without trailing zeros.
 */
package com.torletor.module_main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.UserExchangeBean;
import com.torletor.module_main.R;

import java.math.BigDecimal;
import java.util.List;

public final class MineSwapAdapter extends BaseQuickAdapter<UserExchangeBean.ExchangeConfigBean, BaseViewHolder> {

    public MineSwapAdapter(List<UserExchangeBean.ExchangeConfigBean> list) {
        super(R.layout.main_item_swap_lay2, list);
    }

    @Override
    public void convert(BaseViewHolder helper, UserExchangeBean.ExchangeConfigBean item) {
        String coinText = formatAmount(item.getCoinAmount());
        String giveText = formatAmount(item.getGiveAmount());
        // The bonus note shows only for a non-null gift amount above zero; while it is hidden, its
        // text is not updated.
        boolean hasGift = item.getGiveAmount() != null && item.getGiveAmount().compareTo(BigDecimal.ZERO) > 0;
        helper.setText(R.id.tvSwapCoinNum, coinText + "金币");
        helper.setText(R.id.tvSwapZsNum, String.valueOf(item.getDiamondAmount()));
        helper.setVisible(R.id.tvSwapTips, hasGift);
        if (hasGift) {
            helper.setText(R.id.tvSwapTips, "额外赠送" + giveText + "金币");
        }
    }

    public final String formatAmount(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        BigDecimal stripped = amount.stripTrailingZeros();
        // Trailing zeros are stripped, and a negative scale is reset to 0 so whole numbers print
        // plainly: 12.50 becomes 12.5 and 100.00 becomes 100.
        return (stripped.scale() < 0 ? stripped.setScale(0) : stripped).toPlainString();
    }
}
