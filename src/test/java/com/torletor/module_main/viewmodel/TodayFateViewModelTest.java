/*
 * Seeds thirteen candidates and a signed-in user, then calls loadOnlineUsers twice on a fresh
 * TodayFateViewModel, waiting each time for its users LiveData to change. The first result must be
 * six distinct seeded users, all selected. The second must share no uid with the first. Thirteen
 * candidates leave seven unseen after the first six, enough for a disjoint second six.
 */
package com.torletor.module_main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.bean.TodayFateUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.UserSession;

/** Today's fate: six recommended users to greet, and a refresh that prefers users not shown last time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TodayFateViewModelTest extends LoginTestSupport {

    @Test
    public void sixUsersAreOfferedAndARefreshShowsOthers() throws Exception {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 13; i++) {
            // Each candidate gets a unique number and a name from 缘分0 to 缘分12. The names are
            // collected so the offered users can be checked against this set.
            backend.seedUser("1380000" + (1100 + i), "缘分" + i, 2, 0);
            names.add("缘分" + i);
        }
        UserSession.setUserToken(backend.seedUser("13800001200", "me", 1, 0));
        TodayFateViewModel model = new TodayFateViewModel();

        model.loadOnlineUsers();
        waitFor(() -> model.getUsers().getValue() != null);
        List<TodayFateUserBean> first = model.getUsers().getValue();
        assertEquals(6, first.size());
        Set<String> shown = new HashSet<>();
        for (TodayFateUserBean user : first) {
            assertTrue(names.contains(user.getNickname()));
            assertTrue(user.isSelected());
            shown.add(user.getUid());
        }
        assertEquals(6, shown.size());

        model.loadOnlineUsers();
        // Waits on identity: the LiveData must hold a new list object, not the first one, before
        // the second check runs.
        waitFor(() -> model.getUsers().getValue() != first);
        for (TodayFateUserBean user : model.getUsers().getValue()) {
            assertFalse(shown.contains(user.getUid()));
        }
    }
}
