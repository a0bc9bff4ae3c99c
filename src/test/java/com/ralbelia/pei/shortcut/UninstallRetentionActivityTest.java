/*
 * Tests the uninstall shortcut's path: ShortcutTargetActivity forwards it to
 * UninstallRetentionActivity. There a button shows a progress dialog that counts up, then a note
 * is added to the root container, and then the page opens login and finishes. Time is driven by
 * idling Robolectric's main looper by fixed amounts, so the checks depend on the page's delays
 * fitting within them. The second test shows that destroying the page during the count stops
 * anything from opening.
 */
package com.ralbelia.pei.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.torletor.cdx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppLifecycleTracker;
import unnamed.AppShortcutInstaller;

/** The uninstall shortcut installed at start: the retention page counts up, shows its note, then sends a logged-out user to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UninstallRetentionActivityTest {
    /**
     * Set anew before each test and shared by the helper and both tests.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppLifecycleTracker.activityTracker.clear(); // a fresh process: no screen of an earlier test is the current one
        new AppLifecycleTracker(app);
    }

    /**
     * Installs the shortcuts, finds the uninstall one by its type extra, and checks that it
     * targets ShortcutTargetActivity. It then runs that activity and builds the retention page
     * from the intent it started, asserting each step of the route on the way.
     */
    private UninstallRetentionActivity openFromShortcut() {
        // The shortcuts that the launcher installs at start; the uninstall one is tapped.
        assertTrue(AppShortcutInstaller.INSTANCE.installShortcuts(app));
        Intent tap = null;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (AppShortcutInstaller.SHORTCUT_UNINSTALL.equals(shortcut.getIntent().getStringExtra(AppShortcutInstaller.EXTRA_SHORTCUT_TYPE))) {
                tap = shortcut.getIntent();
            }
        }
        assertEquals(ShortcutTargetActivity.class.getName(), tap.getComponent().getClassName());
        ShortcutTargetActivity target = Robolectric.buildActivity(ShortcutTargetActivity.class, tap).setup().get();
        assertTrue(target.isFinishing());
        Intent next = shadowOf(target).getNextStartedActivity();
        assertEquals(UninstallRetentionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UninstallRetentionActivity.class, next).setup().get();
    }

    @Test
    public void upgradeCountsUpShowsItsNoteAndSendsALoggedOutUserToLogin() {
        UninstallRetentionActivity page = openFromShortcut();
        FrameLayout root = page.findViewById(R.id.rootContainer);
        // The child count taken before the click marks where the note will go: afterwards, the
        // note is the child at this index.
        int before = root.getChildCount();

        page.findViewById(R.id.tvUpgradeMatch).performClick();
        // The click opens the dialog at once, before any time passes.
        assertTrue(page.progressDialog.isShowing());
        // After 1600 ms the count is over, and the field that held the dialog is null rather than
        // pointing at a hidden dialog.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertNull("the dialog closes when the count ends", page.progressDialog);
        TextView note = (TextView) root.getChildAt(before);
        // The note's text is the success message of the HOME destination.
        assertEquals(UninstallRetentionActivity.UpgradeDestination.HOME.getSuccessMessage(), note.getText().toString());
        // The note shows first, and no screen has been started yet.
        assertNull("nothing opens before the note has shown", shadowOf(app).getNextStartedActivity());

        // Another 900 ms, 2500 ms in total since the click, lets the note's delay pass, after
        // which the page starts the login channel screen and finishes itself.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torletor.module_login.view.LoginChannelActivity", opened.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingDuringTheCountOpensNothing() {
        // The page is built straight from an intent, not from the shortcut, because only its own
        // timers are under test.
        Intent start = new Intent(app, UninstallRetentionActivity.class);
        ActivityController<UninstallRetentionActivity> controller = Robolectric.buildActivity(UninstallRetentionActivity.class, start).setup();
        controller.get().findViewById(R.id.tvViewOffer).performClick();
        // Half a second in, the count is still running when the page is paused, stopped and
        // destroyed.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        controller.pause().stop().destroy();
        // Three more seconds is longer than the whole counted flow in the first test, so any
        // leftover timer would have fired and started a screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
