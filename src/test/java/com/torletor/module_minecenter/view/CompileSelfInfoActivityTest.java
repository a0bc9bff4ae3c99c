/*
 * Tests profile editing against the stubbed backend. openAs seeds a user named oldname, sets both
 * token and user id in UserSession and keeps the store record in me. It returns the controller
 * once the name row shows oldname. Each test edits through the page, checks the record and then
 * destroys the controller. The nickname goes through a step dialog whose input and confirm are
 * found by id, and the voice sign reuses the accost recorder helper.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** Profile editing: the nickname step saves the new name to the profile and shows it; a too-short name is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompileSelfInfoActivityTest extends LoginTestSupport {

    /**
     * Store record of the user opened by the latest openAs call; tests read the saved values from
     * it.
     */
    private Store.User me;

    /** The page of a user named oldname, logged in on this device, once it shows the name. */
    private ActivityController<CompileSelfInfoActivity> openAs(String phone) throws Exception {
        String token = backend.seedUser(phone, "oldname", 1, 0);
        me = backend.user(token);
        UserSession.setUserToken(token);
        // The user id is set as well as the token before the page is built.
        UserSession.setUserId(String.valueOf(me.id));
        ActivityController<CompileSelfInfoActivity> screen = Robolectric.buildActivity(CompileSelfInfoActivity.class).setup().visible();
        // Waits for the page's own profile load so the initial name is on screen before any edit.
        waitFor(() -> "oldname".contentEquals(screen.get().getBinding().labelNinth.getText()));
        return screen;
    }

    @Test
    public void nicknameStepSavesTheNewName() throws Exception {
        ActivityController<CompileSelfInfoActivity> screen = openAs("13800000093");
        CompileSelfInfoActivity page = screen.get();
        assertEquals("oldname", page.getBinding().labelNinth.getText().toString());

        // The nickname row opens the step dialog on its first step, the name typed in.
        click(page.getBinding().rowM);
        Dialog step = ShadowDialog.getLatestDialog();
        EditText input = step.findViewById(R.id.step_input);
        // The dialog opens with the current name already filled in.
        assertEquals("oldname", input.getText().toString());
        input.setText("newname");
        click(step.findViewById(R.id.step_confirm));

        waitFor(() -> "newname".contentEquals(page.getBinding().labelNinth.getText()));
        // The record's userName changed, so the new name reached the server and not only the
        // screen.
        assertEquals("newname", me.userName);
        assertEquals("newname", page.getBinding().labelNinth.getText().toString());
        // Leaves the event bus as the page found it.
        screen.destroy();
    }

    @Test
    public void voiceSignIsRecordedFromTheProfile() throws Exception {
        ActivityController<CompileSelfInfoActivity> screen = openAs("13800000095");
        // The audio permission is granted to the application before the recorder page starts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(screen.get().getBinding().sectionTen);
        AccostRecordActivity recorder = Robolectric.buildActivity(AccostRecordActivity.class, nextStarted()).setup().visible().get();
        AccostMediaScreensTest.recordAndSave(recorder);
        waitFor(recorder::isFinishing);

        // getOrDefault yields an empty string when no voice key was saved, so a non-empty value
        // shows the take was stored on the profile.
        assertTrue("the voice sign is kept", !me.profile.getOrDefault("voice", "").isEmpty());
        screen.destroy();
    }

    @Test
    public void aOneLetterNameIsRefusedAndNotSent() throws Exception {
        ActivityController<CompileSelfInfoActivity> screen = openAs("13800000094");
        CompileSelfInfoActivity page = screen.get();

        click(page.getBinding().rowM);
        Dialog step = ShadowDialog.getLatestDialog();
        ((EditText) step.findViewById(R.id.step_input)).setText("x");
        click(step.findViewById(R.id.step_confirm));
        // A one-letter name fails the two-character minimum, and the poll waits for the toast
        // saying so.
        waitFor(() -> toastShows("昵称不能少于2个字"));

        assertTrue(toastShows("昵称不能少于2个字"));
        // The dialog stays open so the name can be corrected.
        assertTrue(step.isShowing());
        // The record still holds oldname, so no rename reached the server.
        assertEquals("oldname", me.userName);
        screen.destroy();
    }
}
