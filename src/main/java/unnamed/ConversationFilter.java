package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Which self-IM peers the conversation list may show: a peer is shown once a chat status or a
 * verified snapshot named it accessible, and is kept out once it was found inaccessible (no status
 * came back for it, or it is a hidden test profile). getSelected is the inaccessible set.
 */
public final class ConversationFilter {
    private final Set<Long> accessible = new LinkedHashSet<>();
    private final Set<Long> inaccessible = new LinkedHashSet<>();

    /** Restores the state of a persisted snapshot. */
    public void update(Collection<Long> accessiblePeers, Set<Long> inaccessiblePeers) {
        for (Long peer : accessiblePeers) {
            mark(peer, true);
        }
        for (Long peer : inaccessiblePeers) {
            mark(peer, false);
        }
    }

    /** A status answer for requested peers: those with a status are accessible, the others (and hidden ones) not. */
    public void applyStatuses(Set<Long> requested, Set<Long> withStatus, Set<Long> hidden) {
        for (Long peer : requested) {
            mark(peer, withStatus.contains(peer) && !hidden.contains(peer));
        }
    }

    private void mark(long peer, boolean isAccessible) {
        if (isAccessible) {
            accessible.add(peer);
            inaccessible.remove(peer);
        } else {
            inaccessible.add(peer);
            accessible.remove(peer);
        }
    }

    public boolean contains(long peer) {
        return accessible.contains(peer);
    }

    public Set<Long> getSelected() {
        return new LinkedHashSet<>(inaccessible);
    }

    public void clear() {
        accessible.clear();
        inaccessible.clear();
    }
}
