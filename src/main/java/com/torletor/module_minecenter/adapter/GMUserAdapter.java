/*
 * Binds one row per user entry with the avatar, an online marker, the name and the uid. The
 * contact button becomes a shortcut that opens a chat with that user.
 */
package com.torletor.module_minecenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_http.bean.GMUserInfoBean;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

import unnamed.Navigator;
import unnamed.ClickGuard;

public final class GMUserAdapter extends BaseQuickAdapter<GMUserInfoBean.GMUserBean, BaseViewHolder> {
    public GMUserAdapter(List<GMUserInfoBean.GMUserBean> list) {
        super(ResourceIds.ResourceGroupOne.gmUserItemLayout,list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, @NonNull GMUserInfoBean.GMUserBean gmUserBean) {
        ImageView head = baseViewHolder.getView(ResourceIds.Id.headImage);
        GlideHelper.load(getContext(),gmUserBean.getAvatar(),ResourceIds.Mipmap.avatarPlaceholder,head);
        // The online icon shows only when the online value is exactly 1; any other value hides it.
        baseViewHolder.setVisible(ResourceIds.Id.onlineIcon,gmUserBean.getOnline()==1);
        baseViewHolder.setText(ResourceIds.Id.nameText,gmUserBean.getUserName());
        baseViewHolder.setText(ResourceIds.Id.uidText,gmUserBean.getUid());
        baseViewHolder.setTextColorRes(ResourceIds.Id.uidText,ResourceIds.Color.uidTextColor);
        TextView contactText = baseViewHolder.getView(ResourceIds.Id.contactButton);
        // Unless ClickGuard.isFastClick() reports true, the tap opens a chat keyed by the uid,
        // with the user name passed alongside. The listener is reset on each bind, so a recycled
        // row targets its current user.
        contactText.setOnClickListener(v -> {
            if(ClickGuard.isFastClick()){
                return;
            }
            Navigator.INSTANCE.openChat(gmUserBean.getUid(),gmUserBean.getUserName());
        });
    }
}
