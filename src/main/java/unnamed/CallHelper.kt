/*
 * Asks the server for a call line on a main-thread coroutine, then dials only if the page is still
 * open and the same user is still logged in. The main startCall records the uid, token and a
 * monotonic time before the request, checks them again afterwards, and binds the response to them
 * before dialling. The other overloads are entry points for Java and forward each value they are
 * given.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_http.bean.CallResBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts a 1v1 video call from a list, a profile or a chat: the call line is applied for
 * (MainRepository.startCallWithDefaultApi, callSource = the calling page), bound to the session
 * that asked for it, and dialled through AppCallKitFacade. A refusal goes to CallResultHandler (208
 * coins not enough, with the callee's name and price; 413 unlock; 414); any other shows the server's message.
 */
object CallHelper {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later calls, and
     * Main.immediate keeps the host and toast work on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * One repository serves every call started through this object.
     */
    private val repository = MainRepository()

    @JvmStatic
    @JvmName("startCallWithDefaults")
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
        // A context that is not an Activity, or a blank uid, returns silently and sends no
        // request.
        val host = activity as? Activity ?: return
        val toUid = targetUid?.takeIf { it.isNotBlank() } ?: return
        // The uid and token are recorded before the request so that the check after it can catch a
        // logout or account switch made while waiting.
        val uid = UserSession.currentUid()
        val token = UserSession.currentToken()
        val sentAt = SystemClock.elapsedRealtime()
        // callType 3 is the same value that bindApplication receives below.
        val params = hashMapOf<String, Any>("rtcProtocolVersion" to 1, "toUid" to toUid, "callType" to 3)
        if (fromPage.isNotBlank()) params["callSource"] = fromPage
        scope.launch {
            val (answer, error) = repository.startCallWithDefaultApi(params)
            // If the page closed while the request was pending, the result is dropped: no toast
            // and no dial.
            if (host.isFinishing || host.isDestroyed) return@launch
            // When no answer came, the error's status and description are turned into a response,
            // so a failed request and a refusal go through the same branch.
            val response = answer ?: CallResBean(code = error.statusCode, errorMsg = error.description)
            if (response.code != 200) {
                // A price of 0 or less reaches the handler as null. When the handler does not take
                // the code, the server's message is shown if it is not blank.
                if (!CallResultHandler.handleCallResult(host as? FragmentActivity, toUid, response, userName = targetName,
                        price = price.takeIf { it > 0 }?.toDouble())) {
                    response.errorMsg.takeIf { it.isNotBlank() }?.let { ToastUtils.showShort(it) }
                }
                return@launch
            }
            try {
                // check throws if the session changed. That failure and any failure from
                // bindApplication both end in the same toast, with no dial.
                check(uid == UserSession.currentUid() && token == UserSession.currentToken())
                response.bindApplication(uid, token, toUid, 3, sentAt)
            } catch (_: Exception) {
                ToastUtils.showShort("通话申请已失效，请重新拨打")
                return@launch
            }
            AppCallKitFacade.from(host).withBean(response).dialVideo(toUid)
            // onStarted runs only after a dial, never after a refusal or an expired request.
            onStarted?.invoke()
        }
    }

    /** The forms the Java pages call (Kotlin's default-argument bridge): the values given are used as they are. */
    @JvmStatic
    fun startCall(
        helper: CallHelper, activity: Context?, targetUid: String?, fromPage: String, targetName: String?,
        targetAvatar: String?, price: Int, startCompat: Boolean, needRemain: Boolean, onStarted: (() -> Unit)?,
        mask: Int, marker: Any?
    ) = helper.startCall(activity, targetUid, fromPage, targetName, targetAvatar, price, startCompat, needRemain, onStarted)

    @JvmStatic
    fun `startCall$default`(
        helper: CallHelper, activity: Context?, targetUid: String?, fromPage: String, targetName: String?,
        targetAvatar: String?, price: Int, startCompat: Boolean, needRemain: Boolean, onStarted: (() -> Unit)?,
        mask: Int, marker: Any?
    ) = helper.startCall(activity, targetUid, fromPage, targetName, targetAvatar, price, startCompat, needRemain, onStarted)

    @JvmStatic
    fun startCallDefault(
        helper: CallHelper, activity: Context?, targetUid: String?, fromPage: String, targetName: String?,
        targetAvatar: String?, price: Int, startCompat: Boolean, needRemain: Boolean, onStarted: (() -> Unit)?,
        mask: Int, marker: Any?
    ) = helper.startCall(activity, targetUid, fromPage, targetName, targetAvatar, price, startCompat, needRemain, onStarted)

    /**
     * This overload takes price 0, so the handler gets a null price, and it passes no onStarted
     * callback.
     */
    @JvmStatic
    fun startVideoCall(activity: Context?, targetUid: String?, fromPage: String, targetName: String?, targetAvatar: String?) =
        startCall(activity, targetUid, fromPage, targetName, targetAvatar)
}
