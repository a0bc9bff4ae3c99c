/*
 * Binds recharge options from WalletCardResBean.RechargeInfoBean rows into a fixed item layout:
 * coin amount, optional bonus, total, formatted price, selected look and optional badge. Selection
 * is stored on the items through isChecked, and getCheckedItem scans for it. replaceItems swaps
 * the whole data set through setList. The row's top margin depends on whether a badge is shown.
 */
package com.torletor.lib_common.commonui.panel.recharge;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_http.bean.WalletCardResBean;

import java.util.List;

import kotlin.text.StringsKt;

public final class RechargeDialogAmountAdapter
        extends BaseQuickAdapter<WalletCardResBean.RechargeInfoBean, BaseViewHolder> {

    public RechargeDialogAmountAdapter(@Nullable List<WalletCardResBean.RechargeInfoBean> data) {
        super(R.layout.common_item_recharge_amount_option, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull WalletCardResBean.RechargeInfoBean item) {
        long amountCoin = item.getAmount();
        long bonusCoin = item.getGiveAmount();
        // A positive total from the item wins; otherwise the total is amount plus bonus, so amount
        // 100, bonus 20 and total 0 give 120.
        long totalCoin = item.getTotalCount() > 0 ? item.getTotalCount() : amountCoin + bonusCoin;

        helper.setText(R.id.tvCoinAmount, amountCoin + "\u91d1\u5e01");
        // A bonus of zero or less hides the bonus text with setGone, so that text takes no space
        // in the row.
        if (bonusCoin > 0) {
            helper.setVisible(R.id.tvGiftAmount, true);
            helper.setText(R.id.tvGiftAmount, "+" + bonusCoin + "\u8d60\u9001\u91d1\u5e01");
        } else {
            helper.setGone(R.id.tvGiftAmount, true);
        }
        helper.setText(R.id.tvTotalCoin, "\u5171\u5f97" + totalCoin + "\u91d1\u5e01");
        helper.setText(R.id.tvPrice, "\u00a5" + formatPrice(item.getPrice()));

        View conWalletItem = helper.getView(R.id.conWalletItem);
        // Both branches reset the background and the price color, because a recycled holder keeps
        // whatever the previous item set.
        if (item.isChecked()) {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_recharge_amount_item_selected);
            helper.setTextColor(R.id.tvPrice,
                    ContextCompat.getColor(getContext(), R.color.color_FF4A8F));
        } else {
            conWalletItem.setBackgroundResource(R.drawable.common_bg_recharge_amount_item_unselected);
            helper.setTextColor(R.id.tvPrice,
                    ContextCompat.getColor(getContext(), R.color.color_3D3D3D));
        }
        StringsKt.toDoubleOrNull(item.getPrice());
        String badgeText = item.getBadgeText();
        // isBlank treats whitespace-only text as blank, so such a badge is hidden just like an
        // empty one.
        boolean showBadge = !StringsKt.isBlank(badgeText);
        helper.setVisible(R.id.flRechargeBadgeContainer, showBadge);
        if (showBadge) {
            helper.setText(R.id.tvRechargeBadgeText,item.getBadgeText());
        }
        View root = helper.getView(R.id.flRechargeOptionRoot);
        ViewGroup.LayoutParams lp = root.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        if (mlp != null) {
            int smallPadding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_4);
            int heightPadding = getContext().getResources().getDimensionPixelSize(R.dimen.dp_12);
            // The larger top margin applies only to rows that show a badge; the bottom margin is
            // always the small one.
            int top = showBadge ? heightPadding : smallPadding;
            int bottom = smallPadding;
            // Layout params are reapplied only when a margin really changes, because
            // setLayoutParams requests a new layout pass.
            if (mlp.topMargin != top || mlp.bottomMargin != bottom) {
                mlp.topMargin = top;
                mlp.bottomMargin = bottom;
                root.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Replaces all rows; the new items must already carry their checked flags for getCheckedItem
     * to find a selection.
     */
    public final void replaceItems(@NonNull List<? extends WalletCardResBean.RechargeInfoBean> items) {
        setList(items);
    }

    @Nullable
    public final WalletCardResBean.RechargeInfoBean getCheckedItem() {
        // Returns the first checked item in list order, or null if none is checked; when several
        // are checked, only the first is returned.
        for (WalletCardResBean.RechargeInfoBean item : getData()) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    private String formatPrice(@Nullable String raw) {
        // Trims the raw price and turns null into an empty string; text that does not parse as a
        // number is returned trimmed and otherwise unchanged.
        String trimmed = raw != null ? StringsKt.trim(raw).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        Double value = StringsKt.toDoubleOrNull(trimmed);
        if (value == null) {
            return trimmed;
        }
        double doubleValue = value;
        // Whole values drop the fraction, so "6.00" gives "6" while "6.5" stays as typed. The int
        // cast also decides values beyond int range, and those keep their trimmed text.
        return doubleValue == (int) doubleValue
                ? String.valueOf((int) doubleValue)
                : trimmed;
    }
}
