package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.act.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.RouteNavigator;

/** The invite page's income tab: today's invite income shows in yuan with its record. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteYieldFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void showsTodaysIncome() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000601", "收益人", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser("13800000602", "小溪", 0, 0));
        backend.store.addEvent("invite", me.id, invitee.id, "", 0);
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", 12345);
        RouteNavigator.navigateFrom(harness.startApp(token, 6), "/main/InviteActivity");
        harness.runLooper(4, null);
        InviteActivity invite = (InviteActivity) harness.top();
        InviteYieldFragment yield = (InviteYieldFragment) invite.getFragments().get(0);
        HomeSearchActivityTest.shot(invite.getWindow().getDecorView(), "yield");
        assertEquals("123.45", yield.getBinding().i.getText().toString());
        assertEquals("123.45", yield.getBinding().j.getText().toString());
        assertEquals(1, yield.getBinding().h.getAdapter().getItemCount());
    }
}
