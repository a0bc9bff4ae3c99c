/*
 * Checks that a waiting video match shows in the grab list and can be grabbed. It seeds this
 * test's user and a second user with a matching event, opens the grab-list screen and takes the
 * fragment whose call type is 3. It finds the waiting user's row with rowOf and lays the window
 * out so the row's view holder exists. It then clicks the row's call button and expects the event
 * to point at this test's user and the row to be gone.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.frag.SpeedGrabListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** The speed grab list, opened from Home through the router: a man waiting in a video match is listed and can be grabbed. */
@RunWith(StartHarness.Runner.class)
public class SpeedGrabListActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void waitingVideoMatchIsListedAndGrabbed() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000321", "主播", 0, 0);
        Store.User me = backend.user(token);
        Store.User waiting = backend.user(backend.seedUser("13800000322", "阿杰", 1, 100));
        // The event's last argument, 3, is the same value the fragment search below requires of
        // getCallType2, so the match lands in the list that is inspected.
        Store.Event match = backend.store.addEvent("matching", waiting.id, 0, "", 3);
        SpeedGrabListActivity grab = (SpeedGrabListActivity) harness.open(token, "/main/SpeedGrabListActivity", 4);
        assertTrue("the back button shows", DynamicDetailsActivityTest.onScreen(grab.findViewById(R.id.tvBack)));
        SpeedGrabListFragment video = null;
        // The last SpeedGrabListFragment with call type 3 is kept; if none qualifies, video stays
        // null and the later calls throw.
        for (Fragment f : grab.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpeedGrabListFragment && ((SpeedGrabListFragment) f).getCallType2() == 3) video = (SpeedGrabListFragment) f;
        }
        int row = rowOf(video, waiting); // other tests' users may be waiting too
        assertTrue(row >= 0);

        View root = grab.getWindow().getDecorView();
        // RecyclerView only creates view holders after a layout pass, so the decor view is
        // measured and laid out at a fixed 1080x1920 before findViewHolderForAdapterPosition is
        // asked for the row.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = video.getBinding().recyclerView;
        assertTrue(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_call).performClick());
        harness.runLooper(3, null);
        // The grab is asserted on the stored event object itself: its receiver must now be this
        // user, and the waiting user's row must have left the list.
        assertEquals(me.id, match.to);
        assertEquals(-1, rowOf(video, waiting));
    }

    /** The row of user's waiting match in the list, -1 where it is not listed. */
    static int rowOf(SpeedGrabListFragment video, Store.User user) {
        // Rows are matched by turning the user's numeric id into a string and comparing it with
        // each row's uid; the first match wins, so for id 42 a row with uid "42" at index 2 gives
        // 2.
        for (int i = 0; i < video.getAdapter().getData().size(); i++) {
            if (String.valueOf(user.id).equals(video.getAdapter().getData().get(i).getUid())) return i;
        }
        return -1;
    }
}
