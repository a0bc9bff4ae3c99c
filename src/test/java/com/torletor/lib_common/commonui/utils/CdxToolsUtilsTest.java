/*
 * Calls CdxToolsUtils.joinQQChat twice from a bare activity with the same number. The first call
 * comes before any package is installed, and no activity is started. The second comes after a fake
 * package is registered through Robolectric's package manager shadow. That call starts an intent
 * whose data is the chat URI built from the number.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.Utils;
import com.torletor.lib_common.commonui.GApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "Chat with us on QQ": the QQ chat opens only when QQ is installed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdxToolsUtilsTest {

    @Test
    public void theQqChatOpensOnlyWithQqInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the utilcode library and GApplication receive the application before the helper is
        // called.
        Utils.init(app);
        GApplication.appContext = app;
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        CdxToolsUtils.joinQQChat(page, "10001");
        assertNull(shadowOf(page).getNextStartedActivity());

        // Only the package name is filled in, which is enough for the installed-app check to pass.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        CdxToolsUtils.joinQQChat(page, "10001");
        Intent started = shadowOf(page).getNextStartedActivity();
        // The uin query parameter carries the number that was passed in, 10001.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", started.getDataString());
    }
}
