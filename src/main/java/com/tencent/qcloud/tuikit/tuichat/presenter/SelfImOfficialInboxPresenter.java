/*
 * Extends the C2C chat presenter but overrides its listener setup, message loading, draft saving
 * and read marking with bodies that do nothing, so those parent steps never run. Locating a
 * message works only on the items the adapter already holds: it scans them, then either scrolls to
 * the end or repositions through updateAdapter. Both locate methods report success to the callback
 * whether or not the message was found.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.IMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;

import java.util.List;

public final class SelfImOfficialInboxPresenter extends C2CChatPresenter {

    @Override
    public void initListener() {

    }

    @Override
    public boolean loadMessage(int type, TUIMessageBean lastMessage, IUIKitCallback<List<TUIMessageBean>> callBack) {
        return false;
    }

    @Override
    public void setDraft(String draft) {

    }

    @Override
    public void markMessageAsRead(ChatInfo mCurrentChatInfo) {

    }

    @Override
    public void locateMessage(String messageID, IUIKitCallback<Void> callback) {
        if (this.messageListAdapter instanceof MessageAdapter && messageID != null && !messageID.isEmpty()) {
            MessageAdapter messageListAdapter = (MessageAdapter) this.messageListAdapter;
            int lastPosition = messageListAdapter.getItemCount() - 1;
            // Scans from newest to oldest and stops at index 1, so the item at index 0 is never
            // matched; with 5 items it checks 4, 3, 2 and 1.
            for (int i = lastPosition; i >= 1; i--) {
                TUIMessageBean msg = messageListAdapter.getItem(i);
                if (msg != null && messageID.equals(msg.getId())) {
                    if (i == lastPosition) {
                        messageListAdapter.onScrollToEnd();
                    } else {
                        // 9: locate the given message in the list
                        updateAdapter(9, msg);
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    return;
                }
            }
        }
        // Reached when the adapter is not a MessageAdapter, the ID is null or empty, or no item
        // matched; the list then scrolls to the end and success is still reported.
        IMessageAdapter messageListAdapter = this.messageListAdapter;
        if (messageListAdapter != null) {
            messageListAdapter.onScrollToEnd();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }

    }

    @Override
    public void locateMessageBySeq(String messageID, long messageSeq, IUIKitCallback<Void> callback) {
        // The sequence number is ignored, so this only scrolls to the end.
        IMessageAdapter messageListAdapter = this.messageListAdapter;
        if (messageListAdapter != null) {
            messageListAdapter.onScrollToEnd();
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
