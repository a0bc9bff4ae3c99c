package com.torletor.module_main.view.act;

import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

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
        backend.store.addEvent("report", backend.user(token).id, other.id, "1:言语骚扰", 0);
        harness.open(token, "/main/ReportRecordActivity", 3);
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "report");
        List<String> texts = HomeSearchActivityTest.texts(harness.top());
        assertTrue(texts.toString(), texts.contains("小风（ID:" + other.userNumber + "）") && texts.contains("举报原因：言语骚扰"));
    }
}
