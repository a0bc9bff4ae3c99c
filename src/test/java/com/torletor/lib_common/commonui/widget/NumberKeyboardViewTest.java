/*
 * Builds the pad on the application context, shuffles it, then clicks every digit key and checks
 * that the listener's latest event equals the text on the key just clicked. The keys come from a
 * two-level walk over rows and their children, so a key nested any deeper would not be found.
 */
package com.torletor.lib_common.commonui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The gift count pad: every key reports its own digit, also after the digits were shuffled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberKeyboardViewTest {

    private static List<TextView> digitKeys(NumberKeyboardView pad) {
        List<TextView> keys = new ArrayList<>();
        for (int r = 0; r < pad.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) pad.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View key = row.getChildAt(c);
                // String.matches tests the whole text, so a label such as "10" or an empty one is
                // not taken as a digit key.
                if (key instanceof TextView && ((TextView) key).getText().toString().matches("\\d")) {
                    keys.add((TextView) key);
                }
            }
        }
        return keys;
    }

    @Test
    public void eachKeyReportsTheDigitItShowsAndShufflingKeepsAllTen() {
        NumberKeyboardView pad = new NumberKeyboardView(RuntimeEnvironment.getApplication());
        List<String> typed = new ArrayList<>();
        pad.setIOnKeyboardListener(new NumberKeyboardView.IOnKeyboardListener() {
            @Override public void onInsertKeyEvent(String number) { typed.add(number); }
            @Override public void onDeleteKeyEvent() { typed.add("del"); }
            @Override public void onCancel() { typed.add("cancel"); }
        });
        pad.shuffleKeyboard();
        List<TextView> keys = digitKeys(pad);
        TreeSet<String> shown = new TreeSet<>();
        for (TextView key : keys) {
            shown.add(key.getText().toString());
            key.performClick();
            // The last recorded event must match, not just any earlier one, so a key that reports
            // a digit other than the one it shows fails at its own click.
            assertEquals(key.getText().toString(), typed.get(typed.size() - 1));
        }
        assertEquals(10, keys.size());
        // The TreeSet sorts and drops duplicates, so with ten keys found this string holds only if
        // each digit 0 to 9 is on exactly one key.
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9]", shown.toString());
    }
}
