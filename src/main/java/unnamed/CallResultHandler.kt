/*
 * Maps the response code of a call request to a UI reaction and reports whether it handled the
 * response. Codes -1 and 208 open a recharge dialog with the local coin balance. Code 413 opens an
 * unlock dialog whose two callbacks either open the chat or show a gift panel. Code 414 shows a
 * toast, and any other code returns false so the caller keeps handling it. The UI work is posted
 * through ThreadExecutors.postOnMainThread, so true only means the code was taken here, not that a
 * dialog actually appeared.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.widget.commdialog.CallUnlockTipDialog
import com.torletor.lib_http.bean.CallResBean
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog

/**
 * 通话结果处理器
 */
object CallResultHandler {

    /**
     * 处理通话申请结果
     * 返回true表示已处理，false表示未处理
     */
    fun handleCallResult(activity: FragmentActivity?, userId: String, bean: CallResBean, chatId: String = "", userName: String? = null, price: Double? = null): Boolean {
        // The branch is chosen on the code alone, so a code of 413 returns true even if the
        // activity is null and no dialog can be shown later.
        when (bean.code) {
            -1, 208 -> {
                // 余额不足，显示充值弹窗
                ThreadExecutors.postOnMainThread {
                    showNotEnoughCoinsDialog(activity, bean, userName, chatId, price)
                }
                return true
            }
            413 -> {
                // 需要解锁，显示解锁弹窗
                ThreadExecutors.postOnMainThread {
                    showUnlockDialog(activity, userId, bean, chatId)
                }
                return true
            }
            414 -> {
                // 对方正在通话中等限制错误，显示原因提示。
                ThreadExecutors.postOnMainThread {
                    showErrorToast(bean)
                }
                return true
            }
            else -> {
                // 其他结果不拦截
                return false
            }
        }
    }

    /**
     * 显示错误Toast
     */
    private fun showErrorToast(bean: CallResBean) {
        // The server's errorMsg wins, and the fixed busy text is used only when it is an empty
        // string.
        val msg = bean.errorMsg.ifEmpty { "对方正在通话，请稍后再试" }
        msg.showToast()
    }

    /**
     * 显示余额不足弹窗
     */
    private fun showNotEnoughCoinsDialog(activity: FragmentActivity?, bean: CallResBean, userName: String?, chatId: String, price: Double?) {
        val message = bean.errorMsg.ifEmpty { "余额不足" }
        // The balance comes from the UserSession number stored under "localCoinBalance" and is
        // passed to the helper as a Double alongside the optional price.
        val localCoinBalance = UserSession.getNumber("localCoinBalance").toDouble()
        CoinNotEnoughRechargeDialogHelper.show(activity, message, userName, chatId, price, localCoinBalance)
    }

    /**
     * 显示解锁弹窗
     */
    private fun showUnlockDialog(activity: FragmentActivity?, userId: String, bean: CallResBean, chatId: String) {
        // The unlock dialog needs a live activity, so a null, finishing or destroyed one drops the
        // dialog silently.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        // The first lambda is the unlock action and the second is the gift action, and the call
        // type passed is always "video".
        CallUnlockTipDialog.show(
            activity,
            userId,
            "video",
            bean.errorMsg,
            {
                unlockVideoCall(userId, chatId)
            },
            {
                showGiftPanel(activity, userId)
            }
        )
    }

    /**
     * 解锁视频通话，跳转聊天页
     */
    private fun unlockVideoCall(userId: String, chatId: String) {
        Navigator.openChatAutoInput(userId, chatId)
    }

    /**
     * 显示礼物面板
     */
    private fun showGiftPanel(activity: FragmentActivity, userId: String) {
        // Showing a DialogFragment after the state has been saved would make the fragment commit
        // throw IllegalStateException, so in that case the panel is skipped.
        if (!activity.isFinishing && !activity.isDestroyed && !activity.supportFragmentManager.isStateSaved) {
            val giftPanel = GiftPanelDialog.newInstance(userId, 1)
            giftPanel.show(activity.supportFragmentManager, "CallUnlockGiftPanel")
        }
    }
}
