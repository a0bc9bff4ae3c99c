/*
 * Frame layout that wraps a FaceBeautyControlView spanning its full width and feeds it a
 * SelfAiFaceBeautyDataFactory created along with the view. The shorter constructors pass through
 * the mask-based constructor into the three-argument one. That constructor creates both objects,
 * adds the inner view and binds the factory.
 */
package com.tencent.qcloud.tuikit.tuicallkit.selfbeauty.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torvavio.faceunity.nama.control.FaceBeautyControlView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SelfBeautyControlView extends FrameLayout {
    private final SelfAiFaceBeautyDataFactory dataFactory;

    private final FaceBeautyControlView innerControlView;

    public SelfBeautyControlView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit value 2 in mask replaces attributeSet with null, and bit value 4 replaces
        // defStyleAttr with 0. For example, mask 6 from the one-argument constructor resets both.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final FaceBeautyControlView getInnerControlView() {
        return this.innerControlView;
    }

    public final void hideControlView() {
        this.innerControlView.hideControlView();
    }

    public SelfBeautyControlView(Context ctx) {
        this(ctx, null, 0, 6, null);
    }

    public SelfBeautyControlView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0, 4, null);
    }

    public SelfBeautyControlView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        FaceBeautyControlView faceBeautyControlView = new FaceBeautyControlView(ctx);
        this.innerControlView = faceBeautyControlView;
        SelfAiFaceBeautyDataFactory selfAiFaceBeautyDataFactory = new SelfAiFaceBeautyDataFactory();
        this.dataFactory = selfAiFaceBeautyDataFactory;
        addView(faceBeautyControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binding happens after addView, so the inner view is already a child of this layout when
        // it receives its data factory.
        faceBeautyControlView.bindDataFactory(selfAiFaceBeautyDataFactory);
    }
}
