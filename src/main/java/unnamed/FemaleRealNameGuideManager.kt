/*
 * Schedules one delayed attempt to open a video preview screen for a pending real-name guide, and
 * drops that attempt when the app goes to the background. onActivityResumed calls scheduleGuide,
 * which runs checkEnable, picks a random delay from getDelayMs and posts a Runnable on the main
 * looper. That Runnable calls tryOpenGuide, which rechecks app and top-activity state, fetches
 * user home data on an IO coroutine, then returns to the main thread to validate again and launch
 * the preview. The scheduled flag and pendingTask are shared by scheduleGuide, the Runnable and
 * cancelAll; while scheduled is set, further schedule calls return early. Many failed checks clear
 * the guide state through UserSession, so later attempts stop at checkEnable.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.torletor.lib_http.bean.UserMainInfoResBean
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * 新注册女性实名引导视频预览的延迟调度管理器。
 * 只负责调度、条件判定和打开预览页，不承载 UI。
 */
object FemaleRealNameGuideManager {
    private const val logTag = "FemaleRealNameGuidePrompt"
    /**
     * Thirty minutes in milliseconds; checkEnable drops the guide once more than this has passed
     * since guideCreatedAt.
     */
    private const val pendingWindowMs = 30 * 60 * 1000L

    /**
     * The delayed Runnable and the post-fetch checks both run through this handler, so pendingTask
     * and every Activity access happen on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val userApi = MainRepository()
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope for later launches; nothing
     * in this object cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Volatile so any thread reads the latest value; it is set just before posting and cleared by
     * the Runnable or by cancelAll.
     */
    @Volatile
    private var scheduled = false

    /**
     * Kept so cancelAll can remove exactly this callback from mainHandler.
     */
    private var pendingTask: Runnable? = null

    /**
     * Callers in this object only read enabled; reason mirrors the failing branch.
     */
    private data class EnableCheck(val enabled: Boolean, val reason: String)

    @JvmStatic
    fun onActivityResumed(activity: Activity?, trigger: String) {
        log("activity resumed: ${activity?.localClassName}, trigger=$trigger")
        scheduleGuide("resume:$trigger")
    }

    @JvmStatic
    fun onAppBackground(trigger: String) {
        cancelAll("background:$trigger")
    }

    @JvmStatic
    fun scheduleGuide(trigger: String) {
        if (scheduled) {
            log("schedule skip: already scheduled, trigger=$trigger")
            return
        }
        // checkEnable can reset the guide state as a side effect, so a failure here may end the
        // guide rather than only skip this one schedule.
        val check = checkEnable("schedule", trigger)
        if (!check.enabled) return

        val delayMs = getDelayMs()

        scheduled = true
        // The Runnable clears both fields before tryOpenGuide, so an attempt that fails without
        // resetting leaves the manager free to schedule again on the next resume.
        pendingTask = Runnable {
            scheduled = false
            pendingTask = null
            tryOpenGuide("delay:${delayMs}ms")
        }
        mainHandler.postDelayed(pendingTask!!, delayMs)
        log("schedule ok: delayMs=$delayMs, trigger=$trigger")
    }

    /**
     * Falls back to 60 and 300 seconds when a configured value is zero or negative, and raises max
     * to min when it is smaller. Example: min 90, max 30 gives normalizedMax 90 and exactly 90000
     * ms; min 60, max 300 draws from 60 to 300 inclusive, because the upper bound passed to
     * nextInt is exclusive.
     */
    private fun getDelayMs(): Long {
        val minSeconds = UserSession.guideDelayMinSeconds().takeIf { it > 0 } ?: 60
        val maxSeconds = UserSession.guideDelayMaxSeconds().takeIf { it > 0 } ?: 300
        val normalizedMax = if (maxSeconds < minSeconds) minSeconds else maxSeconds
        // Random.nextInt(from, until) needs from < until, so equal bounds skip the call.
        val delaySeconds = if (normalizedMax != minSeconds) Random.nextInt(minSeconds, normalizedMax + 1) else minSeconds
        return delaySeconds * 1000L
    }

    /**
     * Runs on the main thread from the delayed Runnable. The synchronous checks come first, and
     * the network fetch starts only when they pass; most conditions are checked again after the
     * fetch, because app state may change while the request is in flight.
     */
    private fun tryOpenGuide(trigger: String) {
        if (!checkEnable("try", trigger).enabled) return

        // Returns without resetting, so the guide stays pending for the next resume.
        if (!AppLifecycleTracker.isForeground()) {
            log("try skip: app not foreground, trigger=$trigger")
            return
        }

        val activity = findTopActivity()
        if (activity == null || !isActivityEligible(activity)) {
            log("try skip: top activity invalid, trigger=$trigger")
            return
        }

        // 读取引导所需的缓存数据
        val guideUid = UserSession.guideUid().toLongOrNull() ?: 0L
        val guideVideoUrl = UserSession.guideVideoUrl().trim()
        val guideAvatar = UserSession.guideAvatar().trim()

        // 判断uid有效性
        if (guideUid <= 0L) {
            // 清理引导状态
            UserSession.resetFemaleRealNameVideoGuide()
            log("try skip: guideUid invalid")
            return
        }

        // 判断头像url有效性
        if (!isValidAvatarUrl(guideAvatar)) {
            // 清理引导状态
            UserSession.resetFemaleRealNameVideoGuide()
            log("try skip: guideAvatar invalid")
            return
        }

        // 重新获取用户主页数据
        scope.launch {
            // Runs on an IO thread; a null result is handled below by building the bean from
            // cached values.
            val userInfoResp = userApi.getUserHomeByUid(hashMapOf<String, Any>("id" to guideUid))

            // 在主线程中检查并打开引导弹窗
            mainHandler.post {
                // 检查是否仍处于待引导状态
                if (!UserSession.isGuidePending()) {
                    return@post
                }

                // 请求期间可能已切到后台，后台时不处理，等下次回到前台重新调度
                if (!AppLifecycleTracker.isForeground()) {
                    log("try skip: app not foreground after fetch")
                    return@post
                }

                // 检查是否已实名/完善资料
                val realType = UserSession.currentRealType()
                if (realType >= 2) {
                    // 关闭引导和清理字段
                    UserSession.resetFemaleRealNameVideoGuide()
                    log("try skip: already real named")
                    return@post
                }

                // Read again because the activity found before the fetch may have finished or been
                // replaced.
                val topActivity = findTopActivity()
                if (topActivity == null || !isActivityEligible(topActivity)) {
                    log("try skip: current top invalid after fetch")
                    return@post
                }

                // 接口无数据时用缓存数据构造用户信息
                val userBean = if (userInfoResp == null) {
                    val guideNickname = UserSession.guideUserName()
                    UserMainInfoResBean(
                        id = guideUid,
                        userName = guideNickname,
                        avatar = guideAvatar,
                        videoUrl = guideVideoUrl
                    )
                } else {
                    userInfoResp
                }

                // 判断返回数据里是否包含了uid和头像，缺一个都不弹窗
                if (!(userBean.id > 0L && isValidAvatarUrl(userBean.avatar))) {
                    log("try skip: userBean invalid, guideUid=$guideUid")
                    // 关闭引导和清理字段
                    UserSession.resetFemaleRealNameVideoGuide()
                    return@post
                }

                // 先清理引导状态，再打开预览视频页（全流程只打开一次）
                UserSession.resetFemaleRealNameVideoGuide()
                // The cached video URL replaces whatever the response carried, so the preview
                // plays the guide video.
                startPreview(topActivity, userBean.copy(videoUrl = guideVideoUrl))
            }
        }
    }

    /**
     * Targets the preview screen by a class-name string rather than a class reference. The
     * speed-coupon extra is always false and the guide-mode extra is always true; the other extras
     * come from the bean.
     */
    private fun startPreview(activity: Activity, bean: UserMainInfoResBean) {
        if (activity.isFinishing || activity.isDestroyed) return
        log("open preview: uid=${bean.id}")
        val intent = Intent().setClassName(activity, "com.torletor.module_minecenter.view.FateAngelVideoPreviewActivity")
        intent.putExtra("extra_user_id", bean.id.toString())
        intent.putExtra("extra_user_name", bean.userName)
        intent.putExtra("extra_user_avatar", bean.avatar)
        intent.putExtra("extra_user_video_url", bean.videoUrl)
        intent.putExtra("extra_user_sex", bean.sex)
        intent.putExtra("extra_user_age", bean.age)
        intent.putExtra("extra_has_speed_coupon", false)
        intent.putExtra("extra_user_video_price", bean.videoPrice)
        intent.putExtra("extra_real_name_guide_mode", true)
        activity.startActivity(intent)
    }

    private fun isValidAvatarUrl(avatar: String?): Boolean {
        val normalized = avatar?.trim()?.lowercase().orEmpty()
        if (normalized.isBlank()) return false
        return !normalized.contains("/defaultimg/")
    }

    /**
     * Checks run in a fixed order. The disabled and not-pending checks only return false, while an
     * owner mismatch, non-female sex, realType 2 or higher, or a missing or expired creation time
     * also reset the guide. Example: a guideCreatedAt 40 minutes ago exceeds the 30-minute window
     * and resets.
     */
    private fun checkEnable(scene: String, trigger: String): EnableCheck {
        // A blank current uid becomes "0" before it is compared with the owner uid.
        val uid = UserSession.currentUid().ifBlank { "0" }
        val globalOwnerUid = UserSession.guideOwnerUid()
        val enabled = UserSession.isGuideEnabled()
        val isFemalePendingRealName = UserSession.isGuidePending()
        val registerTimestamp = UserSession.guideCreatedAt()
        val userSex = UserSession.currentSex()
        val realType = UserSession.currentRealType()

        val stateMessage =
            "scene=$scene, trigger=$trigger, uid=$uid, ownerUid=$globalOwnerUid, enabled=$enabled, pending=$isFemalePendingRealName, createdAt=$registerTimestamp, sex=$userSex, realType=$realType"
        if (!enabled) {
            log("checkEnable fail: disabled, $stateMessage")
            return EnableCheck(false, "disabled")
        }

        if (!isFemalePendingRealName) {
            log("checkEnable fail: noPending, $stateMessage")
            return EnableCheck(false, "pending")
        }

        if (uid.isBlank() || globalOwnerUid.isBlank() || uid != globalOwnerUid) {
            UserSession.resetFemaleRealNameVideoGuide()
            log("checkEnable fail: ownerMismatch, $stateMessage")
            return EnableCheck(false, "owner")
        }

        if (userSex != 0) {
            UserSession.resetFemaleRealNameVideoGuide()
            log("checkEnable fail: sex!=female, $stateMessage")
            return EnableCheck(false, "sex")
        }

        if (realType >= 2) {
            UserSession.resetFemaleRealNameVideoGuide()
            log("checkEnable fail: realType>=2, $stateMessage")
            return EnableCheck(false, "realType")
        }

        // A zero or negative timestamp counts as expired, the same as one older than the window.
        if (registerTimestamp <= 0L || System.currentTimeMillis() - registerTimestamp > pendingWindowMs) {
            UserSession.resetFemaleRealNameVideoGuide()
            log("checkEnable fail: pendingExpired, $stateMessage")
            return EnableCheck(false, "expired")
        }

        log("checkEnable pass: $stateMessage")
        return EnableCheck(true, "ok")
    }

    /**
     * Prefers ActivityUtils' top activity and swallows any exception it throws. Falls back to the
     * tracker's current context when that lookup gives null; the fallback yields null when the
     * context is not an Activity.
     */
    private fun findTopActivity(): Activity? {
        return (try { com.blankj.utilcode.util.ActivityUtils.getTopActivity() } catch (e: Exception) { null })
            ?: (AppLifecycleTracker.activityTracker.currentContext() as? Activity)
    }

    /**
     * Rejects activities that are finishing or destroyed, any time ActivitySampler is active, call
     * screens, and the preview and auth screens listed below.
     */
    private fun isActivityEligible(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        if (ActivitySampler.isActive()) return false
        if (isInCallScreen(activity)) return false
        return when (activity.localClassName) {
            "com.torletor.module_minecenter.view.FateAngelVideoPreviewActivity",
            "com.torletor.module_minecenter.view.AuthCenterActivity",
            "com.torletor.module_minecenter.view.RealAuthNewActivity",
            "com.torletor.module_minecenter.view.AuthSmActivity" -> false

            else -> true
        }
    }

    /**
     * The two listed call activities match directly; for any other activity, a call status other
     * than None also counts as being in a call.
     */
    private fun isInCallScreen(activity: Activity?): Boolean {
        activity ?: return false
        val className = activity.localClassName ?: return false
        return when (className) {
            "com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity",
            "com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallActivity" -> true

            else -> TUICallingStatusManager.sharedInstance(activity).callStatus != TUICallDefine.Status.None
        }
    }

    /**
     * Removing the callback and clearing both fields together lets scheduleGuide accept a new
     * schedule. A fetch already started by tryOpenGuide keeps running; its main-thread block
     * rechecks foreground state instead.
     */
    private fun cancelAll(reason: String) {
        pendingTask?.let { mainHandler.removeCallbacks(it) }
        pendingTask = null
        scheduled = false
        log("cancel all: reason=$reason")
    }

    private fun log(message: String) {
        Logger4.log(logTag, message)
    }
}
