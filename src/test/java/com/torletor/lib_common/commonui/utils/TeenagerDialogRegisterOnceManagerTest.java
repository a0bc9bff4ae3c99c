/*
 * Marks the post-register teenager dialog from login responses parsed from JSON, consumes the
 * mark, and checks that the shown mark blocks later marks.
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

/** The teenager-mode dialog after registering: once for a first login, never again once shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TeenagerDialogRegisterOnceManagerTest {

    @Test
    public void aFirstLoginShowsTheDialogOnceEvenWhenMarkedAgain() {
        Gson gson = new Gson();
        // A login without isNewUser marks nothing.
        TeenagerDialogRegisterOnceManager.markPendingIfNeeded(gson.fromJson("{\"id\":91}", UserLoginResBean.class));
        assertFalse(TeenagerDialogRegisterOnceManager.isPending("91"));

        TeenagerDialogRegisterOnceManager.markPendingIfNeeded(gson.fromJson("{\"id\":91,\"isNewUser\":1}", UserLoginResBean.class));
        assertTrue(TeenagerDialogRegisterOnceManager.isPending("91"));
        // The padded id is trimmed, so this consumes the mark for 91 and records the dialog as
        // shown.
        TeenagerDialogRegisterOnceManager.consumePending(" 91 ");
        assertTrue(TeenagerDialogRegisterOnceManager.isShown("91"));

        // After the dialog is shown, even markPendingForRegister leaves user 91 without a pending
        // mark.
        TeenagerDialogRegisterOnceManager.markPendingForRegister(gson.fromJson("{\"id\":91}", UserLoginResBean.class));
        assertFalse(TeenagerDialogRegisterOnceManager.isPending("91"));
    }
}
