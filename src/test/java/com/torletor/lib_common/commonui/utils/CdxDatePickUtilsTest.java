/*
 * Opens the month picker through CdxDatePickUtils with a start of 2023-05 and takes the latest
 * dialog. It walks the dialog's whole view tree to collect the visible NumberPicker wheels and the
 * confirm text view. It then turns the month wheel to 7, clicks confirm and checks that the
 * callback received 2023-07.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_common.commonui.GApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The month picker of the wallet records: it opens on the given month and reports the chosen one as yyyy-MM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CdxDatePickUtilsTest {

    /**
     * Depth-first with the parent before its children, so wheels are collected in tree order. The
     * test takes that order as year first, then month.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aPickedMonthIsReportedAsYearAndMonth() {
        GApplication.appContext = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> picked = new ArrayList<>();

        // The callback is a method reference that appends each reported string, so one confirm
        // should leave exactly one entry.
        CdxDatePickUtils.INSTANCE.selectYMD(activity, "2023-05", picked::add);

        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views) {
            // Only visible wheels are kept, so a hidden wheel in the layout does not count toward
            // the two.
            if (v instanceof NumberPicker && v.getVisibility() == View.VISIBLE) wheels.add((NumberPicker) v);
            // The confirm view is found by its text. If none matches, confirm stays null and the
            // click below throws NullPointerException.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = v;
        }
        // Year and month only, starting on the given month.
        assertEquals(2, wheels.size());
        assertEquals(2023, wheels.get(0).getValue());
        assertEquals(5, wheels.get(1).getValue());

        // NumberPicker.setValue does not notify the value-change listener, so the picker has to
        // read the wheels when confirm is clicked for 07 to be reported.
        wheels.get(1).setValue(7);
        confirm.performClick();
        assertEquals(List.of("2023-07"), picked);
    }
}
