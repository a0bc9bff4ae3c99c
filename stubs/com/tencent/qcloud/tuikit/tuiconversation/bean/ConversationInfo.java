/* Stand-in for TUIConversation's ConversationInfo (Tencent TUIKit, not served): one row of the conversation list, with the app's local profile and self-IM fields */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class ConversationInfo {
    private String id;
    private String conversationId;
    private int type;
    private String title;
    private String iconPath;
    private List<Object> iconUrlList;
    private boolean group;
    private boolean top;
    private int unRead;
    private long orderKey;
    private long lastMessageTime;
    private V2TIMMessage lastMessage;
    private DraftInfo draft;
    private String atInfoText;
    private String notes;
    private int localAge;
    private int localSex;
    private int localVip;
    private double localDegree;
    private int localChatted;
    private int localFollowed;
    private int localHideLocation;
    private int localOnline;
    private String localProvince;
    private String localCity;
    private boolean localStatusLoaded;
    private boolean selfIm;
    private String selfImMessageId = "";
    private String selfImPreview;
    private String selfImLookAvatar;
    private boolean selfImPeerBanned;
    private boolean selfImPeerDeleted;

    public ConversationInfo() {
    }

    /** A copy of other's fields (the lists are shared). */
    public ConversationInfo(ConversationInfo other) {
        id = other.id;
        conversationId = other.conversationId;
        type = other.type;
        title = other.title;
        iconPath = other.iconPath;
        iconUrlList = other.iconUrlList;
        group = other.group;
        top = other.top;
        unRead = other.unRead;
        orderKey = other.orderKey;
        lastMessageTime = other.lastMessageTime;
        lastMessage = other.lastMessage;
        draft = other.draft;
        atInfoText = other.atInfoText;
        notes = other.notes;
        localAge = other.localAge;
        localSex = other.localSex;
        localVip = other.localVip;
        localDegree = other.localDegree;
        localChatted = other.localChatted;
        localFollowed = other.localFollowed;
        localHideLocation = other.localHideLocation;
        localOnline = other.localOnline;
        localProvince = other.localProvince;
        localCity = other.localCity;
        localStatusLoaded = other.localStatusLoaded;
        selfIm = other.selfIm;
        selfImMessageId = other.selfImMessageId;
        selfImPreview = other.selfImPreview;
        selfImLookAvatar = other.selfImLookAvatar;
        selfImPeerBanned = other.selfImPeerBanned;
        selfImPeerDeleted = other.selfImPeerDeleted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    public void setIconUrlList(List<Object> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public long getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(long orderKey) {
        this.orderKey = orderKey;
    }

    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    public String getAtInfoText() {
        return atInfoText;
    }

    public void setAtInfoText(String atInfoText) {
        this.atInfoText = atInfoText;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getLocalAge() {
        return localAge;
    }

    public void setLocalAge(int localAge) {
        this.localAge = localAge;
    }

    public int getLocalSex() {
        return localSex;
    }

    public void setLocalSex(int localSex) {
        this.localSex = localSex;
    }

    public int getLocalVip() {
        return localVip;
    }

    public void setLocalVip(int localVip) {
        this.localVip = localVip;
    }

    public double getLocalDegree() {
        return localDegree;
    }

    public void setLocalDegree(double localDegree) {
        this.localDegree = localDegree;
    }

    public int getLocalChatted() {
        return localChatted;
    }

    public void setLocalChatted(int localChatted) {
        this.localChatted = localChatted;
    }

    public int getLocalFollowed() {
        return localFollowed;
    }

    public void setLocalFollowed(int localFollowed) {
        this.localFollowed = localFollowed;
    }

    public int getLocalHideLocation() {
        return localHideLocation;
    }

    public void setLocalHideLocation(int localHideLocation) {
        this.localHideLocation = localHideLocation;
    }

    public int getLocalOnline() {
        return localOnline;
    }

    public void setLocalOnline(int localOnline) {
        this.localOnline = localOnline;
    }

    public String getLocalProvince() {
        return localProvince;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public boolean isLocalStatusLoaded() {
        return localStatusLoaded;
    }

    public void setLocalStatusLoaded(boolean localStatusLoaded) {
        this.localStatusLoaded = localStatusLoaded;
    }

    public boolean isSelfIm() {
        return selfIm;
    }

    public void setSelfIm(boolean selfIm) {
        this.selfIm = selfIm;
    }

    public String getSelfImMessageId() {
        return selfImMessageId;
    }

    public void setSelfImMessageId(String selfImMessageId) {
        this.selfImMessageId = selfImMessageId;
    }

    public String getSelfImPreview() {
        return selfImPreview;
    }

    public void setSelfImPreview(String selfImPreview) {
        this.selfImPreview = selfImPreview;
    }

    public String getSelfImLookAvatar() {
        return selfImLookAvatar;
    }

    public void setSelfImLookAvatar(String selfImLookAvatar) {
        this.selfImLookAvatar = selfImLookAvatar;
    }

    public boolean isSelfImPeerBanned() {
        return selfImPeerBanned;
    }

    public void setSelfImPeerBanned(boolean selfImPeerBanned) {
        this.selfImPeerBanned = selfImPeerBanned;
    }

    public boolean isSelfImPeerDeleted() {
        return selfImPeerDeleted;
    }

    public void setSelfImPeerDeleted(boolean selfImPeerDeleted) {
        this.selfImPeerDeleted = selfImPeerDeleted;
    }

}
