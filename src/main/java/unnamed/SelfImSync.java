package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The persisted snapshot of the self-IM conversation list, one per owner, kept with the token it
 * was saved under: a snapshot of another token reads as none.
 */
public final class SelfImSync {
    public static final SelfImSync INSTANCE = new SelfImSync();

    private SelfImSync() {
    }

    private static String key(long ownerUid) {
        return "selfImConversationSnapshot_" + ownerUid;
    }

    private static String scope(String token) {
        return Integer.toHexString(token.hashCode());
    }

    public void save(long ownerUid, String token, JsonObject snapshot) {
        JsonObject stored = new JsonObject();
        stored.addProperty("scope", scope(token));
        stored.add("snapshot", snapshot);
        UserSession.putString(key(ownerUid), stored.toString());
    }

    public void invalidate(long ownerUid, String token) {
        UserSession.putString(key(ownerUid), "");
    }

    /** Hands the stored snapshot (or null) to callback on the main thread. */
    public void fetchSnapshot(long ownerUid, String token, Function1<? super JsonObject, Unit> callback) {
        JsonObject snapshot = null;
        try {
            String text = UserSession.getString(key(ownerUid));
            if (text != null && !text.isEmpty()) {
                JsonObject stored = JsonParser.parseString(text).getAsJsonObject();
                if (scope(token).equals(stored.get("scope").getAsString())) {
                    snapshot = stored.getAsJsonObject("snapshot");
                }
            }
        } catch (RuntimeException e) {
            snapshot = null;
        }
        JsonObject result = snapshot;
        ThreadExecutors.MAIN_HANDLER.post(() -> callback.invoke(result));
    }
}
