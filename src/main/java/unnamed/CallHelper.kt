package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.commonui.utils.FirstRechargeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts a 1v1 video call from a list, a profile or a chat: the call line is applied for
 * (MainRepository.startCallWithDefaultApi, callSource = the calling page), bound to the session
 * that asked for it, and dialled through AppCallKitFacade. A 208 answer (coins not enough) opens
 * the recharge offer; any other refusal shows the server's message.
 */
object CallHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val repository = MainRepository()

    @JvmStatic
    fun startCall(
        activity: Context?,
        targetUid: String?,
        fromPage: String = "",
        targetName: String? = null,
        targetAvatar: String? = null,
        price: Int = 0,
        startCompat: Boolean = false,
        needRemain: Boolean = false,
        onStarted: (() -> Unit)? = null
    ) {
        val host = activity as? Activity ?: return
        val toUid = targetUid?.takeIf { it.isNotBlank() } ?: return
        val uid = UserSession.currentUid()
        val token = UserSession.currentToken()
        val sentAt = SystemClock.elapsedRealtime()
        val params = hashMapOf<String, Any>("rtcProtocolVersion" to 1, "toUid" to toUid, "callType" to 3)
        if (fromPage.isNotBlank()) params["callSource"] = fromPage
        scope.launch {
            val (response, error) = repository.startCallWithDefaultApi(params)
            if (host.isFinishing || host.isDestroyed) return@launch
            if (error.statusCode != 200 || response == null) {
                if (error.statusCode == 208) showRecharge(host) else if (error.description.isNotBlank()) ToastUtils.showShort(error.description)
                return@launch
            }
            when (response.code) {
                200 -> try {
                    check(uid == UserSession.currentUid() && token == UserSession.currentToken())
                    response.bindApplication(uid, token, toUid, 3, sentAt)
                } catch (_: Exception) {
                    ToastUtils.showShort("通话申请已失效，请重新拨打")
                    return@launch
                }
                208 -> {
                    showRecharge(host)
                    return@launch
                }
                else -> {
                    response.errorMsg.takeIf { it.isNotBlank() }?.let { ToastUtils.showShort(it) }
                    return@launch
                }
            }
            AppCallKitFacade.from(host).withBean(response).dialVideo(toUid)
            onStarted?.invoke()
        }
    }

    /** The form the Java pages call (Kotlin's default-argument bridge): the values given are used as they are. */
    @JvmStatic
    fun startCall(
        helper: CallHelper, activity: Context?, targetUid: String?, fromPage: String, targetName: String?,
        targetAvatar: String?, price: Int, startCompat: Boolean, needRemain: Boolean, onStarted: (() -> Unit)?,
        mask: Int, marker: Any?
    ) = helper.startCall(activity, targetUid, fromPage, targetName, targetAvatar, price, startCompat, needRemain, onStarted)

    @JvmStatic
    fun startVideoCall(activity: Context?, targetUid: String?, fromPage: String, targetName: String?, targetAvatar: String?) =
        startCall(activity, targetUid, fromPage, targetName, targetAvatar)

    private fun showRecharge(host: Activity) {
        if (host is FragmentActivity) FirstRechargeHelper.showDialog(host)
    }
}
