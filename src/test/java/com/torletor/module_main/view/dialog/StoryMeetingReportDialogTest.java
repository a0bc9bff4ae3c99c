package com.torletor.module_main.view.dialog;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.act.StoryMeetingPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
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
        Store.Story x = new Store.Story();
        x.id = backend.store.newId();
        x.title = "雨夜来信";
        x.category = "love";
        x.categoryName = "情感";
        x.audioUrl = backend.baseUrl() + "story/" + x.id + ".mp3";
        x.durationSeconds = 200;
        x.time = System.currentTimeMillis();
        backend.store.stories.put(x.id, x);
        harness.startApp(backend.seedUser("13800000631", "举报人", 1, 0), 6);
        Navigator.INSTANCE.openStoryMeetingPlayer(String.valueOf(x.id));
        harness.runLooper(3, null);
        StoryMeetingPlayerActivity player = (StoryMeetingPlayerActivity) harness.top();
        player.getBinding().t.performClick();
        player.reportPopup.getContentView().findViewById(R.id.ivReport).performClick();
        harness.runLooper(1, null);
        StoryMeetingReportDialog dialog = (StoryMeetingReportDialog) ShadowDialog.getLatestDialog();
        dialog.reasonAdapter.selectReason(1);
        dialog.imageAdapter.addImages(Collections.singletonList("/sdcard/shot.jpg")); // as the picker hands it back
        ((android.widget.EditText) dialog.findViewById(R.id.etReportDesc)).setText(" 内容低俗 ");
        HomeSearchActivityTest.shot(dialog.getWindow().getDecorView(), "story-report");
        dialog.findViewById(R.id.llConfirm).performClick();
        harness.runLooper(3, null);
        assertEquals(1, backend.store.storyReports.size());
        Map<String, Object> report = backend.store.storyReports.get(0);
        assertEquals(x.id, ((Number) report.get("storyId")).longValue());
        assertEquals(dialog.getContext().getResources().getStringArray(R.array.main_report_reason_array)[1], report.get("reason"));
        assertEquals("内容低俗", report.get("des"));
    }
}
