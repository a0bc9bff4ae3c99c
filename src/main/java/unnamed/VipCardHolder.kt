package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.torletor.lib_common.commonbase.constant.RechargeConstant

/**
 * The state of the VIP page's daily template (VipCardUi): the texts it draws into, the callbacks
 * of its actions, and the coupon countdown that SamplingTask ticks while the card is attached
 * (AttachStateListener).
 */
class VipCardHolder(
    val stateText: TextView,
    val planText: TextView,
    val payText: TextView,
    val countdownText: TextView,
    val onClaim: () -> Unit,
    val onRecords: () -> Unit,
    val onBenefits: () -> Unit,
    val onSort: () -> Unit,
    val onPayType: (RechargeConstant.RechargeEnum) -> Unit,
    val onCoupon: () -> Unit
) {
    val handler = Handler(Looper.getMainLooper())
    var isTickScheduled = false
    var couponEndMs = 0L
    var couponAmount = ""
    var released = false
}
