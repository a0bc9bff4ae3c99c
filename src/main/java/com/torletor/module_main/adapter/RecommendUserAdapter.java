/*
 * Shows recommended users as avatar-only rows and returns their uids in the current list order.
 */
package com.torletor.module_main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.DynaRecommendUserListBean;
import com.torletor.module_main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：推荐用户适配器
 */
public final class RecommendUserAdapter extends BaseQuickAdapter<DynaRecommendUserListBean.DynaUserBean, BaseViewHolder> {

    public RecommendUserAdapter(List<DynaRecommendUserListBean.DynaUserBean> data) {
        super(R.layout.main_item_reconnend_user_lay, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DynaRecommendUserListBean.DynaUserBean item) {
        Context context = getContext();
        // Only the avatar is bound; this row shows neither the name nor the online state.
        GlideHelper.load(context, item.getAvatar(), (ImageView) holder.getView(R.id.civHead));
    }

    /**
     * Each call builds a new list from the adapter's current data, keeping order and any
     * duplicates; an empty adapter gives an empty list.
     */
    public final List<String> getUidList() {
        ArrayList<String> list = new ArrayList<>();
        for (DynaRecommendUserListBean.DynaUserBean user : getData()) {
            list.add(user.getUid());
        }
        return list;
    }
}
