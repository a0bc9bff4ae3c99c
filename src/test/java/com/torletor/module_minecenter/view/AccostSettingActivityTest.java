/*
 * Walks the accost settings page through a greeting added on another page. The settings activity
 * is kept in its ActivityController and paused and stopped while the greeting page, built from the
 * intent it started, runs. It is then restarted and resumed, and its counts are polled until they
 * reload from the server.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.UserSession;

/** Accost settings: a greeting added on its own page is counted on the settings page when it shows again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccostSettingActivityTest extends LoginTestSupport {

    @Test
    public void greetingAddedOnItsPageIsCounted() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000051", "accost", 1, 0));
        ActivityController<AccostSettingActivity> settings = Robolectric.buildActivity(AccostSettingActivity.class).setup().visible();
        AccostSettingActivity page = settings.get();
        // The header text has two spaces before the count out of three; polling waits for the
        // first load to land.
        waitFor(() -> "搭讪话术  0/3".contentEquals(page.getBinding().firstText.getText()));

        click(page.getBinding().firstLayout);
        Intent next = MineScreens.started(page);
        assertNotNull("the greetings row opens a page", next);
        assertEquals(AccostGreetActivity.class.getName(), next.getComponent().getClassName());
        // Stopping the settings page puts it in the background, so the later restart and resume go
        // through the path that refreshes its counts.
        settings.pause().stop();

        AccostGreetActivity greet = Robolectric.buildActivity(AccostGreetActivity.class, next).setup().visible().get();
        greet.getBinding().editText.setText("周末一起去爬山吗");
        click(greet.getBinding().fourthText);
        // fourthText submits the typed greeting; the adapter gaining its first item shows the
        // server accepted it.
        waitFor(() -> greet.getAdapter().getData().size() == 1);
        assertEquals("周末一起去爬山吗", greet.getAdapter().getData().get(0).getInfo());

        settings.restart().resume();
        waitFor(() -> "搭讪话术  1/3".contentEquals(page.getBinding().firstText.getText()));
        assertEquals("搭讪话术  1/3", page.getBinding().firstText.getText().toString());
        // The voice count stays at 0, so only the greeting count changed.
        assertEquals("搭讪语音  0/3", page.getBinding().secondText.getText().toString());
    }
}
