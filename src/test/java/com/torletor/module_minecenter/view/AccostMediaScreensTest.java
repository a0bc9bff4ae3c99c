/*
 * Exercises the accost voice-clip list, the accost photo page and the voice recorder against the
 * stubbed backend. seed writes media items straight into the store's accostSets list for a new
 * user and keeps that same list in mine. After the pages send delete or save requests, the tests
 * read the server's state from mine. pickDelete taps an item in whichever dialog showed last.
 * recordAndSave is static so the profile test can run it on its own recorder page.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.databinding.UserActAccostPhotoLayBinding;
import com.torvavio.lib_middle.view.voicerecord.VoiceCardRecodingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.UserSession;

/** The accost voice clips and accost photos: listed from the server by type, one deleted there, a voice clip recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccostMediaScreensTest extends LoginTestSupport {
    /**
     * The user's live accost list inside the store rather than a copy, so sizes read after a
     * request show what the server kept.
     */
    private List<Map<String, Object>> mine;

    private void seed(String mobile, int type, String... infos) {
        String token = backend.seedUser(mobile, "accost", 0, 0);
        Store.User me = backend.user(token);
        // computeIfAbsent keeps a list already stored for this id or stores a new one, and mine
        // points at the stored list either way.
        mine = backend.store.accostSets.computeIfAbsent(me.id, k -> new java.util.ArrayList<>());
        for (String info : infos) {
            // Each item takes the next accostSeq id; type picks the page that lists it, 1 for
            // voice clips and 3 for photos as these tests use them.
            mine.add(BackendStub.obj("id", ++backend.store.accostSeq, "uid", me.id, "type", type, "status", 1,
                    "hasChoice", 0, "info", info, "uuid", "", "second", 5));
        }
        // a text greeting, which neither page lists
        mine.add(BackendStub.obj("id", ++backend.store.accostSeq, "uid", me.id, "type", 2, "status", 1,
                "hasChoice", 0, "info", "你好", "uuid", "", "second", 0));
        UserSession.setUserToken(token);
    }

    private static void pickDelete() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Taps the first view with this id in the dialog, which these tests use as the delete
        // choice.
        click(dialog.findViewById(com.torletor.lib_common.R.id.llItemLay));
    }

    /** Records a six-second take in the page's voice card recorder and saves it. */
    static void recordAndSave(AccostRecordActivity page) throws Exception {
        // The recorder fragment sits in the page's frameLayout container and is looked up by that
        // container's id.
        VoiceCardRecodingFragment recorder = (VoiceCardRecodingFragment) page.getSupportFragmentManager().findFragmentById(page.binding.frameLayout.getId());
        // stopIcon both starts and stops recording: the first click starts, and the second, after
        // six idled seconds, stops.
        recorder.getBinding().stopIcon.performClick();
        waitFor(recorder::isRecording);
        // Moves the main looper's clock on six seconds so the recorder's timed work runs without
        // real waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        recorder.getBinding().stopIcon.performClick();
        waitFor(() -> recorder.getState() == VoiceCardRecodingFragment.STATE_RECORDED);
        // Tapping recordLayout once a take is recorded saves it; callers then wait for the page to
        // finish.
        click(recorder.getBinding().recordLayout);
    }

    @Test
    public void voiceClipIsDeleted() throws Exception {
        seed("13800000084", 1, "avatar/a.m4a", "avatar/b.m4a");
        AccAudioListActivity page = Robolectric.buildActivity(AccAudioListActivity.class).setup().visible().get();
        waitFor(() -> "2/3".contentEquals(page.binding.countText.getText()));
        assertEquals("2/3", page.binding.countText.getText().toString());

        click(page.binding.recyclerView.getChildAt(0).findViewById(MineCenterResources.Id.iv_delete));
        pickDelete();
        waitFor(() -> "1/3".contentEquals(page.binding.countText.getText()));
        assertEquals("1/3", page.binding.countText.getText().toString());
        // The list had three entries before the delete (two clips and the greeting), so size 2
        // shows one clip left the server.
        assertEquals("the clip is gone from the server", 2, mine.size());
    }

    @Test
    public void voiceClipIsRecordedAndSaved() throws Exception {
        seed("13800000086", 1);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AccAudioListActivity list = Robolectric.buildActivity(AccAudioListActivity.class).setup().visible().get();
        waitFor(() -> "0/3".contentEquals(list.binding.countText.getText()));
        click(list.binding.titleText);
        AccostRecordActivity page = Robolectric.buildActivity(AccostRecordActivity.class, nextStarted()).setup().visible().get();
        recordAndSave(page);
        waitFor(page::isFinishing);

        assertEquals("one voice clip is saved on the server", 1, mine.stream().filter(m -> ((Number) m.get("type")).intValue() == 1).count());
        // The list reaches 1/3 with no pause or resume from the test, after the recorder page
        // finishes.
        waitFor(() -> "1/3".contentEquals(list.binding.countText.getText()));
        assertEquals("the list reloads with it", "1/3", list.binding.countText.getText().toString());
    }

    @Test
    public void photoIsDeleted() throws Exception {
        seed("13800000085", 3, "avatar/a.png");
        AccPhotoActivity page = Robolectric.buildActivity(AccPhotoActivity.class).setup().visible().get();
        UserActAccostPhotoLayBinding b = (UserActAccostPhotoLayBinding) page.getBinding();
        waitFor(() -> page.getImageAdapter().getData().size() == 1);

        click(b.getRoot().findViewById(MineCenterResources.Id.idItemClick));
        pickDelete();
        waitFor(() -> page.getImageAdapter().getData().isEmpty());
        assertEquals(0, page.getImageAdapter().getData().size());
        // One photo plus the greeting were stored before the delete, so size 1 leaves only the
        // greeting.
        assertEquals("the photo is gone from the server", 1, mine.size());
    }
}
