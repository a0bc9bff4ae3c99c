/*
 * Checks that DouyinAdConvertReporter.initIfNeeded starts the BDConvert SDK only when no API base
 * URL override is set. When it starts, the SDK is configured with launch events, OAID and play
 * sessions on, and with the device's ANDROID_ID, and its first config stays in place on later
 * calls. The steps share BDConvert.INSTANCE state, so their order matters: the isolated call must
 * come first, while config() is still null.
 */
package com.ralbelia.pei.douyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.RuntimeGuard;

/** The Douyin ad-conversion report: the SDK starts once per process, not in the isolated run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DouyinAdConvertReporterTest {

    @Test
    public void startsOnceWithTheDeviceAndroidIdAndNotInTheIsolatedRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ANDROID_ID is written into Robolectric's secure settings before init, so the
        // config's androidIdCallback can be checked to return exactly this value.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // Setting this system property marks the isolated run, and the finally block clears it
        // even if init throws, so the next call runs as a normal start.
        System.setProperty(RuntimeGuard.API_BASE_URL, "http://127.0.0.1:1/");
        try {
            DouyinAdConvertReporter.initIfNeeded(activity);
        } finally {
            System.clearProperty(RuntimeGuard.API_BASE_URL);
        }
        assertNull("isolated run: no attribution SDK", BDConvert.INSTANCE.config());

        DouyinAdConvertReporter.initIfNeeded(activity);
        BDConvertConfig config = BDConvert.INSTANCE.config();
        assertNotNull(config);
        assertTrue(config.autoSendLaunchEvent && config.enableOAID && config.playSessionEnable);
        assertEquals("a1b2c3", config.androidIdCallback.get());
        assertNotNull(config.lifecycleCallback);

        // A fresh activity stands for a later resume, and assertSame proves the stored config
        // object was not replaced.
        DouyinAdConvertReporter.initIfNeeded(Robolectric.buildActivity(Activity.class).setup().get());
        assertSame("a second resume does not start it again", config, BDConvert.INSTANCE.config());
    }
}
