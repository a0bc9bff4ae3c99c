/*
 * Tests the expand label on letter record rows. recordList adds a LetterRecordFragment built with
 * "BBB" to a plain FragmentActivity and returns its RecyclerView. row() idles the looper, lays the
 * list out at 720x1280 and returns the item view at a position, so every call picks up pending
 * rebinds. The first test opens and closes row 1's detail. The second expands row 1, rebinds all
 * rows, and expects only row 1 to stay open, which shows the expanded state is kept per row rather
 * than in a reused view.
 */
package com.torvavio.lib_middle.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavio.lib_middle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The letter records list: a row's expand label opens its detail and closes it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LetterRecordFragmentTest {

    private static View row(RecyclerView list, int position) {
        // Pending adapter updates, such as those from a click or notifyDataSetChanged, are applied
        // before layout, so the returned view shows current data.
        ShadowLooper.idleMainLooper();
        // EXACTLY specs give the list a fixed size, so the rows that fit in 1280 pixels get view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // A position that was not laid out has no holder, and .itemView would then throw; the
        // tests only use rows 1 and 2.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The record list of a letter-record page added to a plain activity. */
    private static RecyclerView recordList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LetterRecordFragment fragment = new LetterRecordFragment("BBB");
        // commitNow runs the transaction synchronously, so the fragment's binding and list exist
        // before they are returned.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.getBinding().recordRecyclerView;
    }

    @Test
    public void expandLabelOpensAndClosesTheRowDetail() {
        RecyclerView list = recordList();
        // Seven items are expected. Row 1 is the first row checked, and position 0 is not
        // examined.
        assertEquals(7, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals("Q3344_1", ((TextView) first.findViewById(R.id.tv_record_title)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.layout_record_detail).getVisibility());
        assertEquals("展开", ((TextView) first.findViewById(R.id.tv_expand)).getText().toString());

        assertTrue(first.findViewById(R.id.tv_expand).performClick());
        // The row is fetched again after the click, because a rebind may place it in a different
        // view than the one clicked.
        View opened = row(list, 1);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.layout_record_detail).getVisibility());
        assertEquals("收起", ((TextView) opened.findViewById(R.id.tv_expand)).getText().toString());

        assertTrue(opened.findViewById(R.id.tv_expand).performClick());
        assertEquals("展开", ((TextView) row(list, 1).findViewById(R.id.tv_expand)).getText().toString());
    }

    @Test
    public void expandingOneRowLeavesTheOtherRowsClosed() {
        RecyclerView list = recordList();
        assertTrue(row(list, 1).findViewById(R.id.tv_expand).performClick());

        // Rebinding every row from its data means a row shows open only if its own data says so,
        // not because of a recycled view's state.
        list.getAdapter().notifyDataSetChanged(); // every row is bound again from its data
        assertEquals("展开", ((TextView) row(list, 2).findViewById(R.id.tv_expand)).getText().toString());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.layout_record_detail).getVisibility());
        assertEquals("收起", ((TextView) row(list, 1).findViewById(R.id.tv_expand)).getText().toString());
    }
}
