/*
 * Checks the code-entry widget by feeding its hidden edit box and reading the cells and listeners
 * back. The test attaches both listeners. The OnInputListener logs each call into events, and the
 * completeListener field counts calls in a one-element array. Pasting a string with a space and
 * five digits must fill the four cells with the first four digits, report completion once and
 * clear the box. A delete key then removes the last cell and reports a change.
 */
package com.torvavio.lib_middle.widge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torvavio.lib_middle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The four-cell code entry: typed or pasted text fills the cells, delete takes the last one back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgCodeLineViewTest {

    @Test
    public void pastedCodeFillsCellsSkipsSpacesDropsOverflowAndReportsCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgCodeLineView view = new MsgCodeLineView(activity);
        List<String> events = new ArrayList<>();
        // This is a one-element array because a lambda can only capture effectively final locals,
        // yet it still needs to change the count.
        int[] completes = {0};
        view.setOnInputListener(new MsgCodeLineView.OnInputListener() {
            @Override
            public void onInputChanged(String text) {
                events.add("changed:" + text);
            }

            @Override
            public void onInputComplete(String text) {
                events.add("complete:" + text);
            }
        });
        view.completeListener = () -> completes[0]++;

        // The space in "12 345" is skipped, giving 1, 2, 3 and 4, and the fifth digit 5 is dropped
        // because the cells are already full.
        view.getEt().setText("12 345");

        assertEquals("1234", view.getCodeText());
        assertEquals("3", ((TextView) view.findViewById(R.id.codeText3)).getText().toString());
        assertEquals("4", ((TextView) view.findViewById(R.id.codeText4)).getText().toString());
        // Exactly one completion is expected, even though five digits arrived in a single change.
        assertEquals(1, completes[0]);
        assertEquals("complete:1234", events.get(events.size() - 1));
        // The edit box is emptied after each change, so it never shows the code itself.
        assertEquals("", view.getEt().getText().toString());

        // A key-down event on the empty box; the widget must treat delete as removing the last
        // filled cell, since there is no text in the box to edit.
        view.getEt().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("123", view.getCodeText());
        assertEquals("", ((TextView) view.findViewById(R.id.codeText4)).getText().toString());
        // After a delete, the last event is a change rather than a completion, and it carries the
        // three remaining digits.
        assertEquals("changed:123", events.get(events.size() - 1));
    }
}
