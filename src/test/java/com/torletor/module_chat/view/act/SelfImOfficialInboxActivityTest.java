package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import unnamed.Navigator;

/** The self-IM official inbox: a new user's official secretary (官方小秘书) opens it, with the user's notices, read-only. */
@RunWith(StartHarness.Runner.class)
public class SelfImOfficialInboxActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void newUserOpensOfficialInboxAfterLogin() throws Exception {
        Activity top = loginAndOpenSecretary(1);
        assertTrue(String.valueOf(top), top instanceof SelfImOfficialInboxActivity);
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("您的头像已审核通过")));
    }

    /** The message tab's 在线客服 row opens the customer-service id's chat, which the provider hands to the service page. */
    @Test
    public void theServiceChatOpensTheServicePage() throws Exception {
        harness.startApp(StartHarness.Shared.backend.seedUser("13900007631", "me", 1, 10), 6);
        Navigator.INSTANCE.openChat("ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW", "\u5728\u7ebf\u5ba2\u670d");
        harness.runLooper(4, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof com.torvavio.lib_middle.view.kf.KeFuWebActivity);
    }

    /** Logs in by SMS code (the login answer carries isNewUser), then taps the message tab's 官方小秘书 item. */
    Activity loginAndOpenSecretary(int isNewUser) throws Exception {
        String phone = String.format("139%08d", System.nanoTime() % 100_000_000L); // a phone of this run alone
        Store.User me = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser(phone, "me", 1, 10));
        me.isNewUser = isNewUser;
        StartHarness.Shared.backend.store.addEvent("system:system", 0, me.id, "{\"text\":\"您的头像已审核通过\"}", 0);
        harness.loginBySms(phone, 4);
        Navigator.INSTANCE.openChat("system", "官方小秘书");
        harness.runLooper(4, null);
        return harness.top();
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
