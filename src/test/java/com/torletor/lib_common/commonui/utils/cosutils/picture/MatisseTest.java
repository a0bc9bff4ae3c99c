/*
 * Runs the picker under Robolectric without a real gallery: one test reads back the intent the
 * picker fires through the activity's shadow, and the other feeds obtainResult a hand-built result
 * intent.
 */
package com.torletor.lib_common.commonui.utils.cosutils.picture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The picker: what it asks the system for, and how it reads the picked items back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatisseTest {

    @Test
    public void pickingPhotosAsksForImagesOnlyAndForSeveralWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the intent started for result instead of launching anything, so the
        // next line can read back what the picker asked for; the request code 23 plays no part in
        // the checks.
        Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(9).forResult(23);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/*", started.getType());
        assertEquals(true, started.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void aPickReportedTwiceComesBackOnce() {
        Uri a = Uri.parse("content://media/external/images/1");
        Uri b = Uri.parse("content://media/external/images/2");
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("picked", a);
        clip.addItem(new ClipData.Item(b));
        data.setClipData(clip);
        // The first pick appears both as the clip's first item and as the intent's data, yet the
        // expected list is [a, b], so obtainResult must keep each uri once and in clip order.
        data.setData(a);
        List<Uri> picked = Matisse.obtainResult(data);
        assertEquals(Arrays.asList(a, b), picked);
    }
}
