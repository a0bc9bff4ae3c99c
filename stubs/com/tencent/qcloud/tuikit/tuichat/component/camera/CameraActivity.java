/*
 * Stand-in for TUIChat's CameraActivity (Tencent TUIKit, not served; a camera is a device): a blank
 * black preview. It captures nothing: leaving it reports to mCallBack that no photo or video was taken.
 */
package com.tencent.qcloud.tuikit.tuichat.component.camera;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

public class CameraActivity extends Activity {
    /** The kit hands the result back through this, not through an activity result. */
    public static IUIKitCallback mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(Color.BLACK);
        setContentView(preview);
    }

    @Override
    public void onBackPressed() {
        IUIKitCallback callback = mCallBack;
        if (callback != null) callback.onError("CameraActivity", -1, "no capture");
        super.onBackPressed();
    }
}
