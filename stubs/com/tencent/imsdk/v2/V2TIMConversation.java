/* Stand-in for the Tencent IM SDK (not served): a one-to-one conversation of the logged-in user, as V2TIMManager's store sees it. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String userID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;
    private final boolean pinned;

    V2TIMConversation(String userID, V2TIMMessage lastMessage, int unreadCount, boolean pinned) {
        this.userID = userID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
        this.pinned = pinned;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return null;
    }

    /**
     * Always the peer's id here, whereas the SDK shows the friend remark, then the nickname, and
     * only then the userID.
     */
    public String getShowName() {
        return userID;
    }

    public String getFaceUrl() {
        return "";
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getOrderKey() {
        return lastMessage == null ? 0 : lastMessage.seq;
    }
}
