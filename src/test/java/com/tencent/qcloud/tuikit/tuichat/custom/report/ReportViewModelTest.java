/*
 * Calls ReportViewModel.reportAdd with a ReportInfoBean and two callbacks, one for a sent report
 * and one run when the call finishes. Each test waits on the finish callback, then checks whether
 * the sent callback ran and what reached the server's "report" events.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.module_login.LoginTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** The report dialog's submit: ReportViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportViewModelTest extends LoginTestSupport {

    @Test
    public void reportReachesTheServerWithAnUnknownTypeSentAsOther() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000031", "reporter", 1, 0));
        ReportViewModel model = new ReportViewModel();
        AtomicBoolean sent = new AtomicBoolean();
        AtomicBoolean finished = new AtomicBoolean();
        // The bean carries type 7 and the id " 42 " with spaces. The expected event has recipient
        // 42 and text "3:spam", so the id is trimmed and type 7 is sent as 3.
        model.reportAdd(new ReportInfoBean(7, " 42 ", "", "spam", "", new ArrayList<>()), () -> sent.set(true), () -> finished.set(true));
        waitFor(finished::get);

        assertTrue(sent.get());
        List<Store.Event> reports = backend.store.events("report");
        assertEquals(1, reports.size());
        assertEquals(42, reports.get(0).to);
        assertEquals("3:spam", reports.get(0).text);
    }

    @Test
    public void reportWithoutAValidUserIsNotSent() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000032", "reporter", 1, 0));
        AtomicBoolean sent = new AtomicBoolean();
        AtomicBoolean finished = new AtomicBoolean();
        // The id "abc" is not a number: the finish callback must still run, but the sent callback
        // must not, and no event may be stored.
        new ReportViewModel().reportAdd(new ReportInfoBean(1, "abc", "", "spam", "", new ArrayList<>()), () -> sent.set(true), () -> finished.set(true));
        waitFor(finished::get);

        assertTrue(finished.get());
        assertFalse(sent.get());
        assertTrue(backend.store.events("report").isEmpty());
    }
}
