/*
 * Binds recommended users into a top-row layout with avatar, name and online dot, which are two
 * more fields than the avatar-only recommended-user row.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.DynaRecommendUserListBean;
import com.torletor.module_main.R;

import java.util.List;

/**
 * 描述：推荐用户（顶部）适配器
 */
public final class RecommendUserTopAdapter extends BaseQuickAdapter<DynaRecommendUserListBean.DynaUserBean, BaseViewHolder> {

    public RecommendUserTopAdapter(List<DynaRecommendUserListBean.DynaUserBean> data) {
        super(R.layout.main_item_reconnend_user_top_lay, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DynaRecommendUserListBean.DynaUserBean item) {
        Context context = getContext();
        GlideHelper.load(context, item.getAvatar(), (ImageView) holder.getView(R.id.civUHead));
        holder.setText(R.id.tvUName, item.getUserName());
        // Only an online value of exactly 1 shows the dot. Because visibility is set on every
        // bind, a recycled row never keeps a stale dot.
        holder.setVisible(R.id.ivUOnline, item.getOnline() == 1);
    }
}
