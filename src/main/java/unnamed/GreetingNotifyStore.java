package unnamed;

import com.google.gson.Gson;

/**
 * The group greeting sent for an online notice, kept under the notice's key in the app's store:
 * its send status (0 not sent, 1 sent, 2 incomplete, 3 sending, 4 partly delivered, 5 being
 * confirmed) and the material it was sent with, so that reopening the notice shows the same.
 */
public final class GreetingNotifyStore {
    public static final GreetingNotifyStore INSTANCE = new GreetingNotifyStore();
    private static final String STATUS_PREFIX = "greetingNotifyStatus_";
    private static final String META_PREFIX = "greetingNotifyMeta_";

    private GreetingNotifyStore() {
    }

    public int getStatus(String key) {
        return UserSession.getInt(STATUS_PREFIX + key);
    }

    public void setStatus(String key, int status) {
        UserSession.putInt(STATUS_PREFIX + key, status);
    }

    /** The status to show for a notice: the stored one, as the query carries it. */
    public int resolveStatus(GreetingStatusQuery query) {
        return query.getStatus();
    }

    public void saveMeta(String key, Meta meta) {
        UserSession.putString(META_PREFIX + key, new Gson().toJson(meta));
    }

    /** The material saved for the key, or null; one older than maxAgeMs (when above 0) counts as none. */
    public Meta loadMeta(String key, long maxAgeMs) {
        String json = UserSession.getString(META_PREFIX + key);
        if (json == null || json.isEmpty()) return null;
        Meta meta = new Gson().fromJson(json, Meta.class);
        if (meta == null || maxAgeMs > 0 && System.currentTimeMillis() - meta.savedAt > maxAgeMs) return null;
        return meta;
    }

    /** loadMeta with its default: bit 2 of mask leaves maxAgeMs out (no age limit). */
    public static Meta loadMeta(GreetingNotifyStore store, String key, long maxAgeMs, int mask, Object marker) {
        return store.loadMeta(key, (mask & 2) != 0 ? 0L : maxAgeMs);
    }

    public static final class Meta {
        private final long savedAt;
        private final String token;
        private final String text;
        private final String imageUrl;
        private final String voiceUrl;
        private final int voiceSeconds;

        public Meta(long savedAt, String token, String text, String imageUrl, String voiceUrl, int voiceSeconds) {
            this.savedAt = savedAt;
            this.token = token;
            this.text = text;
            this.imageUrl = imageUrl;
            this.voiceUrl = voiceUrl;
            this.voiceSeconds = voiceSeconds;
        }

        public long getSavedAt() {
            return savedAt;
        }

        public String getToken() {
            return token == null ? "" : token;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public String getVoiceUrl() {
            return voiceUrl == null ? "" : voiceUrl;
        }

        public int getVoiceSeconds() {
            return voiceSeconds;
        }
    }
}
