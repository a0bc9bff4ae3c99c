/*
 * Lists evaluation options for a single choice. setPickedPosition moves the one picked flag stored
 * on the items, convert styles each row from that flag, and getPickedItem reads the flag back.
 */
package com.torletor.module_main.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_http.bean.RtcEvalItemBean;
import com.torletor.module_main.R;

import java.util.List;

import unnamed.ListUtil;

/**
 * RTC 结束评价选项适配器（单选）。
 */
public final class RtcEvalAdapter extends BaseQuickAdapter<RtcEvalItemBean, BaseViewHolder> {

    public RtcEvalAdapter(List<RtcEvalItemBean> data) {
        super(R.layout.main_item_rtc_evaluate_lay, ListUtil.copyOf(data));
    }

    /** 设置当前选中下标，其余项取消选中 */
    public final void setPickedPosition(int position) {
        // Positions out of range, including -1, are ignored and leave the current pick unchanged.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        // Clearing every item first leaves at most one picked flag, even if the data arrived with
        // several set.
        for (RtcEvalItemBean item : getData()) {
            item.setLocalPick(false);
        }
        getData().get(position).setLocalPick(true);
        // The whole list is redrawn because the position of the previously picked row is not kept.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, RtcEvalItemBean item) {
        TextView tvEvalDesc = holder.getView(R.id.tvEvalDesc);
        tvEvalDesc.setText(item.getEvalDesc());
        boolean selected = item.getLocalPick();
        if (selected) {
            tvEvalDesc.setTextColor(Color.parseColor("#FF4A8F"));
            tvEvalDesc.setTypeface(Typeface.DEFAULT_BOLD);
            holder.setBackgroundResource(R.id.llEvalItemLay, R.drawable.main_rtc_end_eval_item_selected);
            holder.setImageResource(R.id.ivStatusIcon, R.mipmap.common_icon_eval_pick);
        } else {
            tvEvalDesc.setTextColor(Color.parseColor("#1D2129"));
            tvEvalDesc.setTypeface(Typeface.DEFAULT);
            holder.setBackgroundResource(R.id.llEvalItemLay, R.drawable.main_rtc_end_eval_item_normal);
            holder.setImageResource(R.id.ivStatusIcon, R.mipmap.common_icon_eval_unpick);
        }
    }

    public final RtcEvalItemBean getPickedItem() {
        for (RtcEvalItemBean item : getData()) {
            if (item.getLocalPick()) {
                return item;
            }
        }
        // With nothing picked, a new empty bean is returned instead of null, so callers must
        // inspect its fields to tell that no option was chosen.
        return new RtcEvalItemBean();
    }
}
