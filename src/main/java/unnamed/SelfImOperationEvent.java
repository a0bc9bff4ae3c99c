package unnamed;

/**
 * Posted on EventBus after the server accepted a conversation operation (PIN, HIDE, DELETE_ALL,
 * CLEAR_EXPIRED, IGNORE_UNREAD) for the owner; targetUid is 0 for operations on all
 * conversations, and pinned is set only for PIN.
 */
public final class SelfImOperationEvent {
    public final long ownerUid;
    public final long targetUid;
    public final String operation;
    public final Boolean pinned;

    public SelfImOperationEvent(long ownerUid, long targetUid, String operation, Boolean pinned) {
        this.ownerUid = ownerUid;
        this.targetUid = targetUid;
        this.operation = operation;
        this.pinned = pinned;
    }
}
