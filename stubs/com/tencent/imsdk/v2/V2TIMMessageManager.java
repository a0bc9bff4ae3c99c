/* Stand-in for the Tencent IM SDK (not served): makes, sends and reads back one-to-one messages through V2TIMManager's in-memory store. */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        String ext = extension == null ? null : new String(extension);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data, description, ext), null);
    }

    /**
     * Keeps only the local path, whereas the SDK uploads the picture when the message is sent.
     */
    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.image(imagePath);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, null, null, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * groupID, priority, onlineUserOnly and offlinePushInfo are ignored here. A group message with
     * no receiver therefore fails with ERR_INVALID_PARAMETERS, where the SDK would send it to the
     * group.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        if (message == null || TextUtils.isEmpty(receiver)) {
            if (callback != null) im.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver"));
            return null;
        }
        V2TIMMessage sent = im.deliver(message, receiver);
        if (callback != null) {
            im.post(() -> {
                // Progress jumps to 100 once, just before success, whereas the SDK reports upload
                // progress in steps for media messages.
                callback.onProgress(100);
                callback.onSuccess(sent);
            });
        }
        return sent.msgID;
    }

    /** count messages with userID, newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> all = im.conversation(userID);
        Collections.reverse(all);
        List<V2TIMMessage> page = new ArrayList<>();
        for (V2TIMMessage m : all) {
            if (lastMsg != null && m.seq >= lastMsg.seq) continue;
            if (page.size() == count) break;
            page.add(m);
        }
        im.post(() -> callback.onSuccess(page));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        if (im.getLoginUser() == null) {
            if (callback != null) im.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        im.markRead(userID);
        if (callback != null) im.post(callback::onSuccess);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.getInstance().listeners.contains(listener)) {
            V2TIMManager.getInstance().listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().listeners.remove(listener);
    }
}
