/*
 * Keeps peers' profiles in one in-memory map tied to a single scope, the owner uid and token
 * joined as "owner:token". init and put move the map to a new scope and empty it, while get and
 * remove act only when the caller's scope matches. Every method locks the shared instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Peers' local profiles for one owner and token, in memory; a new owner or token starts empty. */
public final class ProfileCache {
    public static final ProfileCache INSTANCE = new ProfileCache();

    private final Map<Long, LocalProfile> profiles = new HashMap<>();
    private String scope = "";

    private ProfileCache() {
    }

    private static String scopeOf(long ownerUid, String token) {
        return ownerUid + ":" + token;
    }

    public synchronized void init(long ownerUid, String token) {
        String next = scopeOf(ownerUid, token);
        if (!next.equals(scope)) {
            scope = next;
            profiles.clear();
        }
    }

    public synchronized LocalProfile get(long ownerUid, String token, long peerUid) {
        // A caller with another owner or token gets null, even for a cached peer.
        return scopeOf(ownerUid, token).equals(scope) ? profiles.get(peerUid) : null;
    }

    public synchronized void put(long ownerUid, String token, long peerUid, LocalProfile profile) {
        init(ownerUid, token);
        profiles.put(peerUid, profile);
    }

    public synchronized void remove(long ownerUid, String token, long peerUid) {
        if (scopeOf(ownerUid, token).equals(scope)) {
            profiles.remove(peerUid);
        }
    }
}
