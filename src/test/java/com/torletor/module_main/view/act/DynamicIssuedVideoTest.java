/*
 * Robolectric test of picking a video for a square post, where the page keeps or refuses the video
 * by file size. openPostPage seeds a user, opens the square's add button and grants media read.
 * pick works on the page it returns: it makes a file of a set size in the cache, gives it a
 * 6-second duration in the metadata shadow, and answers the gallery request with it. Each test
 * then reads what the adapter kept, without its placeholder cell.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.module_main.R;
import com.torletor.module_main.adapter.DynaIssuedImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;

/** A video picked for a post from the square: one over the 30 MB cap is refused, one under it is uploaded and kept. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicIssuedVideoTest {
    /**
     * Each test instance gets its own harness, while the backend it reaches is the one under
     * StartHarness.Shared.
     */
    final StartHarness harness = new StartHarness();

    /** A 6-second video file of the given size, picked through the post page's add cell and gallery option. */
    private void pick(DynamicIssuedActivity page, String name, long bytes) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // RandomAccessFile.setLength makes the file exactly `bytes` long without writing any
        // content, so only its size carries meaning.
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            out.setLength(bytes);
        }
        // The duration is keyed by the file's path, so a retriever opened on this file reports
        // 6000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        RecyclerView grid = page.getBinding().recyclerView;
        // The grid is measured and laid out by hand because findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // The add cell is the adapter's last position, after any picked media.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick(); // the "add" cell
        harness.runLooper(1, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhoto).performClick();
        harness.runLooper(1, null);
        // The gallery request is taken from the activities started for result and answered as a
        // gallery would, with RESULT_OK and the file's Uri.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        harness.runLooper(4, null);
    }

    /** A seeded man's post page, opened from the square, with media read granted. */
    private DynamicIssuedActivity openPostPage(String phone, String name) throws Exception {
        String token = StartHarness.Shared.backend.seedUser(phone, name, 1, 10);
        harness.startApp(token, 6).findViewById(R.id.tvTabSquare).performClick();
        harness.runLooper(4, null);
        harness.top().findViewById(R.id.ivAddDynamic).performClick();
        harness.runLooper(3, null);
        // The permission is granted once the page is open and before any pick, so the gallery
        // option runs with media read allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermissionCompat.readImagesAndVideos());
        return (DynamicIssuedActivity) harness.top();
    }

    @Test
    public void aVideoOverThirtyMbIsRefusedAndOneUnderItIsKept() throws Exception {
        DynamicIssuedActivity page = openPostPage("13800000421", "videos");
        DynaIssuedImageAdapter adapter = (DynaIssuedImageAdapter) page.getBinding().recyclerView.getAdapter();

        // 31 × 1024 × 1024 = 32,505,856 bytes, just above 30 MB (31,457,280 bytes).
        pick(page, "big.mp4", 31L * 1024 * 1024);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue(String.valueOf(toast), toast != null && DynamicDetailsActivityTest.find(toast.getView(), "视频大小不能超过30MB，请重新选择") != null);
        // The refused video adds nothing, so the list without the add cell stays empty.
        assertTrue(adapter.getImagesWithoutPlaceholder().isEmpty());

        // 200 × 1024 = 204,800 bytes, far under the cap, so this pick is kept.
        pick(page, "small.mp4", 200 * 1024);
        List<String> kept = adapter.getImagesWithoutPlaceholder();
        assertEquals(kept.toString(), 1, kept.size());
        assertTrue(kept.get(0), adapter.isVideo(kept.get(0)));
        // A screenshot is saved only when the issued.video.shot property names a file.
        if (System.getProperty("issued.video.shot") != null) StartHarness.screenshot(page.getWindow().getDecorView(), new File(System.getProperty("issued.video.shot")));
    }

    @Test
    public void aVideoIsKeptOnADeviceWhoseLocaleWritesADecimalComma() throws Exception {
        DynamicIssuedActivity page = openPostPage("13800000425", "komma");
        Locale before = Locale.getDefault();
        // German formatting writes 0,2 where English writes 0.2, and the pick must still keep the
        // video under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            pick(page, "komma.mp4", 200 * 1024);
        } finally {
            Locale.setDefault(before);
        }
        List<String> kept = ((DynaIssuedImageAdapter) page.getBinding().recyclerView.getAdapter()).getImagesWithoutPlaceholder();
        assertEquals(kept.toString(), 1, kept.size());
    }
}
