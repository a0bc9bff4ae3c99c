/*
 * Binds contact entries to friend-list rows that show avatar, online dot, display name, signature
 * and a remind toggle. Tapping a row opens the friend's profile, and the call view starts a chat.
 * The remind state lives only in each ContactItemBean's local flag: updateItemRemind flips it, and
 * convert reads it back when the row is redrawn. Both tap handlers return early when ClickGuard
 * reports a fast click.
 */
package com.tencent.qcloud.tuikit.tuichat.custom;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.torvavio.lib_middle.ResourceIds;

import java.util.List;

import unnamed.Navigator;
import unnamed.Analytics;
import unnamed.ClickGuard;

public final class FriendAdapter extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> {

    public FriendAdapter(List<ContactItemBean> data) {
        super(ResourceIds.MiddleResLayouts.item_friend, data);
        // These registrations route the three views' clicks to the adapter's child-click listener.
        // tv_remind gets no direct listener in convert, so its clicks are left to that listener
        // alone.
        addChildClickViewIds(ResourceIds.Id.friend_item_root);
        addChildClickViewIds(ResourceIds.Id.tv_remind);
        addChildClickViewIds(ResourceIds.Id.tv_call);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ContactItemBean contactItemBean) {
        baseViewHolder.setVisible(ResourceIds.Id.friend_content, true);
        baseViewHolder.setVisible(ResourceIds.Id.iv_online, contactItemBean.isOnline());

        GlideHelper.load(getContext(), contactItemBean.getAvatarUrl(), ResourceIds.Mipmap.default_avatar,
                (ImageView) baseViewHolder.getView(ResourceIds.Id.iv_avatar));

        // Notes take priority over the nickname; an empty or null note falls back to the nickname.
        if (TextUtils.isEmpty(contactItemBean.getNotes())) {
            baseViewHolder.setText(ResourceIds.Id.tv_name, contactItemBean.getNickName());
        } else {
            baseViewHolder.setText(ResourceIds.Id.tv_name, contactItemBean.getNotes());
        }

        baseViewHolder.setText(ResourceIds.Id.tv_signature, contactItemBean.getSignature());

        // Both branches set the label, background and icon because rows are recycled; a branch
        // that skipped one would leave the previous contact's state showing.
        if (contactItemBean.isLocalRemind()) {
            baseViewHolder.setText(ResourceIds.Id.tv_remind, "取消");
            baseViewHolder.setBackgroundResource(ResourceIds.Id.tv_remind, ResourceIds.Drawable.bg_remind_cancel);
            TextView remindView = baseViewHolder.getView(ResourceIds.Id.tv_remind);
            remindView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.Mipmap.ic_remind_cancel, 0, 0, 0);
        } else {
            baseViewHolder.setText(ResourceIds.Id.tv_remind, "提醒");
            baseViewHolder.setBackgroundResource(ResourceIds.Id.tv_remind, ResourceIds.Drawable.bg_remind);
            TextView remindView = baseViewHolder.getView(ResourceIds.Id.tv_remind);
            remindView.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceIds.Mipmap.ic_remind, 0, 0, 0);
        }

        // A new listener is set on each bind, so the click always uses the contact now shown in
        // the recycled row.
        baseViewHolder.<ConstraintLayout>getView(ResourceIds.Id.friend_item_root).setOnClickListener(v -> openFriendDetail(contactItemBean, v));
        baseViewHolder.<TextView>getView(ResourceIds.Id.tv_call).setOnClickListener(v -> callFriend(contactItemBean, v));
    }

    /**
     * Toggles the local flag of the item at position and redraws only that row; position must be a
     * valid index into getData().
     */
    public final void updateItemRemind(int position) {
        ContactItemBean data = getData().get(position);
        getData().get(position).setLocalRemind(!data.isLocalRemind());
        notifyItemChanged(position);
    }

    public static void openFriendDetail(ContactItemBean contactItemBean, View v) {
        if (ClickGuard.isFastClick()) return;
        Navigator.openUserDetail(Navigator.INSTANCE, contactItemBean.getId(), null, null, 6, null);
    }

    public static void callFriend(ContactItemBean contactItemBean, View v) {
        if (ClickGuard.isFastClick()) return;

        // The event is tracked before navigation, so it is recorded even if opening the chat
        // throws.
        Analytics.trackEvent(Analytics.INSTANCE, "click_callfriend", null, 2, null);
        // Opens the chat titled with the nickname, not with the notes shown in the list.
        Navigator.INSTANCE.openChat(contactItemBean.getId(), contactItemBean.getNickName());
    }
}
