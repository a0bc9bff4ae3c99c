/*
 * Blocks showing the dialog when the Activity behind its context is finishing or destroyed. It
 * checks the context itself, or the base context of a ContextWrapper one level down; otherwise
 * showing proceeds as in the parent class.
 */
package com.torletor.lib_common.commonui.widget.commdialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import unnamed.AppDialog;

public class BaseDialog extends AppDialog {


    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * Returns true if the activity is finishing or has already been destroyed.
     */
    private boolean isFinish(Activity act) {
        if (act.isFinishing()) {
            return true;
        }
        if (act.isDestroyed()) {
            return true;
        }

        return false;
    }

    @Override
    public void show() {

        // 所在 Activity 已结束或销毁时不再显示
        if (getContext() instanceof Activity) {
            if (isFinish((Activity) getContext())) {
                return;
            }
        } else if (getContext() instanceof ContextWrapper) {
            if (((ContextWrapper) getContext()).getBaseContext() instanceof Activity) {
                if (isFinish((Activity) (((ContextWrapper) getContext()).getBaseContext()))) {
                    return;
                }
            }
        }

        super.show();
    }
}
