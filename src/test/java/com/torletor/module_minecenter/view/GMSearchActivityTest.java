/*
 * One Robolectric test seeds three users on the stub backend, logs in as one of them and types a
 * second user's number into the search page, then taps the title to search. It waits until the
 * found name appears and checks that the third user's name is absent, so the search has to match
 * that number alone.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The user search: the number typed finds that user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GMSearchActivityTest extends LoginTestSupport {

    @Test
    public void findsTheUserByNumber() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000073", "me", 1, 0));
        Store.User other = backend.user(backend.seedUser("13800000074", "被搜索的人", 0, 0));
        backend.seedUser("13800000075", "旁人", 0, 0);

        GMSearchActivity activity = Robolectric.buildActivity(GMSearchActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // The number is padded with spaces, so the search only finds the user if the input is
        // trimmed.
        activity.getBinding().searchInput.setText(" " + other.userNumber + " ");
        click(activity.getBinding().searchTitle);
        // The result arrives asynchronously, so the test polls for the name before it asserts.
        waitFor(() -> MineScreens.findText(root, "被搜索的人") != null);
        assertNotNull("the user is found", MineScreens.findText(root, "被搜索的人"));
        assertNull("no one else", MineScreens.findText(root, "旁人"));
    }
}
