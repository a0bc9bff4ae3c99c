/*
 * Robolectric tests of my reports page, opened through the router. One test seeds a report against
 * another user and checks the shown name, ID and reason. The other makes the report list request
 * fail for its own user and checks that a pull-to-refresh still ends its spinner.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.databinding.MainActReportRecordLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** My reports, opened through the router: a report I made shows with the user and the reason. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportRecordActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void listsMyReport() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000521", "举报人", 1, 0);
        Store.User other = backend.user(backend.seedUser("13800000522", "小风", 0, 0));
        // The report's text is "1:言语骚扰", and the page shows the part after the colon as the
        // reason.
        backend.store.addEvent("report", backend.user(token).id, other.id, "1:言语骚扰", 0);
        harness.open(token, "/main/ReportRecordActivity", 3);
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "report");
        List<String> texts = HomeSearchActivityTest.texts(harness.top());
        // The reported user shows as name + "（ID:" + userNumber + "）", e.g. 小风（ID:…）.
        assertTrue(texts.toString(), texts.contains("小风（ID:" + other.userNumber + "）") && texts.contains("举报原因：言语骚扰"));
    }

    /** A pull-to-refresh whose request fails ends its spinner. */
    @Test
    public void aFailedRefreshStopsTheSpinner() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000523", "刷新失败", 1, 0);
        Store.User me = backend.user(token);
        java.lang.reflect.Method handler = BackendStub.class.getDeclaredMethod("handler", String.class);
        handler.setAccessible(true);
        // The stub's private handler lookup returns the current handler for the path, so the
        // wrapper below can pass other requests on to it.
        BackendStub.Handler reports = (BackendStub.Handler) handler.invoke(backend, "api/report/myList");
        backend.on("api/report/myList", r -> {
            // Only this test's user gets a REFUSED failure, and every other caller of the shared
            // backend still gets the normal list.
            if (r.me() == me) throw new BackendStub.Fail(BackendStub.REFUSED, "busy");
            return reports.handle(r);
        });
        harness.open(token, "/main/ReportRecordActivity", 3);
        MainActReportRecordLayBinding binding = ((ReportRecordActivity) harness.top()).getBinding();
        // autoRefresh starts the same refresh a pull would, so the failing request is sent.
        binding.smartRefreshLayout.autoRefresh();
        harness.runLooper(4, null);
        assertFalse("the refresh has ended", binding.smartRefreshLayout.isRefreshing());
    }
}
