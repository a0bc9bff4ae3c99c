/* Stand-in for TUIContact's ContactItemBean (Tencent TUIKit, not served): one friend of the contact list */
package com.tencent.qcloud.tuikit.tuicontact.bean;

public class ContactItemBean {
    private String id;
    private String nickName;
    private String avatarUrl;
    private String signature;
    private String notes;
    private boolean online;
    private boolean isFriend;

    public ContactItemBean(String id) {
        this.id = id;
    }

    /** Kotlin callers assign it as a field. */
    public boolean localRemind;

    public boolean isLocalRemind() {
        return localRemind;
    }

    public void setLocalRemind(boolean localRemind) {
        this.localRemind = localRemind;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

}
