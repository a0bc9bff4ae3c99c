package com.torletor.lib_common.commonbase.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The base of the app's screens: portrait, one loading dialog shown at most once, results handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonBaseActivityTest {

    public static class Screen extends CommonBaseActivity {
    }

    @Test
    public void theLoadingDialogIsOneAndTheResultGoesBack() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals("Screen", screen.tag);

        screen.showLoadingView();
        unnamed.LoadingDialog dialog = screen.loadingDialog;
        screen.showLoadingView();
        assertSame(dialog, screen.loadingDialog);
        assertTrue(dialog.isShowing());
        screen.hideLoadingView();
        assertFalse(dialog.isShowing());

        screen.finishWithResult(new Intent().putExtra("city", "杭州"));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("杭州", shadow.getResultIntent().getStringExtra("city"));
        assertTrue(screen.isFinishing());
    }
}
