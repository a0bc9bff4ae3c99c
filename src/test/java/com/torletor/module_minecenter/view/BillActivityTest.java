/*
 * Checks the bill page's month summary. A coin event of 10 is added to the store for the seeded
 * user and the page is opened. The view model's current stats are polled until loading ends, then
 * the totals and the drawn list are checked.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.wallet.BillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BillStats;
import unnamed.UserSession;

/** The bills: a coin spending on the server is counted in the bill page's summary of the month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillActivityTest extends LoginTestSupport {

    @Test
    public void listsTheSpendingOfTheUser() throws Exception {
        String token = backend.seedUser("13800000037", "bills", 1, 100);
        // One coin event of amount 10 for this user, so the summary should count exactly one entry
        // totalling 10.
        backend.store.addEvent("coin", backend.user(token).id, 0, "赠送礼物 玫瑰", 10);
        UserSession.setUserToken(token);

        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().visible().get();
        // The stats can be null before the first load and still loading while the request runs, so
        // both conditions are checked.
        waitFor(() -> activity.getViewModel().getCurrentStats() != null && !activity.getViewModel().getCurrentStats().getLoading());
        BillStats stats = activity.getViewModel().getCurrentStats();
        assertNotNull("the month's bills were read", stats);
        assertEquals(1, stats.getTotalCount());
        assertEquals(10.0, stats.getConsumeCoin(), 0.001);
        android.view.ViewGroup list = activity.findViewById(com.torletor.module_minecenter.R.id.bill_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // A positive height as well as a child shows the row was actually laid out.
        assertEquals("the bill's row shows", true, list.getChildCount() > 0 && list.getHeight() > 0);
    }
}
