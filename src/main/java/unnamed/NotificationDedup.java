package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps one local chat notice per message: a key of sender, nickname and content is notified at
 * most once in 10 s, a notice already on screen with the same title and text (a vendor push that
 * came first) is not repeated, and each sender has one notification id.
 */
public final class NotificationDedup {
    public static final long WINDOW_MS = 10_000L;
    private static final Map<String, Long> recent = new LinkedHashMap<>();
    private static volatile long lastNotifiedAt;

    private NotificationDedup() {
    }

    public static String buildDedupKey(String sender, String nickname, String content) {
        String s = sender == null ? "" : sender.trim();
        String c = content == null ? "" : content.trim();
        if (s.isEmpty() && c.isEmpty()) return "";
        return s + "|" + (nickname == null ? "" : nickname.trim()) + "|" + c;
    }

    /** True when the same key was seen within the window; the key is recorded either way. */
    public static synchronized boolean isDuplicate(String sender, String nickname, String content) {
        String key = buildDedupKey(sender, nickname, content);
        if (key.isEmpty()) return false;
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = recent.values().iterator(); it.hasNext(); ) {
            if (now - it.next() > WINDOW_MS) it.remove();
        }
        return recent.put(key, now) != null;
    }

    public static boolean isRecentlyShown(Context context, String nickname, String content) {
        NotificationManager manager = context == null ? null : context.getSystemService(NotificationManager.class);
        if (manager == null) return false;
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            Notification n = shown.getNotification();
            CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = n.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (TextUtils.equals(title, nickname) && TextUtils.equals(text, content)) return true;
        }
        return false;
    }

    public static int notificationIdFor(String sender) {
        return sender == null || sender.isEmpty() ? 1001 : (sender.hashCode() & 0x7fffffff);
    }

    public static void recordNotified(Context context) {
        lastNotifiedAt = System.currentTimeMillis();
    }

    public static long lastNotifiedAt() {
        return lastNotifiedAt;
    }
}
