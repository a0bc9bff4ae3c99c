/* Stand-in for the FaceUnity beauty panel of the call screen (the renderer is not served): an empty panel. */
package com.torvavio.faceunity.nama.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FaceUnityView extends FrameLayout {
    public FaceUnityView(Context context) {
        super(context);
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the panel's controls from the current beauty values (it has none to show). */
    public void refreshBeautyControlView() {
        invalidate();
    }
}
