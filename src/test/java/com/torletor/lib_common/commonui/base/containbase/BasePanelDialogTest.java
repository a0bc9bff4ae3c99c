package com.torletor.lib_common.commonui.base.containbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.baseview.BaseViewModel;
import com.torletor.lib_common.databinding.FragmentGiftTabBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bottom panel dialog: full width at the bottom, bound to its layout, closed by a tap outside its content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePanelDialogTest {

    static class Panel extends BasePanelDialog<BaseViewModel, FragmentGiftTabBinding> {
        Panel(AppCompatActivity activity) {
            super(activity);
        }

        @Override
        public int getContainerId() {
            return R.layout.fragment_gift_tab;
        }

        @Override
        public BaseViewModel createViewModel(Context context) {
            return new BaseViewModel();
        }
    }

    @Test
    public void aPanelSitsFullWidthAtTheBottomAndATapOnItsRootClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Panel panel = new Panel(activity);
        panel.show();

        WindowManager.LayoutParams lp = panel.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(0f, lp.dimAmount, 0f);
        assertSame(activity, panel.getActivity());
        assertTrue(panel.isShowing());

        panel.mDataBinding.getRoot().performClick();
        assertFalse(panel.isShowing());
    }
}
