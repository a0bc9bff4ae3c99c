package unnamed

import android.app.Activity
import android.app.AlertDialog

/**
 * Shown when a VIP-only gift (the gift panel's VIP tab) is sent by a user who is not VIP: it says
 * so, and taking the offer runs the given action (the gift panel opens the VIP centre).
 */
class VipRequiredDialog(private val activity: Activity, private val onOpen: () -> Unit) {
    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setMessage("VIP专属礼物，开通VIP后即可赠送")
            .setPositiveButton("去开通") { _, _ -> onOpen() }
            .setNegativeButton("暂不开通", null)
            .show()
    }
}
