/*
 * Dialog button listener that only dismisses the dialog it receives, used as the cancel action of
 * the reverify payment confirmation.
 */
package com.torletor.module_minecenter.view;

import android.app.Dialog;
import android.view.View;

import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;

public final class DismissClickListener implements AlterDialogUtil.OnDialogViewClickListener {
    @Override // com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil.OnDialogViewClickListener
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
