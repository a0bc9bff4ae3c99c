/*
 * Holds one gift send request. The gift is fixed at construction and the client message id is made
 * once per instance. The count, receivers, sender and scene values are set later and keep their
 * defaults (0, null, or a count of 1) until set.
 */
package com.torletor.lib_common.bean;

import com.torletor.lib_http.bean.GiftInfoListBean;

import java.util.UUID;

/** One gift send request built by the gift panel: the gift, its count, the receivers and the scene. */
public class GiftSendBean {
    private final GiftInfoListBean giftInfo;
    /**
     * A random UUID is drawn when the bean is created, so each request carries its own id, and no
     * setter can change it.
     */
    private final String clientMessageId = UUID.randomUUID().toString();
    private int giftType;
    /**
     * The receivers are kept as one string exactly as set; nothing here splits or checks it.
     */
    private String targetUserIds;
    private String senderId;
    /**
     * Starts at one. The setter does no range check, so a zero or negative count is stored as
     * given.
     */
    private int giftCount = 1;
    private int onTV;
    private int sendType;

    public GiftSendBean(GiftInfoListBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GiftInfoListBean getGiftInfo() { return giftInfo; }
    public String getClientMessageId() { return clientMessageId; }
    public int getGiftType() { return giftType; }
    public void setGiftType(int giftType) { this.giftType = giftType; }
    public String getTargetUserIds() { return targetUserIds; }
    public void setTargetUserIds(String targetUserIds) { this.targetUserIds = targetUserIds; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public int getGiftCount() { return giftCount; }
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }
    public int getOnTV() { return onTV; }
    public void setOnTV(int onTV) { this.onTV = onTV; }
    public int getSendType() { return sendType; }
    public void setSendType(int sendType) { this.sendType = sendType; }
}
