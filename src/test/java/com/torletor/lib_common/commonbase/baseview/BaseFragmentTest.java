package com.torletor.lib_common.commonbase.baseview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.R;
import com.torletor.lib_common.databinding.FragmentGiftTabBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The base of the app's fragments binds its layout, runs its set-up once resumed and shows loading while its model asks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment<FragmentGiftTabBinding> {
        final BaseViewModel model = new BaseViewModel();
        final List<String> steps = new ArrayList<>();

        @Override
        public int initContentView() {
            return R.layout.fragment_gift_tab;
        }

        @Override
        public ViewModel initViewModel() {
            return model;
        }

        @Override
        public void initView() {
            steps.add("view");
        }

        @Override
        public void initData() {
            steps.add("data");
        }
    }

    @Test
    public void theLayoutIsBoundAndLoadingShowsAndHidesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        assertTrue(page.isBindingInit());
        assertEquals(List.of("view", "data"), page.steps);

        page.model.showLoading();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        page.model.closeLoading();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
