package unnamed;

import com.google.gson.Gson;
import com.torletor.lib_common.selfim.SelfImAccostBatchReceipt;
import com.torletor.lib_common.selfim.SelfImPublicAccostReceipts;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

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

    /**
     * The status to show for a notice: its batch receipt's state where the app holds one. Without a
     * certain one (the send failed on the way, or a "sending" notice is older than init2's
     * onlineNotifyGreetValidMinutes, its batch forgotten) the receipts are asked for and the notice
     * shows "being confirmed"; else the stored status, as the query carries it.
     */
    public int resolveStatus(GreetingStatusQuery query) {
        SelfImAccostBatchReceipt batch = SelfImPublicAccostReceipts.INSTANCE.findReceipt(query.getToken());
        if (batch != null && batch.computeState() != SelfImAccostBatchReceipt.State.UNKNOWN) return statusOf(batch);
        long ageSeconds = System.currentTimeMillis() / 1000 - query.getTimestamp();
        if (batch == null && (query.getStatus() != 3 || ageSeconds <= UserSession.getOnlineNotifyGreetValidMinutes() * 60L)) {
            return query.getStatus();
        }
        List<Long> peers = new ArrayList<>();
        for (Object user : query.getUsers()) {
            String uid = user instanceof GreetingUser ? ((GreetingUser) user).getUid()
                    : user instanceof OnlineNotifyUser ? ((OnlineNotifyUser) user).getUserId() : null;
            Long parsed = uid == null ? null : StringsKt.toLongOrNull(uid);
            if (parsed != null) peers.add(parsed);
        }
        SelfImPublicAccostReceipts.recoverBatch(query.getToken(), peers, query.getTimestamp());
        return 5;
    }

    /** A batch's state as a notice status: SENDING 3, SENT 1, PARTIAL 4, FAILED 2, UNKNOWN 5. */
    public static int statusOf(SelfImAccostBatchReceipt batch) {
        switch (batch.computeState()) {
            case SENDING:
                return 3;
            case SENT:
                return 1;
            case PARTIAL:
                return 4;
            case FAILED:
                return 2;
            default:
                return 5;
        }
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
