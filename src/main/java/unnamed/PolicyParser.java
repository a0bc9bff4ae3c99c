package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Checks a self-IM device policy for the conversation list and gives the peers it publishes. */
public final class PolicyParser {
    private PolicyParser() {
    }

    /**
     * Throws IllegalArgumentException when the policy is not for ownerUid, is of another protocol,
     * names no provider or publishes an invalid peer (not positive, the owner, or over 1000 of them).
     * A policy with self-IM conversations turned off publishes none.
     */
    public static Set<Long> parse(long ownerUid, long policyOwnerUid, int protocolVersion, String chatProvider,
            long routeVersion, boolean conversationsEnabled, List<Long> publishedPeerUids) {
        if (ownerUid <= 0L || policyOwnerUid != ownerUid || protocolVersion != 1 || routeVersion < 0L
                || chatProvider == null || chatProvider.trim().isEmpty()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Set<Long> peers = new LinkedHashSet<>();
        if (publishedPeerUids != null) {
            for (Long peer : publishedPeerUids) {
                if (peer == null || peer <= 0L || peer == ownerUid) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                peers.add(peer);
            }
        }
        if (peers.size() > 1000) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return conversationsEnabled ? peers : new LinkedHashSet<>();
    }
}
