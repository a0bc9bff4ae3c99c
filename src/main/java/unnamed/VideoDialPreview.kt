/*
 * Opens a video preview screen for a direct dial, sometimes after a server call check. open
 * filters out bad or repeated taps. In call mode 1 it runs requestCallCheck in a lifecycle-scoped
 * coroutine before starting the screen. A successful check is stored as a single Approved record,
 * and its random key is put in the intent. consumeApproval hands that record back once, and only
 * to a caller whose key and call parameters match.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_http.bean.CallResBean
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 视频直拨：先做通话检查，再打开视频预览页。
 */
object VideoDialPreview {
    fun open(
        activity: Activity?,
        userId: String?,
        callSource: String,
        userName: String? = null,
        userAvatar: String? = null,
        userVideoUrl: String? = null,
        userSex: Int = -1,
        userAge: Int = 0,
        userVideoPrice: Int = 0,
        skipPrompt: Boolean = false,
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Only the activity tracked as the current foreground one may dial, so a tap from a
        // background or stale screen does nothing.
        if (!AppLifecycleTracker.isForeground() || AppLifecycleTracker.currentActivity() !== activity) {
            return
        }
        if (userId.isNullOrEmpty()) {
            return
        }
        val targetId = userId.toLongOrNull()
        // The peer id must parse to a positive Long and must differ from the signed-in user. For
        // example, "0" or "abc" returns silently.
        if (targetId == null || targetId <= 0L || userId == UserSession.currentUserId()) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Taps within 800 ms of the last accepted dial are dropped. For example, last 10000 and
        // now 10500 gives 500 < 800, so the tap is rejected.
        if (now - lastDialTimeMs < 800L) {
            return
        }
        // Keeps at most one call check in flight.
        if (pendingDialJob?.isActive == true) {
            return
        }
        lastDialTimeMs = now
        // Clears any older approval so its key cannot be consumed for this new dial.
        approvedCall = null

        val intent = Intent()
            .setClassName(activity, "com.torletor.module_minecenter.view.FateAngelVideoPreviewActivity")
            .putExtra(DIRECT_DIAL_EXTRA, true)
            .putExtra(SKIP_PROMPT_EXTRA, skipPrompt)
            .putExtra("extra_user_id", userId)
            .putExtra("extra_call_source", callSource)
            .putExtra("extra_user_name", userName)
            .putExtra("extra_user_avatar", userAvatar)
            .putExtra("extra_user_video_url", userVideoUrl)
            .putExtra("extra_user_sex", userSex)
            .putExtra("extra_user_age", userAge)
            .putExtra("extra_user_video_price", userVideoPrice)

        // Any call mode other than 1 opens the preview with no server check and no approval key.
        if (UserSession.callMode() != 1) {
            activity.startActivity(intent)
            return
        }

        // The check needs a lifecycleScope, so a plain Activity in call mode 1 returns without
        // opening anything.
        val fragmentActivity = activity as? FragmentActivity
        if (fragmentActivity == null) {
            return
        }
        // A snapshot used to detect a logout or account switch while the request is running.
        val callerUid = UserSession.currentUserId()
        val authToken = UserSession.currentToken()
        pendingDialJob = fragmentActivity.lifecycleScope.launch {
            var result: CallResBean? = null
            try {
                result = ApiServiceHolder.get().requestCallCheck(
                    mapOf(
                        "rtcProtocolVersion" to 1,
                        "toUid" to userId,
                        "callType" to 3,
                        "callSource" to callSource,
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancellation stops the coroutine instead of counting as a
                // failed check.
                throw e
            } catch (e: ApiException) {
                // API errors keep their server code, so a 208 still reaches the recharge branch.
                // Other exceptions leave the result null.
                result = CallResBean(e.errorCode(), e.message.orEmpty())
            } catch (e: Exception) {
                result = null
            }

            // Checked again after the request, because the activity may have closed or lost the
            // foreground meanwhile.
            if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed ||
                !AppLifecycleTracker.isForeground() || AppLifecycleTracker.currentActivity() !== fragmentActivity) {
                return@launch
            }
            if (UserSession.currentUserId() != callerUid || UserSession.currentToken() != authToken) {
                return@launch
            }
            val callResult = result
            if (callResult == null) {
                "通话检查失败，请重试".showToast()
                return@launch
            }
            // Code 208 shows the recharge dialog instead of the preview. The price is passed only
            // when positive, so 0 becomes null.
            if (callResult.code == 208) {
                val price = userVideoPrice.takeIf { it > 0 }
                CoinNotEnoughRechargeDialogHelper.show(
                    fragmentActivity,
                    callResult.errorMsg,
                    userAvatar,
                    userName,
                    price?.toDouble(),
                    UserSession.getDouble("localCoinBalance"),
                )
                return@launch
            }
            if (callResult.code == 200) {
                try {
                    // Binds the response to the caller, token, peer and tap time. If this throws,
                    // nothing opens.
                    callResult.bindApplication(callerUid, authToken, userId, 3, now)
                } catch (e: Exception) {
                    "通话申请已失效，请重新拨打".showToast()
                    return@launch
                }
                val dialKey = UUID.randomUUID().toString()
                approvedCall = Approved(
                    dialKey,
                    callerUid,
                    authToken,
                    userId,
                    callSource,
                    now,
                    callResult,
                )
                intent.putExtra(APPROVAL_EXTRA, dialKey)
            }
            // Reached for code 200 with a key and for any other code without one.
            fragmentActivity.startActivity(intent)
        }
    }

    /**
     * 取出一次性的通话审批结果：键和通话参数都一致且未超过 20 秒时返回结果。
     */
    fun consumeApproval(key: String?, uid: String, token: String, peer: String, source: String): CallResBean? {
        // Returns null when nothing is stored.
        val approved = approvedCall ?: return null
        // A wrong key leaves the record in place.
        if (key != approved.key) {
            return null
        }
        // Once the key matches, the record is used up even if the later checks fail.
        approvedCall = null
        val result = approved.result
        if (approved.uid == uid && approved.token == token && approved.peer == peer && approved.source == source) {
            val elapsed = SystemClock.elapsedRealtime() - approved.sent
            // Age is counted from the tap, not from the response. A tap at 100000 consumed at
            // 119000 passes, but at 121000 it returns null.
            if (elapsed in 0L..20000L) {
                return result
            }
        }
        return null
    }

    data class Approved(
        val key: String,
        val uid: String,
        val token: String,
        val peer: String,
        val source: String,
        val sent: Long,
        val result: CallResBean,
    )

    const val DIRECT_DIAL_EXTRA = "extra_direct_video_dial"
    const val SKIP_PROMPT_EXTRA = "extra_video_dial_skip_prompt"
    const val APPROVAL_EXTRA = "extra_video_dial_approval"

    /**
     * Starts at -1000 so the first dial is never debounced.
     */
    private var lastDialTimeMs = -1000L
    private var pendingDialJob: Job? = null
    private var approvedCall: Approved? = null

}
