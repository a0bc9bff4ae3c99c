/*
 * Tracks one owner's lease against a supplied clock. The synchronized methods other than revoke
 * read the clock first, so a negative or backward reading, or reaching leaseEnd while active,
 * revokes. acquire hands out a grant, and only the latest one stays valid. applyGrant consumes it
 * and activates or extends the lease through applyTiming. confirm consumes it without activating,
 * and applyUpdate runs applyTiming with no grant. Out-of-range input revokes, and revocation is
 * never undone.
 */
package com.torletor.lib_rtc;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import unnamed.Options2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RtcMediaLease {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A duration is accepted from 1 up to and including this value, so 60000 passes and 60001
     * revokes.
     */
    public static final long MAX_LEASE_DURATION_MS = 60000;
    public final Options2 owner;
    public final Function0<Long> clock;
    /**
     * Holds only the grant from the latest acquire; it is cleared when consumed or on revoke, so
     * older or reused grants get STALE.
     */
    public Grant activeGrant;
    public boolean active;
    public long grantCount;
    public long lastTime;
    public long lastClock;
    public long leaseEnd;
    public long waitEnd;
    public boolean revoked;
    /**
     * Starts at -1 so a first reading of 0 is not taken as the clock going backward.
     */
    public long lastClockValue = -1;
    public long lastSequence;
    public long lastSource;

    public enum Result {
        APPLIED,
        STALE,
        REVOKED,
        WAITING
    }

    /**
     * Grants are matched by reference against activeGrant, so an equal-looking Grant built
     * elsewhere is still stale; serverTime is the clock reading taken in acquire.
     */
    public static final class Grant {
        public final RtcMediaLease lease;
        public final long sequence;
        public final long serverTime;

        public Grant(RtcMediaLease lease2, long sequence2, long serverTime2) {
            lease2.getClass();
            this.lease = lease2;
            this.sequence = sequence2;
            this.serverTime = serverTime2;
        }

        public final RtcMediaLease getLease() {
            return this.lease;
        }

        public final long getServerTime() {
            return this.serverTime;
        }

        public final long getSequence() {
            return this.sequence;
        }
    }

    public RtcMediaLease(Options2 owner2, Function0<Long> clock2) {
        owner2.getClass();
        clock2.getClass();
        this.owner = owner2;
        this.clock = clock2;
    }

    /**
     * Bit 32 marks nextTime as omitted and sets it to 0; handler is not used.
     */
    public static Result applyGrant$default(RtcMediaLease lease, Grant grant, Options2 newOwner, long newSequence, long previousTime, long expiryTime, long nextTime, int mask, Object handler) {
        if ((mask & 32) != 0) {
            nextTime = 0;
        }
        return lease.applyGrant(grant, newOwner, newSequence, previousTime, expiryTime, nextTime);
    }

    public final synchronized Result applyGrant(Grant grant, Options2 newOwner, long newSequence, long previousTime, long expiryTime, long nextTime) {
        long now;
        grant.getClass();
        newOwner.getClass();
        now = readClock();
        if (this.revoked) {
            return Result.REVOKED;
        }
        if (grant.getLease() != this || this.activeGrant != grant) {
            return Result.STALE;
        }
        // Clearing first spends the grant even when the timing result is STALE or REVOKED.
        this.activeGrant = null;
        return applyTiming(grant.getServerTime(), now, newOwner, newSequence, previousTime, expiryTime, nextTime);
    }

    public final Result applyTiming(long requestedServerTime, long currentTime, Options2 newOwner, long newSequence, long previousTime, long expiryTime, long nextTime) {
        // The supplied server time must lie in 0 to the current reading; a negative or future
        // value revokes.
        if (requestedServerTime < 0 || requestedServerTime > currentTime) {
            return revoke();
        }
        // Sequence and timestamps must lie below 2^53
        if (!Intrinsics.areEqual(newOwner, this.owner) || 1 > newSequence || newSequence >= 9007199254740992L || 1 > previousTime || previousTime >= 9007199254740992L || 0 > expiryTime || expiryTime >= 9007199254740992L || 0 > nextTime || nextTime > expiryTime) {
            return revoke();
        }
        // Older sequences and earlier previousTime only give STALE, but they are checked after the
        // range checks, so a stale call with bad values still revokes.
        if (newSequence <= this.lastSequence) {
            return Result.STALE;
        }
        if (expiryTime == 0) {
            return revoke();
        }
        if (previousTime < this.lastTime) {
            return Result.STALE;
        }
        this.lastSequence = newSequence;
        this.lastTime = previousTime;
        long duration = expiryTime - previousTime;
        // Example: previousTime 5000 and expiryTime 35000 give duration 30000, and with server
        // time 1000 the lease ends at 31000. The last condition keeps the sum from overflowing.
        if (duration < 1 || duration >= MAX_LEASE_DURATION_MS + 1 || requestedServerTime > Long.MAX_VALUE - duration) {
            return revoke();
        }
        long end = requestedServerTime + duration;
        // While active, if expiryTime is not below the last one kept in lastClock, the later end
        // wins; an older expiryTime replaces the end outright.
        if (this.active && expiryTime >= this.lastClock) {
            end = Math.max(this.leaseEnd, end);
        }
        this.leaseEnd = end;
        if (currentTime >= this.leaseEnd) {
            return revoke();
        }
        // With server time 1000, previousTime 5000 and nextTime 10000, waitEnd is 6000, leaving
        // 4800 at clock 1200; a gap of zero or less gives 0.
        long j2 = nextTime - previousTime;
        long j3 = j2 > 0 ? requestedServerTime + j2 : 0;
        this.waitEnd = (this.active && j2 > 0 && nextTime >= this.lastSource) ? Math.max(this.waitEnd, j3) : j3;
        this.lastClock = expiryTime;
        this.lastSource = nextTime;
        this.active = true;
        return Result.APPLIED;
    }

    public final synchronized Grant acquire() {
        long now;
        now = readClock();
        // A revoke raised by the clock reading is seen here. The cap keeps grant sequences below
        // 2^53.
        if (this.revoked || this.grantCount >= 9007199254740991L) {
            throw new IllegalStateException("RTC lease ended");
        }
        this.grantCount++;
        Grant grant = new Grant(this, this.grantCount, now);
        // Replacing activeGrant makes any earlier grant stale.
        this.activeGrant = grant;
        return grant;
    }

    public final synchronized Result confirm(Grant grant, long previousTime, long nextTime) {
        grant.getClass();
        readClock();
        // Applies only before activation; an active lease or a value outside 1 to 2^53 - 1
        // revokes, even with a stale grant.
        if (this.revoked || this.active || 1 > previousTime || previousTime >= 9007199254740992L || 1 > nextTime || nextTime >= 9007199254740992L) {
            return revoke();
        }
        if (grant.getLease() != this || this.activeGrant != grant) {
            return Result.STALE;
        }
        this.activeGrant = null;
        if (previousTime <= this.lastSequence || nextTime < this.lastTime) {
            return Result.STALE;
        }
        // previousTime is stored as lastSequence and nextTime as lastTime, so later timing must
        // exceed and not precede them; the lease stays inactive.
        this.lastSequence = previousTime;
        this.lastTime = nextTime;
        return Result.WAITING;
    }

    public final synchronized Result applyUpdate(long serverTime, Options2 requestOwner, long newSequence, long previousTime, long expiryTime, long nextTime) {
        requestOwner.getClass();
        long readClock = readClock();
        if (this.revoked) {
            return Result.REVOKED;
        }
        // No grant is needed, and activeGrant is left in place.
        return applyTiming(serverTime, readClock, requestOwner, newSequence, previousTime, expiryTime, nextTime);
    }

    public final Options2 getOwner() {
        return this.owner;
    }

    public final synchronized boolean canGrant(long serverTime, long previousTime, long expiryTime) {
        long now;
        now = readClock();
        long duration = expiryTime - previousTime;
        // Reports whether fresh times could be applied now, changing nothing beyond what readClock
        // does. For server time 1000, previousTime 5000 and expiryTime 35000, it is true until the
        // clock reaches 31000.
        return !this.revoked && !this.active && 0 <= serverTime && serverTime <= now && 1 <= duration && duration < MAX_LEASE_DURATION_MS + 1 && serverTime <= Long.MAX_VALUE - duration && now < serverTime + duration;
    }

    public final synchronized long remainingWaitMs() {
        long now;
        now = readClock();
        // Returns 0 once revoked or before activation, and never a negative value; reaching
        // leaseEnd revokes in readClock first.
        if (this.revoked || !this.active) {
            return 0;
        }
        return RangesKt.coerceAtLeast(this.waitEnd - now, 0);
    }

    public final synchronized long remainingLeaseMs() {
        long now;
        now = readClock();
        if (this.revoked || !this.active) {
            return 0;
        }
        return RangesKt.coerceAtLeast(this.leaseEnd - now, 0);
    }

    public final synchronized Result revoke() {
        // Nothing resets revoked; afterwards applyGrant, confirm and applyUpdate return REVOKED
        // and acquire throws.
        this.revoked = true;
        this.activeGrant = null;
        return Result.REVOKED;
    }

    public final long readClock() {
        long now = this.clock.invoke().longValue();
        if (now < 0 || now < this.lastClockValue || (this.active && now >= this.leaseEnd)) {
            this.revoked = true;
        }
        // Stored even when revoking, so after a backward jump later readings are compared with the
        // lower value.
        this.lastClockValue = now;
        return now;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
