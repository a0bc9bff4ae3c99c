/*
 * Banner adapter that renders each conversation as one page with an avatar, a nickname and a
 * one-line summary of the last message. Holders are built from item_chat_drag_banner, and each
 * bind fills them from the ConversationInfo for that page. The summary text comes from the TUICore
 * chat service rather than from the message itself.
 */
package com.torletor.module_main.widge.drag;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.utils.GlideHelper;
import com.torletor.lib_common.commonui.widget.custom.CircleImageView;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.torletor.module_main.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BannerChatDragAdapter extends BannerAdapter<ConversationInfo, BannerChatDragAdapter.ChatDragHolder> {

    public BannerChatDragAdapter(List<? extends ConversationInfo> list) {
        // The wildcard list is cast unchecked so BannerAdapter can hold it as
        // List<ConversationInfo>.
        super((List<ConversationInfo>) list);
    }

    @Override
    public void onBindView(
            ChatDragHolder chatDragHolder, ConversationInfo conversationInfo, int position, int size) {
        // Avatar and name come from the last message's sender fields; with no last message, both
        // views are left untouched.
        if (conversationInfo.getLastMessage() != null) {
            GlideHelper.load(KotlinUtilKt.getApplication(),
                    conversationInfo.getLastMessage().getFaceUrl(), chatDragHolder.getAvatarView());
            chatDragHolder.getNameView().setText(conversationInfo.getLastMessage().getNickName());
        }

        String summary;
        // The service receives the last message under the key v2TIMMessage, and that value may be
        // null.
        Map<String, Object> param = new HashMap<>();
        param.put("v2TIMMessage", conversationInfo.getLastMessage());
        // The service result is cast to String; a null result (no last message) counts as empty.
        summary = (String) TUICore.callService(
                "TUIChatService",
                "getDisplayString",
                param
        );

        // With an empty summary, placeholder text is shown only for elem type 2. Any other type
        // clears the message text.
        if (summary == null || summary.length() == 0) {
            if (conversationInfo.getLastMessage() != null
                    && conversationInfo.getLastMessage().getElemType() == 2) {
                chatDragHolder.getMessageView().setText("有一条新消息");
            } else {
                chatDragHolder.getMessageView().setText("");
            }
        } else {
            // The summary is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            chatDragHolder.getMessageView().setText(Html.fromHtml(summary));
        }

        // Selecting the text view lets a marquee ellipsize, if the layout sets one, scroll the
        // summary.
        chatDragHolder.getMessageView().setSelected(true);
    }

    @Override
    public ChatDragHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView adapters require; the list
        // attaches the view itself.
        View view = Objects.requireNonNull(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_drag_banner, parent, false)
        );

        return new ChatDragHolder(view);
    }

    /**
     * Inner holder that looks up the three child views by id once per inflated item.
     */
    public final class ChatDragHolder extends RecyclerView.ViewHolder {

        public final CircleImageView avatarView;
        public final TextView nameView;
        public final TextView messageView;

        public ChatDragHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.ivChatAvatar);
            avatarView = (CircleImageView) findViewById;

            View findViewById2 = itemView.findViewById(R.id.tvChatName);
            nameView = (TextView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.tvChatContent);
            messageView = (TextView) findViewById3;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final CircleImageView getAvatarView() {
            return avatarView;
        }

        public final TextView getMessageView() {
            return messageView;
        }
    }
}
