/*
 * Stores a per-peer banned flag and ban time in one private SharedPreferences file, keyed by the
 * normalized peer id. Every entry point first runs the id through normalizePeerId, so "c2c_123", "
 * 123 " and "user_123" all map to the same keys. ban, clearBan and isBanned return false for a
 * null context or an id that normalizes to empty. Writes use apply, so they are stored
 * asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PeerBanHelper {
    public static final String BANNED_KEY_PREFIX = "peer_banned_";
    public static final String BANNED_TIME_KEY_PREFIX = "peer_banned_time_";
    public static final String PREFS_NAME = "peer_ban_state";

    public static boolean ban(Context context, String peerId) {
        if (context == null) {
            return false;
        }
        String normalizedId = PeerBanHelper.normalizePeerId(peerId);
        if (TextUtils.isEmpty(normalizedId)) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The flag is read before writing so a new ban returns true and a repeat returns false. A
        // repeat still refreshes the timestamp.
        boolean wasBanned = sharedPreferences.getBoolean(BANNED_KEY_PREFIX + normalizedId, false);
        sharedPreferences.edit().putBoolean(BANNED_KEY_PREFIX + normalizedId, true).putLong(BANNED_TIME_KEY_PREFIX + normalizedId, System.currentTimeMillis()).apply();
        if (wasBanned) return false;
        return true;
    }

    public static boolean clearBan(Context context, String peerId) {
        if (context == null) {
            return false;
        }
        String normalizedId = PeerBanHelper.normalizePeerId(peerId);
        if (TextUtils.isEmpty(normalizedId)) {
            return false;
        }
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean wasBanned = sharedPreferences.getBoolean(BANNED_KEY_PREFIX + normalizedId, false);
        sharedPreferences.edit().remove(BANNED_KEY_PREFIX + normalizedId).remove(BANNED_TIME_KEY_PREFIX + normalizedId).apply();
        // Removes both keys but reports only whether a ban existed, so clearing an unbanned peer
        // returns false.
        return wasBanned;
    }

    /**
     * A null or empty string gives false, and only ASCII '0' to '9' count as digits.
     */
    public static boolean isAllDigits(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        int n = 0;
        while (n < text.length()) {
            char c = text.charAt(n);
            if (c < '0' || c > '9') {
                return false;
            }
            ++n;
        }
        return true;
    }

    public static boolean isBanned(Context context, String peerId) {
        if (context == null) {
            return false;
        }
        String normalizedId = PeerBanHelper.normalizePeerId(peerId);
        if (TextUtils.isEmpty(normalizedId)) {
            return false;
        }
        // A missing key reads as false, so a never-banned or cleared peer is reported as not
        // banned.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(BANNED_KEY_PREFIX + normalizedId, false);
    }

    /**
     * Example: "c2c_abc_42" loses its prefix and is not all digits. Its suffix after the last '_'
     * is "42", which is returned.
     */
    public static String normalizePeerId(String peerId) {
        if (peerId == null) {
            return "";
        }
        String trimmed = peerId.trim();
        if (trimmed.length() == 0) {
            return "";
        }
        // Stripped only as an exact lower-case prefix, but "C2C_7" still reduces to "7" through
        // the suffix rule below.
        if (trimmed.startsWith("c2c_")) {
            trimmed = trimmed.substring(4);
        }
        if (!PeerBanHelper.isAllDigits(trimmed)) {
            // Prefer an all-digit part after the last '_'
            int underscoreIndex = trimmed.lastIndexOf('_');
            // Needs at least one character after it, so the suffix is never empty.
            if (underscoreIndex >= 0 && underscoreIndex < trimmed.length() - 1) {
                // Trimmed again, so a space right after the underscore, as in "a_ 5", still yields
                // "5".
                String suffix = trimmed.substring(underscoreIndex + 1).trim();
                if (PeerBanHelper.isAllDigits(suffix)) {
                    return suffix;
                }
            }
            // Otherwise keep only the digits, if there are any
            StringBuilder stringBuilder = new StringBuilder();
            // Example: "a1b2_x" has a non-digit suffix, so this loop collects "12".
            for (int i = 0; i < trimmed.length(); ++i) {
                char c = trimmed.charAt(i);
                if (c >= '0' && c <= '9') {
                    stringBuilder.append(c);
                }
            }
            // With no digits at all, the trimmed text itself is kept, so "guest" stays its own
            // key.
            if (stringBuilder.length() > 0) {
                trimmed = stringBuilder.toString();
            }
        }
        return trimmed;
    }

    /**
     * Example: " c2c_9 " normalizes to "9" and comes back as "c2c_9". An id that normalizes to
     * empty gives "".
     */
    public static String toC2cKey(String peerId) {
        String normalizedId = PeerBanHelper.normalizePeerId(peerId);
        if (TextUtils.isEmpty(normalizedId)) {
            return "";
        }
        return "c2c_" + normalizedId;
    }
}
