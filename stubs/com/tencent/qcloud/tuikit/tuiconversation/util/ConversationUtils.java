/* Stand-in for TUIConversation's ConversationUtils (Tencent TUIKit, not served): IM conversations as list rows. */
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationUtils {
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> list) {
        List<ConversationInfo> out = new ArrayList<>();
        if (list == null) return out;
        for (V2TIMConversation c : list) {
            ConversationInfo info = new ConversationInfo();
            // Every row takes the conversation's user ID in this stub, group conversations
            // included, whereas the TUIKit converter takes the group ID for group conversations.
            info.setId(c.getUserID());
            info.setConversationId(c.getConversationID());
            info.setType(c.getType());
            info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
            info.setTitle(c.getShowName());
            info.setIconPath(c.getFaceUrl());
            info.setIconUrlList(Collections.singletonList((Object) c.getFaceUrl()));
            info.setTop(c.isPinned());
            info.setUnRead(c.getUnreadCount());
            V2TIMMessage last = c.getLastMessage();
            info.setLastMessage(last);
            info.setLastMessageTime(last == null ? 0 : last.getTimestamp());
            info.setOrderKey(c.getOrderKey());
            out.add(info);
        }
        return out;
    }
}
