package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.act.InviteActivity;
import com.torletor.module_main.view.act.MyDataActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The invite page's income tab: today's invite income shows in yuan with its record. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteYieldFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void showsTodaysIncome() throws Exception {
        String token = MyDataActivityTest.inviterOfOne("13800000601", "13800000602", 12345);
        InviteActivity invite = (InviteActivity) harness.open(token, "/main/InviteActivity", 4);
        InviteYieldFragment yield = (InviteYieldFragment) invite.getFragments().get(0);
        HomeSearchActivityTest.shot(invite.getWindow().getDecorView(), "yield");
        assertEquals("123.45", yield.getBinding().i.getText().toString());
        assertEquals("123.45", yield.getBinding().j.getText().toString());
        assertEquals(1, yield.getBinding().h.getAdapter().getItemCount());
    }
}
