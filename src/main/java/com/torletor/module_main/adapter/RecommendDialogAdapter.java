/*
 * Binds a recommended user to a row showing a rounded avatar, a check icon that is always visible
 * and the user name.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.DetailBindingAdaptersKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;

import java.util.List;

/**
 * 描述：如果你喜欢弹出的推荐信息适配器
 */
public final class RecommendDialogAdapter extends BaseQuickAdapter<HomeRecommendBean.RecommendListBean, BaseViewHolder> {

    public RecommendDialogAdapter(List<HomeRecommendBean.RecommendListBean> data) {
        super(R.layout.item_lay_recommend_user,data);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeRecommendBean.RecommendListBean item) {
        View ivHead = holder.getView(R.id.ivUserHead);
        Context context = getContext();
        // The view is rounded with radius 10 before the image loads, so the avatar is clipped on
        // every bind.
        DetailBindingAdaptersKt.commonViewRadius(ivHead,10);
        GlideHelper.load(context, item.getAvatar(), (ImageView) ivHead);
        // The check icon is made visible on every bind, whatever selection state the item may
        // carry.
        holder.setVisible(R.id.ivCheckIcon, true);
        holder.setText(R.id.tvUserName,item.getUserName());
    }
}
