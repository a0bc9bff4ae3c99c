/*
 * Shows a single-choice list of deposit options and keeps the selection inside the option beans,
 * in their pick flag. A tap on a card goes to pick unless ClickGuard.isFastClick() reports true.
 * pick clears every flag, sets the tapped one, redraws all rows so convert restyles each as
 * selected or not, and then reports the choice to pickListener. getPicked reads the flag back.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.WithdrawConfigBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import unnamed.ClickGuard;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DepositAdapter extends BaseQuickAdapter<WithdrawConfigBean.Conf, BaseViewHolder> {
    /**
     * Optional callback run after each pick with the chosen option. When it is null, picks only
     * update the display.
     */
    public Function1<? super WithdrawConfigBean.Conf, Unit> pickListener;

    public DepositAdapter(@NonNull List<WithdrawConfigBean.Conf> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.depositItemLayout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull WithdrawConfigBean.Conf item) {
        holder.setText(MineCenterResources.Id.priceText, "¥" + item.getPrice());
        holder.setText(MineCenterResources.Id.amountText, item.getAmount() + "砖石");

        if (item.isPick()) {
            holder.setBackgroundResource(MineCenterResources.Id.cardView, MineCenterResources.DrawableIds2.selectedBg);
            holder.setTextColor(MineCenterResources.Id.priceText, Color.parseColor("#FF385C"));
            holder.setTextColor(MineCenterResources.Id.amountText, Color.parseColor("#FF5270"));
            holder.setVisible(MineCenterResources.Id.checkIcon, true);
        } else {
            holder.setBackgroundResource(MineCenterResources.Id.cardView, MineCenterResources.DrawableIds2.unselectedBg);
            holder.setTextColor(MineCenterResources.Id.priceText, Color.parseColor("#161823"));
            holder.setTextColor(MineCenterResources.Id.amountText, Color.parseColor("#8A90A2"));
            holder.setVisible(MineCenterResources.Id.checkIcon, false);
        }

        holder.getView(MineCenterResources.Id.cardView).setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            pick(item);
        });
    }

    /**
     * Expects target to be one of getData(). After the loop it is the only flagged option; for
     * example, tapping the third of four cards leaves the flags as false, false, true, false. The
     * full refresh is needed because the previously selected row must lose its highlight too.
     */
    public final void pick(WithdrawConfigBean.Conf target) {
        for (WithdrawConfigBean.Conf conf : getData()) {
            conf.setPick(false);
        }
        target.setPick(true);
        notifyDataSetChanged();
        if (pickListener != null) {
            pickListener.invoke(target);
        }
    }

    public final Function1<WithdrawConfigBean.Conf, Unit> getPickListener() {
        return (Function1<WithdrawConfigBean.Conf, Unit>) pickListener;
    }

    /**
     * Returns the first flagged option in list order, or null when nothing has been picked yet.
     */
    public final WithdrawConfigBean.Conf getPicked() {
        for (WithdrawConfigBean.Conf conf : getData()) {
            if (conf.isPick()) {
                return conf;
            }
        }
        return null;
    }

    public final void setPickListener(Function1<? super WithdrawConfigBean.Conf, Unit> pickListener) {
        this.pickListener = pickListener;
    }
}
