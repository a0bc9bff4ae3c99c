package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.RouteNavigator;

/** My data, opened through the router: my invitees and my invite income of today are counted. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDataActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void countsMyInviteesAndIncome() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000531", "推广员", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser("13800000532", "小花", 0, 0));
        backend.store.addEvent("invite", me.id, invitee.id, "", 0);
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", 5);
        RouteNavigator.navigateFrom(harness.startApp(token, 6), "/main/MyDataActivity");
        harness.runLooper(3, null);
        MyDataActivity data = (MyDataActivity) harness.top();
        HomeSearchActivityTest.shot(data.getWindow().getDecorView(), "mydata");
        assertEquals("1", data.getBinding().totalInvitedUsersText.getText().toString());
        assertEquals("1", data.getBinding().newFemaleUsersText.getText().toString());
        assertEquals("5", data.getBinding().todayIncomeText.getText().toString());
        assertEquals("5", data.getBinding().thisWeekIncomeText.getText().toString());
    }
}
