/*
 * Binds text greetings into rows that show the greeting text and its review status, with a reason
 * line for rejected items. selectChoiceById marks exactly one item by id, clears the rest, and
 * then redraws the full list. Only the item-click child view is registered for clicks.
 */
package com.torletor.module_minecenter.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.UserAccostBean;
import com.torletor.module_minecenter.MineCenterResources;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * 文字问候列表。
 */
public final class AccGreetAdapter extends BaseQuickAdapter<UserAccostBean.AccostBean, BaseViewHolder> {
    public AccGreetAdapter(List<UserAccostBean.AccostBean> data) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutAccGreetItem, data);
        addChildClickViewIds(MineCenterResources.Id.idItemClick);
    }

    /**
     * 问候项保持单条唯一选中。
     */
    public final void selectChoiceById(int acid) {
        for (UserAccostBean.AccostBean i : getData()) {
            // Unlike the audio list's toggle, a second call with the same id keeps that item
            // selected; an id with no match leaves every item unselected, and the list is redrawn
            // in both cases.
            i.setHasChoice(i.getId() == acid ? 1 : 0);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, UserAccostBean.AccostBean item) {
        TextView status;
        helper.setText(MineCenterResources.Id.idGreetInfo, item.getInfo());
        // The check icon is shown only for the item whose hasChoice is 1.
        helper.setVisible(MineCenterResources.Id.idCheckIcon, item.getHasChoice() == 1);
        status = helper.getView(MineCenterResources.Id.idGreetStatus);
        TextView reason = helper.getView(MineCenterResources.Id.idGreetReason);
        // Same mapping as the audio list: 0 under review, 1 passed, 2 rejected, and any other
        // value is drawn as under review; the backgrounds reuse the audio drawables.
        switch (item.getStatus()) {
            case 0:
                status.setText("审核中");
                status.setTextColor(Color.parseColor("#B45309"));
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingAudio);
                reason.setVisibility(View.GONE);
                break;

            case 1:
                status.setText("审核通过");
                status.setTextColor(Color.parseColor("#059669"));
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawablePassedAudio);
                reason.setVisibility(View.GONE);
                break;

            case 2:
                status.setText("审核未通过");
                status.setTextColor(Color.parseColor("#DC2626"));
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableRejectedAudio);

                // The reason is shown only when the fkd.e6 result is non-empty; all branches set
                // the reason visibility because rows are recycled.
                CharSequence trimmedReason = StringsKt.trim(item.getReason());
                String reasonText = trimmedReason.toString();
                if (reasonText.length() > 0) {
                    reason.setVisibility(View.VISIBLE);
                    reason.setText("未通过原因：" + reasonText);
                } else {
                    reason.setVisibility(View.GONE);
                }
                break;

            default:
                status.setText("审核中");
                status.setTextColor(Color.parseColor("#B45309"));
                status.setBackgroundResource(MineCenterResources.DrawableIds2.drawableReviewingAudio);
                reason.setVisibility(View.GONE);
        }
    }
}
