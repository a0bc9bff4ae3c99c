/*
 * Stand-in for TUIChat's C2CChatPresenter (Tencent TUIKit, not served): a one-to-one chat on the IM
 * stand-in: pages history in, adds new messages from the peer as they arrive, sends text, marks read.
 */
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class C2CChatPresenter extends ChatPresenter {
    private static final int PAGE = 20;
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || !chatInfo.getId().equals(msg.getUserID()) || messageListAdapter == null) return;
            TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
            if (bean != null) messageListAdapter.addMessages(Collections.singletonList(bean), false);
        }
    };

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    /**
     * The type argument is ignored. Every call pages backwards from lastMessage and puts the page
     * at the top of the list. The kit's presenter also loads newer messages, or both ways, for the
     * other types.
     */
    @Override
    public boolean loadMessage(int type, TUIMessageBean lastMessage, IUIKitCallback<List<TUIMessageBean>> callBack) {
        if (chatInfo == null) return false;
        V2TIMMessage last = lastMessage == null ? null : lastMessage.getV2TIMMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, last, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (int i = list.size() - 1; i >= 0; i--) {
                    TUIMessageBean bean = ChatMessageParser.parseMessage(list.get(i));
                    if (bean != null) beans.add(bean);
                }
                if (messageListAdapter != null) messageListAdapter.addMessages(beans, true);
                if (callBack != null) callBack.onSuccess(beans);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError("TUIChat", code, desc);
            }
        });
        return true;
    }

    @Override
    public void markMessageAsRead(ChatInfo info) {
        if (info != null) V2TIMManager.getMessageManager().markC2CMessageAsRead(info.getId(), null);
    }

    @Override
    public void sendText(String text) {
        if (chatInfo == null || text == null || text.trim().isEmpty()) return;
        send(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    @Override
    public void sendImage(String path) {
        if (chatInfo == null || path == null) return;
        send(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    /**
     * A message joins the list only after the send succeeds, and a failed send is dropped. The
     * kit's presenter adds it at once with a sending status and then updates that status, failure
     * included.
     */
    private void send(V2TIMMessage msg) {
        V2TIMManager.getMessageManager().sendMessage(msg, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        TUIMessageBean bean = ChatMessageParser.parseMessage(sent);
                        if (bean != null && messageListAdapter != null) {
                            messageListAdapter.addMessages(Collections.singletonList(bean), false);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }
}
