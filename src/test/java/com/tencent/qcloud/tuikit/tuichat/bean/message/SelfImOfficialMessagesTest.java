/*
 * Checks that the official-message constructors reject input instead of building a message. Each
 * case must raise a RuntimeException: an id shaped unlike ID, a card type of 11 with a valid id,
 * and a text body of only spaces.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The official inbox: only confirmed system messages become cards or texts from "system". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfImOfficialMessagesTest {
    /**
     * "system:" followed by 32 lowercase hex digits. It serves as the well-formed id, so each
     * failure below comes from the one other value that differs.
     */
    private static final String ID = "system:0123456789abcdef0123456789abcdef";

    @Test
    public void anUnconfirmedIdOrAnUnknownCardTypeIsRefused() {
        assertThrows(RuntimeException.class, () -> new SelfImOfficialCardMessage("system:ABC", 1000L, "{}"));
        // The id and the JSON match a normal card, so the refusal can only come from the type
        // argument 11.
        assertThrows(RuntimeException.class, () -> new SelfImOfficialCardMessage(ID, 1000L, "{}", 11));
        assertThrows(RuntimeException.class, () -> new SelfImOfficialTextMessage(ID, 1000L, "   "));
    }
}
