/*
 * Feeds login responses parsed from JSON into the display manager and checks when the new-user and
 * daily dialogs are due. Each test uses its own user id, since the marks persist between tests.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.torletor.lib_http.bean.UserLoginResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-recharge dialog: once after a new user's login, or once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FpDialogDisplayManagerTest {

    private static UserLoginResBean login(String json) {
        return new Gson().fromJson(json, UserLoginResBean.class);
    }

    @Test
    public void aNewUsersDialogShowsOnceAndANewLoginDoesNotBringItBack() {
        // With neither isNewUser nor isJustCreated set, nothing is marked pending.
        FpDialogDisplayManager.markPendingIfNeeded(login("{\"id\":71,\"isNewUser\":0,\"isJustCreated\":0}"));
        assertFalse(FpDialogDisplayManager.shouldShow("71", true));

        FpDialogDisplayManager.markPendingIfNeeded(login("{\"id\":71,\"isJustCreated\":1}"));
        // The padded id still matches, so ids are trimmed before lookup.
        assertTrue(FpDialogDisplayManager.shouldShow(" 71 ", true));
        FpDialogDisplayManager.markShown("71", true);
        assertFalse(FpDialogDisplayManager.shouldShow("71", true));

        // Once the dialog has been shown, a later login with isNewUser set leaves it off.
        FpDialogDisplayManager.markPendingIfNeeded(login("{\"id\":71,\"isNewUser\":1}"));
        assertFalse(FpDialogDisplayManager.shouldShow("71", true));
    }

    @Test
    public void theDailyDialogShowsOncePerDayAndNeverForNoUser() {
        // Nothing was marked for 72 beforehand, yet the daily dialog is due until markShown
        // records it.
        assertTrue(FpDialogDisplayManager.shouldShow("72", false));
        FpDialogDisplayManager.markShown("72", false);
        assertFalse(FpDialogDisplayManager.shouldShow("72", false));
        // An id of "0" is refused, just like null.
        assertFalse(FpDialogDisplayManager.shouldShow("0", false));
        assertFalse(FpDialogDisplayManager.shouldShow(null, false));
    }
}
