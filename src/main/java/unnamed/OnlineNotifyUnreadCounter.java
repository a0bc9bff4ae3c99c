package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;

/** The unread count of the online-notice conversation ("onlinenotify"); clear marks it read. */
public final class OnlineNotifyUnreadCounter {
    public static final OnlineNotifyUnreadCounter INSTANCE = new OnlineNotifyUnreadCounter();

    private OnlineNotifyUnreadCounter() {
    }

    public void clear() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead("onlinenotify", null);
    }
}
