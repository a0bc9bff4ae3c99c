/*
 * Decides whether the user may go on in chat based on real-name verification, and reports the
 * outcome through onAuthorized or onBlocked. authorize returns at once when the feature is off or
 * the session holds an exemption or a high enough level. Otherwise it fetches the status on the
 * activity's lifecycle scope and then shows a toast or a dialog leading to verification or to a
 * paid reverification. A serial number, bumped by reset, and the user id and token captured at
 * construction let each async result and button tap check that it is still current before acting.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_http.bean.ResRealStatusBean
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class SelfImChatIdentityGate(
    private val activity: AppCompatActivity,
    private val viewModel: ChatViewModel,
    private val identityEnabled: () -> Boolean,
) {
    /**
     * Captured by each request and dialog; reset increments it so their late results are ignored.
     */
    private var serial: Long = 0L
    /**
     * True while a status request or fee payment is in flight; it blocks new authorize calls and
     * repeated fee taps.
     */
    private var authorizing: Boolean = false
    private var dialog: AlertDialog? = null

    private val selfId: String = UserSession.getUserId()
    private val selfToken: String = UserSession.getToken()

    // A pending result only counts while the serial and the logged-in account are unchanged.
    private fun isSerialValid(s: Long): Boolean = s == serial &&
        identityEnabled.invoke() &&
        selfId == UserSession.getUserId() &&
        selfToken == UserSession.getToken()

    /**
     * Bumping the serial invalidates pending callbacks, and clearing authorizing lets the next
     * authorize start at once.
     */
    fun reset() {
        serial++
        authorizing = false
        dialog?.dismiss()
        dialog = null
    }

    /**
     * forceCheck skips the cached exemption and level shortcut, so the server is asked whenever
     * the feature is on and nothing is in flight.
     */
    fun authorizeSilently() = authorize({}, forceCheck = true)

    fun authorize(onAuthorized: () -> Unit, onBlocked: () -> Unit = {}, forceCheck: Boolean = false) {
        if (!identityEnabled.invoke()) {
            onBlocked()
            return
        }
        // An auth level of at least 2 passes without a network call, and a successful check stores
        // exactly 2 below.
        if (!forceCheck && (UserSession.getImAuthExempt() != 0 || UserSession.getImAuthLevel() >= 2)) {
            onAuthorized()
            return
        }
        // This avoids duplicate requests and stacked dialogs; the caller is told it was blocked.
        if (authorizing || dialog?.isShowing == true) {
            onBlocked()
            return
        }
        authorizing = true
        val s = serial
        activity.lifecycleScope.launch {
            val resp = try {
                ApiClient.service().getRealStatus()
            } catch (t: CancellationException) {
                // Cancellation is rethrown so the coroutine stops with the lifecycle; any other
                // exception becomes null and leads to the failure toast.
                throw t
            } catch (t: Exception) {
                null
            }
            // The flag is cleared only for the same serial, because after a reset a newer request
            // may own it.
            if (s == serial) authorizing = false
            if (!isSerialValid(s)) return@launch
            if (resp != null && resp.realNameStatus == 1) {
                UserSession.setImAuthLevel(2)
                onAuthorized()
                return@launch
            }
            onBlocked()
            // A null response shows the failure toast, status 2 shows the pending text from remote
            // config with a fallback, and any other status opens the dialog.
            when {
                resp == null -> ToastUtils.showShort("认证状态获取失败，请稍后重试")
                resp.realNameStatus == 2 -> ToastUtils.showShort(RemoteConfig.getText("imAuthPendingText", "实名认证审核中，请等待审核结果"))
                else -> showRealNameDialog(resp, s)
            }
        }
    }

    private fun showRealNameDialog(resp: ResRealStatusBean, s: Long) {
        val isReverify = resp.realNameReverify == 1
        val msg = if (isReverify) {
            // Blank reverify fields are shown as "--".
            val name = resp.realNameReverifyPayeeName.takeUnless { it.isBlank() } ?: "--"
            val id = resp.realNameReverifyPayeeCardNo.takeUnless { it.isBlank() } ?: "--"
            "系统检测到您的账号需要重新认证。\n真实姓名：$name\n身份证号码：$id"
        } else {
            RemoteConfig.getText("imAuthRequiredText", "请先完成实名认证后再发送消息")
        }
        // Stored so that reset can dismiss it and authorize refuses to run while it is showing.
        dialog = AlertDialog.Builder(activity)
            .setTitle(if (isReverify) "重新实名认证" else "实名认证")
            .setMessage(msg)
            .setNegativeButton("取消", null)
            .setPositiveButton("去认证") { _, _ ->
                if (!isSerialValid(s)) return@setPositiveButton
                // A first verification goes to the auth center, an already paid reverification
                // opens directly, and an unpaid one asks to confirm the fee first.
                if (!isReverify) {
                    Navigator.openAuthCenter()
                } else if (resp.realNameReverifyPaid == 1) {
                    Navigator.openAuthSmOrRealAuth()
                } else {
                    showFeeConfirmDialog(resp, s)
                }
            }.create()
        dialog?.show()
    }

    private fun showFeeConfirmDialog(resp: ResRealStatusBean, s: Long) {
        val message = "本次认证将扣除" + resp.realNameReverifyCoinFee + "金币或" + resp.realNameReverifyDiamondFee + "钻石，是否继续？"
        dialog = AlertDialog.Builder(activity)
            .setTitle("认证费用确认")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("继续") { _, _ ->
                if (!isSerialValid(s) || authorizing) return@setPositiveButton
                // Set before paying so that a second tap on the button cannot start another
                // payment.
                authorizing = true
                viewModel.realNameReverifyPay { ok, msg ->
                    activity.runOnUiThread {
                        if (s == serial) authorizing = false
                        if (!isSerialValid(s)) return@runOnUiThread
                        if (ok) {
                            Navigator.openAuthSmOrRealAuth()
                        } else {
                            // An empty server message falls back to a default retry text.
                            ToastUtils.showShort(if (msg.isBlank()) "认证费用支付未完成，请稍后重试" else msg)
                        }
                    }
                }
            }.create()
        dialog?.show()
    }
}
