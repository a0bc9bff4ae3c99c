/*
 * Stand-in for TUIChat's TUIMessageBean (Tencent TUIKit, not served): one message of the chat list,
 * read from the IM stand-in's V2TIMMessage; subclasses read their own payload in onProcessMessage.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

public abstract class TUIMessageBean implements Serializable {
    private transient V2TIMMessage v2TIMMessage;
    private String id;
    private long messageTime;
    private String extra;
    private int status;
    private String selectText;

    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
        id = message.getMsgID();
        messageTime = message.getTimestamp();
        status = message.getStatus();
    }

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    public String onGetDisplayString() {
        return extra;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getElemType();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public String getUserId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getUserID();
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    /** The sender's nickname as the message carries it, else the sender's id. */
    public String getUserDisplayName() {
        // Only the message's nickname is tried here before falling back to the sender's id;
        // TUIChat's own bean tries the group name card and the friend remark before the nickname.
        String nickName = v2TIMMessage == null ? null : v2TIMMessage.getNickName();
        return nickName == null || nickName.isEmpty() ? getSender() : nickName;
    }

    public String getFaceUrl() {
        return v2TIMMessage == null ? null : v2TIMMessage.getFaceUrl();
    }

    public String getCloudCustomData() {
        return v2TIMMessage == null ? null : v2TIMMessage.getCloudCustomData();
    }

    public String getSelectText() {
        return selectText;
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
    }
}
