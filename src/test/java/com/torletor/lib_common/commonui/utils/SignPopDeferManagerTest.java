/*
 * Marks, checks and consumes a one-time sign-in popup defer through static calls, keyed by user
 * id.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Putting the sign-in popup off once: marked per user, used up when consumed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignPopDeferManagerTest {

    @Test
    public void aDeferIsKeptPerUserUntilItIsConsumed() {
        // The padded id is trimmed, so it matches "42".
        SignPopDeferManager.markDeferOnce(" 42 ");
        assertTrue(SignPopDeferManager.shouldDeferOnce("42"));
        assertFalse(SignPopDeferManager.shouldDeferOnce("43"));
        SignPopDeferManager.consumeDefer("42");
        assertFalse(SignPopDeferManager.shouldDeferOnce("42"));

        // An id of "0" is not recorded as a user.
        SignPopDeferManager.markDeferOnce("0");
        assertFalse(SignPopDeferManager.shouldDeferOnce("0"));
    }
}
