/*
 * Collects a snapshot of the app's permission, notification-channel, media-access and device state
 * and posts it to the backend on a background IO scope. report is the only public entry point. It
 * checks the session gate, applies a 30-second debounce unless the call is forced, and uses an
 * atomic flag so that one upload runs at a time. A forced call that arrives while an upload is
 * running is recorded in a second flag and replayed when that upload finishes. buildBody reads
 * every field through the private check helpers at the moment it is called.
 */
package com.torletor.lib_common.commonui.utils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.AppInfo
import unnamed.Logger
import unnamed.PushRegistration

object AppPermissionSnapshotReporter {
    private const val TAG = "PermissionSnapshot"
    private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
    private const val MESSAGE_CHANNEL_ID = "local_text_high_v2"
    /**
     * This is the minimum gap before an unforced report may start again. For example, if the last
     * report started at 100000 and a call arrives at 120000, the gap is 20000, which is less than
     * 30000, so the call is dropped.
     */
    private const val REPORT_DEBOUNCE_MS = 30_000L

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later reports can still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * This flag is true while an upload is in flight. report sets it with compareAndSet, and the
     * launch's finally block clears it.
     */
    private val reporting = AtomicBoolean(false)
    /**
     * Records that a forced report was requested during an in-flight upload. Only one replay is
     * queued, however many forced calls arrive.
     */
    private val pendingForcedReport = AtomicBoolean(false)
    /**
     * Holds the start time of the last launched upload, not of the last success. A value of 0
     * means no report has run yet, which skips the debounce.
     */
    private val lastReportAt = AtomicLong(0L)

    @JvmStatic
    @JvmOverloads
    fun report(reason: String = "manual", force: Boolean = false) {
        if (!UserSession.isReportAllowed()) return
        val context = GApplication.appContext?.applicationContext ?: return
        val now = System.currentTimeMillis()
        val lastAt = lastReportAt.get()
        if (!force && lastAt > 0L && now - lastAt < REPORT_DEBOUNCE_MS) {
            return
        }
        // Only the caller that flips the flag from false to true goes on to launch an upload.
        // Other unforced callers simply return.
        if (!reporting.compareAndSet(false, true)) {
            if (force) {
                pendingForcedReport.set(true)
                // Checks again in case the running upload finished between the failed
                // compareAndSet and setting the pending flag. Without this check, the forced
                // request would wait with no upload left to replay it.
                if (!reporting.get() && pendingForcedReport.getAndSet(false)) {
                    report("pending_state_change", force = true)
                }
            }
            return
        }
        // The time is set before launch, so the debounce window counts from the start even if the
        // upload later fails.
        lastReportAt.set(now)

        scope.launch {
            try {
                val body = buildBody(context, now)
                ApiHolder.getInstance().postPermissionSnapshot(body)
                Logger.d(TAG, "report success reason=$reason")
            } catch (e: IOException) {
                Logger.w(TAG, "report io failed reason=%s detail=%s", reason, e.message)
            } catch (e: Exception) {
                Logger.w(TAG, "report failed reason=%s detail=%s", reason, e.message)
            } finally {
                // The flag is cleared before the pending check so the replayed report can acquire
                // it. The replay is forced, so the debounce does not drop it.
                reporting.set(false)
                if (pendingForcedReport.getAndSet(false)) {
                    report("pending_state_change", force = true)
                }
            }
        }
    }

    private fun buildBody(context: Context, now: Long): HashMap<String, Any> {
        val notificationEnabled = isNotificationEnabled(context)
        val routedPushProvider = UserSession.getPushProvider()
        // listOfNotNull drops the optional pairs that resolved to null. As a result,
        // pushRegistered, deviceId, androidId and oaId are left out of the map rather than sent as
        // null.
        return listOfNotNull(
            "cameraGranted" to hasPermission(context, Manifest.permission.CAMERA),
            "microphoneGranted" to hasPermission(context, Manifest.permission.RECORD_AUDIO),
            "notificationEnabled" to notificationEnabled,
            // 消息场景展示开关只跟消息通知渠道绑定。
            "messageChannelEnabled" to (notificationEnabled && isNotificationChannelEnabled(context, MESSAGE_CHANNEL_ID)),
            // 来电通知渠道的启用状态单独上报。
            "callChannelEnabled" to (notificationEnabled && isNotificationChannelEnabled(context, "rtc_call_full_screen_v3")),
            // 推送注册结果补充进快照，结果为空时不上报。
            PushRegistration.isRegistered()?.let { "pushRegistered" to it },
            "pushProvider" to routedPushProvider,
            "imageAccessStatus" to resolveImageAccessStatus(context),
            "videoAccessStatus" to resolveVideoAccessStatus(context),
            "overlayGranted" to isOverlayGranted(context),
            "fullScreenIntentGranted" to isFullScreenIntentGranted(context),
            "batteryOptimized" to isBatteryOptimized(context),
            "appVersion" to (AppUtils.getAppVersionName() ?: ""),
            "osVersion" to "Android ${Build.VERSION.RELEASE}",
            "deviceBrand" to (Build.BRAND ?: ""),
            "deviceModel" to (Build.MODEL ?: ""),
            "clientTime" to now,
            AppInfo.getDeviceId().takeIf { it.isNotBlank() }?.let { "deviceId" to it },
            AppInfo.getAndroidId().takeIf { it.isNotBlank() }?.let { "androidId" to it },
            AppInfo.getOaid().takeIf { it.isNotBlank() }?.let { "oaId" to it },
        ).toMap(HashMap())
    }

    private fun resolveImageAccessStatus(context: Context): String {
        // The broader grant is checked first: full access wins over limited, and with neither
        // grant the status is picker.
        return when {
            MediaPermissionCompat.hasFullReadImages(context) -> "full"
            MediaPermissionCompat.hasReadImages(context) -> "limited"
            else -> "picker"
        }
    }

    private fun resolveVideoAccessStatus(context: Context): String {
        return when {
            MediaPermissionCompat.hasFullReadVideos(context) -> "full"
            MediaPermissionCompat.hasReadVideos(context) -> "limited"
            else -> "picker"
        }
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun isNotificationEnabled(context: Context): Boolean {
        // On TIRAMISU and later, the runtime POST_NOTIFICATIONS grant is also required. Earlier
        // versions rely only on the app-level switch.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasPermission(context, POST_NOTIFICATIONS)
        }
        return true
    }

    private fun isFullScreenIntentGranted(context: Context): Boolean {
        // Before UPSIDE_DOWN_CAKE this counts as granted. A missing NotificationManager gives
        // false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return true
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return false
        return notificationManager.canUseFullScreenIntent()
    }

    private fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
        // Channels exist only from O onward, so earlier versions count as enabled. A channel that
        // has not been created yet also counts as enabled; only IMPORTANCE_NONE counts as off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val notificationManager = context.getSystemService(NotificationManager::class.java) ?: return false
        val channel = notificationManager.getNotificationChannel(channelId) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    private fun isBatteryOptimized(context: Context): Boolean {
        // true means the system still applies battery optimization to this package, because it is
        // not on the ignore list. A missing PowerManager reports false.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun isOverlayGranted(context: Context): Boolean = Settings.canDrawOverlays(context)
}
