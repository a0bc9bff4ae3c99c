/*
 * Checks the companion's show and dismiss on a FragmentActivity, finding the dialog by
 * ModalLoading.TAG in the fragment manager. The first show adds one fragment. The second show must
 * reuse it and only change the tips text, so the TextView taken after the first show has to
 * change. Back is then pressed to confirm the dialog cannot be cancelled, and dismiss must remove
 * the fragment at once.
 */
package com.torvavio.lib_middle.widge.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvavio.lib_middle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The modal loading: one dialog at a time, a second show only changes its text, it can't be cancelled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModalLoadingTest {

    @Test
    public void showTwiceKeepsOneDialogWithTheNewTextAndDismissRemovesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ModalLoading.companion.show(activity, "Loading");
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        // The fragment is found by tag because the companion creates the instance itself.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(ModalLoading.TAG);
        ModalLoading loading = (ModalLoading) shown;
        assertTrue(loading.getDialog().isShowing());
        TextView tips = loading.requireView().findViewById(R.id.waiting_dialog_tips);
        assertEquals("Loading", tips.getText().toString());

        ModalLoading.companion.show(activity, "Saving");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(shown, activity.getSupportFragmentManager().findFragmentByTag(ModalLoading.TAG));
        // A single fragment in the manager shows that the second show added nothing.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // tips is the view from the first show, so this passes only if that same view was updated.
        assertEquals("Saving", tips.getText().toString());

        // Back does not close it.
        loading.getDialog().onBackPressed();
        // Idling lets any dismissal queued by the back press run before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(loading.getDialog().isShowing());

        // No executePendingTransactions precedes the lookup, so dismiss must take effect without a
        // pending commit.
        ModalLoading.companion.dismiss(activity);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ModalLoading.TAG));
    }
}
