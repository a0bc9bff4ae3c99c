package com.torletor.module_main.view.act;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** The invite page, opened from Home through the router: my invite code and the users who bound it. */
@RunWith(StartHarness.Runner.class)
public class InviteActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void invitePageShowsMyCodeAndMyInvitees() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000301", "邀请人", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser("13800000302", "小雪", 0, 0));
        backend.store.addEvent("invite", me.id, invitee.id, "", 0);
        harness.open(token, "/main/InviteActivity", 4);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof InviteActivity);
        // the invitee list loads when its tab is first shown
        ((InviteActivity) harness.top()).getBinding().tabLayout.getTabAt(1).select();
        harness.runLooper(4, null);
        List<String> texts = new ArrayList<>();
        collect(harness.top().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(me.userNumber) && texts.contains("小雪"));
    }

    static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
