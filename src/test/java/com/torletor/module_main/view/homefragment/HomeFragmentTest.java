package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore2;

/** Home's first tab, reached from the start: its recommend page lists the users the server recommends. */
@RunWith(StartHarness.Runner.class)
public class HomeFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void homeTabListsRecommendedUsers() throws Exception {
        StartHarness.Shared.backend.seedUser("13800000201", "小雨", 0, 0);
        KeyValueStore2.putInt("userLocal_sex", 1); // a man, as the login stores it: the page lists women
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13800000202", "home", 1, 10), 8);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_0");
        assertTrue(String.valueOf(tab), tab instanceof HomeFragment);
        scrollToEnd(tab.requireView()); // users seeded by earlier tests come first; 小雨 is the newest
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(tab.requireView(), texts);
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("小雨"));
    }

    static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
