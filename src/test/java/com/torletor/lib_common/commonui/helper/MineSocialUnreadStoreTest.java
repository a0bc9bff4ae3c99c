/*
 * Feeds the MineSocialUnreadStore singleton with MineInfoResBean objects parsed from JSON fan and
 * visitor counts, and checks the unread numbers it derives. A second test checks the badge text
 * for zero, a small count and one above 99.
 */
package com.torletor.lib_common.commonui.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.torletor.lib_http.bean.MineInfoResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine page badges: new fans or visitors since the user last looked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineSocialUnreadStoreTest {

    /**
     * Gson fills the bean from a JSON object in which both counts are strings.
     */
    private static MineInfoResBean info(String fans, String looks) {
        return new Gson().fromJson("{\"fans\":\"" + fans + "\",\"looks\":\"" + looks + "\"}", MineInfoResBean.class);
    }

    @Test
    public void theFirstCountsAreTheBaselineAndLaterGrowthIsUnread() {
        MineSocialUnreadStore store = MineSocialUnreadStore.INSTANCE;
        // With true, the first counts become the baseline, so 10 fans give 0 unread. The next
        // update with false moves fans from 10 to 14, which gives 4 unread, while visitors stay at
        // 3 and give 0.
        store.updateFromUserInfo(info("10", "3"), true);
        assertEquals(0, store.getUnreadCount(MineSocialUnreadStore.StatType.FANS));
        store.updateFromUserInfo(info("14", "3"), false);
        assertEquals(4, store.getUnreadCount(MineSocialUnreadStore.StatType.FANS));
        assertEquals(0, store.getUnreadCount(MineSocialUnreadStore.StatType.VISITOR));
        // Marking fans read, with null as the second argument here, brings their unread count back
        // to 0 at the current count of 14.
        store.markStatRead(MineSocialUnreadStore.StatType.FANS, null);
        assertEquals(0, store.getUnreadCount(MineSocialUnreadStore.StatType.FANS));
    }

    @Test
    public void badgesShowNothingForNoneAndCapAt99() {
        assertEquals("", MineSocialUnreadStore.formatBadge(0));
        assertEquals("7", MineSocialUnreadStore.formatBadge(7));
        assertEquals("99+", MineSocialUnreadStore.formatBadge(120));
    }
}
