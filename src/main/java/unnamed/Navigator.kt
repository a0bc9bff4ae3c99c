/*
 * Routes every screen change in the app through RouteNavigator by picking a route string and
 * building an extras map, and gates some targets on session values read from UserSession. Home
 * entry is the most involved path. enterHomeWithCancellationCheck checks login, a cached
 * cancel-pending flag and a grace deadline, may then query the server in a coroutine, and decides
 * on the main thread. It uses homeJumpPending and checkGeneration so that only the latest check
 * acts. Chat entries capture the current user id and token, post the work to the main thread, and
 * navigate only if both are unchanged when it runs. Most members after the core routes are aliases
 * or mask-taking forwarders that fill in defaults and call the core methods.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.torletor.lib_common.bean.UserKfNoticeEvent
import com.torletor.lib_common.commonbase.utils.getDefaultScope
import com.torletor.lib_common.commonui.utils.AccostStateManager
import com.torletor.lib_common.commonui.utils.ListUtils
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_common.commonui.widget.commdialog.CommonDialog
import com.torletor.lib_common.selfim.SelfImConnectionManager
import com.torletor.lib_http.bean.UserLoginResBean
import com.torletor.lib_http.bean.WealthInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 统一路由导航：所有跳转通过 RouteNavigator 发起
 */
object Navigator {
    /**
     * Window used by isDuplicateClick. A repeat of the same key is rejected only while fewer than
     * 800 ms have passed since the last accepted click; at exactly 800 ms it passes.
     */
    private const val DUPLICATE_CLICK_INTERVAL_MS = 800L
    /**
     * True while a server check started by enterHomeWithCancellationCheck is in flight. It blocks
     * a second check only from callers that pass no activity reference. It is cleared when the
     * latest check finishes, and by restartToHome.
     */
    var homeJumpPending: Boolean = false
    /**
     * Incremented when each server check starts and by restartToHome. A finishing check compares
     * the value it captured and drops its result if the counter moved. Example: a check captures
     * 1, restartToHome makes it 2, and the check then sees 1 != 2 and does nothing.
     */
    var checkGeneration: Long = 0
    /**
     * Wall-clock deadline in milliseconds, set by setHomeDelay. Before it, home entry skips the
     * cancellation check. It starts at 0, so no window is active until setHomeDelay runs.
     */
    private var homeDelayUntil = 0L
    /**
     * Taken from SystemClock.elapsedRealtime when a click is accepted. It is paired with
     * lastClickedKey, and only the latest pair is kept.
     */
    private var lastClickTime = 0L
    /**
     * Only one key is remembered. Alternating clicks A, B, A within 800 ms are therefore never
     * treated as duplicates.
     */
    private var lastClickedKey: String = ""
    /**
     * Extra keys sent to the settings, bind and week-card routes below.
     */
    private const val SHOW_SPEED_GRAB_SWITCH_KEY = "showSpeedGrabSwitch"
    private const val AFTER_BIND_TO_REAL_NAME_KEY = "afterBindToRealName"
    private const val WEEK_CARD_PAGE_URL_KEY = "weekCardPageUrl"
    /**
     * Set from elapsedRealtime by goHome when a source activity is given, and by restartToHome. A
     * value of 0 means not set. consumeBackgroundLeaveFlag reads it and resets it.
     */
    private var lastBackgroundLeaveTime: Long = 0

    /**
     * Returns the referenced activity only if the reference is non-null, the referent still
     * exists, and the activity is neither finishing nor destroyed; otherwise it returns null.
     * Callers treat null with a non-null reference as "caller is gone, abort".
     */
    private fun getActivityIfAlive(ref: WeakReference<Activity>?): Activity? {
        val activity = ref?.get() ?: return null
        if (activity.isFinishing) return null
        if (activity.isDestroyed) return null
        return activity
    }

    /**
     * 在此时间点之前进入首页时跳过注销状态检查（单位毫秒）
     */
    fun setHomeDelay(delay: Long) {
        // Negative delays are clamped to 0, which sets the deadline to the current time, so no
        // grace window follows.
        val safeDelay = if (delay < 0) 0L else delay
        // The deadline uses the wall clock, and enterHomeWithCancellationCheck compares it with
        // currentTimeMillis as well. Both sides must keep using the same clock.
        homeDelayUntil = System.currentTimeMillis() + safeDelay
    }

    /**
     * One-shot read. It returns true only if a leave time was recorded less than 15 000 ms ago,
     * and it always resets the field, so a second call returns false. Example: recorded at 100 000
     * and read at 110 000 gives a difference of 10 000, which is under 15 000, so the result is
     * true.
     */
    fun consumeBackgroundLeaveFlag(): Boolean {
        val ts = lastBackgroundLeaveTime
        lastBackgroundLeaveTime = 0
        return ts > 0 && (SystemClock.elapsedRealtime() - ts < 15000)
    }

    /**
     * 页面级防重复点击
     * @param key 点击项唯一标识（如页面名、按钮ID、筛选值）
     * @return true=本次属于重复点击并应忽略；false=允许执行
     */
    fun isDuplicateClick(key: String): Boolean {
        // Locks on the Navigator object so the compare and the update happen as one step when
        // several threads click.
        synchronized(this) {
            val now = SystemClock.elapsedRealtime()
            // The range 0..799 matches the 800 ms window. Example: key "A" accepted at 1000; "A"
            // again at 1500 gives a difference of 500, a duplicate; at 1800 the difference is 800,
            // which is allowed.
            val duplicate = key == lastClickedKey && (now - lastClickTime) in 0..(DUPLICATE_CLICK_INTERVAL_MS - 1)
            // Only accepted clicks update the stored time, so the window is measured from the last
            // accepted click, not the last tap. Example: taps at 0, 500 and 900 give blocked at
            // 500 and allowed at 900, because 900 − 0 ≥ 800.
            if (!duplicate) {
                lastClickedKey = key
                lastClickTime = now
            }
            return duplicate
        }
    }

    /**
     * Navigates to home with no session checks; enterHomeWithCancellationCheck makes those checks
     * before calling it. It then runs the callback and finishes the source activity.
     */
    fun goHome(
        clearTask: Boolean = false,
        sourceActivity: Activity? = null,
        onHomeEntered: (() -> Unit)? = null
    ) {
        // With clearTask, home becomes the root of a fresh task and the back stack is dropped. The
        // source activity is not used for routing in this branch but is still finished below.
        if (clearTask) {
            RouteNavigator.navigateWithFlags(
                "/main/HomeActivity",
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        } else {
            // The leave time is recorded only when leaving from an activity, which
            // consumeBackgroundLeaveFlag can later detect within 15 s.
            if (sourceActivity != null) {
                lastBackgroundLeaveTime = SystemClock.elapsedRealtime()
            }
            RouteNavigator.navigateFrom(sourceActivity, "/main/HomeActivity")
        }
        // The finally block makes the source activity finish even if the callback throws; the
        // exception still propagates to the caller.
        try {
            onHomeEntered?.invoke()
        } finally {
            sourceActivity?.finish()
        }
    }

    /**
     * Chooses between home and the account-cancel screen. It checks in order: caller alive, logged
     * in, cached cancel-pending flag, grace window, and only then the server. Only the server path
     * is asynchronous. Reaching the cancel screen never runs onHomeEntered and never finishes the
     * source activity.
     */
    fun enterHomeWithCancellationCheck(
        clearTask: Boolean = false,
        sourceActivityRef: WeakReference<Activity>? = null,
        onHomeEntered: (() -> Unit)? = null
    ) {
        // Null either when no reference was given or when the referenced activity is gone or
        // closing.
        val sourceActivity = getActivityIfAlive(sourceActivityRef)
        // A reference was given but its activity is dead, so the caller has left and nothing
        // happens. With no reference at all, entry proceeds.
        if (sourceActivity == null && sourceActivityRef != null) return

        // Logged-out users go straight home; no cancellation state applies to them.
        if (!UserSession.isLoggedIn()) {
            goHome(clearTask, sourceActivity, onHomeEntered)
            return
        }

        // The cached flag short-circuits to the cancel screen as its own task, without a network
        // call.
        if (UserSession.isAccountCancelPending()) {
            openAccountCancel(clearTask = true)
            return
        }

        // Inside the grace window (for example the 5 s set by restartToHome), home opens without
        // asking the server.
        if (System.currentTimeMillis() < homeDelayUntil) {
            goHome(clearTask, sourceActivity, onHomeEntered)
            return
        }

        // Only reference-less callers are blocked by a pending check. Callers with a reference
        // always start a new check, which bumps the generation and makes the earlier check drop
        // its result.
        if (homeJumpPending && sourceActivityRef == null) return
        homeJumpPending = true
        // The captured generation identifies this check when it completes.
        val generation = ++checkGeneration

        // The request runs in a coroutine launched on the scope from getDefaultScope.
        // withContext(Dispatchers.Main) below brings the decision back to the main thread before
        // any navigation.
        getDefaultScope().launch {
            val isCancelling = try {
                val response = ApiServiceHolder.getApi().getCancelApply()
                // Any status other than 2 counts as cancelling. Example: status 2 gives false and
                // home opens; status 0 or 1 gives true and the cancel screen opens.
                response.status != 2
            } catch (e: Exception) {
                // On any exception, the cached flag decides instead of the server.
                UserSession.isAccountCancelPending()
            }

            withContext(Dispatchers.Main) {
                // A newer check or restartToHome moved the counter. This result is discarded, and
                // homeJumpPending is left for the newer owner to clear.
                if (generation != checkGeneration) return@withContext
                // Cleared only by the check that is still current, so reference-less callers can
                // start new checks again.
                homeJumpPending = false
                val liveSourceActivity = getActivityIfAlive(sourceActivityRef)
                // The source activity died during the request, so nothing opens and the cached
                // flag is not updated.
                if (sourceActivityRef != null && liveSourceActivity == null) return@withContext

                // The grace window is checked again because setHomeDelay may have run while the
                // request was in flight. In that case the server result is not stored.
                if (System.currentTimeMillis() < homeDelayUntil) {
                    goHome(clearTask, liveSourceActivity, onHomeEntered)
                    return@withContext
                }

                // The result is stored so the next entry can short-circuit at the cached-flag test
                // without a request.
                UserSession.setAccountCancelPending(isCancelling)
                if (isCancelling) {
                    openAccountCancel(clearTask = true)
                } else {
                    goHome(clearTask, liveSourceActivity, onHomeEntered)
                }
            }
        }
    }

    /**
     * Wraps the activity in a WeakReference so the pending coroutine does not keep it alive. If
     * the activity is gone by then, the check quietly does nothing.
     */
    fun enterHome(sourceActivity: Activity, onHomeEntered: (() -> Unit)? = null) {
        enterHomeWithCancellationCheck(
            clearTask = false,
            sourceActivityRef = WeakReference(sourceActivity),
            onHomeEntered = onHomeEntered
        )
    }

    /**
     * No reference is passed, so this call is subject to the homeJumpPending guard and the source
     * activity is never finished.
     */
    fun enterHomeDefault() {
        enterHomeWithCancellationCheck(false)
    }

    /**
     * Same as enterHomeDefault, but home replaces the whole task.
     */
    fun enterHomeClearTask() {
        enterHomeWithCancellationCheck(true)
    }

    /**
     * Equivalent to restartToHome with no source activity.
     */
    fun returnToHome() {
        restartToHome()
    }

    /**
     * Hard reset to home tab 0. It clears the cancellation state and opens a 5 s grace window so
     * follow-up home entries skip the server.
     */
    fun restartToHome(sourceActivity: Activity? = null) {
        // Bumping the counter makes any in-flight check drop its result instead of navigating
        // after this reset.
        checkGeneration++
        homeJumpPending = false
        // Clearing the cached flag together with the 5000 ms delay means home entries in the next
        // 5 s go straight home.
        UserSession.setAccountCancelPending(false)
        setHomeDelay(5000L)
        // Marks a leave so consumeBackgroundLeaveFlag returns true if it is called within 15 s.
        lastBackgroundLeaveTime = SystemClock.elapsedRealtime()
        SelfImConnectionManager.instance.scheduleCleanup()
        RouteNavigator.navigateWithFlags(
            "/main/HomeActivity",
            extras = mapOf("bottomTabSelect" to 0),
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // Finishes the source activity only after the home navigation has been requested.
        sourceActivity?.finish()
    }

    /**
     * Checks only the cached flag, with no server request. A logged-in user with a pending
     * cancellation gets the cancel screen instead of the requested tab.
     */
    fun openHomeTab(tabIndex: Int = 0) {
        if (UserSession.isLoggedIn() && UserSession.isAccountCancelPending()) {
            openAccountCancel(clearTask = true)
            return
        }
        RouteNavigator.navigate("/main/HomeActivity", mapOf("bottomTabSelect" to tabIndex))
    }

    fun openMiRenLogin(mrOptInfo: String) {
        RouteNavigator.navigate(
            "/login/MiRenLoginActivity",
            extras = mapOf("mrOptInfo" to mrOptInfo)
        )
    }

    /**
     * ActionScheduler receives the same bean before the page opens.
     */
    fun openCompleteInfo(userInfo: UserLoginResBean) {
        ActionScheduler.schedule(userInfo)
        RouteNavigator.navigate(
            "/login/CompleteInfoActivity",
            extras = mapOf("userInfoBean" to userInfo)
        )
    }

    fun openAuthCenter() {
        RouteNavigator.navigate("/usercenter/AuthCenterActivity")
    }

    /**
     * 发起实名认证（按认证通道配置选择腾讯/传统通道）
     */
    fun openRealNameAuth() {
        // Without a bound phone, no verification page opens. The user is sent to the bind flow,
        // either directly or through a confirmation dialog.
        if (UserSession.getPhone().isNullOrBlank()) {
            // A dialog needs a live Activity. If the current context is not one, or is closing,
            // the bind screen opens directly.
            val context = AppLifecycleTracker.activityTracker.currentContext() as? Activity
            if (context == null || context.isFinishing || context.isDestroyed) {
                openRealNameBind()
            } else {
                // Only the trailing lambda acts, and it opens the bind flow; the other listener
                // argument is null.
                AlterDialogUtil.showCommonDialog(
                    context,
                    "需先绑定手机号",
                    "完成真人认证前请先绑定手机号",
                    "暂不认证",
                    "去绑定",
                    null
                ) { _: CommonDialog, _: View -> openRealNameBind() }
            }
            // Returns without opening any verification page. The bind screen receives the
            // AFTER_BIND_TO_REAL_NAME_KEY flag instead.
            return
        }
        // Only an exact, case-sensitive "LEGACY" picks the old route; any other value, including
        // null, picks the V2 route.
        if (UserSession.getAuthChannel() == "LEGACY") {
            RouteNavigator.navigate("/usercenter/RealNameActivity")
        } else {
            RouteNavigator.navigate("/usercenter/RealNameTencentV2Activity")
        }
    }

    /**
     * 跳转至自拍认证页面（根据账号类型与配置判断是否走新/旧通道）
     */
    fun openAuthSmOrRealAuth() {
        // The new route is used only when the feature flag is on and the account type appears in
        // one of the configured lists.
        if (UserSession.isRealAuthNewEnabled()) {
            val accountType = UserSession.getAccountType()
            // Parses a comma list, dropping blanks. Example: " 1, 3,," becomes ["1", "3"], and
            // account type 3 matches because matching compares accountType.toString() as text.
            val accountTypes = UserSession.getRealAuthNewAccountTypes().trim().split(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() }
            val matchedByType = accountTypes.contains(accountType.toString())
            // The extra list is read but consulted only when its own flag is enabled.
            val extraEnabled = UserSession.isRealAuthNewExtraEnabled()
            val extraTypesText = UserSession.getRealAuthNewExtraAccountTypes().trim()
            var matchedByExtra = false
            if (extraEnabled) {
                val extraTypes = extraTypesText.split(",")
                    .map { it.trim() }
                    .filter { it.isNotEmpty() }
                if (extraTypes.contains(accountType.toString())) {
                    matchedByExtra = true
                }
            }
            // A match in either list is enough to open the new page.
            if (matchedByType || matchedByExtra) {
                RouteNavigator.navigate("/usercenter/RealAuthNewActivity")
                return
            }
        }
        // Used when the flag is off or the account type is in neither list.
        RouteNavigator.navigate("/usercenter/AuthSmActivity")
    }

    fun openRealNameBind() {
        // A missing or non-numeric user id stops the bind flow silently; this also ends the dialog
        // path with nothing opened.
        val uid = UserSession.getUserId().toLongOrNull() ?: return
        val userInfoBean = UserLoginResBean(
            id = uid,
            mobile = UserSession.getPhone(),
            userToken = UserSession.getUserToken(),
        )
        // Bind type 1 plus the after-bind flag; the bean is built from the current session's id,
        // phone and token.
        RouteNavigator.navigate(
            "/login/UserBindResetActivity",
            extras = mapOf(
                "bindResetType" to 1,
                "userInfoBean" to userInfoBean,
                AFTER_BIND_TO_REAL_NAME_KEY to true
            )
        )
    }

    /**
     * 打开认证视频上传/预览页面
     */
    fun openRealNameConfirm(faceImagePath: String, videoPath: String) {
        // The keys "image" and "code" carry the face image path and the video path respectively.
        RouteNavigator.navigate(
            "/usercenter/RealNameConfirmActivity",
            extras = mapOf("image" to faceImagePath, "code" to videoPath)
        )
    }

    /**
     * Trims the uid; a null or blank uid opens nothing.
     */
    fun openPersonalCenterAutoView(uid: String?) {
        val targetUid = uid?.trim().orEmpty()
        if (targetUid.isEmpty()) return
        // The uid is the throttle key. Any other isDuplicateClick caller using the same string
        // within 800 ms also blocks this call.
        if (isDuplicateClick(targetUid)) return
        RouteNavigator.navigate(
            "/usercenter/PersonalCenterActivity",
            extras = mapOf(
                "userId" to targetUid,
                "autoViewContact" to true
            )
        )
    }

    fun openPersonalCenter(uid: String?) {
        openPersonalCenterWithPreview(uid, null, null)
    }

    fun openPersonalCenterWithPreviewAvatar(uid: String?, avatar: String?) {
        openPersonalCenterWithPreview(uid, avatar)
    }

    /**
     * "userId" is always present, even when null, while the preview keys are added only when
     * non-blank. cachePreview gets the raw values, including null or blank ones.
     */
    fun openPersonalCenterWithPreview(uid: String?, avatar: String? = null, name: String? = null) {
        val extras = hashMapOf<String, Any?>("userId" to uid)
        if (!avatar.isNullOrBlank()) {
            extras["previewAvatar"] = avatar
        }
        if (!name.isNullOrBlank()) {
            extras["previewName"] = name
        }
        // The preview is cached before navigation is requested.
        PersonalCenterCache.cachePreview(uid, avatar, name)
        RouteNavigator.navigate("/usercenter/PersonalCenterActivity", extras)
    }

    fun openPersonalCenterWithRecommend(uid: String?, recommendUserIds: ArrayList<String>, currentIndex: Int) {
        openPersonalCenterWithRecommendAndPreview(
            uid = uid,
            recommendUserIds = recommendUserIds,
            currentIndex = currentIndex,
            avatar = null,
            name = null
        )
    }

    fun openPersonalCenterWithAvatar(uid: String?, recommendUserIds: ArrayList<String>, currentIndex: Int, avatar: String?) {
        openPersonalCenterWithRecommendAndPreview(
            uid = uid,
            recommendUserIds = recommendUserIds,
            currentIndex = currentIndex,
            avatar = avatar,
            name = null
        )
    }

    /**
     * Same as openPersonalCenterWithPreview, plus the recommend list and index, which are passed
     * exactly as given.
     */
    fun openPersonalCenterWithRecommendAndPreview(
        uid: String?,
        recommendUserIds: ArrayList<String>,
        currentIndex: Int,
        avatar: String? = null,
        name: String? = null
    ) {
        val extras = hashMapOf<String, Any?>(
            "userId" to uid,
            "homeRecommendUserIds" to recommendUserIds,
            "homeRecommendIndex" to currentIndex
        )
        if (!avatar.isNullOrBlank()) {
            extras["previewAvatar"] = avatar
        }
        if (!name.isNullOrBlank()) {
            extras["previewName"] = name
        }
        PersonalCenterCache.cachePreview(uid, avatar, name)
        RouteNavigator.navigate("/usercenter/PersonalCenterActivity", extras)
    }

    /**
     * Opens chat without showing the input; see openChatDetail for how the uid picks the route.
     */
    fun openChat(uid: String?, name: String?) {
        openChatDetail(uid = uid, name = name, autoShowInput = false)
    }

    fun openChatAutoInput(uid: String?, name: String?) {
        openChatDetail(uid = uid, name = name, autoShowInput = true)
    }

    /**
     * Push entry points; both require a well-formed message id.
     */
    fun openChatFromPush(uid: Long, messageId: String, name: String?) {
        openChatFromPushSelfIm(uid, messageId, name, false)
    }

    fun openChatFromPushAutoInput(uid: Long, messageId: String, name: String?) {
        openChatFromPushSelfIm(uid, messageId, name, true)
    }

    /**
     * Validates the target and message id, then posts the open to the main thread with the session
     * values captured now.
     */
    private fun openChatFromPushSelfIm(
        uid: Long,
        messageId: String,
        name: String?,
        autoShowInput: Boolean
    ) {
        val currentUserId = UserSession.getUserId()
        val currentToken = UserSession.getUserToken()
        // Rejects non-positive ids and a chat with oneself. An empty token is caught later, in
        // openSelfImChatFromNotification.
        if (uid <= 0 || currentUserId.toLongOrNull() == uid) return
        // The message id must be "self:" followed by exactly 32 lowercase hex characters.
        // Uppercase hex, or 31 characters, fails and nothing opens.
        if (!Regex("self:[a-f0-9]{32}").matches(messageId)) return

        // Captured id and token let the posted task detect an account switch that happens before
        // it runs.
        ThreadExecutors.postOnMainThread {
            openSelfImChatFromNotification(currentUserId, currentToken, uid, name, autoShowInput, messageId)
        }
    }

    /**
     * Rejects a non-positive id, a chat with oneself, and an empty token before posting the
     * legacy-conversation open.
     */
    fun openSelfImChatAsync(chatId: Long, chatName: String?) {
        val expectedUserId = UserSession.getUserId()
        val expectedToken = UserSession.getUserToken()
        if (chatId <= 0 || expectedUserId.toLongOrNull() == chatId || expectedToken.isEmpty()) return
        ThreadExecutors.postOnMainThread {
            openSelfImChatLegacy(expectedUserId, expectedToken, chatId, chatName)
        }
    }

    private fun openSelfImChatLegacy(expectedUserId: String, expectedToken: String, chatId: Long, chatName: String?) {
        // Aborts if the user or token changed between posting and running.
        if (UserSession.getUserId() != expectedUserId || UserSession.getUserToken() != expectedToken) return
        // The same three chat routes are preloaded before every self-IM navigation in this object.
        RoutePreloader.preload("/chat/ChatDetailsActivity")
        RoutePreloader.preload("/chat/TencentChatDetailsActivity")
        RoutePreloader.preload("/chat/SelfImChatActivity")
        // The legacy flag is set here, and the recent-conversation flag is not.
        val extras = hashMapOf<String, Any?>(
            "chatType" to 1,
            "chatId" to chatId.toString(),
            "chatName" to chatName,
            "expectedSelfIm" to true,
            "selfImLegacyConversation" to true
        )
        RouteNavigator.navigate("/chat/SelfImChatActivity", extras)
    }

    /**
     * Shared by the push entries and openSelfImChat. It re-checks the session, then builds
     * identical extras for either target route.
     */
    private fun openSelfImChatFromNotification(
        expectedUserId: String,
        expectedToken: String,
        chatId: Long,
        chatName: String?,
        autoShowInput: Boolean,
        messageId: String?
    ) {
        // Aborts on a session change or an empty token captured at post time.
        if (UserSession.getUserId() != expectedUserId || UserSession.getUserToken() != expectedToken || expectedToken.isEmpty()) return
        RoutePreloader.preload("/chat/ChatDetailsActivity")
        RoutePreloader.preload("/chat/TencentChatDetailsActivity")
        RoutePreloader.preload("/chat/SelfImChatActivity")
        val extras = hashMapOf<String, Any?>(
            "chatType" to 1,
            "chatId" to chatId.toString(),
            "chatName" to chatName,
            "expectedSelfIm" to true,
            "selfImRecentConversation" to autoShowInput,
            "selfImNotificationMessageId" to messageId
        )
        // autoShowInput picks the route: true gives SelfImChatActivity, false gives
        // ChatDetailsActivity. "selfImRecentConversation" mirrors the same value.
        val path = if (autoShowInput) "/chat/SelfImChatActivity" else "/chat/ChatDetailsActivity"
        RouteNavigator.navigate(path, extras)
    }

    /**
     * A uid that trims to a positive number takes the posted self-IM path. Otherwise (null,
     * non-numeric, zero or negative) the raw uid string goes to ChatDetailsActivity at once.
     * Example: " 42 " becomes 42 and goes to self-IM; "abc" goes to details with "abc".
     */
    fun openChatDetail(uid: String?, name: String?, autoShowInput: Boolean) {
        val toUid = uid?.trim()?.toLongOrNull()
        val currentUserId = UserSession.getUserId()
        val currentToken = UserSession.getUserToken()
        if (toUid != null && toUid > 0) {
            // A chat with oneself or an empty token opens nothing, with no fallback to the details
            // route.
            if (currentUserId.toLongOrNull() == toUid || currentToken.isEmpty()) return
            ThreadExecutors.postOnMainThread {
                jumpToSelfImChat(currentUserId, currentToken, toUid, name, autoShowInput)
            }
            return
        }
        // The fallback passes the uid exactly as given, untrimmed and possibly null.
        val extras = hashMapOf<String, Any?>(
            "chatType" to 1,
            "chatId" to uid,
            "chatName" to name
        )
        // The autoShowInput key is sent only when true, never as false.
        if (autoShowInput) {
            extras["autoShowInput"] = true
        }
        RouteNavigator.navigate(
            "/chat/ChatDetailsActivity",
            extras
        )
    }

    /**
     * Runs on the main thread via postOnMainThread. It navigates only if the session still matches
     * the captured values.
     */
    private fun jumpToSelfImChat(
        expectedUserId: String,
        expectedToken: String,
        chatId: Long,
        chatName: String?,
        autoShowInput: Boolean
    ) {
        // The empty-token test is repeated here, alongside the session comparison.
        if (UserSession.getUserId() != expectedUserId || UserSession.getUserToken() != expectedToken || expectedToken.isEmpty()) return
        RoutePreloader.preload("/chat/ChatDetailsActivity")
        RoutePreloader.preload("/chat/TencentChatDetailsActivity")
        RoutePreloader.preload("/chat/SelfImChatActivity")
        val extras = hashMapOf<String, Any?>(
            "chatType" to 1,
            "chatId" to chatId.toString(),
            "chatName" to chatName
        )
        if (autoShowInput) {
            extras["autoShowInput"] = true
        }
        RouteNavigator.navigate("/chat/SelfImChatActivity", extras)
    }

    /**
     * Also reached from the public overload at the end, which passes the live session values, so
     * there only the blank and empty tests can stop it.
     */
    private fun openChatDetailByUid(expectedUserId: String, expectedToken: String, uid: String, name: String?) {
        // A blank user id or an empty token stops the open before any comparison.
        if (expectedUserId.isBlank() || expectedToken.isEmpty()) return
        if (UserSession.getUserId() != expectedUserId || UserSession.getUserToken() != expectedToken) return
        RoutePreloader.preload("/chat/ChatDetailsActivity")
        RoutePreloader.preload("/chat/TencentChatDetailsActivity")
        RoutePreloader.preload("/chat/SelfImChatActivity")
        val extras = hashMapOf<String, Any?>(
            "chatType" to 1,
            "chatId" to uid,
            "chatName" to name
        )
        // The trace line is logged only once all checks have passed.
        Logger4.info("PUSH_CLICK_TRACE", "notify_chat_resolve_business_route|uid=$uid")
        RouteNavigator.navigate(
            "/chat/ChatDetailsActivity",
            extras
        )
    }

    /**
     * A blank uid is logged and dropped. The session is captured now, and the open runs later on
     * the main thread.
     */
    fun openChatWhenUidReady(uid: String?, name: String?) {
        if (uid.isNullOrBlank()) {
            Logger4.warn("PUSH_CLICK_TRACE", "notify_chat_skip_empty_uid")
            return
        }
        val expectedUserId = UserSession.getUserId()
        val expectedToken = UserSession.getUserToken()
        ThreadExecutors.postOnMainThread {
            openChatDetailByUid(expectedUserId, expectedToken, uid, name)
        }
    }

    fun openMyDynamicPage() {
        RouteNavigator.navigate("/main/MyDynamicActivity")
    }

    /**
     * Null id and name are passed through as null extras.
     */
    fun openMyDynamicWithUser(userId: String?, userName: String? = null) {
        RouteNavigator.navigate(
            "/main/MyDynamicActivity",
            extras = mapOf(
                "dynamicUserId" to userId,
                "dynamicUserName" to userName
            )
        )
    }

    /**
     * The default url is empty. After requesting navigation, every call posts a UserKfNoticeEvent
     * on the default EventBus.
     */
    fun openKeFuWeb(url: String = "", withTop: Boolean = true) {
        RouteNavigator.navigate(
            "/middle/KeFuWebActivity",
            extras = mapOf("webLoadUrl" to url, "webHasTop" to withTop)
        )
        EventBus.getDefault().post(UserKfNoticeEvent())
    }

    /**
     * Opens nothing when ListUtils reports the list empty. A single-element list is replaced by a
     * new mutable list holding that element; longer lists pass as given.
     */
    fun openPhotoViewer(imgUrls: List<String>, currentPosition: Int, ownerUid: String? = null) {
        if (ListUtils.isEmpty(imgUrls)) return
        RouteNavigator.navigate(
            "/middle/CustomPhotoViewActivity",
            extras = mapOf(
                "imgUrls" to if (!ListUtils.isEmpty(imgUrls) && imgUrls.size == 1) mutableListOf(imgUrls[0]) else imgUrls,
                "currentPosition" to currentPosition,
                "ownerUid" to ownerUid
            )
        )
    }

    /**
     * Alias without an owner uid.
     */
    fun previewPhotosAt(imgUrls: List<String>, currentIndex: Int) {
        openPhotoViewer(imgUrls, currentIndex)
    }

    /**
     * Opens the web page without the top bar or a title.
     */
    fun openWebPage(url: String?) {
        openDefWebPage(url, false, null)
    }

    fun openWebPageWithTop(url: String?, hasTop: Boolean) {
        openDefWebPage(url, hasTop, null)
    }

    fun openDefWebPage(url: String?, hasTop: Boolean = false, title: String? = null) {
        // A URL ending in "/recharge-lottery", in any letter case, opens the recharge dialog
        // instead, and hasTop and title are ignored. A query after that segment defeats the match,
        // for example "/recharge-lottery?a=1".
        if (!url.isNullOrBlank() && url.endsWith("/recharge-lottery", ignoreCase = true)) {
            openRecharge()
            return
        }
        // The url is passed as-is, including null or blank.
        val extras = hashMapOf<String, Any?>(
            "webLoadUrl" to url,
            "webHasTop" to hasTop
        )
        // The title key is added only when non-blank.
        if (!title.isNullOrBlank()) {
            extras["webTopTitle"] = title
        }
        RouteNavigator.navigate("/middle/DefWebActivity", extras)
    }

    fun openRecharge() {
        // Every recharge alias below lands here, always with scene "recharge".
        RechargeLotteryDialog.openForScene("recharge")
    }

    fun openWallet(walletInputType: Int = 0) {
        RouteNavigator.navigate(
            "/usercenter/WalletActivity",
            extras = mapOf("walletInputType" to walletInputType)
        )
    }

    fun openIncomeOrYields() {
        // Account type 1 opens the yields page; every other type opens the income dashboard.
        if (UserSession.getAccountType() == 1) {
            RouteNavigator.navigate("/usercenter/YieldsActivity")
        } else {
            RouteNavigator.navigate("/usercenter/IncomeDashboardActivity")
        }
    }

    /**
     * clearTask makes the cancel screen the only screen in a new task; the home-entry paths always
     * use this form.
     */
    fun openAccountCancel(clearTask: Boolean) {
        if (clearTask) {
            RouteNavigator.navigateWithFlags(
                "/usercenter/AccCancelActivity",
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        } else {
            RouteNavigator.navigate("/usercenter/AccCancelActivity")
        }
    }

    fun openReportRecord() {
        RouteNavigator.navigate("/main/ReportRecordActivity")
    }

    fun openSecurityCenter() {
        RouteNavigator.navigate("/main/SecurityCenterActivity")
    }

    fun openHomeSearch() {
        RouteNavigator.navigate("/main/HomeSearchActivity")
    }

    /**
     * The map value type is non-null Any, so wealthInfoBean is added only when present.
     */
    fun openLevel(
        selectTab: Int = 0,
        showSelfInfo: Boolean = true,
        wealthInfoBean: WealthInfoBean? = null
    ) {
        val extras = mutableMapOf<String, Any>()
        extras["tabType"] = selectTab
        extras["showSelfInfo"] = showSelfInfo
        wealthInfoBean?.let { extras["wealthInfoBean"] = it }

        val path = "/usercenter/LevelActivity"

        RouteNavigator.navigate(path, extras)
    }

    /**
     * "levelMl" selects tab 1 and anything else tab 0; self info is always hidden.
     */
    fun openLevelWithWealth(fragmentType: String = "", wealthInfoBean: WealthInfoBean) {
        val selectTab = when (fragmentType) {
            "levelMl" -> 1
            else -> 0
        }
        openLevel(selectTab = selectTab, showSelfInfo = false, wealthInfoBean = wealthInfoBean)
    }

    fun openDeposit() {
        RouteNavigator.navigate("/usercenter/DepositActivity")
    }

    fun openDiamondDetail() {
        RouteNavigator.navigate("/usercenter/DiamondDetailActivity")
    }

    fun openDynaSub(subject: String) {
        RouteNavigator.navigate(
            "/main/DynaSubActivity",
            extras = mapOf("subject" to subject)
        )
    }

    fun openDynamicDetail(dynamicId: String?) {
        RouteNavigator.navigate(
            "/main/DynamicDetailsActivity",
            extras = mapOf("dynamicId" to dynamicId)
        )
    }

    fun openDynamicDetailFocusComment(dynamicId: String?) {
        RouteNavigator.navigate(
            "/main/DynamicDetailsActivity",
            extras = mapOf("dynamicId" to dynamicId, "autoFocusComment" to true)
        )
    }

    fun openVideoPlayer(videoUrl: String) {
        RouteNavigator.navigate(
            "/usercenter/VideoPlayerActivity",
            extras = mapOf("videoUrl" to videoUrl)
        )
    }

    /**
     * 打开视频播放器（带用户信息和动态信息）
     */
    fun openVideoPlayerWithInfo(
        videoUrl: String,
        userId: String?,
        userName: String?,
        userAvatar: String?,
        realType: Int = 0,
        likeCount: Int = 0,
        commentCount: Int = 0,
        hasLiked: Boolean = false,
        attentionStatus: Int = 0,
        dynamicId: String? = null,
        userSex: Int = 0,
        userAge: Int = 0,
        dynamicContent: String? = null,
        createTimestamp: Long = 0L,
        accostFlag: Int = 0,
        online: Int = 0,
        isFromProfile: Boolean = false,
        isFromDynamicDetails: Boolean = false
    ) {
        // Nullable strings are omitted rather than stored as null; numbers and flags are always
        // present.
        val extras = mutableMapOf<String, Any>()
        extras["videoUrl"] = videoUrl
        userId?.let { extras["userId"] = it }
        userName?.let { extras["userName"] = it }
        userAvatar?.let { extras["userAvatar"] = it }
        extras["realType"] = realType
        extras["likeCount"] = likeCount
        extras["commentCount"] = commentCount
        extras["hasLiked"] = hasLiked
        extras["attentionStatus"] = attentionStatus
        dynamicId?.let { extras["dynamicId"] = it }
        extras["userSex"] = userSex
        extras["userAge"] = userAge
        dynamicContent?.let { extras["dynamicContent"] = it }
        extras["createTimestamp"] = createTimestamp
        // toChat is 1 when accostFlag is 1 or AccostStateManager.hasAccosted reports the user.
        val toChat = if (accostFlag == 1 || AccostStateManager.hasAccosted(userId)) 1 else 0
        extras["toChat"] = toChat
        extras["online"] = online
        extras["isFromProfile"] = isFromProfile
        extras["isFromDynamicDetails"] = isFromDynamicDetails
        // When toChat is 1, markAccosted runs before navigation, even if userId is null.
        if (toChat == 1) AccostStateManager.markAccosted(userId)

        RouteNavigator.navigate("/usercenter/VideoPlayerActivity", extras)
    }

    /**
     * 打开图片播放器（带用户信息和动态信息）
     */
    fun openImagePlayer(
        imageUrl: String,
        userId: String?,
        userName: String?,
        userAvatar: String?,
        realType: Int = 0,
        likeCount: Int = 0,
        commentCount: Int = 0,
        hasLiked: Boolean = false,
        attentionStatus: Int = 0,
        dynamicId: String? = null,
        userSex: Int = 0,
        userAge: Int = 0,
        dynamicContent: String? = null,
        createTimestamp: Long = 0L,
        accostFlag: Int = 0,
        online: Int = 0,
        isFromProfile: Boolean = false,
        imageUrls: List<String>? = null,
        isFromDynamicDetails: Boolean = false
    ) {
        // Same extras as openVideoPlayerWithInfo, with imageUrl in place of videoUrl, plus an
        // optional image list.
        val extras = mutableMapOf<String, Any>()
        extras["imageUrl"] = imageUrl
        userId?.let { extras["userId"] = it }
        userName?.let { extras["userName"] = it }
        userAvatar?.let { extras["userAvatar"] = it }
        extras["realType"] = realType
        extras["likeCount"] = likeCount
        extras["commentCount"] = commentCount
        extras["hasLiked"] = hasLiked
        extras["attentionStatus"] = attentionStatus
        dynamicId?.let { extras["dynamicId"] = it }
        extras["userSex"] = userSex
        extras["userAge"] = userAge
        dynamicContent?.let { extras["dynamicContent"] = it }
        extras["createTimestamp"] = createTimestamp
        val toChat = if (accostFlag == 1 || AccostStateManager.hasAccosted(userId)) 1 else 0
        extras["toChat"] = toChat
        extras["online"] = online
        extras["isFromProfile"] = isFromProfile
        extras["isFromDynamicDetails"] = isFromDynamicDetails
        if (imageUrls != null) {
            // The list is copied into an ArrayList before being sent.
            extras["imageUrls"] = ArrayList(imageUrls)
        }
        if (toChat == 1) AccostStateManager.markAccosted(userId)

        RouteNavigator.navigate("/usercenter/ImagePlayerActivity", extras)
    }

    fun openSpeedGrabList(
        speedType: Int,
        hasCard: Int,
        speedCouponCount: Int = 0,
        speedMatchPriceText: String = "",
        speedMatchBenefitText: String = "",
        speedMatchBenefitType: String = ""
    ) {
        // Account type 0 opens the grab list with speedType only; all other parameters are
        // dropped.
        if (UserSession.getAccountType() == 0) {
            RouteNavigator.navigate(
                "/main/SpeedGrabListActivity",
                extras = mapOf(
                    "speedType" to speedType
                )
            )
            return
        }
        // All other account types open this page with every parameter.
        RouteNavigator.navigate(
            "/main/SpeedDatActivity",
            extras = mapOf(
                "speedType" to speedType,
                "hasCard" to hasCard,
                "speedCouponCount" to speedCouponCount,
                "speedMatchPriceText" to speedMatchPriceText,
                "speedMatchBenefitText" to speedMatchBenefitText,
                "speedMatchBenefitType" to speedMatchBenefitType
            )
        )
    }

    fun openCompileSelfInfo(inputType: Int = 0) {
        RouteNavigator.navigate(
            "/usercenter/CompileSelfInfoActivity",
            extras = mapOf("inputCompileType" to inputType)
        )
    }

    fun openSettingWithSpeedSwitch() {
        RouteNavigator.navigate(
            "/usercenter/SettingActivity",
            extras = mapOf(SHOW_SPEED_GRAB_SWITCH_KEY to true)
        )
    }

    fun openHelpUser() {
        RouteNavigator.navigate("/main/HelpUserActivity")
    }

    fun openSwapCenter() {
        RouteNavigator.navigate("/main/SwapCenterActivity")
    }

    fun openGroupBuy() {
        RouteNavigator.navigate("/usercenter/GroupBuyActivity")
    }

    fun openIncomeDashboard() {
        RouteNavigator.navigate("/usercenter/IncomeDashboardActivity")
    }

    fun openAccostRecord(backInputType: Int) {
        RouteNavigator.navigate(
            "/usercenter/AccostRecordActivity",
            extras = mapOf("inputRecordType" to backInputType)
        )
    }

    fun openUserBindReset(
        bindStatus: Int,
        userInfoBean: UserLoginResBean?
    ) {
        RouteNavigator.navigate(
            "/login/UserBindResetActivity",
            extras = mapOf(
                "bindResetType" to bindStatus,
                "userInfoBean" to userInfoBean
            )
        )
    }

    fun openLoginChannel() {
        RouteNavigator.navigate("/login/LoginChannelActivity")
    }

    fun openPhoneLogin() {
        RouteNavigator.navigate("/login/PhoneLoginActivity")
    }

    /**
     * The page URL is sent only when non-blank; otherwise the extras map is empty.
     */
    fun openWeekCard(pageUrl: String? = null) {
        val extras = hashMapOf<String, Any?>()
        if (!pageUrl.isNullOrBlank()) {
            extras[WEEK_CARD_PAGE_URL_KEY] = pageUrl
        }
        RouteNavigator.navigate("/usercenter/WeekCardActivity", extras)
    }

    fun openStoryMeetingPlayer(storyId: String?) {
        RouteNavigator.navigate("/main/StoryMeetingPlayerActivity", extras = mapOf("storyId" to storyId))
    }

    fun openStoryMeetingRecent() {
        RouteNavigator.navigate("/main/StoryMeetingRecentActivity")
    }

    fun openUserTaskCenter() {
        RouteNavigator.navigate("/main/UserTaskCenterActivity")
    }

    fun openUploadPhoto() {
        RouteNavigator.navigate("/usercenter/UploadPhotoActivity")
    }

    fun openGiftTvSet() {
        RouteNavigator.navigate("/main/GiftTvSetActivity")
    }

    fun openTeenager() {
        RouteNavigator.navigate("/main/TeenagerActivity")
    }

    fun openTeenagerPwd() {
        RouteNavigator.navigate("/main/TeenagerPwdActivity")
    }

    fun openDynamicIssued() {
        RouteNavigator.navigate("/main/DynamicIssuedActivity")
    }

    /**
     * The users list is passed as given.
     */
    fun openVideoShow(users: ArrayList<out Serializable>, startIndex: Int = 0) {
        RouteNavigator.navigate(
            "/main/VideoShowActivity",
            extras = mapOf(
                "extra_video_show_users" to users,
                "extra_video_show_index" to startIndex
            )
        )
    }

    /**
     * Avatar and nickname are read from the session at call time.
     */
    fun openVipCenter() {
        RouteNavigator.navigate(
            "/usercenter/VipCenterActivity",
            extras = mapOf(
                "selfUserHead" to UserSession.getAvatarUrl(),
                "selfUserName" to UserSession.getNickname()
            )
        )
    }

    fun openVideoCover(url: String, state: Int = 0) {
        RouteNavigator.navigate(
            "/usercenter/VideoCoverActivity",
            extras = mapOf("videoUrl" to url, "videoState" to state)
        )
    }

    /**
     * The default request code is -1 and is passed as-is; RouteNavigator decides how to handle it.
     */
    fun openInterestTags(
        context: Context,
        interestType: Int,
        currentTags: String = "",
        requestCode: Int = -1
    ) {
        RouteNavigator.navigateForResult(
            context,
            "/usercenter/InterestTagsActivity",
            extras = mapOf("interestType" to interestType, "currentTags" to currentTags),
            requestCode = requestCode
        )
    }

    fun openPersonalityTags(
        activity: Activity? = null,
        currentTags: String = "",
        requestCode: Int = -1
    ) {
        val extras = mapOf("currentTags" to currentTags)
        // The result form is used only with an activity and a non-negative code. Otherwise a plain
        // navigate runs and no result comes back. Example: the default -1 gives a plain navigate.
        if (requestCode >= 0 && activity != null) {
            RouteNavigator.navigateForResult(
                activity,
                "/usercenter/PersonalityTagsActivity",
                extras = extras,
                requestCode = requestCode
            )
        } else {
            RouteNavigator.navigate("/usercenter/PersonalityTagsActivity", extras)
        }
    }

    fun openInterests() {
        RouteNavigator.navigate("/usercenter/InterestsActivity")
    }

    fun openRtcEvaluate(evaluateInfoStr: String) {
        RouteNavigator.navigate(
            "/main/RtcEvaluateActivity",
            extras = mapOf("evaluateInfoStr" to evaluateInfoStr)
        )
    }

    fun openWechatAuth() {
        RouteNavigator.navigate("/usercenter/WechatAuthActivity")
    }

    fun openWechatAuthGuide() {
        RouteNavigator.navigate("/usercenter/WechatAuthGuideActivity")
    }

    fun openWithdrawFreezeRecord() {
        RouteNavigator.navigate("/usercenter/WithdrawFreezeRecordActivity")
    }

    fun openWithdrawRecord() {
        RouteNavigator.navigate("/usercenter/WithdrawRecordActivity")
    }

    fun openLetter() {
        RouteNavigator.navigate("/middle/LetterActivity")
    }

    // ---- The same jobs under the names and forms that callers use. The forms taking the
    // object, a mask and a marker are the Java forms of calls with defaults: a set mask bit
    // means that argument was not given. ----

    private fun bit(mask: Int, i: Int) = mask and (1 shl i) != 0

    /**
     * Alias that opens the profile with no preview avatar or name.
     */
    fun openUserProfile(uid: String?) = openPersonalCenterWithPreview(uid)

    fun openUserPage(uid: String?, name: String? = null) = openPersonalCenterWithPreview(uid, null, name)

    /**
     * bit(mask, i) tests bit i. Bit 1 drops the avatar and bit 2 drops the name; bit 0 is not
     * read, so uid is always used. Example: mask 6 opens with both previews null, and mask 0 uses
     * every argument.
     */
    @JvmStatic
    fun openUserPage(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openPersonalCenterWithPreview(uid, if (bit(mask, 1)) null else avatar, if (bit(mask, 2)) null else name)

    /**
     * This and the following profile forwarders pass every argument unchanged to openUserPage.
     */
    @JvmStatic
    fun `openUserProfile$default`(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openUserProfileDefault(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun `openProfile$default`(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openPersonal(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openPersonalPageWithDefaults(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openUserDetail(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openUserHome(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun `openUserHome$default`(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    @JvmStatic
    fun openUserHomePage(self: Navigator, uid: String?, avatar: String?, name: String?, mask: Int, marker: Any?) =
        openUserPage(self, uid, avatar, name, mask, marker)

    /**
     * Same as openChat.
     */
    fun startChat(uid: String?, name: String?) = openChat(uid, name)

    /**
     * The Long becomes text. A non-positive id therefore skips self-IM and opens the details route
     * with text such as "0".
     */
    fun openLegacyChat(uid: Long, name: String?) = openChatDetail(uid.toString(), name, false)

    // A row of the recent list: its last message may be either side's, so it opens as a recent conversation.
    fun openSelfImChat(uid: Long, messageId: String?, name: String?) {
        // Unlike the push path, an empty token is not checked here; it is caught in
        // openSelfImChatFromNotification.
        val currentUserId = UserSession.getUserId()
        val currentToken = UserSession.getUserToken()
        if (uid <= 0 || currentUserId.toLongOrNull() == uid) return
        // An id that fails the pattern becomes null instead of aborting. The open always uses
        // recent-conversation mode and so the SelfImChatActivity route.
        val matchedId = messageId?.takeIf { Regex("self:[a-f0-9]{32}").matches(it) }
        ThreadExecutors.postOnMainThread {
            openSelfImChatFromNotification(currentUserId, currentToken, uid, name, true, matchedId)
        }
    }

    /**
     * Bit 1 forces hasTop to its default, false; bit 2 drops the title. Bit 0 is not read, so url
     * is always used. Example: mask 6 calls openDefWebPage(url, false, null).
     */
    @JvmStatic
    fun openWebViewWithDefaults(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openDefWebPage(url, !bit(mask, 1) && hasTop, if (bit(mask, 2)) null else title)

    /**
     * This and the following web forwarders pass every argument unchanged to
     * openWebViewWithDefaults.
     */
    @JvmStatic
    fun openUrl(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun `openUrl$default`(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun openWeb(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun `openWeb$default`(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun openWebPageFull(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun `openWebPage$default`(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    @JvmStatic
    fun `openWebPageWithTop$default`(self: Navigator, url: String?, hasTop: Boolean, title: String?, mask: Int, marker: Any?) =
        openWebViewWithDefaults(self, url, hasTop, title, mask, marker)

    /**
     * These four aliases open customer service with an empty url and the top bar shown.
     */
    fun openCustomerService() = openKeFuWeb()

    fun openOnlineService() = openKeFuWeb()

    fun openServicePage() = openKeFuWeb()

    fun openCustomSysPage() = openKeFuWeb()

    /**
     * Bit 0, or a null url, gives an empty url. Bit 1 forces withTop to its default, true.
     * Example: mask 2 with withTop false still shows the top bar.
     */
    @JvmStatic
    fun openKefu(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKeFuWeb(if (bit(mask, 0)) "" else url.orEmpty(), bit(mask, 1) || withTop)

    /**
     * This and the following forwarders pass every argument unchanged to openKefu.
     */
    @JvmStatic
    fun `openCustomerService$default`(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    @JvmStatic
    fun openCustomerServiceWithDefaults(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    @JvmStatic
    fun open(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    @JvmStatic
    fun openForgotPassword(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    @JvmStatic
    fun `openPage$default`(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    @JvmStatic
    fun `openVersionInfo$default`(self: Navigator, url: String?, withTop: Boolean, mask: Int, marker: Any?) =
        openKefu(self, url, withTop, mask, marker)

    /**
     * Both aliases open the viewer without an owner uid.
     */
    fun openImagePreview(imgUrls: List<String>, currentPosition: Int) = openPhotoViewer(imgUrls, currentPosition)

    fun openAlbumPreview(imgUrls: List<String>, currentPosition: Int) = openPhotoViewer(imgUrls, currentPosition)

    /**
     * Only bit 2 is read; it drops ownerUid. The list and position are always used.
     */
    @JvmStatic
    fun previewImages(self: Navigator, imgUrls: List<String>, currentPosition: Int, ownerUid: String?, mask: Int, marker: Any?) =
        openPhotoViewer(imgUrls, currentPosition, if (bit(mask, 2)) null else ownerUid)

    /**
     * Both forwarders pass everything unchanged to previewImages.
     */
    @JvmStatic
    fun `openImagePreview$default`(self: Navigator, imgUrls: List<String>, currentPosition: Int, ownerUid: String?, mask: Int, marker: Any?) =
        previewImages(self, imgUrls, currentPosition, ownerUid, mask, marker)

    @JvmStatic
    fun `openImageViewer$default`(self: Navigator, imgUrls: List<String>, currentPosition: Int, ownerUid: String?, mask: Int, marker: Any?) =
        previewImages(self, imgUrls, currentPosition, ownerUid, mask, marker)

    /**
     * Only bits 16, 17 and 18 are read; they reset isFromProfile to false, imageUrls to null and
     * isFromDynamicDetails to false. Every other argument is used as given. Example: mask 1 shl 17
     * sends no image list.
     */
    @JvmStatic
    fun openImagePlayerBridge(
        self: Navigator, imageUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        imageUrls: List<String>?, isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openImagePlayer(
        imageUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked, attentionStatus, dynamicId,
        userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, !bit(mask, 16) && isFromProfile,
        if (bit(mask, 17)) null else imageUrls, !bit(mask, 18) && isFromDynamicDetails
    )

    /**
     * This and the next two forwarders pass every argument unchanged to openImagePlayerBridge.
     */
    @JvmStatic
    fun `openImagePlayerBridge$default`(
        self: Navigator, imageUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        imageUrls: List<String>?, isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openImagePlayerBridge(self, imageUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked,
        attentionStatus, dynamicId, userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, isFromProfile,
        imageUrls, isFromDynamicDetails, mask, marker)

    @JvmStatic
    fun `openImagePlayerDefault$default`(
        self: Navigator, imageUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        imageUrls: List<String>?, isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openImagePlayerBridge(self, imageUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked,
        attentionStatus, dynamicId, userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, isFromProfile,
        imageUrls, isFromDynamicDetails, mask, marker)

    @JvmStatic
    fun openDynamicImagePreview(
        self: Navigator, imageUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        imageUrls: List<String>?, isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openImagePlayerBridge(self, imageUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked,
        attentionStatus, dynamicId, userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, isFromProfile,
        imageUrls, isFromDynamicDetails, mask, marker)

    /**
     * Only bits 16 and 17 are read, resetting isFromProfile and isFromDynamicDetails to false;
     * every other argument is used as given.
     */
    @JvmStatic
    fun openVideoPlayerBridge(
        self: Navigator, videoUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openVideoPlayerWithInfo(
        videoUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked, attentionStatus, dynamicId,
        userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, !bit(mask, 16) && isFromProfile,
        !bit(mask, 17) && isFromDynamicDetails
    )

    /**
     * Forwards unchanged to openVideoPlayerBridge.
     */
    @JvmStatic
    fun `openVideoPlayerBridge$default`(
        self: Navigator, videoUrl: String, userId: String?, userName: String?, userAvatar: String?, realType: Int,
        likeCount: Int, commentCount: Int, hasLiked: Boolean, attentionStatus: Int, dynamicId: String?, userSex: Int,
        userAge: Int, dynamicContent: String?, createTimestamp: Long, accostFlag: Int, online: Int, isFromProfile: Boolean,
        isFromDynamicDetails: Boolean, mask: Int, marker: Any?
    ) = openVideoPlayerBridge(self, videoUrl, userId, userName, userAvatar, realType, likeCount, commentCount, hasLiked,
        attentionStatus, dynamicId, userSex, userAge, dynamicContent, createTimestamp, accostFlag, online, isFromProfile,
        isFromDynamicDetails, mask, marker)

    /**
     * Bit 2 resets the coupon count to 0. Null texts become empty strings regardless of the mask,
     * and speedType and hasCard are always used.
     */
    @JvmStatic
    fun `openVideoChat$default`(
        self: Navigator, speedType: Int, hasCard: Int, speedCouponCount: Int, priceText: String?, benefitText: String?,
        benefitType: String?, mask: Int, marker: Any?
    ) = openSpeedGrabList(speedType, hasCard, if (bit(mask, 2)) 0 else speedCouponCount, priceText.orEmpty(),
        benefitText.orEmpty(), benefitType.orEmpty())

    /**
     * Bit 0 resets the input type to 0.
     */
    @JvmStatic
    fun `openEditProfile$default`(self: Navigator, inputType: Int, mask: Int, marker: Any?) =
        openCompileSelfInfo(if (bit(mask, 0)) 0 else inputType)

    /**
     * Both overloads ignore all arguments and open the recharge dialog.
     */
    @JvmStatic
    fun `openRecharge$default`(self: Navigator, scene: Int, mask: Int, marker: Any?) = openRecharge()

    @JvmStatic
    fun `openRecharge$default`(self: Navigator, scene: Int, fromPage: Boolean, source: String?, mask: Int, marker: Any?) =
        openRecharge()

    /**
     * Like the aliases below, this recharge alias ignores its arguments and opens the same
     * recharge dialog.
     */
    fun openRechargeCenter() = openRecharge()

    fun openPayPage(scene: Int, inputType: Int) = openRecharge()

    /**
     * The inputType becomes the wallet input type.
     */
    fun openGiftRecord(inputType: Int) = openWallet(inputType)

    /**
     * The aliases below each forward with no change in behaviour.
     */
    fun openMyIncome() = openIncomeOrYields()

    fun openWithdrawRules() = openWithdrawRecord()

    fun openAlbumEdit() = openUploadPhoto()

    fun openPublishDynamic() = openDynamicIssued()

    fun openDynamic() = openMyDynamicPage()

    fun openDynamics() = openMyDynamicPage()

    fun openMaleTask() = openUserTaskCenter()

    fun openRealNameVerify() = openRealNameAuth()

    fun openRealPersonAuth() = openRealNameAuth()

    fun openReport() = openReportRecord()

    /**
     * A blank route goes to the home tab, including its cached cancel check. Otherwise the route
     * is opened and tabIndex is ignored.
     */
    fun openNavigation(route: String, tabIndex: Int) {
        if (route.isBlank()) openHomeTab(tabIndex) else RouteNavigator.navigate(route)
    }

    fun openLevelDetail(selectTab: Int, showSelfInfo: Boolean, wealthInfoBean: WealthInfoBean?) =
        openLevel(selectTab, showSelfInfo, wealthInfoBean)

    /**
     * Bit 0 resets the tab to 0, bit 1 forces showSelfInfo to true, and bit 2 drops
     * wealthInfoBean.
     */
    @JvmStatic
    fun openLevelWithDefaults(self: Navigator, selectTab: Int, showSelfInfo: Boolean, wealthInfoBean: WealthInfoBean?, mask: Int, marker: Any?) =
        openLevel(if (bit(mask, 0)) 0 else selectTab, bit(mask, 1) || showSelfInfo, if (bit(mask, 2)) null else wealthInfoBean)

    @JvmStatic
    fun openPageWithDefaults(self: Navigator, selectTab: Int, showSelfInfo: Boolean, wealthInfoBean: WealthInfoBean?, mask: Int, marker: Any?) =
        openLevelWithDefaults(self, selectTab, showSelfInfo, wealthInfoBean, mask, marker)

    /**
     * Each of these aliases forwards to an existing route with no change.
     */
    fun openCertification() = openAuthCenter()

    fun openHelpCenter() = openHelpUser()

    fun openEarnings() = openIncomeOrYields()

    fun openWelfare() = openUserTaskCenter()

    /**
     * Opens the default web page with no top bar and no title, still subject to the
     * recharge-lottery redirect.
     */
    fun openUrl(url: String?) = openDefWebPage(url)

    /**
     * Reads the live session and runs synchronously without posting. The session comparison
     * therefore always matches, and only a blank id or an empty token stops the open.
     */
    fun openChatDetailByUid(uid: String) =
        openChatDetailByUid(UserSession.getUserId(), UserSession.getUserToken(), uid, null)
}
