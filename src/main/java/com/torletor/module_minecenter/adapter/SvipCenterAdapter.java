/*
 * Shows SVIP purchase cards and keeps one of them selected. updateCards loads a new list with the
 * first card selected. A tap runs selectCard, which marks only that card checked, stores it in
 * selected, redraws every row and passes the card to the callback. convert builds each card's
 * title, prices and labels through buildVipTitle, formatPrice and levelLabel, and highlights a
 * card when it is the selected one or its checked flag is set.
 */
package com.torletor.module_minecenter.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.VipRechargeCardResBean;
import com.torletor.module_minecenter.R;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SvipCenterAdapter extends BaseQuickAdapter<VipRechargeCardResBean.VipInfoBean, BaseViewHolder> {

    /**
     * Kept in step with the items' checked flags by selectCard and updateCards; null when the list
     * is empty.
     */
    public VipRechargeCardResBean.VipInfoBean selected;
    public Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> callback;

    public SvipCenterAdapter(List<VipRechargeCardResBean.VipInfoBean> data) {
        super(R.layout.item_recharge_svip, data);
    }

    /**
     * Checks run in order: permanent or a name containing "终生" gives the lifetime title, then 360
     * to 366 days or "12个月", then 28 to 31 days or "1个月", else the raw name; a non-permanent
     * 365-day card named "年卡" becomes "12个月SVIP".
     */
    public final String buildVipTitle(VipRechargeCardResBean.VipInfoBean item) {
        if (item.getPermanent() != 1) {
            String title = item.getVipName();
            if (!StringsKt.contains(title, "终生", false)) {
                int days = item.getDays();
                if (360 > days || days >= 367) {
                    title = item.getVipName();
                    if (!StringsKt.contains(title, "12个月", false)) {
                        days = item.getDays();
                        if (28 > days || days >= 32) {
                            title = item.getVipName();
                            if (!StringsKt.contains(title, "1个月", false)) {
                                return item.getVipName();
                            }
                        }

                        return "1个月SVIP";
                    }
                }

                return "12个月SVIP";
            }
        }

        return "终生SVIP";
    }

    /**
     * Parses as BigDecimal and drops trailing zeros, so "99.00" gives "99" and "1.50" gives "1.5";
     * null or blank gives "0", and text that does not parse is returned unchanged.
     */
    public final String formatPrice(String raw) {
        if (raw != null) {
            BigDecimal value = StringsKt.toBigDecimalOrNull(raw);
            if (value != null) {
                return value.stripTrailingZeros().toPlainString();
            }
        }

        if (raw == null) {
            raw = "";
        }

        if (StringsKt.isBlank((CharSequence)raw)) {
            return "0";
        }

        return raw;
    }

    /**
     * Permanent cards and tiers of 3 or more get "终生"; tier 2 gets "至尊"; any other tier below 3
     * gets "星耀".
     */
    public final String levelLabel(VipRechargeCardResBean.VipInfoBean item) {
        boolean permanent = item.getPermanent() == 1;
        if (!permanent && item.getBenefitTier() < 3) {
            return item.getBenefitTier() == 2 ? "至尊" : "星耀";
        } else {
            return "终生";
        }
    }

    public static void onCardClick(SvipCenterAdapter adapter, VipRechargeCardResBean.VipInfoBean item, View v) {
        adapter.selectCard(item);
    }

    @Override
    public void convert(BaseViewHolder holder, VipRechargeCardResBean.VipInfoBean item) {
        // After selectCard the reference and the flag agree; either one alone still draws the card
        // as selected.
        boolean isSelected = item == this.selected || item.isChecked();
        holder.setBackgroundResource(R.id.cl_card, isSelected ? R.drawable.bg_svip_card_selected : R.drawable.bg_svip_card_normal);
        holder.setText(R.id.tv_svip_title, buildVipTitle(item));
        holder.setText(R.id.tv_svip_chat_free, "私信永久免费");
        holder.setText(R.id.tv_svip_gift_coin, "一次性赠" + formatPrice(item.getGiveCoin()) + "金币");
        holder.setText(R.id.tv_svip_price, "¥" + formatPrice(item.getPrice()));
        String payLabel = item.getPayLabel();
        // A blank server label falls back to "补差价升级" for upgrade cards (upgrade 1) and "立即开通"
        // otherwise.
        if (StringsKt.isBlank(payLabel)) {
            if (item.getUpgrade() == 1) {
                payLabel = "补差价升级";
            } else {
                payLabel = "立即开通";
            }
        }
        holder.setText(R.id.tv_svip_pay, payLabel);
        holder.setText(R.id.tv_svip_level, levelLabel(item));
        holder.setVisible(R.id.view_svip_recommend, item.getRecommend() == 1);
        holder.getView(R.id.iv_svip_checked).setVisibility(isSelected ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) holder.getView(R.id.cl_card)).setOnClickListener(v -> onCardClick(this, item, v));
    }

    public final Function1<VipRechargeCardResBean.VipInfoBean, Unit> getCallback() {
        return (Function1<VipRechargeCardResBean.VipInfoBean, Unit>) this.callback;
    }

    public final VipRechargeCardResBean.VipInfoBean getSelected() {
        return this.selected;
    }

    /**
     * Compares by reference, so only the exact instance is checked. The full redraw clears the old
     * card's highlight, and the callback runs only after the state is updated.
     */
    public final void selectCard(VipRechargeCardResBean.VipInfoBean card) {
        for (VipRechargeCardResBean.VipInfoBean item : getData()) {
            item.setChecked(item == card);
        }
        this.selected = card;
        notifyDataSetChanged();
        Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> listener = this.callback;
        if (listener != null) {
            listener.invoke(card);
        }
    }

    public final void setCallback(Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Clears every incoming flag and selects the first card; an empty list leaves selected null
     * and skips the callback. setList runs before the callback, so the listener sees the new list
     * already loaded.
     */
    public final void updateCards(List<? extends VipRechargeCardResBean.VipInfoBean> cards) {
        for (VipRechargeCardResBean.VipInfoBean card : cards) {
            card.setChecked(false);
        }

        // the first card starts out selected
        VipRechargeCardResBean.VipInfoBean firstOrNull = CollectionsKt.firstOrNull(cards);
        if (firstOrNull != null) {
            firstOrNull.setChecked(true);
        }
        this.selected = firstOrNull;
        this.setList((Collection) cards);
        VipRechargeCardResBean.VipInfoBean current = this.selected;
        if (current != null) {
            Function1<? super VipRechargeCardResBean.VipInfoBean, Unit> listener = this.callback;
            if (listener != null) {
                listener.invoke(current);
            }
        }
    }
}
