/*
 * Decides, for one owner object at a time, when enough received audio has built up since a
 * baseline snapshot. track installs an owner and clears the baseline, and arm enables checking.
 * Repeated isIntervalElapsed calls first record a baseline and then compare later snapshots
 * against it. Suppression, release, clearTiming and dispose all bring the result back to false.
 * Owners are compared by identity, and dispose disables the gate permanently.
 */
package com.torletor.lib_rtc;

/**
 * Ownership-checked gate that reports when the packet count and the
 * non-concealed sample count of an armed owner have both advanced far
 * enough since a baseline audio snapshot.
 */
public final class ThrottleGate {

    public static final long DEFAULT_MIN_COUNT = 3;
    public static final long DEFAULT_MIN_ELAPSED_MS = 960;

    private final long minCount;
    private final long minElapsedMs;
    /**
     * Volatile so arm can read owner and armed before taking the lock; all writes happen under the
     * lock.
     */
    private volatile Object owner;
    private volatile boolean armed;
    private boolean suppressed;
    /**
     * Baseline counters; -1 means no baseline yet, and the next usable snapshot becomes one.
     */
    private long lastCount;
    private long lastElapsed;
    /**
     * Set only by dispose and never cleared; track and arm then do nothing and isIntervalElapsed
     * returns false.
     */
    private boolean disabled;

    public ThrottleGate() { this(DEFAULT_MIN_COUNT, DEFAULT_MIN_ELAPSED_MS); }

    public ThrottleGate(long minCount, long minElapsedMs) {
        this.minCount = minCount;
        this.minElapsedMs = minElapsedMs;
        lastCount = -1;
        lastElapsed = -1;
    }

    /**
     * Switching owner always disarms and clears the baseline, even when the same owner is tracked
     * again.
     */
    public synchronized void track(Object owner, boolean suppressed) {
        if (disabled) return;
        this.owner = owner;
        this.armed = false;
        this.suppressed = suppressed;
        lastCount = -1;
        lastElapsed = -1;
    }

    public synchronized void markSuppressed(Object owner) {
        if (owner == this.owner) suppressed = true;
    }

    /**
     * Lock-free early exit for the no-op case; the owner is checked again under the lock because
     * track or release may have run in between.
     */
    public void arm(Object owner) {
        if (disabled) return;
        Object current = this.owner;
        if (owner != current || armed) return;
        synchronized (this) {
            if (!disabled && owner == this.owner) armed = true;
        }
    }

    /**
     * Not owner-checked: it disarms whichever owner is tracked, so arm must be called again before
     * checks resume.
     */
    public synchronized void clearTiming() {
        armed = false;
        lastCount = -1;
        lastElapsed = -1;
    }

    /**
     * Only the current owner can release; a stale owner's call is ignored.
     */
    public synchronized void release(Object owner) {
        if (owner != this.owner) return;
        this.owner = null;
        this.armed = false;
        this.suppressed = false;
        this.lastCount = -1;
        this.lastElapsed = -1;
    }

    /**
     * Returns true once both counters have advanced by at least the thresholds
     * since the baseline. The first snapshot, or one whose counters went
     * backwards, only sets a new baseline.
     */
    public synchronized boolean isIntervalElapsed(Object owner, RtcAudioStats.Snapshot current) {
        if (disabled) return false;
        if (owner != this.owner || suppressed || !armed) return false;
        // Without a non-concealed sample count the snapshot cannot be measured, so it is skipped
        // without touching the baseline.
        Long elapsed = current.getDecodedNonConcealedSamples();
        if (elapsed == null) return false;
        long totalCount = current.getPacketsReceived();
        long totalElapsed = elapsed;
        if (totalCount < 0 || totalElapsed < 0) return false;
        // A counter that went backwards sets a new baseline instead of producing a negative delta.
        if (lastCount < 0 || lastElapsed < 0
                || totalCount < lastCount || totalElapsed < lastElapsed) {
            lastCount = totalCount;
            lastElapsed = totalElapsed;
            return false;
        }

        // The baseline does not move on success, so once both deltas pass, later calls keep
        // returning true until a reset or a backwards counter. deltaElapsed counts snapshot
        // samples and is compared with minElapsedMs as given. With the defaults, a baseline of 100
        // packets and 10000 samples followed by 103 and 10960 gives deltas 3 and 960, which
        // returns true; 102 packets returns false.
        long deltaCount = totalCount - lastCount;
        long deltaElapsed = totalElapsed - lastElapsed;
        boolean passed = deltaCount >= minCount && deltaElapsed >= minElapsedMs;
        return passed;
    }

    public synchronized void dispose() {
        disabled = true;
        owner = null;
        armed = false;
        suppressed = false;
        lastCount = -1;
        lastElapsed = -1;
    }
}
