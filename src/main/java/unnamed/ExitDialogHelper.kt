package unnamed

import android.app.Activity
import com.torletor.lib_common.commonui.widget.commdialog.CommonDialog

/**
 * The home screen's exit confirmation: one CommonDialog per activity, shown again on each back
 * press; the confirm button runs the action of the latest call, cancel only closes the dialog.
 */
class ExitDialogHelper(private val activity: Activity) {
    private var dialog: CommonDialog? = null
    private var onConfirm: (() -> Unit)? = null

    fun showExitDialog(onConfirm: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) return
        this.onConfirm = onConfirm
        val shown = dialog ?: CommonDialog.Builder(activity)
            .title("提示")
            .message("确定要退出应用吗？")
            .negativeText("取消")
            .positiveText("退出")
            .positiveListener { _, _ -> this.onConfirm?.invoke() }
            .create()
            .also { dialog = it }
        if (!shown.isShowing) shown.show()
    }
}
