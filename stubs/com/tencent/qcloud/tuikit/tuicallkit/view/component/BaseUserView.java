/*
 * Stand-in for the call kit's BaseUserView (Tencent TUICallKit, not served): the base of a call
 * view that shows a user; it keeps the user it was last given. Only the members that the app calls.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuicallkit.base.CallingUserModel;

public class BaseUserView extends FrameLayout {
    protected CallingUserModel mUserModel;

    public BaseUserView(Context context) {
        super(context);
    }

    public void updateUserInfo(CallingUserModel model) {
        mUserModel = model;
    }
}
