package com.torletor.module_chat.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_chat.view.act.ChatDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import unnamed.ApiBaseUrlManager;
import unnamed.RetrofitProvider;
import unnamed.Navigator;
import unnamed.UserSession;

/** System messages, opened from Home as the message list opens them: the inbox's notices show, and the one seen is reported read. */
@RunWith(StartHarness.Runner.class)
public class SystemMsgFragmentTest {
    final StartHarness harness = new StartHarness();

    /** A new user with one system notice opens the system messages from Home: the screen they open on. */
    private Activity openWithNotice(String phone, String notice) throws Exception {
        String token = StartHarness.Shared.backend.seedUser(phone, "me", 1, 10);
        me = StartHarness.Shared.backend.user(token);
        UserSession.setUserId(String.valueOf(me.id));
        StartHarness.Shared.backend.store.addEvent("system:system", 0, me.id, "{\"text\":\"" + notice + "\"}", 0);
        // The API client is static: a test run before this one may have left it on its own backend.
        ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
        harness.startApp(token, 8);

        Navigator.INSTANCE.openChat("system", "系统消息");
        harness.runLooper(4, null);
        Activity top = harness.top();
        assertTrue(String.valueOf(top), top instanceof ChatDetailsActivity);
        return top;
    }

    private Store.User me;

    @Test
    public void showsTheInboxNoticeAndReportsItRead() throws Exception {
        Activity top = openWithNotice("13800000311", "您的认证已通过");
        assertShows(top, "您的认证已通过");
        assertEquals("1", me.profile.get("systemRead:system"));
    }

    @Test
    public void itsViewRecreatedShowsTheNoticeAgain() throws Exception {
        FragmentManager fragments = ((ChatDetailsActivity) openWithNotice("13800000312", "您的头像已通过")).getSupportFragmentManager();
        Fragment page = fragments.getFragments().stream().filter(f -> f instanceof SystemMsgFragment).findFirst().get();
        // Detached and attached again, as the back stack does: the fragment survives, its view is made anew.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        harness.runLooper(4, null);
        assertShows(harness.top(), "您的头像已通过");
    }

    static void assertShows(Activity top, String text) {
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(text)));
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
