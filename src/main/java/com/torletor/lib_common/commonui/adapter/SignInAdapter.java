/*
 * Renders a row of sign-in reward cells, each showing its icon, an "x" amount and one of three
 * states: already received, claimable today, or not yet reached. Both item layouts go through the
 * same bindItem, which works out each cell's state from its position and the shared signPopBean.
 * The bean must therefore be current before the list is bound or refreshed.
 */
package com.torletor.lib_common.commonui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.SignPopBean;

import java.util.List;

import unnamed.ListUtil;

public final class SignInAdapter extends BaseMultiItemQuickAdapter<SignPopBean.ConfigBean, BaseViewHolder> {
    /**
     * After construction this holds the caller's bean itself, so changes made to that object show
     * up on the next rebind.
     */
    public SignPopBean signPopBean = new SignPopBean();

    public SignInAdapter(List<SignPopBean.ConfigBean> data, SignPopBean signPopBean) {
        super(ListUtil.copyOf(data));
        this.signPopBean = signPopBean;
        // Each config item's item type selects one of these two layouts.
        addItemType(1, R.layout.common_item_sign_in);
        addItemType(2, R.layout.common_item_sign_in2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SignPopBean.ConfigBean item) {
        int itemViewType = holder.getItemViewType();
        // Any view type other than 1 or 2 binds nothing.
        switch (itemViewType) {
            case 1:
                bindItem(holder, item, 1);
                break;
            case 2:
                bindItem(holder, item, 2);
                break;
        }
    }

    public final void bindItem(BaseViewHolder holder, SignPopBean.ConfigBean item, int viewType) {
        GlideHelper.load(getContext(), item.getIcon(), (ImageView) holder.getView(R.id.ivIcon));
        holder.setText(R.id.tvDesc, "x" + item.getAmount());
        // The local signDays is the number of cells, never below 1, not the bean's getSignDays().
        int signDays = Math.max(getItemCount(), 1);
        // Index of the first cell not yet received: the bean's days minus one, never negative.
        int canSignPosition = Math.max(signPopBean.getDays() - 1, 0);
        // When the bean reports signed, the index is 0 and its sign count is positive, every cell
        // counts as received and none is claimable; otherwise the index is capped at the cell
        // count. Example: 7 cells and days 3 give index 2, so cells 0 and 1 read received, cell 2
        // is today's, and cells 3 to 6 stay default.
        if (signPopBean.getHasSign() && canSignPosition == 0 && signPopBean.getSignDays() > 0) {
            canSignPosition = signDays;
        } else {
            canSignPosition = Math.min(canSignPosition, signDays);
        }
        int pos = holder.getLayoutPosition();

        boolean isSignDay = pos < canSignPosition;
        boolean canGetToday = canSignPosition < signDays && pos == canSignPosition;

        // Visibility is set on every bind, both ways, because recycled holders keep whatever the
        // previous item left.
        holder.setGone(R.id.ivTodayCanGet, !canGetToday);

        if (canGetToday) {
            // The today badge image depends on whether the bean already reports signed.
            holder.setImageResource(R.id.ivTodayCanGet, signPopBean.getHasSign() ? R.mipmap.mrkl : R.mipmap.jrkl);
        }

        if (isSignDay) {
            holder.setBackgroundResource(R.id.conSignItem, R.drawable.common_bg_sign_gift_received);
            holder.setText(R.id.tvSignNum, "已领取");
            holder.setTextColorRes(R.id.tvSignNum, R.color.color_9967FD);
            holder.setTextColorRes(R.id.tvDesc, R.color.color_828282);
        } else {
            if (canGetToday) {
                holder.setBackgroundResource(R.id.conSignItem, R.drawable.common_bg_sign_gift_can_get);
                holder.setText(R.id.tvSignNum, item.getDays() + "天");
                holder.setTextColorRes(R.id.tvSignNum, R.color.color_828282);
                holder.setTextColorRes(R.id.tvDesc, R.color.color_F4799F);
            } else {
                holder.setBackgroundResource(R.id.conSignItem, R.drawable.common_bg_sign_gift_default);
                holder.setText(R.id.tvSignNum, item.getDays() + "天");
                holder.setTextColorRes(R.id.tvSignNum, R.color.color_828282);
                holder.setTextColorRes(R.id.tvDesc, R.color.color_F4799F);
            }
        }

    }
}
