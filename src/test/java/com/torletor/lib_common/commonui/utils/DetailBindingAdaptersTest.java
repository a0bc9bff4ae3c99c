package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Layout binding adapters: a click command asked to throttle runs once for a double tap; the status bar
 * padding is the bar's height; an undecodable Base64 image binds without a crash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailBindingAdaptersTest {

    @Test
    public void throttledClickCommandRunsOnceForADoubleTap() {
        View button = new View(RuntimeEnvironment.getApplication());
        int[] runs = {0};
        DetailBindingAdaptersKt.onClickCommand(button, () -> runs[0]++, true);
        button.performClick();
        button.performClick();
        assertEquals(1, runs[0]);
    }

    @Test
    public void invalidBase64BindsWithoutThrowing() {
        DetailBindingAdaptersKt.resourcesImageBase64(new ImageView(RuntimeEnvironment.getApplication()), "not base64!");
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void statusBarPaddingWithoutAValueIsTheBarHeight() {
        View view = new View(RuntimeEnvironment.getApplication());
        DetailBindingAdaptersKt.commonViewPaddingTopForStatusBar(view, null);
        assertEquals(KotlinUtilKt.getStatusBarHeight(), view.getPaddingTop());
    }
}
