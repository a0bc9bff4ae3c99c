/*
 * Drives RtcMediaLease with a fixed room and a clock read from the mutable field now, so a test
 * moves local time by assigning it. The times passed to applyGrant are the server's, and the
 * remaining lease and wait are measured against the local clock.
 */
package com.torletor.lib_rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Options2;

/** The media lease that server permits grant a call: how long media may run and when it must wait. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcMediaLeaseTest {
    private final Options2 room = new Options2("0123456789abcdef0123456789abcdef", "room", "endpoint", 1L);
    private long now = 1_000L;
    private final RtcMediaLease lease = new RtcMediaLease(room, () -> now);

    @Test
    public void aGrantIsUsedOnceAndSetsTheLeaseAndWaitFromTheServersTimes() {
        RtcMediaLease.Grant grant = lease.acquire();
        assertEquals(RtcMediaLease.Result.APPLIED, lease.applyGrant(grant, room, 1L, 5_000L, 35_000L, 8_000L));
        // With the server at 5_000, a lease end of 35_000 leaves 30_000 ms and a wait end of 8_000
        // leaves 3_000 ms.
        assertEquals(30_000L, lease.remainingLeaseMs());
        assertEquals(3_000L, lease.remainingWaitMs());
        assertEquals(RtcMediaLease.Result.STALE, lease.applyGrant(grant, room, 2L, 5_000L, 35_000L, 8_000L));
        now = 31_000L;
        assertEquals(0L, lease.remainingLeaseMs());
        assertThrows(IllegalStateException.class, lease::acquire);
    }

    @Test
    public void aLeaseOverSixtySecondsOrAClockRunningBackwardsRevokesForGood() {
        // 65_001 minus the server's 5_000 is 60_001 ms, just over sixty seconds, and the refusal
        // lasts, since acquire throws afterwards.
        assertEquals(RtcMediaLease.Result.REVOKED, lease.applyGrant(lease.acquire(), room, 1L, 5_000L, 65_001L, 0L));
        assertThrows(IllegalStateException.class, lease::acquire);

        RtcMediaLease other = new RtcMediaLease(room, () -> now);
        RtcMediaLease.Grant grant = other.acquire();
        // Local time falls from 1_000 to 999 between acquire and applyGrant.
        now = 999L;
        assertEquals(RtcMediaLease.Result.REVOKED, other.applyGrant(grant, room, 1L, 5_000L, 35_000L, 0L));
    }
}
