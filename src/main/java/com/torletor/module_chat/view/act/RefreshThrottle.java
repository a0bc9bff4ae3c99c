/*
 * Decides when the chat list should refresh next and whether that refresh should be full. Callers
 * feed it events: markDirty queues a refresh, onBusinessRefresh opens a timed window of faster
 * polling, addHint stores short-lived keys and setBackoff pushes out a cooldown. next() prunes the
 * hints, consumes the pending flags and turns the fields into a Next holding the mode and the
 * wait. reset clears all state, and businessDelay reports the window's polling interval.
 */
package com.torletor.module_chat.view.act;

import kotlin.ranges.RangesKt;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import unnamed.RemoteConfig;

public final class RefreshThrottle {

    /**
     * Immutable result of next(): full asks for a full refresh, and delay is the wait in
     * milliseconds before it runs, with 0 meaning immediately.
     */
    public static final class Next {
        public final boolean full;
        public final long delay;

        public Next(boolean full, long delay) {
            this.full = full;
            this.delay = delay;
        }

        /**
         * Bit 1 of mask keeps this instance's full and bit 2 keeps its delay; a cleared bit takes
         * the passed argument instead.
         */
        public static Next copy$default(Next next, boolean full, long delay, int mask, Object marker) {
            return next.copy((mask & 1) != 0 ? next.full : full, (mask & 2) != 0 ? next.delay : delay);
        }

        public final boolean getFull() {
            return full;
        }

        public final long getDelay() {
            return delay;
        }

        public final Next copy(boolean full, long delay) {
            return new Next(full, delay);
        }

        public final long getDelayMillis() {
            return delay;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Next)) return false;
            Next next = (Next) o;
            if (full != next.full) return false;
            return delay == next.delay;
        }

        public final boolean isFull() {
            return full;
        }

        @Override
        public int hashCode() {
            return (Boolean.hashCode(full) * 31) + Long.hashCode(delay);
        }

        @Override
        public String toString() {
            return "Next(full=" + full + ", delay=" + delay + ")";
        }
    }

    /**
     * Maps each hint key to its expiry time; insertion order makes the first key the oldest, which
     * the size cap in addHint relies on.
     */
    public final LinkedHashMap<String, Long> hints = new LinkedHashMap<>();
    public long cooldownUntil;
    public long businessUntil;
    public boolean refreshPending;
    public boolean forcePending;

    // True for hints that have expired or whose key the predicate accepts.
    public static boolean shouldDropHint(
            long now,
            Function1<? super String, Boolean> predicate,
            Map.Entry<String, Long> entry
    ) {
        entry.getClass();
        // A hint whose expiry is at or before now is dropped without asking the predicate; an
        // unexpired hint is dropped only if the predicate accepts its key.
        if (entry.getValue().longValue() > now) {
            final String key = entry.getKey();
            if (!predicate.invoke(key)) return false;
        }
        return true;
    }

    public final void onBusinessRefresh(long now) {
        // The window length comes from remote config with a 10 s default, clamped to 1–60 s;
        // markDirty(false) also queues a non-forced refresh.
        businessUntil = now + RemoteConfig.getClampedLong("imBusinessRefreshWindowMs", 10000L, 1000L, 60000L);
        markDirty(false);
    }

    public final void setBackoff(long now, int failures) {
        // Failures are clamped to 5–60 before being scaled to seconds, so 2 failures gives a 5000
        // ms cooldown and 100 failures gives 60000 ms.
        cooldownUntil = now + RangesKt.coerceIn(failures, 5, 60) * 1000L;
    }

    public final boolean isDue(long now) {
        return now >= cooldownUntil;
    }

    public final void addHint(String key, long now) {
        if (key == null) return;
        // Only keys made of self: and 32 lowercase hex digits, optionally ending in :REVOKE, are
        // stored; a repeated key keeps its first expiry and is not extended.
        if (new Regex("self:[a-f0-9]{32}(?::REVOKE)?").matches(key)) {
            if (!hints.containsKey(key)) hints.put(key, now + RemoteConfig.getClampedLong("imHintTtlMs", 3000L, 1000L, 30000L));
            // Keep at most 32 hints, evicting the oldest first.
            while (hints.size() > 32) {
                final LinkedHashMap<String, Long> map = hints;
                final Set<String> keys = map.keySet();
                keys.getClass();
                final String eldest = CollectionsKt.first(keys);
                map.remove(eldest);
            }
        }
    }

    public final Next next(long now, Function1<? super String, Boolean> eventKnown, boolean callPending) {
        eventKnown.getClass();
        final Set<Map.Entry<String, Long>> set = hints.entrySet();
        set.getClass();
        // Expired hints and hints for events the caller already knows are removed first, so the
        // hints check further down sees only live entries.
        CollectionsKt.removeAll(set, entry -> shouldDropHint(now, eventKnown, entry));
        // A full refresh is chosen when one is forced or once the cooldown has passed; both
        // pending flags are cleared here, so each markDirty affects only one call.
        final boolean idle = !forcePending && !isDue(now);
        final boolean full = !idle;
        final boolean pending = refreshPending;
        refreshPending = false;
        forcePending = false;
        if (full) return new Next(true, pending ? 0L : RangesKt.coerceAtLeast(cooldownUntil - now, 0L));
        if (pending) return new Next(false, 0L);
        // From here the cooldown is still running and nothing is forced. For example, now=1000,
        // cooldownUntil=5000 and businessUntil=3000 give wait=4000 and Next(false, 300) with the
        // default interval.
        final long wait = RangesKt.coerceAtLeast(cooldownUntil - now, 0L);
        if (now < businessUntil) {
            return new Next(false, Math.min(RemoteConfig.getClampedLong("imBusinessRefreshMs", 300L, 150L, 5000L), wait));
        }
        if (!hints.isEmpty()) {
            return new Next(false, Math.min(RemoteConfig.getClampedLong("imHintRefreshMs", 150L, 100L, 5000L), wait));
        }
        if (callPending) {
            return new Next(false, Math.min(RemoteConfig.getClampedLong("imCallPendingRefreshMs", 1000L, 500L, 10000L), wait));
        }
        // With no business window, hints or pending call, it waits out the remaining cooldown and
        // then does a full refresh.
        return new Next(true, wait);
    }

    public final void markDirty(boolean force) {
        refreshPending = true;
        forcePending = forcePending || force;
    }

    public final void reset() {
        cooldownUntil = 0L;
        refreshPending = false;
        forcePending = false;
        hints.clear();
        businessUntil = 0L;
    }

    public final Long businessDelay(long now) {
        // Returns the business polling interval while the window opened by onBusinessRefresh is
        // still open, and null otherwise.
        if (now < businessUntil) return RemoteConfig.getClampedLong("imBusinessRefreshMs", 300L, 150L, 5000L);
        return null;
    }
}
