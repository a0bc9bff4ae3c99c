/*
 * Checks under Robolectric that an ended guard can be renewed with coins from the guard list
 * screen. The backend stub holds a paying user, a guarded user and a guard event that has already
 * ended. The test taps the second row's action button and then the coin option in the dialog. It
 * reads the stub's store directly for the coin charge and the new end time, then waits for the
 * row's label to change.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.commonui.widget.commdialog.LoveGuardDialog;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.backend.Store;
import unnamed.UserSession;

/** My love guard: an ended guard is taken up again from its row, paying the plan's coins, and the list shows it running. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLoveGuardActivityTest extends LoginTestSupport {

    @Test
    public void continuesAnEndedGuardWithCoins() throws Exception {
        String token = backend.seedUser("13800000062", "guard", 1, 2000);
        String other = backend.seedUser("13800000063", "guarded", 0, 0);
        Store.User me = backend.user(token);
        Store.Event ended = backend.store.addEvent("guard", me.id, backend.user(other).id, "", 7);
        // The guard starts eight days ago and ends seven days after that, so it ended one day
        // (86,400,000 ms) before now and the row should offer to continue it.
        ended.time = System.currentTimeMillis() - 8L * 24 * 3600 * 1000;
        ended.endTime = ended.time + 7L * 24 * 3600 * 1000;
        UserSession.setUserToken(token);
        UserSession.setUserSex(1);

        MyLoveGuardActivity activity = Robolectric.buildActivity(MyLoveGuardActivity.class).setup().visible().get();
        RecyclerView list = activity.getBinding().idGuardList;
        // Waits until two children are laid out; the guard's row is the one at index 1.
        waitFor(() -> laidOut(list) == 2);
        TextView action = list.getChildAt(1).findViewById(MineCenterResources.Id.actionButton);
        assertEquals("继续守护", action.getText().toString());

        click(action);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoveGuardDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(withText(dialog.getWindow().getDecorView(), "金币续费守护"));
        waitFor(() -> !dialog.isShowing());

        assertFalse("the dialog closes once the guard is bought", dialog.isShowing());
        // The same user object is read after the purchase, so 1480 is expected: 2000 coins less
        // 520.
        assertEquals(2000 - 520, me.coin, 0.001);
        assertTrue("the guard runs again", ended.endTime > System.currentTimeMillis());
        // Polls again because the list refreshes after the purchase; the label changing from 继续守护
        // to 续费守护 shows the row now treats the guard as running.
        waitFor(() -> laidOut(list) == 2 && "续费守护".contentEquals(((TextView) list.getChildAt(1).findViewById(MineCenterResources.Id.actionButton)).getText()));
        assertEquals("续费守护", ((TextView) list.getChildAt(1).findViewById(MineCenterResources.Id.actionButton)).getText().toString());
    }

    /** The rows drawn once a frame has passed (the list lays out on the next frame). */
    private static int laidOut(RecyclerView list) {
        // Each poll advances the main looper's clock by 50 ms and runs whatever is due, which lets
        // the list lay out its rows before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildCount();
    }

    /**
     * Depth-first search of the view tree; returns the first view whose shown text matches
     * exactly, or null when none does.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
