package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActInterestsLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Interests: the five rows filled from the profile on the server; a row of blank tags counts as not filled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterestsActivityTest extends LoginTestSupport {

    @Test
    public void showsTheTagsAndCountsTheFilledRows() throws Exception {
        String token = backend.seedUser("13800000087", "interests", 1, 0);
        Store.User me = backend.user(token);
        me.profile.put("favoriteSports", "篮球, 游泳");
        me.profile.put("favoriteMusic", " , ");
        UserSession.setUserToken(token);

        InterestsActivity page = Robolectric.buildActivity(InterestsActivity.class).setup().visible().get();
        UserActInterestsLayBinding b = (UserActInterestsLayBinding) page.getBinding();
        waitFor(() -> "已填 1/5".contentEquals(b.sixthText.getText()));
        assertEquals("已填 1/5", b.sixthText.getText().toString());
        String sports = b.fourthText.getText().toString();
        assertTrue(sports, sports.contains("篮球") && sports.contains("游泳"));
        assertEquals("去选择", b.thirdText.getText().toString());
    }
}
