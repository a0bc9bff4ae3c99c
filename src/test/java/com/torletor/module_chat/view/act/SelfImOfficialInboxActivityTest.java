package com.torletor.module_chat.view.act;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import unnamed.ApiBaseUrlManager;
import unnamed.KeyValueStore2;
import unnamed.RetrofitProvider;

/** The self-IM official inbox (nothing in the running program reaches it): the user's official notices show, read-only. */
@RunWith(StartHarness.Runner.class)
public class SelfImOfficialInboxActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void showsMyOfficialNotice() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000841", "me", 1, 10);
        Store.User me = StartHarness.Shared.backend.user(token);
        StartHarness.Shared.backend.store.addEvent("system:system", 0, me.id, "{\"text\":\"您的头像已审核通过\"}", 0);
        ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
        harness.startApp(token, 8);
        // The IM signature, as the signature refresher keeps it (the login does not store one).
        KeyValueStore2.put("userLocal_UserSig", "sig-" + me.id);

        harness.launch(new Intent(RuntimeEnvironment.getApplication(), SelfImOfficialInboxActivity.class));
        harness.runLooper(4, null);
        Activity top = harness.top();
        assertTrue(String.valueOf(top), top instanceof SelfImOfficialInboxActivity);
        List<String> texts = new ArrayList<>();
        collect(top.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("您的头像已审核通过")));
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
