/* Stand-in for TUIChat's ChatPresenter (Tencent TUIKit, not served): loads and sends the messages of one chat for its list. */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.IMessageAdapter;

import java.util.List;

public abstract class ChatPresenter {
    /** updateAdapter types, as the kit numbers them. */
    public static final int TYPE_LOAD_OLDER = 0;
    public static final int TYPE_LOCATE = 9;

    protected IMessageAdapter messageListAdapter;

    public void setMessageListAdapter(IMessageAdapter adapter) {
        messageListAdapter = adapter;
    }

    public abstract ChatInfo getChatInfo();

    public void initListener() {
    }

    public abstract boolean loadMessage(int type, TUIMessageBean lastMessage, IUIKitCallback<List<TUIMessageBean>> callBack);

    public void setDraft(String draft) {
    }

    public void markMessageAsRead(ChatInfo chatInfo) {
    }

    /**
     * Here locating only scrolls to the end and reports success, whatever the ID. The kit's
     * presenter finds the message and loads the messages around it.
     */
    public void locateMessage(String messageID, IUIKitCallback<Void> callback) {
        if (messageListAdapter != null) messageListAdapter.onScrollToEnd();
        if (callback != null) callback.onSuccess(null);
    }

    public void locateMessageBySeq(String messageID, long messageSeq, IUIKitCallback<Void> callback) {
        locateMessage(messageID, callback);
    }

    public void sendText(String text) {
    }

    public void sendImage(String path) {
    }

    public void updateAdapter(int type, TUIMessageBean message) {
        if (messageListAdapter != null && type == TYPE_LOCATE) messageListAdapter.scrollToMessage(message);
    }
}
