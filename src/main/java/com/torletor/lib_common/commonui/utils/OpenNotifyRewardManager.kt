/*
 * Grants a one-time reward for enabling system notifications and another for granting the
 * floating-window permission. It asks the server to claim each reward and records a per-user
 * claimed flag in KeyValueStore2. The canOffer methods decide whether to show an offer from reward
 * data cached in UserSession, which syncGuideRewardStatus fills from the task-center list, and
 * from the local flags. Claims run on a main-thread coroutine scope behind volatile busy flags,
 * and a result is dropped if the user id or token changed during the request. When notifications
 * are still off, requestAndClaim records a pending uid, token and time and opens the guide; later
 * checks finish the claim once permission appears.
 */
package com.torletor.lib_common.commonui.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.ChatCardRewardClaimedEvent
import com.torletor.lib_common.commonui.GApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.KeyValueStore2
import unnamed.UserSession
import unnamed.XiaomiSettingsHelper
import org.greenrobot.eventbus.EventBus

object OpenNotifyRewardManager {
    /**
     * Reward type codes. defaultRewardName, defaultRewardUnit and formatShortText all switch on
     * them; any other value falls back to a generic name and an empty unit.
     */
    const val REWARD_TYPE_COIN = 1
    const val REWARD_TYPE_DIAMOND = 2
    const val REWARD_TYPE_ACTIVE = 3
    const val REWARD_TYPE_GIFT = 4
    const val REWARD_TYPE_CHAT_CARD = 5
    const val REWARD_TYPE_ACCOST_CARD = 6
    const val REWARD_TYPE_MATCH_COUPON = 7
    const val REWARD_TYPE_ACCOST_TIMES = 8
    /**
     * Flags are keyed per user by appending the trimmed uid, so uid "42" reads
     * open_notify_chat_card_claimed_42 and switching accounts checks a different flag.
     */
    private const val KEY_CLAIMED_PREFIX = "open_notify_chat_card_claimed_"
    private const val KEY_FLOAT_CLAIMED_PREFIX = "open_float_window_coin_claimed_"
    /**
     * Matched against taskCode in both the newPeopleList and the dailyList of the task-center
     * response.
     */
    private const val TASK_CODE_OPEN_FLOAT_WINDOW = "openFloatWindow"
    private const val TASK_CODE_OPEN_SYS_NOTIFY = "openSysNotify"
    /**
     * 5 * 60 * 1000 = 300000 ms. A pending claim older than this is discarded on its next check
     * instead of being claimed.
     */
    private const val PENDING_TIMEOUT_MS = 5 * 60 * 1000L

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later claims.
     * Main.immediate runs the callbacks and toasts on the main thread, without a re-dispatch when
     * the caller is already on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set once under the lock in ensureLifecycleObserver, so the resume callback is registered at
     * most once.
     */
    @Volatile
    private var lifecycleRegistered = false
    /**
     * True while a claimFromServer request is in flight. It is shared by the automatic and manual
     * notify paths, and a second call during that time reports false instead of sending another
     * claim.
     */
    @Volatile
    private var claiming = false
    /**
     * Busy flag for the floating-window claim only. It is cleared in that coroutine's finally
     * block, whatever the outcome.
     */
    @Volatile
    private var claimingFloat = false
    /**
     * pendingAtMs, pendingToken and pendingUid are set together by requestAndClaim and reset
     * together by clearPending. An empty uid or token means nothing is pending.
     */
    @Volatile
    private var pendingAtMs: Long = 0L
    @Volatile
    private var pendingToken: String = ""
    @Volatile
    private var pendingUid: String = ""
    /**
     * Makes syncGuideRewardStatus a no-op that still calls its callback while an earlier sync
     * runs.
     */
    @Volatile
    private var syncingStatus = false

    /**
     * Offers only to userType "1" with a non-blank uid, no local float flag and a cached float
     * reward that is enabled with a positive amount. The context is only null-checked.
     */
    @JvmStatic
    fun canOfferFloatWindowReward(context: Context?): Boolean {
        if (context == null) return false
        if (UserSession.getUserType() != "1") return false
        val uid = UserSession.getUserId().trim()
        if (uid.isEmpty()) return false
        if (isFloatRewardClaimedLocally(uid)) return false
        val display = getFloatRewardDisplay()
        return display.enabled && display.amount > 0L
    }

    /**
     * Same checks as canOfferOpenNotifyReward, except that it accepts userType "0" as well as "1".
     */
    @JvmStatic
    fun canOfferGuideNotifyReward(context: Context?): Boolean {
        if (context == null) return false
        val userType = UserSession.getUserType()
        if (userType != "1" && userType != "0") return false
        val uid = UserSession.getUserId().trim()
        if (uid.isEmpty()) return false
        if (isClaimedLocally(uid)) return false
        val display = getNotifyRewardDisplay()
        return display.enabled && display.amount > 0L
    }

    @JvmStatic
    fun canOfferOpenNotifyReward(context: Context?): Boolean {
        if (context == null) return false
        if (UserSession.getUserType() != "1") return false
        val uid = UserSession.getUserId().trim()
        if (uid.isEmpty()) return false
        if (isClaimedLocally(uid)) return false
        val display = getNotifyRewardDisplay()
        return display.enabled && display.amount > 0L
    }

    /**
     * Used whenever the cached or server name is blank.
     */
    private fun defaultRewardName(type: Int): String {
        return when (type) {
            REWARD_TYPE_COIN -> "金币"
            REWARD_TYPE_DIAMOND -> "钻石"
            REWARD_TYPE_ACTIVE -> "活跃值"
            REWARD_TYPE_GIFT -> "礼物"
            REWARD_TYPE_CHAT_CARD -> "聊天卡"
            REWARD_TYPE_ACCOST_CARD -> "搭讪卡"
            REWARD_TYPE_MATCH_COUPON -> "速配券"
            REWARD_TYPE_ACCOST_TIMES -> "今日搭讪次数"
            else -> "奖励"
        }
    }

    /**
     * Unknown types get an empty unit, which makes formatShortText leave the unit out.
     */
    private fun defaultRewardUnit(type: Int): String {
        return when (type) {
            REWARD_TYPE_COIN -> "金币"
            REWARD_TYPE_DIAMOND -> "钻石"
            REWARD_TYPE_ACTIVE -> "活跃值"
            REWARD_TYPE_GIFT -> "个"
            REWARD_TYPE_CHAT_CARD, REWARD_TYPE_ACCOST_CARD, REWARD_TYPE_MATCH_COUPON -> "张"
            REWARD_TYPE_ACCOST_TIMES -> "次"
            else -> ""
        }
    }

    /**
     * Prefers the cached notify reward, which is enabled only when its amount is above zero even
     * if the cache flag is set. Otherwise it falls back to the legacy chat card count, so a count
     * of 3 gives an enabled chat-card reward of 3. With neither, the display is disabled and
     * empty.
     */
    @JvmStatic
    fun getNotifyRewardDisplay(): TaskRewardDisplay {
        if (UserSession.hasNotifyReward()) {
            val type = UserSession.getNotifyRewardType()
            val amount = UserSession.getNotifyRewardAmount()
            val name = UserSession.getNotifyRewardName().let { if (it.isBlank()) defaultRewardName(type) else it }
            val unit = UserSession.getNotifyRewardUnit().let { if (it.isBlank()) defaultRewardUnit(type) else it }
            return TaskRewardDisplay(amount > 0L, type, amount, name, unit)
        }
        val legacyCount = UserSession.getChatCardCount()
        if (legacyCount > 0) {
            return TaskRewardDisplay(true, REWARD_TYPE_CHAT_CARD, legacyCount.toLong(), "聊天卡", "张")
        }
        return TaskRewardDisplay(false, 0, 0L, "", "")
    }

    /**
     * Same as getNotifyRewardDisplay but without the legacy chat-card fallback.
     */
    @JvmStatic
    fun getFloatRewardDisplay(): TaskRewardDisplay {
        if (UserSession.hasFloatReward()) {
            val type = UserSession.getFloatRewardType()
            val amount = UserSession.getFloatRewardAmount()
            val name = UserSession.getFloatRewardName().let { if (it.isBlank()) defaultRewardName(type) else it }
            val unit = UserSession.getFloatRewardUnit().let { if (it.isBlank()) defaultRewardUnit(type) else it }
            return TaskRewardDisplay(amount > 0L, type, amount, name, unit)
        }
        return TaskRewardDisplay(false, 0, 0L, "", "")
    }

    /**
     * A null or blank uid returns false. The default argument is evaluated at each call, so it
     * reads the current user.
     */
    @JvmStatic
    fun isClaimedLocally(uid: String? = UserSession.getUserId()): Boolean {
        val u = uid?.trim().orEmpty()
        if (u.isEmpty()) return false
        return KeyValueStore2.getBoolean(KEY_CLAIMED_PREFIX + u, false)
    }

    @JvmStatic
    fun isFloatRewardClaimedLocally(uid: String? = UserSession.getUserId()): Boolean {
        val u = uid?.trim().orEmpty()
        if (u.isEmpty()) return false
        return KeyValueStore2.getBoolean(KEY_FLOAT_CLAIMED_PREFIX + u, false)
    }

    /**
     * A blank uid writes nothing. Nothing in this object ever clears the flag.
     */
    @JvmStatic
    fun markClaimedLocally(uid: String? = UserSession.getUserId()) {
        val u = uid?.trim().orEmpty()
        if (u.isEmpty()) return
        KeyValueStore2.putBoolean(KEY_CLAIMED_PREFIX + u, true)
    }

    @JvmStatic
    fun markFloatRewardClaimedLocally(uid: String? = UserSession.getUserId()) {
        val u = uid?.trim().orEmpty()
        if (u.isEmpty()) return
        KeyValueStore2.putBoolean(KEY_FLOAT_CLAIMED_PREFIX + u, true)
    }

    /**
     * Background path. It proceeds only when notifications are already on, the user has a uid, a
     * token and userType "1" or "0", and no local flag is set. Every early exit reports false
     * through the callback.
     */
    @JvmStatic
    fun tryAutoClaimNotifyRewardIfPermitted(context: Context?, onComplete: ((Boolean) -> Unit)? = null) {
        if (context == null || !XiaomiSettingsHelper.isNotifyEnabled(context)) {
            onComplete?.invoke(false)
            return
        }
        val uid = UserSession.getUserId().trim()
        val token = UserSession.getToken().trim()
        val userType = UserSession.getUserType()
        if (uid.isEmpty() || token.isEmpty() || (userType != "1" && userType != "0")) {
            onComplete?.invoke(false)
            return
        }
        if (isClaimedLocally(uid)) {
            onComplete?.invoke(false)
            return
        }
        // Silent mode suppresses the already-claimed toast. The callback can still get false if
        // another claim is in flight.
        claimFromServer(uid, token, silentWhenAlreadyClaimed = true, onFinished = onComplete)
    }

    /**
     * Runs the whole floating-window flow inline: fetch the task list, find the task, start it if
     * needed, then receive the reward. It does not use claimFromServer or its flag.
     */
    @JvmStatic
    fun tryAutoClaimFloatWindowRewardIfPermitted(context: Context?, onFinished: ((Boolean) -> Unit)? = null) {
        if (context == null || !FloatingWindowHelper.INSTANCE.checkFloatPermission(context)) {
            onFinished?.invoke(false)
            return
        }
        val uid = UserSession.getUserId().trim()
        val token = UserSession.getToken().trim()
        if (uid.isEmpty() || token.isEmpty() || UserSession.getUserType() != "1") {
            onFinished?.invoke(false)
            return
        }
        if (isFloatRewardClaimedLocally(uid)) {
            onFinished?.invoke(false)
            return
        }
        if (claimingFloat) {
            onFinished?.invoke(false)
            return
        }
        claimingFloat = true
        scope.launch {
            try {
                val list = ApiClient.service().getTaskCenterTaskList()
                // Drops the result if the account changed while the request ran. The local flag is
                // left untouched for the old uid.
                if (uid != UserSession.getUserId().trim() || token != UserSession.getToken().trim()) {
                    onFinished?.invoke(false)
                    return@launch
                }
                // New-people tasks are searched before daily tasks, and the first match wins.
                val floatTask = (list.newPeopleList + list.dailyList).firstOrNull {
                    it.taskCode == TASK_CODE_OPEN_FLOAT_WINDOW
                }
                // A missing task, status 2 or a blank taskId sets the local flag so the offer
                // disappears, and reports false.
                if (floatTask == null || floatTask.status == 2 || floatTask.taskId.isBlank()) {
                    markFloatRewardClaimedLocally(uid)
                    onFinished?.invoke(false)
                    return@launch
                }
                // A task with status 0 is started before its reward is received. Other statuses go
                // straight to receiveTaskReward.
                if (floatTask.status == 0) {
                    ApiClient.service().startTask(mapOf("taskCode" to TASK_CODE_OPEN_FLOAT_WINDOW))
                }
                val reward = ApiClient.service().receiveTaskReward(mapOf("taskId" to floatTask.taskId))
                // The flag is set only after receiveTaskReward returns. If that call throws, the
                // catch reports false and the flag stays clear, so a later call can retry.
                markFloatRewardClaimedLocally(uid)
                // Server text wins. Otherwise the text is built from reward.amount when positive,
                // else from the task amount; for example, reward.amount 0 and a task amount of 50
                // of type coin give "50" followed by the coin name.
                val text = reward.text.trim().ifEmpty {
                    val amount = (if (reward.amount > 0) reward.amount else floatTask.amount).toLong()
                    TaskRewardDisplay(
                        enabled = amount > 0L,
                        type = floatTask.type,
                        amount = amount,
                        name = defaultRewardName(floatTask.type),
                        unit = defaultRewardUnit(floatTask.type)
                    ).formatShortText()
                }
                ToastUtils.showLong("来电弹窗已开启！${text}已自动到账")
                onFinished?.invoke(true)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not reported as a normal failure.
                throw e
            } catch (e: Throwable) {
                onFinished?.invoke(false)
            } finally {
                claimingFloat = false
            }
        }
    }

    /**
     * User-initiated path that rejects a finishing or destroyed activity. If notifications are
     * already on, it claims at once and shows a toast when the reward was already claimed.
     */
    @JvmStatic
    fun requestAndClaim(activity: Activity?, onComplete: ((Boolean) -> Unit)? = null) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            onComplete?.invoke(false)
            return
        }
        val uid = UserSession.getUserId().trim()
        val token = UserSession.getToken().trim()
        val userType = UserSession.getUserType()
        if (uid.isEmpty() || token.isEmpty() || (userType != "1" && userType != "0")) {
            onComplete?.invoke(false)
            return
        }
        if (XiaomiSettingsHelper.isNotifyEnabled(activity)) {
            claimFromServer(uid, token, silentWhenAlreadyClaimed = false, onFinished = onComplete)
            return
        }
        // Otherwise it records the pending claim, opens the guide and schedules checks 1600 ms and
        // 3500 ms later, and every activity resume also checks. The first check that sees
        // permission clears pending and claims, so later checks find nothing.
        ensureLifecycleObserver()
        pendingUid = uid
        pendingToken = token
        pendingAtMs = System.currentTimeMillis()
        NotificationTipHelper.openNotifyGuide(activity)
        mainHandler.postDelayed({ tryClaimPendingIfPermitted(activity) }, 1600)
        mainHandler.postDelayed({ tryClaimPendingIfPermitted(activity) }, 3500)
    }

    /**
     * Refreshes the cached notify and float reward values from the task list. onSynced runs on
     * every path, including a skip, an account change and a failure.
     */
    @JvmStatic
    fun syncGuideRewardStatus(onSynced: (() -> Unit)? = null) {
        val uid = UserSession.getUserId().trim()
        val token = UserSession.getToken().trim()
        if (uid.isEmpty() || token.isEmpty() || syncingStatus) {
            onSynced?.invoke()
            return
        }
        syncingStatus = true
        scope.launch {
            try {
                val taskList = ApiClient.service().getTaskCenterTaskList()
                // If the account changed, no cache or flag is written for the old uid.
                if (uid != UserSession.getUserId().trim()) {
                    return@launch
                }
                val task = (taskList.newPeopleList + taskList.dailyList).firstOrNull {
                    it.taskCode == TASK_CODE_OPEN_SYS_NOTIFY
                }
                // A task with a positive amount caches its reward with default names. The chat
                // card count mirrors the amount only for chat-card rewards and is otherwise set to
                // 0, so getNotifyRewardDisplay's legacy fallback cannot show a stale count.
                if (task != null && task.amount > 0) {
                    UserSession.setOpenNotifyReward(
                        true,
                        task.type,
                        task.amount.toLong(),
                        defaultRewardName(task.type),
                        defaultRewardUnit(task.type)
                    )
                    if (task.type == REWARD_TYPE_CHAT_CARD) {
                        UserSession.saveChatCardCount(task.amount.toInt())
                    } else {
                        UserSession.saveChatCardCount(0)
                    }
                } else {
                    UserSession.setOpenNotifyReward(false, 0, 0, "", "")
                    UserSession.saveChatCardCount(0)
                }
                // A missing task or status 2 sets the local flag. The flag is never cleared here.
                if (task == null || task.status == 2) {
                    markClaimedLocally(uid)
                }
                // Floating-window data is cached only for userType "1", which matches
                // canOfferFloatWindowReward.
                if (UserSession.getUserType() == "1") {
                    val floatTask = (taskList.newPeopleList + taskList.dailyList).firstOrNull {
                        it.taskCode == TASK_CODE_OPEN_FLOAT_WINDOW
                    }
                    if (floatTask != null && floatTask.amount > 0) {
                        UserSession.setOpenFloatReward(
                            true,
                            floatTask.type,
                            floatTask.amount.toLong(),
                            defaultRewardName(floatTask.type),
                            defaultRewardUnit(floatTask.type)
                        )
                    } else {
                        UserSession.setOpenFloatReward(false, 0, 0, "", "")
                    }
                    if (floatTask == null || floatTask.status == 2) {
                        markFloatRewardClaimedLocally(uid)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
            } finally {
                syncingStatus = false
                onSynced?.invoke()
            }
        }
    }

    /**
     * Called from the delayed handler posts and from onActivityResumed. The order is expiry, then
     * account match, then permission; for example, a check 301000 ms after pendingAtMs exceeds
     * 300000 and clears pending. If permission is still off, pending is kept for the next check.
     */
    private fun tryClaimPendingIfPermitted(context: Context?) {
        if (context == null) return
        val uid = pendingUid
        val token = pendingToken
        if (uid.isEmpty() || token.isEmpty()) return
        if (System.currentTimeMillis() - pendingAtMs > PENDING_TIMEOUT_MS) {
            clearPending()
            return
        }
        if (uid != UserSession.getUserId().trim() || token != UserSession.getToken().trim()) {
            clearPending()
            return
        }
        if (!XiaomiSettingsHelper.isNotifyEnabled(context)) return
        // Pending is cleared before claiming, so overlapping handler and resume checks do not
        // start a second claim.
        clearPending()
        claimFromServer(uid, token, silentWhenAlreadyClaimed = false, onFinished = null)
    }

    /**
     * Double-checked registration: a fast volatile read, then a re-check under the lock. If
     * appContext is not an Application it returns without registering, and only the two delayed
     * checks can complete a pending claim.
     */
    private fun ensureLifecycleObserver() {
        if (lifecycleRegistered) return
        val app = GApplication.appContext as? Application ?: return
        synchronized(this) {
            if (lifecycleRegistered) return
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                // Fires for every resumed activity, for example when the user returns from the
                // system settings screen.
                override fun onActivityResumed(activity: Activity) {
                    tryClaimPendingIfPermitted(activity)
                }

                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            lifecycleRegistered = true
        }
    }

    /**
     * A claimed or alreadyClaimed response sets the local flag, but only claimed reports true.
     */
    private fun claimFromServer(
        uid: String,
        token: String,
        silentWhenAlreadyClaimed: Boolean = false,
        onFinished: ((Boolean) -> Unit)?,
    ) {
        if (claiming) {
            onFinished?.invoke(false)
            return
        }
        claiming = true
        scope.launch {
            try {
                val bean = ApiClient.service().claimOpenNotifyReward()
                if (uid != UserSession.getUserId().trim() || token != UserSession.getToken().trim()) {
                    onFinished?.invoke(false)
                    return@launch
                }
                if (bean.claimed || bean.alreadyClaimed) {
                    markClaimedLocally(uid)
                }
                if (bean.claimed) {
                    // Missing server fields are filled from the cached display: a rewardType of 0
                    // takes the cached type, and a rewardAmount of 0 takes the cached amount.
                    val fallback = getNotifyRewardDisplay()
                    val rewardType = if (bean.rewardType > 0) bean.rewardType else fallback.type
                    val rewardAmount = if (bean.rewardAmount > 0L) bean.rewardAmount else fallback.amount
                    val rewardName = bean.rewardName.trim().ifEmpty { defaultRewardName(rewardType) }
                    val text = bean.text.trim().ifEmpty {
                        TaskRewardDisplay(
                            enabled = rewardAmount > 0L,
                            type = rewardType,
                            amount = rewardAmount,
                            name = rewardName,
                            unit = defaultRewardUnit(rewardType)
                        ).formatShortText()
                    }
                    // The text is empty when the amount resolves to 0 and the server sent no text,
                    // and then a generic toast is shown instead.
                    if (text.isNotEmpty()) {
                        ToastUtils.showLong("开启成功！${text}，已自动到账")
                    } else {
                        ToastUtils.showLong("通知提醒已开启！奖励已自动到账")
                    }
                    // Subscribers get the claimed chat-card amount only when it is positive.
                    if (rewardType == REWARD_TYPE_CHAT_CARD && rewardAmount > 0L) {
                        EventBus.getDefault().post(ChatCardRewardClaimedEvent(rewardAmount))
                    }
                    onFinished?.invoke(true)
                } else if (bean.alreadyClaimed) {
                    // Background callers pass silent mode, so only user-initiated claims show the
                    // already-claimed toast.
                    if (!silentWhenAlreadyClaimed) {
                        ToastUtils.showShort(bean.text.trim().ifEmpty { "通知提醒已开启，奖励已领过啦" })
                    }
                    onFinished?.invoke(false)
                } else {
                    onFinished?.invoke(false)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                onFinished?.invoke(false)
            } finally {
                claiming = false
            }
        }
    }

    /**
     * Resetting all three fields makes tryClaimPendingIfPermitted stop at its empty uid and token
     * check.
     */
    private fun clearPending() {
        pendingUid = ""
        pendingToken = ""
        pendingAtMs = 0L
    }

    /**
     * Display model for a reward. enabled and amount together decide whether any text is produced.
     */
    data class TaskRewardDisplay(
        val enabled: Boolean,
        val type: Int,
        val amount: Long,
        val name: String,
        val unit: String,
    ) {
        /**
         * Returns empty when disabled or the amount is 0 or less. Coin, diamond and active types
         * give the amount plus the name. Other types put the unit between the amount and the name
         * when both are non-blank and differ, so a chat card of 3 gives 3, the sheet unit, then
         * the name; otherwise it is the amount plus the name.
         */
        fun formatShortText(): String {
            if (!enabled || amount <= 0L) return ""
            val rewardName = if (name.isBlank()) defaultRewardName(type) else name
            val rewardUnit = if (unit.isBlank()) defaultRewardUnit(type) else unit
            return when (type) {
                REWARD_TYPE_COIN, REWARD_TYPE_DIAMOND, REWARD_TYPE_ACTIVE -> "$amount$rewardName"
                REWARD_TYPE_ACCOST_TIMES -> "${amount}次搭讪"
                else -> if (rewardUnit.isNotBlank() && rewardName.isNotBlank() && rewardUnit != rewardName) {
                    "$amount$rewardUnit$rewardName"
                } else {
                    "$amount$rewardName"
                }
            }
        }

        /**
         * An empty short text stays empty, so no tag is shown without a reward.
         */
        fun formatTagText(): String {
            val short = formatShortText()
            return if (short.isNotEmpty()) "送$short" else ""
        }

        fun isChatCard(): Boolean = type == REWARD_TYPE_CHAT_CARD
    }
}
