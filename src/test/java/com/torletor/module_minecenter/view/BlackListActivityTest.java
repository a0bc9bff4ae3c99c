/*
 * Checks that the black list page shows a user blocked on the server. A second user is seeded and
 * its id is added to the logged-in user's blocked set in the store before the page opens. The
 * window's view tree is then searched for that user's name until it appears.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.BlackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The black list: the users that the logged-in user blocked, read from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlackListActivityTest extends LoginTestSupport {

    @Test
    public void showsTheBlockedUser() throws Exception {
        String token = backend.seedUser("13800000032", "me", 1, 0);
        Store.User peer = backend.user(backend.seedUser("13800000033", "被拉黑的人", 0, 0));
        backend.store.blocked(backend.user(token).id).add(peer.id);
        UserSession.setUserToken(token);

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().visible().get();
        // The whole decor view is searched, so the name is found wherever the list draws it.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> MineScreens.findText(root, "被拉黑的人") != null);
        assertNotNull("the blocked user is listed", MineScreens.findText(root, "被拉黑的人"));
    }
}
