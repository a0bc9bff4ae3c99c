/*
 * Drives a ping/pong liveness check from an external clock: the caller calls start on connect,
 * tick periodically with the current time, and ackIfPending or acknowledge when a pong arrives.
 * All state changes are synchronized, and tick calls the listener after releasing the lock. At
 * most one ping is outstanding at a time. An unanswered ping counts as a miss after timeout, and
 * maxMissed consecutive misses stop the policy and fire onTimeout once.
 */
package unnamed;

public final class HeartbeatPolicy {
    public interface HeartbeatListener {
        // 回调在状态锁之外执行
        void onPing(long pingId);
        void onTimeout();
    }

    public final long pingInterval;
    public final long timeout;
    public final int maxMissed;
    public final HeartbeatListener listener;
    public long lastAckTime;
    public long lastPingTime;
    public long pendingPingId;
    public long pingCounter;
    public int missedCount;
    public boolean active;

    public HeartbeatPolicy(long pingInterval, long timeout, int maxMissed, HeartbeatListener listener) {
        // timeout may not exceed pingInterval, and maxMissed must be 1 to 5. Invalid values throw
        // IllegalArgumentException.
        if (pingInterval <= 0 || timeout <= 0 || timeout > pingInterval || maxMissed < 1
                || maxMissed > 5 || listener == null) {
            throw new IllegalArgumentException("invalid server heartbeat policy");
        }
        this.pingInterval = pingInterval;
        this.timeout = timeout;
        this.maxMissed = maxMissed;
        this.listener = listener;
    }

    public synchronized void ackIfPending(long pingId, long pongTime) {
        // A pong only counts if its id equals the outstanding ping. An id of 0 never counts
        // because 0 marks "nothing pending".
        if (active && pendingPingId == pingId && pingId != 0) {
            acknowledge(pongTime);
        }
    }

    public synchronized void acknowledge(long pongTime) {
        // Pongs arriving after stop or timeout are ignored.
        if (!active) {
            return;
        }
        lastAckTime = pongTime;
        pendingPingId = 0;
        missedCount = 0;
    }

    public synchronized void start(long connectedTime) {
        lastAckTime = connectedTime;
        pendingPingId = 0;
        missedCount = 0;
        active = true;
    }

    public synchronized void stop() {
        // pingCounter is kept, so ids issued after a later start never repeat earlier ones.
        active = false;
        pendingPingId = 0;
    }

    public void tick(long now) {
        long outgoingPingId = 0;
        boolean deadline = false;
        // 状态只在锁内修改，监听器的通知在锁外进行
        synchronized (this) {
            if (!active) {
                return;
            }
            if (pendingPingId != 0) {
                // A miss moves lastAckTime to now, so the next ping waits a full interval. For
                // example, with interval 30000, timeout 10000 and maxMissed 3, pings go out at
                // 30000, 70000 and 110000, and the third miss at 120000 fires onTimeout.
                if (now - lastPingTime >= timeout) {
                    pendingPingId = 0;
                    missedCount++;
                    lastAckTime = now;
                    if (missedCount >= maxMissed) {
                        active = false;
                        deadline = true;
                    }
                }
            } else if (now - lastAckTime >= pingInterval) {
                // Ping 标识持续递增，start 时不重置，迟到的旧 Pong 不会匹配当前的 Ping。
                outgoingPingId = ++pingCounter;
                pendingPingId = outgoingPingId;
                lastPingTime = now;
            }
        }
        if (deadline) {
            listener.onTimeout();
        } else if (outgoingPingId != 0) {
            listener.onPing(outgoingPingId);
        }
    }
}
