/*
 * Binds each VIP card into a list row, styled by its checked and recommend flags. convert picks
 * the background, and through setTextColors the label colours, from isChecked. It shows either the
 * recommend tag or a struck-through original price, and swaps the unit-price line for a bonus-coin
 * line when a checked card gives coins.
 */
package com.torletor.lib_common.commonui.panel.recharge.vip;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.VipRechargeCardResBean;

import java.util.List;

/**
 * vip列表
 */
public class VipItemAdapter extends BaseQuickAdapter<VipRechargeCardResBean.VipInfoBean, BaseViewHolder> {

    public VipItemAdapter(int layoutResId, List<VipRechargeCardResBean.VipInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, VipRechargeCardResBean.VipInfoBean vipInfoBean) {

        baseViewHolder.setText(R.id.tvVipTag, vipInfoBean.getVipName());
        baseViewHolder.setText(R.id.tvVipItemNum, "￥" + vipInfoBean.getPrice());

        // recommend == 1 shows the tag image and hides the original price; any other value does
        // the reverse.
        baseViewHolder.setGone(R.id.ivRechargeTag, vipInfoBean.getRecommend() != 1);
        baseViewHolder.setBackgroundResource(R.id.llVipItem, vipInfoBean.isChecked() ? R.drawable.common_item_vip_check_lr : R.drawable.common_item_vip_uncheck_lr);

        setTextColors(baseViewHolder.getView(R.id.tvVipTag), baseViewHolder.getView(R.id.tvVipItemNum),baseViewHolder.getView(R.id.tvVipItemPrice), vipInfoBean.isChecked());

        baseViewHolder.setGone(R.id.tvOriNum, vipInfoBean.getRecommend() == 1);

        if (vipInfoBean.getRecommend() != 1) {
            TextView tvOriNum = baseViewHolder.getView(R.id.tvOriNum);
            String str = "¥" + vipInfoBean.getOriginalPrice();
            SpannableString spannableString = new SpannableString(str);
            // The strike covers the whole text, from 0 to str.length(); e.g. an original price of
            // 30 becomes a crossed-out ¥30.
            spannableString.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriNum.setText(spannableString);
        }

        long giveCoin = 0;
        try {
            // A null value also fails to parse and falls into the catch.
            giveCoin = Long.parseLong(vipInfoBean.getGiveCoin());
        } catch (Exception e) {
            // 非数字时按 0 处理
        }

        // Example: a checked card with giveCoin "100" shows 赠送金币100; an unchecked card, or a
        // giveCoin of 0 or less, shows the unit price.
        if (vipInfoBean.isChecked() && giveCoin > 0) {
            baseViewHolder.setText(R.id.tvVipItemPrice, "赠送金币" + giveCoin);
        } else {
            baseViewHolder.setText(R.id.tvVipItemPrice, vipInfoBean.getUnitPrice());
        }

    }

    /**
     * Checked rows use color_8D501A on all three labels and unchecked rows use color_white; both
     * branches set every label because recycled views keep the last colour.
     */
    public final void setTextColors(TextView tvVipTag, TextView tvVipItemNum, TextView tvVipItemPrice, boolean checked) {
        if (checked) {
            tvVipTag.setTextColor(getContext().getResources().getColor(R.color.color_8D501A));
            tvVipItemNum.setTextColor(getContext().getResources().getColor(R.color.color_8D501A));
            tvVipItemPrice.setTextColor(getContext().getResources().getColor(R.color.color_8D501A));
        } else {
            tvVipTag.setTextColor(getContext().getResources().getColor(R.color.color_white));
            tvVipItemNum.setTextColor(getContext().getResources().getColor(R.color.color_white));
            tvVipItemPrice.setTextColor(getContext().getResources().getColor(R.color.color_white));
        }
    }
}
