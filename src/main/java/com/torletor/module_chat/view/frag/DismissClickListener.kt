/*
 * Dialog button listener that only closes the dialog it was clicked in.
 */
package com.torletor.module_chat.view.frag

import android.app.Dialog
import android.view.View
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil

class DismissClickListener : AlterDialogUtil.OnDialogViewClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}
