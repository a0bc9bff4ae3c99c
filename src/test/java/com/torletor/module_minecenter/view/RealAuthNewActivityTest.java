/*
 * Drives the real-name page under Robolectric for a user who lacks the real-person check, and
 * checks that the page closes itself and starts the real-person check instead. The open helper
 * seeds a backend user, sets its realType, stores the token and phone in UserSession, and waits
 * for the app configuration refresh to report it has applied. Only then does it build the
 * activity, so the page reads the channel that refresh set.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Real-name check: it needs the real-person check first; a user without it is sent there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealAuthNewActivityTest extends LoginTestSupport {

    private RealAuthNewActivity open(String mobile, int realType) throws Exception {
        String token = backend.seedUser(mobile, "real", 0, 0);
        Store.User me = backend.user(token);
        me.realType = realType;
        UserSession.setUserToken(token);
        UserSession.setUserPhone(mobile);
        // A one-element array lets the lambda set the flag, because a lambda may capture only
        // effectively final locals; waitFor polls it until the refresh's callback has run.
        boolean[] applied = new boolean[1];
        // the real-person channel, from the app configuration (init2) as the app refreshes it
        com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper.refreshNow(() -> applied[0] = true, null);
        waitFor(() -> applied[0]);
        return Robolectric.buildActivity(RealAuthNewActivity.class).setup().visible().get();
    }

    @Test
    public void withoutRealPersonCheckTheUserIsSentToIt() throws Exception {
        // Passing 0 as realType gives the user the test name calls without the real-person check.
        // The page then finishes on its own, so the test waits for isFinishing instead of
        // asserting at once.
        RealAuthNewActivity page = open("13800000088", 0);
        waitFor(page::isFinishing);
        assertTrue("the page closes", page.isFinishing());
        Intent next = MineScreens.started(page);
        assertNotNull("the real-person check opens", next);
        assertEquals(RealNameTencentV2Activity.class.getName(), next.getComponent().getClassName());
    }
}
