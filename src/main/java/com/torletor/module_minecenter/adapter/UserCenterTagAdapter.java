/*
 * Shows each item's description as a tag chip. The last item in the data gets a different text
 * color and background from all the others. The choice depends only on the row's layout position
 * against the current list size, checked each time a row is bound.
 */
package com.torletor.module_minecenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.bean.UserCenterDataTagBean;

import java.util.List;

/**
 * 我的资料-tag
 */
public final class UserCenterTagAdapter extends BaseQuickAdapter<UserCenterDataTagBean, BaseViewHolder> {

    public UserCenterTagAdapter(List<UserCenterDataTagBean> list) {
        super(MineCenterResources.MinecenterResourceIdsMain.layoutUserCenterTag, list);
    }

    @Override
    public void convert(BaseViewHolder helper, UserCenterDataTagBean itemData) {
        // The description, not the title, goes into the view with the title id.
        helper.setText(MineCenterResources.Id.idUserDataTitle, itemData.getUserDataDesc());
        // Example: with 4 items, positions 0 to 2 get the normal tag style and position 3 gets the
        // last-tag style.
        if (helper.getLayoutPosition() != getData().size() - 1) {
            helper.setTextColor(MineCenterResources.Id.idUserDataTitle, getContext().getResources().getColor(MineCenterResources.ResourceIds.colorTagText));
            TextView text = helper.getView(MineCenterResources.Id.idUserDataTitle);
            text.setBackgroundResource(MineCenterResources.DrawableIds2.drawableTag);
        } else {
            helper.setTextColor(MineCenterResources.Id.idUserDataTitle, getContext().getResources().getColor(MineCenterResources.ResourceIds.colorTagSelected));
            TextView text = helper.getView(MineCenterResources.Id.idUserDataTitle);
            text.setBackgroundResource(MineCenterResources.DrawableIds2.drawableLastTag);
        }
    }
}
