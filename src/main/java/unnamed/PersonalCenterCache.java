package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The avatar and name last shown for a user, kept when their personal centre is opened from a
 * list so the page can show them before its own request answers.
 */
public final class PersonalCenterCache {
    private static final Map<String, String[]> PREVIEWS = new ConcurrentHashMap<>();

    private PersonalCenterCache() {
    }

    public static void cachePreview(String uid, String avatar, String name) {
        if (uid == null || uid.isEmpty()) return;
        PREVIEWS.put(uid, new String[]{avatar == null ? "" : avatar, name == null ? "" : name});
    }

}
