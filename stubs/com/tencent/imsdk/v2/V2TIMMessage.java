/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served; native libImSDK): one
 * one-to-one message as V2TIMManager's in-memory store keeps it. Sender and receiver are fixed when it
 * is sent, with the sender's profile; isSelf() and getUserID() answer from the logged-in user's side.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    String sender;
    String receiver;
    String nickName = "";
    String faceUrl = "";
    long timestamp;
    long seq;
    int status = V2TIM_MSG_STATUS_SENDING;
    final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private final V2TIMSoundElem soundElem;
    private V2TIMImageElem imageElem;
    private String cloudCustomData;
    boolean excludedFromUnreadCount;
    boolean excludedFromLastMessage;

    static V2TIMMessage image(String path) {
        V2TIMMessage msg = new V2TIMMessage(V2TIM_ELEM_TYPE_IMAGE, null, null, null);
        msg.imageElem = new V2TIMImageElem(path);
        return msg;
    }

    V2TIMMessage(int elemType, V2TIMTextElem text, V2TIMCustomElem custom, V2TIMSoundElem sound) {
        this.elemType = elemType;
        this.textElem = text;
        this.customElem = custom;
        this.soundElem = sound;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's name and avatar as the message carries them (the sender's profile when it was sent). */
    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** The peer of a one-to-one message, seen from the logged-in user. */
    public String getUserID() {
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return null;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        cloudCustomData = data;
    }

    public void setExcludedFromUnreadCount(boolean excluded) {
        excludedFromUnreadCount = excluded;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromLastMessage(boolean excluded) {
        excludedFromLastMessage = excluded;
    }

    public boolean isExcludedFromLastMessage() {
        return excludedFromLastMessage;
    }
}
