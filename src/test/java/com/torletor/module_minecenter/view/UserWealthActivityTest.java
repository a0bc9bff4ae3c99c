package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wealth level page (nothing in the program opens it) hands over to the level screen on the tab asked for, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserWealthActivityTest extends LoginTestSupport {

    @Test
    public void opensTheLevelScreenOnTheCharmTab() throws Exception {
        Intent asked = new Intent(Intent.ACTION_VIEW).putExtra("showLvTab", "levelMl");
        UserWealthActivity page = Robolectric.buildActivity(UserWealthActivity.class, asked).setup().get();

        Intent next = nextStarted();
        assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tabType", -1));
        assertFalse(next.getBooleanExtra("showSelfInfo", true));
        assertTrue(page.isFinishing());
    }
}
