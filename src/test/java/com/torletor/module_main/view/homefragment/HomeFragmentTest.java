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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
        StartHarness.Shared.backend.seedUser("13800000201", "雨桐", 0, 0);
        KeyValueStore2.putInt("userLocal_sex", 1); // a man, as the login stores it: the page lists women
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13800000202", "home", 1, 10), 8);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_0");
        assertTrue(String.valueOf(tab), tab instanceof HomeFragment);
        // users seeded by earlier tests come first, 雨桐 the newest: pages load, as a pull-up at the list's end loads them
        List<String> texts = shown(tab);
        for (int i = 0; i < 10 && !texts.contains("雨桐"); i++) {
            pullUp(tab.requireView());
            harness.runLooper(2, null);
            texts = shown(tab);
        }
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("雨桐"));
        int age = java.time.Year.now().getValue() - 2000; // seeded born 2000
        assertTrue("each card shows the age once: " + texts, texts.contains(age + "岁") && !texts.contains(" · " + age));

        home.onBackPressed(); // back on Home asks before leaving the app, and 退出 leaves it
        harness.runLooper(1, null);
        com.torletor.lib_common.commonui.widget.commdialog.CommonDialog exit = (com.torletor.lib_common.commonui.widget.commdialog.CommonDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> asked = new ArrayList<>();
        collect(exit.getWindow().getDecorView(), asked);
        assertTrue(asked.toString(), exit.isShowing() && asked.contains("确定要退出应用吗？") && asked.contains("退出"));
        exit.getBinding().commonConfirmTv.performClick();
        assertTrue(home.isFinishing());
    }

    /** The texts that the tab shows with its lists scrolled to their end. */
    static List<String> shown(Fragment tab) {
        scrollToEnd(tab.requireView());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(tab.requireView(), texts);
        return texts;
    }

    static void pullUp(View view) {
        if (view instanceof RefreshLayout) ((RefreshLayout) view).autoLoadMore();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) pullUp(((ViewGroup) view).getChildAt(i));
        }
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
