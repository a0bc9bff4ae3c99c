/* Stand-in for the FaceUnity beauty control panel (the renderer is not served): an empty panel. */
package com.torvavio.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FaceBeautyControlView extends FrameLayout {
    private Object dataFactory;

    public FaceBeautyControlView(Context context) {
        super(context);
    }

    public FaceBeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindDataFactory(Object dataFactory) {
        this.dataFactory = dataFactory;
    }

    public void hideControlView() {
        setVisibility(View.GONE);
    }
}
