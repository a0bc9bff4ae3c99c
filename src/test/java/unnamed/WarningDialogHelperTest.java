/*
 * Seeds a user with an unread "system:warning" event, starts the app on Home with that token, and
 * opens the message tab so that its inbox fetch shows the warning dialog. It finds that dialog
 * among the shown dialogs, checks its text, clicks confirm and checks that the dialog closed and
 * the user's profile records the warning as read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.torletor.cdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;

/** An unread account warning: the message tab's inbox fetch shows its dialog over Home, and confirming it marks it read. */
@RunWith(StartHarness.Runner.class)
public class WarningDialogHelperTest {

    @Test
    public void anUnreadWarningShowsOverHomeAndConfirmingMarksItRead() throws Exception {
        StartHarness harness = new StartHarness();
        String token = StartHarness.Shared.backend.seedUser("13800000481", "Wen", 1, 0);
        Store.User me = StartHarness.Shared.backend.user(token);
        // The event goes from user 0 to this user, and its JSON body carries the title that the
        // dialog is expected to show.
        StartHarness.Shared.backend.store.addEvent("system:warning", 0, me.id, "{\"title\":\"账号存在违规行为\",\"message\":\"我知道了\"}", 0);
        Activity home = harness.startApp(token, 6);
        home.findViewById(R.id.tvTabMsg).performClick();
        harness.runLooper(6, null);
        Dialog warning = null;
        // Looks for the warning dialog among all shown dialogs by its content view; if several
        // match, the last one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvWarningContent) != null) warning = d;
        }
        assertNotNull(warning);
        assertEquals("账号存在违规行为", ((TextView) warning.findViewById(R.id.tvWarningContent)).getText().toString());

        warning.findViewById(R.id.tvWarningConfirm).performClick();
        harness.runLooper(2, null);
        assertFalse(warning.isShowing());
        // Confirming stores "1" under the systemRead:warning profile key.
        assertEquals("1", me.profile.get("systemRead:warning"));
    }
}
