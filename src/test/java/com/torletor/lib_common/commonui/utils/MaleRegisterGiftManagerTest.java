/*
 * Passes login responses parsed from JSON through the gift manager's two marking entry points. It
 * follows the pending mark until consuming it turns it into the shown mark.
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

/** The register gift for new male users: offered once per user, never to high-risk or peer accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaleRegisterGiftManagerTest {

    private static UserLoginResBean login(String json) {
        return new Gson().fromJson(json, UserLoginResBean.class);
    }

    @Test
    public void aNewMaleUserGetsTheGiftOnceAndOnlyOnce() {
        // A user with sex 2 is not marked, even when isNewUser is 1.
        MaleRegisterGiftManager.markPendingIfNeeded(login("{\"id\":81,\"sex\":2,\"isNewUser\":1}"));
        assertFalse(MaleRegisterGiftManager.isPending("81"));

        MaleRegisterGiftManager.markPendingIfNeeded(login("{\"id\":81,\"sex\":1,\"isNewUser\":1,\"userType\":\"1\"}"));
        assertTrue(MaleRegisterGiftManager.isPending("81"));
        // consumePending turns the pending mark into a shown mark, and the shown mark later blocks
        // any new mark.
        MaleRegisterGiftManager.consumePending("81");
        assertFalse(MaleRegisterGiftManager.isPending("81"));
        assertTrue(MaleRegisterGiftManager.isShown("81"));

        // markPendingForRegister does nothing once the gift has been shown.
        MaleRegisterGiftManager.markPendingForRegister(login("{\"id\":81,\"sex\":1}"));
        assertFalse(MaleRegisterGiftManager.isPending("81"));
    }

    @Test
    public void aHighRiskLoginClearsAPendingGift() {
        // markPendingForRegister needs no isNewUser flag: sex 1 alone is enough to mark the user.
        MaleRegisterGiftManager.markPendingForRegister(login("{\"id\":82,\"sex\":1}"));
        assertTrue(MaleRegisterGiftManager.isPending("82"));
        // The padded userType " 4 " still clears the mark, so the value is trimmed, and clearing
        // the mark does not count as shown.
        MaleRegisterGiftManager.markPendingForRegister(login("{\"id\":82,\"sex\":1,\"userType\":\" 4 \"}"));
        assertFalse(MaleRegisterGiftManager.isPending("82"));
        assertFalse(MaleRegisterGiftManager.isShown("82"));
    }
}
