package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.commonui.utils.RechargeSceneTracker

/**
 * The 7-day speed-coupon pack offer shown when a recharge popup was closed unpaid
 * (MaleRetentionHelper): it names the offer, and taking it records the source as the recharge
 * trigger and opens the recharge centre.
 */
class SpeedCoupon7DayPackDialog(private val activity: FragmentActivity, private val source: String) {
    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle("7天速配券礼包")
            .setMessage("连续7天每天领取速配券，充值即可开通")
            .setPositiveButton("去看看") { _, _ ->
                RechargeSceneTracker.recordTrigger(source)
                Navigator.openRecharge()
            }
            .setNegativeButton("算了", null)
            .show()
    }
}
