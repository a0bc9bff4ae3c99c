/*
 * Drives requestAllWithNotice on a live AppCompatActivity and collects every answer the caller's
 * callback receives in a list. A camera permission granted up front must answer true with no
 * system request. Otherwise a notice dialog comes first, its OK button leads to the system
 * request, and the granted result reaches the callback. The main looper is idled after each step
 * so posted fragment transactions and clicks take effect before the checks.
 */
package com.torletor.lib_common.commonui.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.torletor.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Asking for a permission: a notice first, then the system prompt, then the answer to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionPicUtilsTest {

    /**
     * Each call builds a fresh activity through create, start and resume, so no test sees
     * another's fragments or permission requests.
     */
    private static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void aGrantedPermissionAnswersAtOnceWithoutANotice() {
        AppCompatActivity activity = activity();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();
        PermissionPicUtils.requestAllWithNotice(activity, MediaPermissionCompat.camera(), false, "需要相机权限", answers::add);
        assertEquals(List.of(true), answers);
        // A null last request proves the system prompt was never raised for a permission that was
        // already granted.
        assertNull(Shadows.shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void agreeingToTheNoticeAsksTheSystemAndPassesItsAnswerOn() {
        AppCompatActivity activity = activity();
        List<Boolean> answers = new ArrayList<>();
        PermissionPicUtils.requestAllWithNotice(activity, MediaPermissionCompat.camera(), false, "需要相机权限", answers::add);
        ShadowLooper.idleMainLooper();

        DialogFragment notice = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The notice is whichever DialogFragment the fragment manager holds; if none was
            // added, notice stays null and the next line fails.
            if (f instanceof DialogFragment) notice = (DialogFragment) f;
        }
        TextView content = notice.getDialog().findViewById(R.id.contentText);
        assertEquals("需要相机权限", content.getText().toString());
        notice.getDialog().findViewById(R.id.okBut).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment");
        // Robolectric only records the permission request, so the test grants the permission and
        // hands the result to the fragment tagged PermissionFragment itself, using request code
        // 101.
        fragment.onRequestPermissionsResult(101, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(true), answers);
    }
}
