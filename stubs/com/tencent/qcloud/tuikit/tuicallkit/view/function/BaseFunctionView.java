/*
 * Stand-in for the call kit's BaseFunctionView (Tencent TUICallKit, not served): the base of a call's
 * control panel, with its context and the call actions (TUICallingAction over the current self-hosted
 * call). Only the members that the app calls.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.function;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingAction;

public class BaseFunctionView extends FrameLayout {
    protected Context mContext;
    protected TUICallingAction mCallingAction;

    public BaseFunctionView(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        mCallingAction = new TUICallingAction(context);
    }

    public void updateCameraOpenStatus(boolean isCameraOpen) {
    }

    public void updateTextColor(int color) {
    }
}
