/*
 * Binds waiting-call entries into rows with an avatar (GlideHelper with a default avatar
 * resource), a display name, a message and a creation time, each taken from the item.
 */
package com.torvavio.lib_middle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.VideoChatListBean.ChatInfoBean;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

public final class WaitCallAdapter extends BaseQuickAdapter<ChatInfoBean, BaseViewHolder> {

    public WaitCallAdapter(List<ChatInfoBean> data) {
        super(ResourceIds.MiddleResLayouts.item_wait_call, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ChatInfoBean item) {
        // 头像
        ImageView img = holder.getView(ResourceIds.Id.iv_avatar);
        GlideHelper.load(getContext(), item.getAvatar(), ResourceIds.ResourceGroupOne.ic_default_avatar, img);
        // 标题
        if (TextUtils.isEmpty(item.getNotes())) {
            // Notes are shown when TextUtils.isEmpty is false for them; otherwise the user name is
            // shown, so null and "" are treated the same.
            holder.setText(ResourceIds.Id.tv_name, item.getUserName());
        } else {
            holder.setText(ResourceIds.Id.tv_name, item.getNotes());
        }
        // 详细
        holder.setText(ResourceIds.Id.tv_msg, item.getMsg());
        // The creation time is shown as the raw string from the item, without the relative-day
        // labeling RtcCallAdapter applies to its status text.
        holder.setText(ResourceIds.Id.tv_create_time, item.getCreateTime());
    }
}
