/*
 * Two tests of settings switches whose state must outlive the screen. Each test changes a switch,
 * finishes the activity, builds a fresh instance of the same activity and expects the changed
 * state to be shown. Both tests also check that the switch's bottom edge lies within the root
 * view's height. The gift test expects animations to start on. The float-window test only flips
 * whatever state it finds.
 */
package com.torletor.module_minecenter.view.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torvavio.lib_middle.databinding.MiddleActGiftAnimaSettingLayBinding;
import com.torvavio.lib_middle.databinding.MiddleActOtherSettingLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** Switches kept on the device: turned off on one visit, they show off on the next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalSwitchSetTest extends LoginTestSupport {

    @Test
    public void giftAnimationOffIsShownAgain() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000412", "gifts", 1, 0));
        GiftAnimaSetActivity first = Robolectric.buildActivity(GiftAnimaSetActivity.class).setup().visible().get();
        MiddleActGiftAnimaSettingLayBinding b = (MiddleActGiftAnimaSettingLayBinding) first.getBinding();
        assertTrue("animations start on", b.animaSwitch.isChecked());
        // After visible() the views are laid out, so a switch pushed below the root's height would
        // fail this check.
        assertTrue("the switch is on the screen", b.animaSwitch.getBottom() <= b.getRoot().getHeight());
        // setChecked, not a click, changes the state; a change listener on the switch still
        // receives it, and that is where the value must be saved.
        b.animaSwitch.setChecked(false);
        first.finish();
        // The new instance has fresh views, so the unchecked state can only come from what the
        // first visit stored.
        GiftAnimaSetActivity again = Robolectric.buildActivity(GiftAnimaSetActivity.class).setup().visible().get();
        assertFalse(((MiddleActGiftAnimaSettingLayBinding) again.getBinding()).animaSwitch.isChecked());
    }

    @Test
    public void messageFloatWindowOnIsShownAgain() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000413", "float", 1, 0));
        OtherSetActivity first = Robolectric.buildActivity(OtherSetActivity.class).setup().visible().get();
        MiddleActOtherSettingLayBinding b = first.getBinding();
        boolean was = b.firstSwitch.isChecked();
        assertTrue("both switches are on the screen", b.secondSwitch.getBottom() <= b.getRoot().getHeight());
        // Flipping the current state, rather than setting a fixed value, keeps the test valid
        // whichever default the page starts with.
        b.firstSwitch.setChecked(!was);
        first.finish();
        OtherSetActivity again = Robolectric.buildActivity(OtherSetActivity.class).setup().visible().get();
        assertTrue(again.getBinding().firstSwitch.isChecked() != was);
    }
}
