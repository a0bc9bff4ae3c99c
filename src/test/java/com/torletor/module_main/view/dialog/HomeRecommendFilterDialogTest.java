/*
 * Seeds two users, one whose birthday makes her 42 or 43, writes 1 under userLocal_sex, starts
 * Home and opens the recommend filter dialog. It picks the 41-45 range, confirms, and finds the
 * recommend fragment nested under Home's first tab. Every user row in its adapter must then have
 * an age from 41 to 45, and the seeded user must be among them.
 */
package com.torletor.module_main.view.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.act.HomeSearchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.view.homefragment.homestub.RecommendFragment;

import stubs.backend.BackendStub;
import unnamed.KeyValueStore2;

/** Home's filter: an age range picked and confirmed reloads the recommend list with only users of that age. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeRecommendFilterDialogTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void anAgeRangeFiltersTheRecommendList() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        backend.seedUser("13800000641", "青青", 0, 0);
        // Her birth year is this year minus 43 with a March birthday, so she is 42 before it and
        // 43 from it, inside 41-45 either way.
        backend.user(backend.seedUser("13800000642", "慧姐", 0, 0)).birthday = (Year.now().getValue() - 43) + "-03-01";
        // The value is written before the app starts, so it is already in the store when Home
        // loads.
        KeyValueStore2.putInt("userLocal_sex", 1);
        HomeActivity home = (HomeActivity) harness.startApp(backend.seedUser("13800000643", "筛选", 1, 10), 8);
        home.findViewById(R.id.llRecommendFilter).performClick();
        harness.runLooper(1, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the ranges show their words", HomeSearchActivityTest.texts(dialog.getWindow().getDecorView()).contains("41-45岁"));
        dialog.findViewById(R.id.tvAge41To45).performClick();
        HomeSearchActivityTest.shot(dialog.getWindow().getDecorView(), "home-filter");
        dialog.findViewById(R.id.btnConfirm).performClick();
        harness.runLooper(4, null);
        RecommendFragment list = null;
        // The last RecommendFragment among the nested child fragments of Home's first tab is
        // taken; list stays null if there is none.
        for (Fragment first : home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getChildFragmentManager().getFragments()) {
            for (Fragment child : first.getChildFragmentManager().getFragments()) {
                if (child instanceof RecommendFragment) list = (RecommendFragment) child;
            }
        }
        List<String> names = new ArrayList<>();
        for (HomeRecommendBean.RecommendListBean row : list.recommendAdapter.getData()) {
            if (row.getId() <= 0) continue; // the activity banner row (init2 serves a man without a card the week card's)
            names.add(row.getUserName()); // other tests' users of that age may be listed too
            // The age check runs on every real row, so a single out-of-range user fails the test
            // with its name and age as the message.
            assertTrue(row.getUserName() + " " + row.getAge(), row.getAge() >= 41 && row.getAge() <= 45);
        }
        assertTrue(names.toString(), names.contains("慧姐"));
    }
}
