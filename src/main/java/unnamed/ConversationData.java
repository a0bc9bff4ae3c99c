package unnamed;

import java.util.List;

/**
 * A peer's failed self-IM messages summed up as one row of the conversation list: the latest
 * receipt, ordered by its send time, then by its place in the peer's history.
 */
public final class ConversationData {
    private ConversationData() {
    }

    public static final class ConversationUpdate {
        public final long ownerUid;
        public final long peerUid;
        public final long sortKey;
        public final long tieBreaker;
        public final FailureStore.Receipt latest;

        public ConversationUpdate(long ownerUid, long peerUid, long sortKey, long tieBreaker, FailureStore.Receipt latest) {
            this.ownerUid = ownerUid;
            this.peerUid = peerUid;
            this.sortKey = sortKey;
            this.tieBreaker = tieBreaker;
            this.latest = latest;
        }
    }

    /** Null when the peer has no failed message. */
    public static ConversationUpdate toUpdate(long ownerUid, long peerUid, List<FailureStore.Receipt> receipts) {
        FailureStore.Receipt latest = null;
        for (FailureStore.Receipt receipt : receipts) {
            if (latest == null || receipt.sentAt > latest.sentAt
                    || (receipt.sentAt == latest.sentAt && receipt.afterSequence > latest.afterSequence)) {
                latest = receipt;
            }
        }
        return latest == null ? null : new ConversationUpdate(ownerUid, peerUid, latest.sentAt, latest.afterSequence, latest);
    }
}
