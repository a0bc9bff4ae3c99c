/*
 * Shows gift broadcasts as an endlessly repeating list. Each row has a user's avatar and name,
 * plus a styled line naming the receiver, the gift and its count. getItemCount, getItem and
 * getItemViewType work together so that any large position maps back onto the real data by modulo.
 */
package com.torletor.module_main.adapter;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.TvListBean;
import com.torletor.module_main.R;

import java.util.List;

public final class HomeTvAdapter extends BaseQuickAdapter<TvListBean.TvBean, BaseViewHolder> {

    public HomeTvAdapter(List<TvListBean.TvBean> list) {
        super(R.layout.main_item_home_tv_lay, list);
    }

    @Override
    public void convert(BaseViewHolder holder, TvListBean.TvBean item) {
        GlideHelper.load(getContext(), item.getAvatar(), holder.getView(R.id.civHead));
        holder.setText(R.id.tvUserName, item.getUserName());
        // 构建SpannableStringBuilder
        SpanUtils.with(holder.getView(R.id.tvContent))
                .append("送给").setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_white))
                .append(item.getReceiveName()).setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_E699B7))
                .append(item.getGiftName() + "x" + item.getSendNum()).setForegroundColor(ContextCompat.getColor(GApplication.appContext, R.color.color_white))
                .append("掌声响起来")
                .create();
    }

    /**
     * Reports an endless count while there is data so the list keeps scrolling; getItem wraps
     * positions back onto the data.
     */
    @Override
    public int getItemCount() {
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public TvListBean.TvBean getItem(int i) {
        // With three items, position 7 maps to index 1; an empty list reports a count of zero, so
        // no position reaches this modulo.
        int realIndex = i % getData().size();
        return getData().get(realIndex);
    }

    @Override
    public int getItemViewType(int i) {
        // The type lookup wraps by data size plus header count, falling back to 1 when both are
        // zero so the modulo never divides by zero; for example, 3 items and no headers turn
        // position 10 into 1.
        i = i % (getData().size() + getHeaderLayoutCount() > 0 ? getData().size() + getHeaderLayoutCount() : 1);
        return super.getItemViewType(i);
    }
}
