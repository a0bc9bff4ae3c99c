/*
 * Handles a successful fill by moving to the UI thread, then showing a toast, clearing
 * showInviteCode and refreshing the invite info.
 */
package com.torletor.module_main.view.homefragment

import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CommonDefCallback

internal fun showFillSuccess(fragment: MineFragment) {
    if (!fragment.isAdded || fragment.context == null) {
        return
    }
    "填写成功".showToast()
    fragment.showInviteCode = false
    fragment.viewModel.refreshMineInviteInfo()
}

internal class FillSuccessCallback(
    private val fragment: MineFragment
) : CommonDefCallback {
    override fun onCommonRes() {
        // With no activity attached, the callback does nothing.
        fragment.activity?.runOnUiThread {
            showFillSuccess(fragment)
        }
    }
}
