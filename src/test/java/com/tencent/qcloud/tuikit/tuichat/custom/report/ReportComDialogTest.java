/*
 * Reports a post through ReportComDialog, shown over a bare AppCompatActivity with a logged-in
 * reporter and a seeded poster. The first confirm, with only a reason picked, must send nothing. A
 * resolver for the system image picker is then registered, so tapping the add cell starts an
 * activity for result. That result is answered with a PNG file, and a second confirm must produce
 * exactly one "report" event addressed to the poster and close the dialog. tapItem lays each list
 * out first, because the RecyclerViews have no holders until they are measured.
 */
package com.tencent.qcloud.tuikit.tuichat.custom.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.bean.ReportInfoBean;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.cdx.R;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.backend.Store;
import unnamed.UserSession;

/** Reporting a post: a reason and one picked screenshot are required, then the report reaches the server and the form closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportComDialogTest extends LoginTestSupport {

    @Test
    public void aReasonAndAScreenshotSendTheReport() throws Exception {
        // seedUser returns the reporter's token, which becomes the current session.
        UserSession.setUserToken(backend.seedUser("13800000076", "Fay", 1, 0));
        // The poster's numeric id, which the report event's recipient must equal.
        long poster = backend.user(backend.seedUser("13800000077", "Gus", 2, 0)).id;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MediaPermissionCompat.readImages());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ReportInfoBean info = new ReportInfoBean();
        info.setReportType(1);
        // beUid carries the poster's id as a string; it comes back as the event's numeric "to".
        info.setBeUid(String.valueOf(poster));
        info.setTargetId("9");
        ReportComDialog dialog = new ReportComDialog(activity, info);
        dialog.show();
        RecyclerView reasons = dialog.findViewById(R.id.rvReportReasons);
        RecyclerView images = dialog.findViewById(R.id.rvReportImages);
        View confirm = dialog.findViewById(R.id.llConfirm);

        tapItem(reasons, 0); // the first reason
        click(confirm);
        // A reason alone is not enough: the store must still hold zero report events.
        assertEquals("no screenshot yet: nothing is sent", 0, backend.store.events("report").size());

        // the device's photo picker, which SystemMediaPicker opens when one answers
        android.content.pm.ResolveInfo photoPicker = new android.content.pm.ResolveInfo();
        photoPicker.activityInfo = new android.content.pm.ActivityInfo();
        photoPicker.activityInfo.packageName = "com.android.providers.media";
        photoPicker.activityInfo.name = "PhotoPickerActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.provider.action.PICK_IMAGES").setType("image/*"), photoPicker);
        tapItem(images, 0); // the "add" cell opens the picker
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A 40×40 PNG in the cache directory stands as the picked screenshot returned in the
            // result's data uri.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the intent the add cell started for result, so the answer below goes back through
        // the same request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The image list's item count must reach two once the picked file is added.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        click(confirm);
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        List<Store.Event> reports = backend.store.events("report");
        assertEquals(1, reports.size());
        assertEquals(poster, reports.get(0).to);
        // The event text is the report type 1, a colon, then the first entry of the reason array,
        // matching the reason tapped at position 0.
        assertEquals("1:" + RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.main_report_reason_array)[0],
                reports.get(0).text);
    }

    private static void tapItem(RecyclerView list, int position) throws Exception {
        // Measures the list exactly at 1080×1000 and lays it out so the adapter binds holders;
        // findViewHolderForAdapterPosition finds none on an unlaid-out list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }
}
