/*
 * Publishes a photo post end to end. From the square the publish page is opened and media
 * permission is granted. The add cell opens a dialog whose photo entry starts an activity for a
 * result, and the test answers it with a small PNG written to the cache directory. After the text
 * is typed and publish is tapped, the store must hold a post by this user with one image whose URL
 * lies under the backend's cos/ path.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.Store;

/** Publishing a post with a photo from the square: the photo is uploaded to the object store and the post keeps its URL. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicIssuedPhotoTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aPostIsStoredWithItsPhoto() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000411", "photos", 1, 10);
        harness.startApp(token, 6).findViewById(R.id.tvTabSquare).performClick();
        harness.runLooper(4, null);
        harness.top().findViewById(R.id.ivAddDynamic).performClick();
        harness.runLooper(3, null);
        Activity page = harness.top();
        assertTrue(String.valueOf(page), page instanceof DynamicIssuedActivity);
        // Permission is granted on the application before the add cell is tapped, so read access
        // to images and videos is already held when the photo entry is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermissionCompat.readImagesAndVideos());

        RecyclerView grid = ((DynamicIssuedActivity) page).getBinding().recyclerView;
        // The grid is measured and laid out at 1080 by 1000 by hand, so
        // findViewHolderForAdapterPosition(0) returns a bound holder instead of null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick(); // the "add" cell
        harness.runLooper(1, null);
        // The latest dialog is the one opened by the add cell; llPhoto is its photo entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPhoto).performClick();
        harness.runLooper(1, null);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 60 by 40 bitmap written as PNG at quality 100 gives a real image file for the page
            // to read.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the page started for a result is answered with RESULT_OK and the file's Uri
        // as data.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        harness.runLooper(4, null);

        ((EditText) page.findViewById(R.id.editInput)).setText("海边的日落");
        page.findViewById(R.id.tvIssued).performClick();
        harness.runLooper(4, null);
        // The screenshot is taken only when issued.photo.shot is set.
        if (System.getProperty("issued.photo.shot") != null) StartHarness.screenshot(page.getWindow().getDecorView(), new File(System.getProperty("issued.photo.shot")));
        long me = StartHarness.Shared.backend.user(token).id;
        // The post is found by its author's id, not by its text; findFirst().get() throws if no
        // such post was stored.
        Store.Post post = StartHarness.Shared.backend.store.posts.values().stream().filter(p -> p.uid == me).findFirst().get();
        assertEquals("海边的日落", post.content);
        assertEquals(1, post.images.size());
        // The image URL must start with the backend's base URL plus cos/, not be the local file
        // Uri.
        assertTrue(post.images.get(0), post.images.get(0).startsWith(StartHarness.Shared.backend.baseUrl() + "cos/"));
    }
}
