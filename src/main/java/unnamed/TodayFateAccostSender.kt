/*
 * Submits a batch of user ids through the repository and reports the outcome, refusing a second
 * identical batch while one is still running. Each run is keyed by the current user id, token and
 * sorted ids, and that key is released in the finally block. The coroutine maps each response to
 * an AccostSendResult and records successes in AccostStateManager. If the session is unchanged and
 * the app is in the foreground, it may show a recharge dialog and a summary toast.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper
import com.torletor.lib_http.bean.ChatAccostResultBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 批量搭讪发送器。
 */
object TodayFateAccostSender {

  /**
   * toSendResult never sets ok and pending together, so each result falls into exactly one of the
   * ok, pending or failed counts.
   */
  data class AccostSendResult(
    val ok: Boolean,
    val usedAccostCard: Boolean,
    val needRecharge: Boolean = false,
    val pending: Boolean = false
  )

  /**
   * SupervisorJob keeps one failed launch from cancelling the scope. Because of Main.immediate,
   * the coroutine body and its finally run on the main thread.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
  private val repository = HomePageRepository()
  /**
   * Holds the keys of batches still in flight. The ids are sorted, so the same set in another
   * order matches.
   */
  private val identities = mutableSetOf<Triple<String, String, List<String>>>()

  /**
   * Checks run in order: 208 first, then pending, then the code. So a 200 with pending true counts
   * as pending, and a 402 counts as ok without a card.
   */
  private fun ResponseMsg<ChatAccostResultBean>.toSendResult(): AccostSendResult {
    if (code == 208) {
      return AccostSendResult(
        ok = false,
        usedAccostCard = false,
        needRecharge = true,
        pending = data?.pending == true
      )
    }
    if (data?.pending == true) {
      return AccostSendResult(ok = false, usedAccostCard = false, pending = true)
    }
    return when (code) {
      200 -> AccostSendResult(
        ok = true,
        usedAccostCard = data?.usedAccostCard == true
      )

      402 -> AccostSendResult(ok = true, usedAccostCard = false)
      else -> AccostSendResult(ok = false, usedAccostCard = false)
    }
  }

  private fun matchesIdentity(owner: String, token: String): Boolean {
    return UserSession.currentUserId() == owner && UserSession.currentToken() == token
  }

  fun submit(activity: FragmentActivity, rawIds: List<String>) {
    val owner = UserSession.currentUserId()
    val token = UserSession.currentToken()
    // For example, [a, b, a] becomes [a, b].
    val selected = rawIds.distinct().toList()
    if (owner.isBlank() || token.isBlank() || selected.isEmpty()) return

    // 同一账号对同一批用户的发送进行中时不重复提交
    val identity = Triple(owner, token, selected.sorted())
    // add returns false while the same key is still in flight.
    if (!identities.add(identity)) return
    // Held weakly so the coroutine does not keep the activity alive.
    val host = WeakReference(activity)
    scope.launch {
        try {
          if (!matchesIdentity(owner, token)) return@launch
          val results = repository.queryUserStatus(selected)
          // Checked again after the suspending call, so results from an account that logged out or
          // changed are dropped.
          if (!matchesIdentity(owner, token)) return@launch
          val results1 = results.map { (id, msg) -> id to msg.toSendResult() }
          for ((id2, result) in results1) {
            if (result.ok) {
              if (result.usedAccostCard) {
                AccostStateManager.markAccostCardTip(id2)
              }
              AccostStateManager.markAccosted(id2)
              AccostStateManager.markAccostChatTip(id2)
            }
          }

          // Accost state is already recorded above, so only the UI is skipped in the background.
          if (!AppLifecycleTracker.isForeground()) return@launch

          val okCount = results1.count { it.second.ok }
          val pendingCount = results1.count { it.second.pending }
          // For example, 5 results with 2 ok and 1 pending give 2 failed.
          val failCount = results1.size - okCount - pendingCount
          val needRecharge = results1.any { it.second.needRecharge }
          val activity1 = host.get()
          if (
            needRecharge &&
            activity1 != null &&
            !activity1.isFinishing &&
            !activity1.isDestroyed &&
            activity1.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
          ) {
            FirstRechargeHelper.showDialog(activity1)
          }
          if (okCount <= 0 && pendingCount <= 0) {
            // Uses the first response's message if it is not blank; otherwise picks a fallback
            // based on needRecharge.
            val rechargeMessage = results.firstOrNull()?.second?.msg?.takeIf { it.isNotBlank() }
              ?: if (needRecharge) "账户余额不足，请充值后再试" else "搭讪失败，请稍后重试"
            ToastUtils.showShort(rechargeMessage)
            return@launch
          }

          val messages = mutableListOf<String>()
          if (okCount > 0) messages.add("成功搭讪 ${okCount} 人")
          if (pendingCount > 0) messages.add("${pendingCount} 人仍在发送中")
          if (failCount > 0) messages.add("${failCount} 人未成功")
          ToastUtils.showShort(messages.joinToString("，"))
        } catch (ce: CancellationException) {
          // Rethrown so that cancellation is not reported as a failure.
          throw ce
        } catch (_: Exception) {
          if (matchesIdentity(owner, token) && AppLifecycleTracker.isForeground()) {
            ToastUtils.showShort("暂未确认搭讪结果，请稍后查看")
          }
        } finally {
          // Runs on every exit, early returns included, so the same batch can be sent again.
          identities.remove(identity)
        }
    }
  }
}
