/*
 * Dialog button listener that only closes its dialog. The getClass calls throw
 * NullPointerException first on a null dialog or view.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.view.View;

import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;

public final class DismissClickListener implements AlterDialogUtil.OnDialogViewClickListener {
    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.getClass();
        v.getClass();
        dialog.dismiss();
    }
}
