/*
 * Builds BusinessPresentationBean objects from JSON for a given owner id and age range, and logs
 * users in by setting an id and token in UserSession. It checks that BusinessPresentationStore
 * exposes installed data only while its own user is logged in, and that the data survives a switch
 * away and back. A second test checks that no age list is offered when the range starts below 18.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.torletor.lib_http.bean.BusinessPresentationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import unnamed.UserSession;

/** The server's presentation data is kept per user: another user's data is refused and never shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BusinessPresentationStoreTest {
    /**
     * Every bean carries the same 64-character version string.
     */
    private static final String VERSION = "a".repeat(64);

    /**
     * serverTimeMillis is 5 and the job options are fixed, so only the owner id and the age bounds
     * vary.
     */
    private static BusinessPresentationBean bean(long userId, int ageMin, int ageMax) {
        return new Gson().fromJson("{\"userId\":" + userId + ",\"version\":\"" + VERSION + "\",\"serverTimeMillis\":5,"
                + "\"profile\":{\"age\":{\"min\":" + ageMin + ",\"max\":" + ageMax + "},"
                + "\"options\":{\"job\":[\"教师\",\"医生\"]}}}", BusinessPresentationBean.class);
    }

    private static void login(String uid) {
        UserSession.setUserId(uid);
        UserSession.setUserToken("token-" + uid);
    }

    @Test
    public void theDataBelongsToItsUserAndComesBackAfterASwitch() {
        login("9");
        // Data for user 8 installed while user 9 is logged in is refused, so current stays null.
        BusinessPresentationStore.install(bean(8, 18, 20));
        assertNull(BusinessPresentationStore.current());

        BusinessPresentationStore.install(bean(9, 18, 20));
        // The range 18 to 20 expands to one entry per year with the suffix appended, both bounds
        // included.
        assertEquals(List.of("18岁", "19岁", "20岁"), BusinessPresentationStore.range("age", "岁"));
        assertEquals(List.of("教师", "医生"), BusinessPresentationStore.options("job"));

        // After switching to user 10 nothing is current and ranges come back empty. User 9's data
        // returns on logging back in, so it is kept per user, not cleared by the switch.
        login("10");
        assertNull(BusinessPresentationStore.current());
        assertTrue(BusinessPresentationStore.range("age", "岁").isEmpty());

        login("9");
        assertNotNull(BusinessPresentationStore.current());
    }

    @Test
    public void anAgeRangeBelowEighteenIsNotOffered() {
        login("11");
        // The bean is stored, since current is non-null, but the 16-to-30 range yields no list at
        // all rather than one clipped at 18.
        BusinessPresentationStore.install(bean(11, 16, 30));
        assertNotNull(BusinessPresentationStore.current());
        assertTrue(BusinessPresentationStore.range("age", "岁").isEmpty());
    }
}
