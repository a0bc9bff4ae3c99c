/*
 * Checks the formatter's string and int inputs against the 1 to 300 second range, and checks that
 * normalize turns null into 0.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A voice message's length: 1 to 300 seconds shows, anything else is hidden. */
public class VoiceLengthUtilsTest {

    @Test
    public void onlyLengthsFromOneToThreeHundredSecondsShow() {
        assertEquals("45s", VoiceLengthUtils.INSTANCE.format("45"));
        assertEquals("300s", VoiceLengthUtils.INSTANCE.format(300));
        assertEquals("", VoiceLengthUtils.INSTANCE.format("301"));
        assertEquals("", VoiceLengthUtils.INSTANCE.format("0"));
        assertEquals("", VoiceLengthUtils.INSTANCE.format("abc"));
        // The cast selects the Integer overload of normalize.
        assertEquals(0, VoiceLengthUtils.INSTANCE.normalize((Integer) null));
    }
}
