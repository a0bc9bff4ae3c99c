/*
 * Uses the shared singleton, so dismissed marks persist between calls and are checked per user id
 * and per kind.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Closing the first-recharge and daily icons: kept per user and per kind until cleared. */
public class FirstRechargeIconDismissManagerTest {

    @Test
    public void eachKindIsDismissedPerUserUntilCleared() {
        FirstRechargeIconDismissManager m = FirstRechargeIconDismissManager.INSTANCE;
        m.dismiss("501");
        assertTrue(m.isFirstDismissed("501"));
        assertFalse(m.isDailyDismissed("501"));
        assertFalse(m.isDismissed("502"));

        m.dismissDaily("501");
        // clear removes the first-recharge mark only; the daily mark set just before it survives.
        m.clear("501");
        assertFalse(m.isDismissed("501"));
        assertTrue(m.isDailyDismissed("501"));

        // A blank id is not recorded.
        m.dismiss(" ");
        assertFalse(m.isDismissed(" "));
    }
}
