/*
 * Value object posted on the EventBus when self-IM history changes for an owner, optionally
 * narrowed to a peer and a message. It has the Kotlin data-class shape: component accessors, copy,
 * field-wise equals and hashCode. A synthetic default-argument constructor lets callers pass only
 * the owner.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelfImHistoryChangedEvent {
    public final String messageId;
    public final long ownerUid;
    public final long peerUid;

    public SelfImHistoryChangedEvent(long ownerUid, long peerUid, String messageId) {
        this.ownerUid = ownerUid;
        this.peerUid = peerUid;
        this.messageId = messageId;
    }

    public final long getOwnerUid() {
        return ownerUid;
    }

    public final long getPeerUid() {
        return peerUid;
    }

    public final String getMessageId() {
        return messageId;
    }

    public final long component1() {
        return ownerUid;
    }

    public final long component2() {
        return peerUid;
    }

    public final String component3() {
        return messageId;
    }

    public final SelfImHistoryChangedEvent copy(long ownerUid, long peerUid, String messageId) {
        return new SelfImHistoryChangedEvent(ownerUid, peerUid, messageId);
    }

    /**
     * Default-argument copy. Bit 1 keeps ownerUid, bit 2 keeps peerUid and bit 4 keeps messageId
     * from the source event. Example: mask 6 with ownerUid 9 copies peer and message but sets
     * owner 9.
     */
    public static SelfImHistoryChangedEvent copyDefault(SelfImHistoryChangedEvent event, long ownerUid, long peerUid, String messageId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            ownerUid = event.ownerUid;
        }
        if ((mask & 2) != 0) {
            peerUid = event.peerUid;
        }
        if ((mask & 4) != 0) {
            messageId = event.messageId;
        }
        return event.copy(ownerUid, peerUid, messageId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelfImHistoryChangedEvent)) {
            return false;
        }
        SelfImHistoryChangedEvent o = (SelfImHistoryChangedEvent) other;
        if (ownerUid != o.ownerUid) {
            return false;
        }
        if (peerUid != o.peerUid) {
            return false;
        }
        // areEqual is null-safe, so two events with null messageId and equal uids are equal.
        if (!Intrinsics.areEqual(messageId, o.messageId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SelfImHistoryChangedEvent(ownerUid=" + ownerUid + ", peerUid=" + peerUid + ", messageId=" + messageId + ")";
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(ownerUid);
        result = 31 * result + Long.hashCode(peerUid);
        // 31-multiplier combination of all three fields; a null messageId contributes 0,
        // consistent with equals treating two nulls as equal.
        return 31 * result + (messageId == null ? 0 : messageId.hashCode());
    }

    /**
     * Bit 2 defaults peerUid to 0 and bit 4 defaults messageId to null, so mask 6, as used by
     * SelfImPinController, gives (owner, 0, null) whatever values are passed; ownerUid has no
     * default.
     */
    public SelfImHistoryChangedEvent(long ownerUid, long peerUid, String messageId, int mask, DefaultConstructorMarker marker) {
        this(ownerUid, (mask & 2) != 0 ? 0L : peerUid, (mask & 4) != 0 ? null : messageId);
    }
}
