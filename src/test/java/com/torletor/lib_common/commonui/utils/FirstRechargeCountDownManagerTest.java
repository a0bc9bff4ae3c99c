/*
 * Drives one countdown session with explicit timestamps, so no clock is read, and checks the
 * active phase, the cool-down phase and both time formatters.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The first-recharge countdown: ten minutes on, five minutes off, round again. */
public class FirstRechargeCountDownManagerTest {

    @Test
    public void aSessionCountsTenMinutesThenCoolsDownFiveThenStartsOver() {
        long start = 1_000_000L;
        FirstRechargeCountDownManager.resetSession("601", start);

        FirstRechargeCountDownManager.Snapshot s = FirstRechargeCountDownManager.getSnapshot("601", start + 300_000L);
        assertTrue(s.isActive());
        assertEquals("05分00秒", FirstRechargeCountDownManager.formatMinuteSecond(s.getRemainMs()));

        // At 650 000 ms in, the 600 000 ms round has ended and 50 000 ms of the 300 000 ms
        // cool-down have passed, which leaves 250 000 ms.
        s = FirstRechargeCountDownManager.getSnapshot("601", start + 650_000L);
        assertFalse(s.isActive());
        assertEquals(250_000L, s.getCoolDownRemainMs());

        // 900 000 ms is exactly one round plus one cool-down, so a fresh round starts with its
        // full 600 000 ms.
        s = FirstRechargeCountDownManager.getSnapshot("601", start + 900_000L);
        assertTrue(s.isActive());
        assertEquals(600_000L, s.getRemainMs());
        // 3 665 000 ms is 1 hour, 1 minute and 5 seconds.
        assertEquals("01:01:05", FirstRechargeCountDownManager.formatHourMinuteSecond(3_665_000L));
    }
}
