/*
 * Shows RtcCallWgDialog over a bare AppCompatActivity and checks the warning text and the
 * remaining-seconds hint through its view binding. It then advances the paused main looper to
 * drive the countdown. The second test removes the dialog with the close text, and again with the
 * back dispatcher after showing the same instance a second time. It also checks that a countdown
 * of zero never attaches.
 */
package com.torletor.lib_common.commonui.panel.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The call warning overlay: it covers the page, counts down, and goes on close, back or time out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcCallWgDialogTest {

    @Test
    public void showsTheWarningAndCountsDownUntilItRemovesItself() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The arguments are the message, a category string and a 3-second countdown, which shows
        // as "3S" straight after show.
        RtcCallWgDialog dialog = new RtcCallWgDialog(activity, "请文明通话", "porn", 3);
        dialog.show();
        assertTrue(dialog.isAttached());
        assertEquals("请文明通话", dialog.binding.warningContentText.getText().toString());
        assertEquals("3S", dialog.binding.timerHintText.getText().toString());

        // Advancing 1100 ms rather than 1000 leaves room for the first one-second tick to fire,
        // giving "2S". Three more seconds run past the end of the count, and the dialog detaches.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals("2S", dialog.binding.timerHintText.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(dialog.isAttached());
    }

    @Test
    public void theCloseButtonAndBackRemoveItAndAZeroCountdownShowsNothing() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RtcCallWgDialog dialog = new RtcCallWgDialog(activity, "请文明通话", "porn", 10);
        dialog.show();
        dialog.binding.callWarnCloseText.performClick();
        assertFalse(dialog.isAttached());

        // The same instance is shown again after it was closed.
        dialog.show();
        assertTrue(dialog.isAttached());
        // Back goes through the activity's OnBackPressedDispatcher, so the dialog must handle it
        // there while it is attached.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(dialog.isAttached());

        // With a countdown of 0, show attaches nothing.
        RtcCallWgDialog none = new RtcCallWgDialog(activity, "请文明通话", "porn", 0);
        none.show();
        assertFalse(none.isAttached());
    }
}
