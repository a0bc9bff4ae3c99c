/*
 * Single-holder foreground lease for RTC work. A LeaseManager creates a new lease only while it
 * has no current one, and each lease moves from REQUESTED to READY, then to LOST, CLOSING or
 * CLOSED, as a token attaches, activates, detaches or is marked lost. Every state change locks the
 * lease's manager and first checks that this lease is still the manager's current one, so a lease
 * that has been released ignores later calls. release empties the manager's slot, which lets the
 * next acquire succeed. onLost runs outside the lock, only when a transition into LOST happened.
 * The static helpers all use one shared default manager.
 */
package com.torletor.lib_rtc;

import java.util.UUID;

import kotlin.jvm.JvmStatic;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class RtcForegroundLease {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final RtcForegroundLease.LeaseManager defaultManager = new RtcForegroundLease.LeaseManager();
    public final RtcForegroundLease.LeaseManager manager;
    public final Function0<Unit> onLost;
    /**
     * The attached token is compared by identity (==), not by equals.
     */
    public Object token;
    public final String leaseId;
    /**
     * Marked volatile so getPhase, which takes no lock, sees changes made by other threads.
     */
    public volatile RtcForegroundLease.Phase phase;

    public RtcForegroundLease(RtcForegroundLease.LeaseManager manager, Function0<Unit> onLost) {
        this.manager = manager;
        this.onLost = onLost;
        String uuid = UUID.randomUUID().toString();
        // A random UUID with its hyphens removed, giving 32 hex characters.
        this.leaseId = StringsKt.replace(uuid, "-", "", false);
        this.phase = RtcForegroundLease.Phase.REQUESTED;
    }

    public static final RtcForegroundLease.LeaseManager getDefaultManager() {
        return defaultManager;
    }

    @JvmStatic
    public static final RtcForegroundLease acquire(Runnable onLost) {
        return Companion.acquire(onLost);
    }

    @JvmStatic
    public static final RtcForegroundLease getCurrent() {
        return Companion.getCurrent();
    }

    @JvmStatic
    public static final RtcForegroundLease findById(String leaseId) {
        return Companion.findById(leaseId);
    }

    public final String getLeaseId() {
        return this.leaseId;
    }

    public final RtcForegroundLease.Phase getPhase() {
        return this.phase;
    }

    /**
     * Attaching succeeds only for the current lease in REQUESTED or READY. Re-attaching the same
     * token returns true, and a different token is refused while one is attached.
     */
    public final boolean tryAttach(Object token) {
        synchronized (this.manager) {
            if (this.manager.peekCurrent() == this
                    && ArraysKt.asList(new RtcForegroundLease.Phase[]{RtcForegroundLease.Phase.REQUESTED, RtcForegroundLease.Phase.READY}).contains(this.phase)) {
                Object currentToken = this.token;
                if (currentToken == null || currentToken == token) {
                    this.token = token;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Needs the attached token. Activation moves REQUESTED to READY, repeats in READY return true
     * again, and a lease that is LOST or CLOSING cannot become READY again.
     */
    public final boolean tryActivate(Object token) {
        synchronized (this.manager) {
            if (this.manager.peekCurrent() == this && this.token == token) {
                if (ArraysKt.asList(new RtcForegroundLease.Phase[]{RtcForegroundLease.Phase.REQUESTED, RtcForegroundLease.Phase.READY}).contains(this.phase)) {
                    this.phase = RtcForegroundLease.Phase.READY;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * A no-op when this lease is no longer current or is already CLOSED; any other phase, LOST
     * included, moves to CLOSING.
     */
    public final void beginClosing() {
        synchronized (this.manager) {
            if (this.manager.peekCurrent() != this) {
                return;
            }

            if (this.phase == RtcForegroundLease.Phase.CLOSED) {
                return;
            }

            this.phase = RtcForegroundLease.Phase.CLOSING;
            // without an attached token the lease can be released right away
            if (this.token == null) {
                this.release();
            }

            Unit result = Unit.INSTANCE;
        }
    }

    public final void detach(Object token) {
        boolean notifyLost = false;
        synchronized (this.manager) {
            // The token must be the attached one; a stale or foreign token leaves the lease
            // untouched.
            if (this.manager.peekCurrent() != this || this.token != token) {
                return;
            }

            this.token = null;
            // CLOSING finishes with release. REQUESTED or READY becomes LOST and triggers onLost.
            // LOST only drops its token.
            switch (this.phase) {
                case CLOSING:
                    this.release();
                    break;
                case REQUESTED:
                case READY:
                    this.phase = RtcForegroundLease.Phase.LOST;
                    notifyLost = true;
                    break;
                default:
                    break;
            }
        }

        // The callback runs after the manager lock is released, so it does not hold up other
        // threads waiting on the manager.
        if (notifyLost) {
            this.onLost.invoke();
        }

    }

    /**
     * Unlike detach, this keeps the token attached, so a later detach with that token only clears
     * it and does not call onLost a second time.
     */
    public final void markLost(Object token) {
        boolean notifyLost = false;
        synchronized (this.manager) {
            if (this.manager.peekCurrent() == this && this.token == token
                    && ArraysKt.asList(new RtcForegroundLease.Phase[]{RtcForegroundLease.Phase.REQUESTED, RtcForegroundLease.Phase.READY}).contains(this.phase)) {
                this.phase = RtcForegroundLease.Phase.LOST;
                notifyLost = true;
            }
        }

        if (notifyLost) {
            this.onLost.invoke();
        }

    }

    /**
     * Neither locks nor checks ownership; within this class it is called only under the manager
     * lock, after the lease has been confirmed as current.
     */
    public final void release() {
        this.phase = RtcForegroundLease.Phase.CLOSED;
        this.manager.setCurrent((RtcForegroundLease)null);
    }

    @Override
    public String toString() {
        // The lease id and token are kept out of string output.
        return "RtcForegroundLease[redacted]";
    }

    public RtcForegroundLease(RtcForegroundLease.LeaseManager manager, Function0 onLost, DefaultConstructorMarker marker) {
        this(manager, onLost);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Adapts a Java Runnable to the Function0<Unit> form the manager expects.
         */
        public static Unit runCallback(Runnable runnable) {
            runnable.run();
            return Unit.INSTANCE;
        }

        @JvmStatic
        public final RtcForegroundLease acquire(Runnable onLost) {
            // Returns null when the default manager already holds a lease.
            return RtcForegroundLease.getDefaultManager().acquire(() -> runCallback(onLost));
        }

        @JvmStatic
        public final RtcForegroundLease getCurrent() {
            return RtcForegroundLease.getDefaultManager().getCurrent();
        }

        @JvmStatic
        public final RtcForegroundLease findById(String leaseId) {
            return RtcForegroundLease.getDefaultManager().findById(leaseId);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static enum Phase {
        REQUESTED,
        READY,
        LOST,
        CLOSING,
        CLOSED;

        private static final EnumEntries<RtcForegroundLease.Phase> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RtcForegroundLease.Phase> getEntries() {
            return ENTRIES;
        }
    }

    public static final class LeaseManager {
        public RtcForegroundLease current;

        public LeaseManager() {
        }

        public final synchronized RtcForegroundLease getCurrent() {
            return this.current;
        }

        public final synchronized RtcForegroundLease findById(String leaseId) {
            // Matches only the current lease, so the id of a released lease returns null.
            return this.current != null && Intrinsics.areEqual(this.current.getLeaseId(), leaseId) ? this.current : null;
        }

        /**
         * Refuses, with null, while any lease is current; the new lease starts in REQUESTED with
         * no token.
         */
        public final synchronized RtcForegroundLease acquire(Function0<Unit> onLost) {
            if (this.current != null) {
                return null;
            } else {
                this.current = new RtcForegroundLease(this, onLost, null);
                return this.current;
            }
        }

        // callers hold the lock on this manager
        public final RtcForegroundLease peekCurrent() {
            return this.current;
        }

        /**
         * Unsynchronized, like peekCurrent; release calls it under the manager lock.
         */
        public final void setCurrent(RtcForegroundLease lease) {
            this.current = lease;
        }
    }
}
