/*
 * Renders diamond ledger rows: a title from the remarks, the creation time, an icon chosen by
 * getTypeIcon, and a signed amount. Category -1 marks spending and is shown as a minus amount.
 * Other categories show a plus amount, or a greyed "0" with the extra view revealed when the
 * amount is not positive.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.YieldsBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

public final class DiamondDetailAdapter extends BaseQuickAdapter<YieldsBean.DataList, BaseViewHolder> {

    public DiamondDetailAdapter(@NonNull List<YieldsBean.DataList> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.diamondDetailLayout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull YieldsBean.DataList item) {
        // 设置标题文本
        String title = item.getRemarks();
        // A blank remark falls back to the fixed title "钻石明细".
        holder.setText(MineCenterResources.Id.titleText, StringsKt.isBlank(title) ? "钻石明细" : title);
        holder.setText(MineCenterResources.Id.createTimeText, item.getCreateTime());

        // 设置图标
        ImageView iconView = holder.getView(MineCenterResources.Id.iconView);
        iconView.setImageResource(getTypeIcon(item));

        // 设置数量文本和附加视图（根据类型样式化）
        TextView tvAmount = holder.getView(MineCenterResources.Id.diamondAmountText);
        TextView tvRemark = holder.getView(MineCenterResources.Id.extraViewId);

        // Each branch sets the text, colour, alpha and the extra view's visibility, so a recycled
        // row keeps nothing from its previous item. For example, amount 30 gives "-30" under
        // category -1 and "+30" otherwise. Amount 0 or -5 outside category -1 gives "0" at 0.72
        // alpha.
        if (item.getCategory() == -1) {
            // category 为 -1 时显示为负数
            tvAmount.setText("-" + item.getAmount());
            tvAmount.setTextColor(Color.parseColor("#1D2129"));
            tvAmount.setAlpha(1.0f);
            tvRemark.setVisibility(View.GONE);
        } else {
            if (item.getAmount() <= 0) {
                tvAmount.setText("0");
                tvAmount.setTextColor(Color.parseColor("#86909C"));
                tvAmount.setAlpha(0.72f);
                tvRemark.setVisibility(View.VISIBLE);
            } else {
                tvAmount.setText("+" + item.getAmount());
                tvAmount.setTextColor(Color.parseColor("#E87A00"));
                tvAmount.setAlpha(1.0f);
                tvRemark.setVisibility(View.GONE);
            }
        }
    }

    // 根据类别和备注返回图标资源
    public final int getTypeIcon(YieldsBean.DataList item) {
        // Spending rows get the expense icon without the remark being checked. For other rows the
        // keywords are tested in order, case-sensitively, and the first match wins: a remark
        // containing both "视频" and "通话" gets the video icon. A remark with none of the keywords
        // gets the default icon.
        if (item.getCategory() == -1) {
            return MineCenterResources.DrawableIds2.iconExpense;
        }

        String title = item.getRemarks();

        if (StringsKt.contains(title, "视频", false)) {
            return MineCenterResources.DrawableIds2.iconVideo;
        } else if (StringsKt.contains(title, "语音", false) || StringsKt.contains(title, "通话", false)) {
            return MineCenterResources.DrawableIds2.iconVoice;
        } else if (StringsKt.contains(title, "礼物", false)) {
            return MineCenterResources.DrawableIds2.iconGift;
        } else if (StringsKt.contains(title, "私信", false) ||
                StringsKt.contains(title, "消息", false) ||
                StringsKt.contains(title, "聊天", false)) {
            return MineCenterResources.DrawableIds2.iconMessage;
        }

        return MineCenterResources.DrawableIds2.iconDefault;
    }
}
