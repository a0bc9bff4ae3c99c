package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * When the owner last had a conversation operation accepted by the server, per owner and session
 * scope (in memory only).
 */
public final class SelfImOperationTracker {
    public static final SelfImOperationTracker INSTANCE = new SelfImOperationTracker();

    private final Map<String, Long> lastOperationAt = new HashMap<>();

    private SelfImOperationTracker() {
    }

    public synchronized void recordOperation(long ownerUid, String scopeKey) {
        lastOperationAt.put(ownerUid + ":" + scopeKey, System.currentTimeMillis());
    }
}
