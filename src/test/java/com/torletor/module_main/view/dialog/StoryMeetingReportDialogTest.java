/*
 * Seeds a story with the player test's helper, starts the app as a new user and opens the player.
 * It opens the report popup and then the report dialog, picks reason 1, adds an image path and a
 * padded description, and confirms. Exactly one stored report from this user must then name the
 * story, carry reason 1's text from the resource array and hold the trimmed description.
 */
package com.torletor.module_main.view.dialog;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.act.StoryMeetingPlayerActivity;
import com.torletor.module_main.view.act.StoryMeetingPlayerActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.Navigator;

/** The story player's report: the first picked reason and the description reach the server as a report of that story. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryMeetingReportDialogTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aReportOfTheStoryIsStored() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store.Story x = StoryMeetingPlayerActivityTest.story("雨夜来信", 200);
        String token = backend.seedUser("13800000631", "举报人", 1, 0);
        harness.startApp(token, 6);
        Navigator.INSTANCE.openStoryMeetingPlayer(String.valueOf(x.id));
        harness.runLooper(3, null);
        StoryMeetingPlayerActivity player = (StoryMeetingPlayerActivity) harness.top();
        player.getBinding().t.performClick();
        // The report entry is found in the content view of the player's reportPopup, and the
        // dialog it opens is read back as the latest one shown.
        player.reportPopup.getContentView().findViewById(R.id.ivReport).performClick();
        harness.runLooper(1, null);
        StoryMeetingReportDialog dialog = (StoryMeetingReportDialog) ShadowDialog.getLatestDialog();
        // selectReason takes an index into the reason array; the assertion below looks up the same
        // index 1 in main_report_reason_array for the text the server must receive.
        dialog.reasonAdapter.selectReason(1);
        dialog.imageAdapter.addImages(Collections.singletonList("/sdcard/shot.jpg")); // as the picker hands it back
        ((android.widget.EditText) dialog.findViewById(R.id.etReportDesc)).setText(" 内容低俗 ");
        HomeSearchActivityTest.shot(dialog.getWindow().getDecorView(), "story-report");
        dialog.findViewById(R.id.llConfirm).performClick();
        harness.runLooper(3, null);
        List<Map<String, Object>> mine = new ArrayList<>(); // other tests' users may report stories too
        for (Map<String, Object> r : backend.store.storyReports) {
            // Reports are stored as maps, so uid and storyId come back as Number and are compared
            // as long values; only this user's reports are kept.
            if (((Number) r.get("uid")).longValue() == backend.user(token).id) mine.add(r);
        }
        assertEquals(1, mine.size());
        Map<String, Object> report = mine.get(0);
        assertEquals(x.id, ((Number) report.get("storyId")).longValue());
        assertEquals(dialog.getContext().getResources().getStringArray(R.array.main_report_reason_array)[1], report.get("reason"));
        // The description was typed with a space on each side; the stored value has them trimmed.
        assertEquals("内容低俗", report.get("des"));
    }
}
