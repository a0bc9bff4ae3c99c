/*
 * Requests the camera permission for its subclasses and reports the outcome through one callback.
 * A subclass calls checkCameraPermission. If the permission is already held it gets true back;
 * otherwise a request is sent under PERMISSION_REQUEST_CODE. onRequestPermissionsResult later
 * calls onPermissionsGranted only when every requested permission came back granted, using
 * grantedCount as the tally. Touch dispatch also drops pointer-index IllegalArgumentExceptions
 * instead of crashing.
 */
package com.torletor.module_minecenter.view.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 美颜activity的基类，方便设置权限回调
 */
public abstract class BeautyBaseActivity extends AppCompatActivity {

    public static final String TAG = "BeautyBaseActivity";
    public static final int PERMISSION_REQUEST_CODE = 4096;
    /**
     * Counts granted results within a single callback and is reset to 0 afterwards, so counts
     * never carry into the next request's result.
     */
    public int grantedCount = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Drop events with a broken pointer index instead of crashing; rethrow anything else.
            if (!isInvalidPointerEvent(e)) {
                throw e;
            }
            Log.w(TAG, "drop invalid pointer MotionEvent: " + e.getMessage());
            // Returning false reports the event as not consumed, so that gesture is lost.
            return false;
        }
    }

    /**
     * Matching is only by message text, so a null message or other wording returns false and
     * dispatchTouchEvent rethrows.
     */
    public final boolean isInvalidPointerEvent(IllegalArgumentException e) {
        String message = e.getMessage();
        return message != null
                && (message.contains("pointerIndex")
                || message.contains("pointer index")
                || message.contains("pointerIndex out of range"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                for (int ret : grantResults) {
                    if (ret == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    }
                }
                // The length check stops an empty result, as from a cancelled request, from
                // passing as 0 == 0. Example: 1 requested and 1 granted calls back; 1 requested
                // and 0 granted shows the toast.
                if (permissions.length > 0 && grantedCount == permissions.length) {
                    onPermissionsGranted();
                } else {
                    Toast.makeText(this, "未完成授权", Toast.LENGTH_SHORT).show();
                }

                grantedCount = 0;
                break;

            default:
                break;
        }
    }

    /**
     * A false return means the request is pending, and the answer arrives through
     * onPermissionsGranted, not here.
     */
    public boolean checkCameraPermission() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this,
                    permissions.toArray(new String[0]),
                    PERMISSION_REQUEST_CODE);
            return false;
        }

        return true;
    }

    /**
     * Runs only after a full grant through onRequestPermissionsResult, never when
     * checkCameraPermission returns true directly.
     */
    public abstract void onPermissionsGranted();

}
