/*
 * Robolectric tests of four profile media pages: the introduction editor, the album preview's
 * delete, the video show's pick-and-upload and the video show preview's delete. login seeds a user
 * with 0 as the third argument, sets the session token and returns the store record that the
 * assertions read. confirmDialog taps confirm on the latest dialog and fails if none is showing.
 * BaseApplication's static instance is cleared after every test, since some tests run under
 * BaseApplication.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubs.backend.Store;
import unnamed.UserSession;

/** The profile's media pages: the introduction editor, the album preview and the video show's upload and preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileMediaScreensTest extends LoginTestSupport {

    /**
     * Runs after each test, so a BaseApplication left by one test does not carry into the next,
     * which may run under the plain Application.
     */
    @After
    public void forgetApplication() {
        BaseApplication.instance = null;
    }

    private Store.User login(String mobile) {
        String token = backend.seedUser(mobile, "media", 0, 0);
        UserSession.setUserToken(token);
        return backend.user(token);
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("asked to confirm", dialog != null && dialog.isShowing());
        // The confirm button is found by the tvConfirm id in the latest dialog.
        click(dialog.findViewById(com.torletor.lib_common.R.id.tvConfirm));
    }

    @Test
    public void introductionIsReturnedTrimmed() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FriendVoiceActivity.class)
                .putExtra(FriendVoiceActivity.EXTRA_CONTENT, "旧的介绍");
        FriendVoiceActivity page = Robolectric.buildActivity(FriendVoiceActivity.class, start).setup().visible().get();
        // The counter reads the length of the starting text out of 100: the four characters passed
        // in give "4/100".
        assertEquals("4/100", page.getBinding().titleView.getText().toString());

        page.getBinding().inputField.setText("   ");
        // The toolbar's right text submits the introduction.
        click(page.getBinding().rootLayout.findViewById(R.id.right_text));
        // Text made only of spaces is refused, and the page stays open.
        assertFalse("a blank introduction is refused", page.isFinishing());

        page.getBinding().inputField.setText("  喜欢旅行和做饭  ");
        click(page.getBinding().rootLayout.findViewById(R.id.right_text));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result extra carries the text with its leading and trailing spaces removed.
        assertEquals("喜欢旅行和做饭", shadowOf(page).getResultIntent().getStringExtra(FriendVoiceActivity.EXTRA_CONTENT));
    }

    /** The album preview of the two photos a.jpg (id 7) and b.jpg (id 8), put in album first, opened at index. */
    private static AlbumPreviewActivity openAlbumPreview(List<Map<String, Object>> album, int index) {
        // Each Map.of is copied into a HashMap, so the album entries can be changed.
        album.add(new java.util.HashMap<>(Map.of("id", 7, "img", "a.jpg", "status", 1)));
        album.add(new java.util.HashMap<>(Map.of("id", 8, "img", "b.jpg", "status", 1)));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity.class)
                .putStringArrayListExtra("photoUrls", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")))
                .putIntegerArrayListExtra("photoIds", new ArrayList<>(Arrays.asList(7, 8)))
                .putExtra("index", index);
        return Robolectric.buildActivity(AlbumPreviewActivity.class, start).setup().visible().get();
    }

    @Test
    public void albumPreviewDeletesTheShownPhotoAndClosesWhenNoneIsLeft() throws Exception {
        // computeIfAbsent hands back the logged-in user's list inside the store, the same list the
        // backend changes on delete.
        List<Map<String, Object>> album = backend.store.albums.computeIfAbsent(login("13800000341").id, id -> new ArrayList<>());
        AlbumPreviewActivity page = openAlbumPreview(album, 1);
        // The index counts from one: index 1 of two photos reads "2/2".
        assertEquals("2/2", page.getBinding().indexTv.getText().toString());

        click(page.getBinding().deleteBtn);
        confirmDialog();
        // Both the store and the page's own list are polled, since the page drops the photo only
        // after the server answers.
        waitFor(() -> album.size() == 1 && page.photoUrls.size() == 1);
        assertEquals("the second photo is gone", 7, ((Number) album.get(0).get("id")).intValue());
        assertEquals("1/1", page.getBinding().indexTv.getText().toString());

        click(page.getBinding().deleteBtn);
        confirmDialog();
        waitFor(page::isFinishing);
        // Deleting the last photo empties the album and finishes the page.
        assertTrue("the last photo gone, the preview closes", album.isEmpty() && page.isFinishing());
    }

    @Test
    public void albumPreviewDeletesThePhotoAskedForThoughTheUserSwipedOn() throws Exception {
        List<Map<String, Object>> album = backend.store.albums.computeIfAbsent(login("13800000343").id, id -> new ArrayList<>());
        // Opened at index 0, so a.jpg with id 7 is the photo shown when delete is tapped.
        AlbumPreviewActivity page = openAlbumPreview(album, 0);

        click(page.getBinding().deleteBtn);
        confirmDialog();
        // the user swipes to the next photo before the delete is answered
        page.getBinding().viewPager.setCurrentItem(1);
        waitFor(() -> album.size() == 1 && page.photoUrls.size() == 1);
        // Photo 8 survives: the delete applies to the photo shown when it was confirmed, not to
        // the one on screen when the answer arrives.
        assertEquals("the first photo is gone", 8, ((Number) album.get(0).get("id")).intValue());
        assertEquals("the preview keeps the photo left", Arrays.asList("b.jpg"), page.photoUrls);
        assertEquals("1/1", page.getBinding().indexTv.getText().toString());
    }

    @Test
    public void pickedVideoIsUploadedAsTheVideoShow() throws Exception {
        Store.User me = login("13800000342");
        // A 2048-byte file of zeros in the cache directory stands in as the picked clip.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        // The shadow retriever reports a 12000 ms duration for this path, so the page reads the
        // clip as 12 seconds long.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        VideoCoverActivity page = Robolectric.buildActivity(VideoCoverActivity.class).setup().visible().get();
        assertEquals("上传视频秀", page.getBinding().titleText.getText().toString());

        // The title text starts the pick, and the next started-for-result intent is that picker.
        click(page.getBinding().titleText);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The pick result is handed back to the page with the clip's file Uri, which starts the
        // upload.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        waitFor(page::isFinishing);
        assertTrue("the page closes once sent", page.isFinishing());
        String url = me.profile.get("videoUrl");
        // The url is also the assertion message, so a mismatch shows what was saved.
        assertTrue(url, url != null && url.contains("/video/video_"));
    }

    @Test
    @Config(application = BaseApplication.class) // what the page calls reads the program's application
    public void videoShowPreviewDeletesTheVideo() throws Exception {
        Store.User me = login("13800000343");
        // The video show is seeded on the backend and passed to the preview as its "videoUrl"
        // extra.
        me.profile.put("videoUrl", backend.baseUrl() + "cos/video/show.mp4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoCoverPreviewActivity.class)
                .putExtra("videoUrl", me.profile.get("videoUrl"));
        VideoCoverPreviewActivity page = Robolectric.buildActivity(VideoCoverPreviewActivity.class, start).setup().visible().get();
        // The preview stays open until the delete is confirmed.
        assertFalse(page.isFinishing());

        // The title text starts the delete, which asks for confirmation first.
        click(page.getBinding().titleText);
        confirmDialog();
        waitFor(page::isFinishing);
        assertTrue("the preview closes", page.isFinishing());
        // Removing the video show clears "videoUrl" from the profile.
        assertNull("the video show is removed", me.profile.get("videoUrl"));
    }
}
