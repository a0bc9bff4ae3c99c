/*
 * Decides when to show a notification-permission banner and a once-per-day dialog, and where to
 * send the user to fix missing permissions. Banners passed to initNotificationTip or
 * updateNotificationTipVisibility go into a weak set. Closing one banner, or returning from a
 * permission request, then re-evaluates every live banner through updateSingleBannerVisibility.
 * The daily and 24-hour limits compare timestamps stored in UserSession and KeyValueStore2 with
 * System.currentTimeMillis. Fixes go through openNotifyGuide (a runtime request on Android 13+,
 * otherwise settings) or the brand guide route, with system permission settings as the fallback.
 */
package com.torletor.lib_common.commonui.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.torletor.lib_common.R

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

import unnamed.ClickGuard
import unnamed.KeyValueStore2
import unnamed.Router
import unnamed.UserSession
import unnamed.XiaomiSettingsHelper

object NotificationTipHelper {

    private const val KEY_NOTIFY_TIP_CLOSE_TIME = "notify_tip_close_time"
    private const val KEY_BRAND_GUIDE_SHOW_TIME = "brand_guide_show_time"
    private const val KEY_NOTIFY_RUNTIME_REQUESTED = "notify_runtime_requested_once"
    /**
     * Window during which a closed banner stays hidden: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val HOURS_24_IN_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * 使用弱引用保存已添加通知提醒的布局引用。
     * 这些引用会自动清理，避免 Activity 销毁后无法回收。
     */
    private val trackedBanners = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<LinearLayout, Boolean>())
    )

    /**
     * 初始化通知提醒布局，设置点击事件和初始显示状态
     *
     * @param context 调用方 Activity / Fragment 上下文。
     * @param bannerLayout 通知提醒 Banner 布局。
     * @param closeBtn 关闭按钮视图，可为空。
     * @param spaceTouch 与提醒区域共用点击事件的视图，可为空。
     * @param onDismissCallback 点击提醒并打开引导后触发的回调。
     */
    fun initNotificationTip(
        context: Context?,
        bannerLayout: LinearLayout?,
        closeBtn: ImageView?,
        spaceTouch: View?,
        onDismissCallback: (() -> Unit)? = null
    ) {
        // A null context or banner leaves everything untouched, including the click listeners.
        val ctx = context ?: return
        val banner = bannerLayout ?: return

        // Adding twice has no effect because the backing map is a set, so the second add inside
        // updateNotificationTipVisibility does no harm.
        trackedBanners.add(banner)
        updateNotificationTipVisibility(ctx, banner)

        // One listener is shared by the banner and spaceTouch, so both open the same guide and
        // fire the same callback.
        val clickAction = View.OnClickListener {
            onBannerClick(ctx, onDismissCallback, it)
        }
        banner.setOnClickListener(clickAction)
        spaceTouch?.setOnClickListener(clickAction)
        // The close button records a close time rather than hiding only this view, so sibling
        // banners on other pages hide as well.
        closeBtn?.setOnClickListener {
            closeBannerPermanently(banner, ctx, it)
        }
    }

    /**
     * 更新通知提醒布局的显示状态
     *
     * 显示逻辑：
     * 1. 用户状态不允许提示 → 隐藏
     * 2. 已开启通知 → 隐藏
     * 3. 已关闭通知 → 显示（用户点击关闭后 24 小时内不再显示）
     *
     * @param context 用于判断系统通知开关。
     * @param bannerView 通知提醒 Banner 根布局。
     */
    fun updateNotificationTipVisibility(context: Context?, bannerView: LinearLayout?) {
        val ctx = context ?: return
        val banner = bannerView ?: return

        trackedBanners.add(banner)
        // This banner is refreshed first, then every tracked banner, including this one again; the
        // second pass reaches banners on other pages that depend on the same stored state.
        updateSingleBannerVisibility(ctx, banner)
        syncAllTrackedBanners(ctx)
    }

    /**
     * 在系统权限恢复后刷新所有通知提醒布局。
     */
    fun onNotificationPermissionChanged(
        context: Context?,
        bannerView: LinearLayout?
    ) {
        // Takes the normal refresh path: it re-registers the banner and re-evaluates all tracked
        // banners against the current system switch.
        updateNotificationTipVisibility(context, bannerView)
    }

    /**
     * 检查通知状态，如果未开启则展示原生弹窗
     *
     * @param context 调用方上下文。
     * @param bannerView 通知提醒 Banner；传入后可在权限开启后立即隐藏。
     * @param hasShownCheckThisPage 页面内是否已经检查过，防止重复弹出。
     * @param forceShow 是否忽略“同一天只提醒一次”限制。
     * @param onDismissCallback 弹窗关闭回调，参数表示用户是否点击了去开启。
     * @return `true` 表示本次已展示弹窗，否则返回传入的检查状态。
     */
    fun checkAndShowNotifyDialog(
        context: Context?,
        bannerView: LinearLayout?,
        hasShownCheckThisPage: Boolean,
        forceShow: Boolean = false,
        onDismissCallback: ((Boolean) -> Unit)? = null
    ): Boolean {
        // Each early exit returns the incoming flag unchanged, so callers can store the result
        // back without losing an earlier true.
        val activity = context ?: return hasShownCheckThisPage
        // When the permission is already on, the banner is hidden and the dialog skipped, even if
        // forceShow is set.
        if (XiaomiSettingsHelper.areNotificationsEnabled(activity)) {
            bannerView?.visibility = View.GONE
            return hasShownCheckThisPage
        }
        if (hasShownCheckThisPage && !forceShow) {
            return hasShownCheckThisPage
        }
        val curDateLong = System.currentTimeMillis()
        val lastShowDate = UserSession.lastNotifyDialogTime()
        // Compares calendar days, not elapsed time. If the dialog was last shown at 23:50 and it
        // is now 00:10 the next day, the date strings differ and it shows after twenty minutes;
        // two times on the same day give equal strings and suppress it.
        val shouldRefresh = forceShow || getNowDate(curDateLong) != getNowDate(lastShowDate)
        if (!shouldRefresh) {
            return hasShownCheckThisPage
        }
        showNotificationDialog(activity, onDismissCallback)
        // The time is saved as soon as the dialog is shown, so dismissing it without acting still
        // uses up today's display.
        UserSession.saveNotifyDialogTime(System.currentTimeMillis())
        return true
    }

    /**
     * 判断系统通知开关是否已开启。
     */
    fun isNotificationEnabled(context: Context?): Boolean {
        val activity = context ?: return false
        return XiaomiSettingsHelper.areNotificationsEnabled(activity)
    }

    /**
     * 当前 App 是否配置了品牌专属引导路由。
     */
    fun hasBrandGuideRoute(): Boolean {
        // Returns true unconditionally; resolveBrandGuideRoute likewise always yields a path.
        return true
    }

    /**
     * 返回品牌引导页面标题。
     */
    fun getBrandGuideTitle(): String {
        // Example: a device with brand foo and no other match gives "Foo手机 消息与来电防漏接".
        return "${getDetectedBrandShortName()} 消息与来电防漏接"
    }

    /**
     * 根据当前设备厂商返回厂商系统标签，避免误标其他品牌系统。
     */
    fun getDetectedBrandOsHint(): String {
        val brand = Build.BRAND.orEmpty().trim()
        val manufacturer = Build.MANUFACTURER.orEmpty().trim()
        val identity = "$brand $manufacturer"

        // Branch order matters. isOppoDevice also matches the string tested just before it, and
        // isHuaweiDevice also matches the strings tested just before it, so those earlier tests
        // must run first to get their own labels.
        return when {
            isXiaomiDevice() -> "澎湃OS / MIUI 专属适配"
            identity.contains("realme", ignoreCase = true) -> "realme UI 专属适配"
            isOppoDevice() -> "ColorOS 专属适配"
            isVivoDevice() -> "OriginOS 专属适配"
            identity.contains("honor", ignoreCase = true) || identity.contains("hihonor", ignoreCase = true) -> {
                "MagicOS 专属适配"
            }
            isHuaweiDevice() -> "HarmonyOS 专属适配"
            else -> "安卓系统智能适配"
        }
    }

    /**
     * 返回当前设备的品牌简称，供页面标题和文案使用。
     */
    fun getDetectedBrandShortName(): String {
        val brand = Build.BRAND.orEmpty().trim()
        val manufacturer = Build.MANUFACTURER.orEmpty().trim()
        val identity = "$brand $manufacturer"

        // The first match wins, so sub-brand strings sit above the broader strings they overlap
        // with. identity joins BRAND and MANUFACTURER, so either field can trigger a branch.
        return when {
            identity.contains("redmi", ignoreCase = true) -> "红米手机"
            identity.contains("xiaomi", ignoreCase = true) || identity.contains("poco", ignoreCase = true) -> "小米手机"
            identity.contains("oneplus", ignoreCase = true) -> "一加手机"
            identity.contains("realme", ignoreCase = true) -> "真我手机"
            identity.contains("oppo", ignoreCase = true) || identity.contains("oplus", ignoreCase = true) -> "OPPO手机"
            identity.contains("iqoo", ignoreCase = true) -> "iQOO手机"
            identity.contains("vivo", ignoreCase = true) -> "vivo手机"
            identity.contains("honor", ignoreCase = true) || identity.contains("hihonor", ignoreCase = true) -> "荣耀手机"
            identity.contains("huawei", ignoreCase = true) -> "华为手机"
            identity.contains("samsung", ignoreCase = true) -> "三星手机"
            identity.contains("meizu", ignoreCase = true) -> "魅族手机"
            brand.isNotEmpty() -> {
                // Only the first character is title-cased: brand foo becomes Foo手机, an already
                // capitalised brand is kept as is, and an empty brand falls through to 本机.
                val normalizedBrand = brand.replaceFirstChar { charArray ->
                    if (charArray.isLowerCase()) charArray.titlecase(Locale.getDefault()) else charArray.toString()
                }
                "${normalizedBrand}手机"
            }
            else -> "本机"
        }
    }

    /**
     * Builds the dialog at full width and content height, then reports through onDismissCallback
     * whether the user tapped the open button. Any exception while building or showing it is only
     * printed, and the callback is not invoked.
     */
    private fun showNotificationDialog(
        context: Context,
        onDismissCallback: ((Boolean) -> Unit)? = null
    ) {
        try {
            // Captured by both listeners. Only the open button sets it to true; closing by the
            // icon or any other dismissal leaves it false.
            var shouldKeepPolling = false
            val dialog = Dialog(context, R.style.ShareDialog)
            dialog.setContentView(R.layout.common_dialog_notify_open_lay)
            val window = dialog.window!!
            val lp = window.attributes
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
            val tvToOpen: TextView = dialog.findViewById(R.id.tvToOpen)
            dialog.setOnDismissListener {
                onDismissCallback?.invoke(shouldKeepPolling)
            }
            dialog.findViewById<ImageView>(R.id.ivCloseImg).setOnClickListener {
                dialog.dismiss()
            }
            tvToOpen.setOnClickListener {
                // When ClickGuard.isFastClick reports true the tap is dropped, so rapid repeat
                // taps open the guide once.
                if (ClickGuard.isFastClick()) {
                    return@setOnClickListener
                }
                // Set before dismiss so the dismiss listener, which runs after dismissal, reports
                // true.
                shouldKeepPolling = true
                openNotifyGuide(context)
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 将时间戳转换为 yyyy-MM-dd 格式的日期字符串。
     */
    private fun getNowDate(time: Long): String {
        // Formats in the default locale and time zone, so day boundaries follow the device's local
        // midnight.
        return try {
            val date = Date(time)
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 刷新所有仍存活的通知提醒布局状态。
     */
    private fun syncAllTrackedBanners(context: Context?) {
        // A synchronized set must be locked by hand while it is iterated. The snapshot is
        // therefore copied inside the lock and the banners are updated outside it; banners already
        // garbage-collected are absent from the copy.
        val liveBanners = synchronized(trackedBanners) {
            trackedBanners.toList()
        }
        // A null context falls back to each banner's own context.
        liveBanners.forEach { banner ->
            updateSingleBannerVisibility(context ?: banner.context, banner)
        }
    }

    private fun updateSingleBannerVisibility(context: Context?, bannerLayout: LinearLayout?) {
        val ctx = context ?: return
        val banner = bannerLayout ?: return
        // Checks run in order: session rule, then system switch, then the 24-hour close window;
        // the first one that applies hides the banner.
        if (UserSession.shouldHideNotifyTip()) {
            banner.visibility = View.GONE
            return
        }
        if (XiaomiSettingsHelper.areNotificationsEnabled(ctx)) {
            banner.visibility = View.GONE
            return
        }
        val closeTime = KeyValueStore2.getLong(KEY_NOTIFY_TIP_CLOSE_TIME)
        // Example: closed at T and checked at T+23h, the difference is below 86,400,000 and the
        // banner stays hidden; at T+24h the difference equals the limit and the banner shows
        // again. A stored value of 0 or less skips the window.
        if (closeTime > 0 && System.currentTimeMillis() - closeTime < HOURS_24_IN_MILLIS) {
            banner.visibility = View.GONE
            return
        }
        banner.visibility = View.VISIBLE
    }

    private fun closeBannerPermanently(
        bannerView: LinearLayout,
        context: Context,
        @Suppress("UNUSED_PARAMETER") clickedView: View?
    ) {
        // Stores the close time, which hides banners only for the 24-hour window in
        // updateSingleBannerVisibility; the sync applies it to every tracked banner, not only this
        // one.
        KeyValueStore2.putLong(KEY_NOTIFY_TIP_CLOSE_TIME, System.currentTimeMillis())
        bannerView.visibility = View.GONE
        syncAllTrackedBanners(context)
    }

    private fun onBannerClick(
        context: Context,
        onDismissCallback: (() -> Unit)?,
        @Suppress("UNUSED_PARAMETER") clickedView: View?
    ) {
        if (ClickGuard.isFastClick()) {
            return
        }
        // The callback fires right after launch, whether a permission request or a settings page
        // was opened.
        openNotifyGuide(context)
        onDismissCallback?.invoke()
    }

    fun openNotifyGuide(context: Context) {
        // Runtime requests happen only on Android 13 and above with an AppCompatActivity. Every
        // other case, and every case below that does not request, reaches the settings call at the
        // end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = context as? AppCompatActivity
            if (activity != null) {
                val permission = Manifest.permission.POST_NOTIFICATIONS
                val notGranted = ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
                val requestedOnce = KeyValueStore2.getBoolean(
                    KEY_NOTIFY_RUNTIME_REQUESTED,
                    false
                )
                val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    permission
                )
                // Requests only when the permission is not granted and either it was never
                // requested before or the system says a rationale should be shown. Once it has
                // been requested and no rationale is due, the user goes to settings instead.
                if (notGranted && (!requestedOnce || shouldShowRationale)) {
                    // The flag is set before the request, so it stays set even if the request
                    // throws.
                    KeyValueStore2.putBoolean(KEY_NOTIFY_RUNTIME_REQUESTED, true)
                    try {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission),
                            10086
                        )
                        // The grant result is not awaited here; banners are re-evaluated 1.2
                        // seconds later instead.
                        activity.window?.decorView?.postDelayed({
                            syncAllTrackedBanners(context)
                        }, 1200L)
                        // Returning skips the settings fallback. If the request throws, execution
                        // falls through and opens settings instead.
                        return
                    } catch (e: Throwable) {
                    }
                }
            }
        }
        XiaomiSettingsHelper.openPermissionSettings(context)
    }

    /**
     * 判断当前设备是否命中品牌引导场景。
     */
    private fun shouldShowBrandGuide(context: Context): Boolean {
        // Only devices matched by one of the four brand checks get the guide.
        val supportedBrand = isXiaomiDevice() || isOppoDevice() || isVivoDevice() || isHuaweiDevice()
        if (!supportedBrand) {
            return false
        }
        // Keeps the guide from opening over itself when the caller's class name matches the guide
        // page named in resolveBrandGuideRoute.
        if (context.javaClass.simpleName.contains("AndroidMsgGuide", ignoreCase = true)) {
            return false
        }
        if (!hasBrandPermissionGap(context)) {
            return false
        }
        // Same calendar-day rule as the dialog: a first show, or a last show on an earlier local
        // date, allows it.
        val lastShowTime = KeyValueStore2.getLong(KEY_BRAND_GUIDE_SHOW_TIME)
        if (lastShowTime <= 0L) {
            return true
        }
        return getNowDate(System.currentTimeMillis()) != getNowDate(lastShowTime)
    }

    /**
     * 跳转到指定路由，找不到页面或跳转失败时返回 false。
     */
    private fun navigateToRouteSafely(context: Context, routePath: String): Boolean {
        return try {
            // The router looks the destination up when it builds the request.
            val request = Router.getInstance().build(routePath)
            // A null destination means no page is registered for the path, so false is returned
            // without navigating.
            if (request.destination == null) {
                return false
            }
            // An Activity context navigates from that activity; other contexts use the router's
            // navigate without a context.
            if (context is Activity) {
                request.navigate(context)
            } else {
                request.navigate()
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 命中品牌引导场景时（每天最多一次）打开品牌引导页。
     */
    fun checkAndOpenBrandGuide(context: Context?): Boolean {
        val ctx = context ?: return false
        val routePath = resolveBrandGuideRoute() ?: return false
        if (!shouldShowBrandGuide(ctx)) {
            return false
        }
        // The time is recorded before navigating, so a failed navigation still uses up today's
        // show.
        KeyValueStore2.putLong(KEY_BRAND_GUIDE_SHOW_TIME, System.currentTimeMillis())
        return navigateToRouteSafely(ctx, routePath)
    }

    /**
     * 优先跳转品牌引导页，找不到页面时回退到系统设置页。
     */
    fun openBrandGuide(context: Context?) {
        val ctx = context ?: return
        val routePath = resolveBrandGuideRoute()
        // With no route, and again when navigation fails, the system permission settings page
        // opens instead.
        if (routePath.isNullOrEmpty()) {
            XiaomiSettingsHelper.openPermissionSettings(ctx)
            return
        }

        val opened = navigateToRouteSafely(ctx, routePath)
        if (!opened) {
            XiaomiSettingsHelper.openPermissionSettings(ctx)
        }
    }

    /**
     * 返回当前项目内可用的品牌引导页路由。
     */
    private fun resolveBrandGuideRoute(): String? {
        return "/usercenter/AndroidMsgGuideActivity"
    }

    /**
     * 计算当前设备上是否真的存在品牌专属权限缺口。
     */
    private fun hasBrandPermissionGap(context: Context): Boolean {
        // Returns true at the first missing item, checked in order: notification switch,
        // full-screen intent, floating window, then battery optimisation exemption. It returns
        // false only when all four are in place.
        if (!XiaomiSettingsHelper.areNotificationsEnabled(context)) {
            return true
        }
        if (!canUseFullScreenIntent(context)) {
            return true
        }
        if (!FloatingWindowHelper.INSTANCE.checkFloatPermission(context)) {
            return true
        }
        // If the power service is unavailable, the battery check counts as no gap.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        return powerManager != null && !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * 判断是否允许使用全屏通知（Android 14 起需单独授权）。
     */
    fun canUseFullScreenIntent(context: Context?): Boolean {
        val ctx = context ?: return false
        // Before Android 14 this counts as allowed. From Android 14 on, a null manager or any
        // exception counts as not allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return true
        }
        return try {
            val manager = ctx.getSystemService(NotificationManager::class.java)
            manager?.canUseFullScreenIntent() == true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 引导到系统设置以开启全屏意图权限。
     */
    fun openFullScreenIntentSettings(context: Context?) {
        val ctx = context ?: return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The package URI targets this app's own entry, and NEW_TASK lets a non-activity
                // context start the page.
                val intent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
                    data = Uri.parse("package:${ctx.packageName}")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                ctx.startActivity(intent)
                return
            }
        } catch (e: Throwable) {
        }
        // Reached on older Android versions and whenever opening the dedicated page throws.
        XiaomiSettingsHelper.openPermissionSettings(ctx)
    }

    /**
     * Matches case-insensitively on BRAND or MANUFACTURER; the three checks below follow the same
     * pattern, each also covering the extra strings it lists.
     */
    private fun isXiaomiDevice(): Boolean {
        val brand = Build.BRAND.orEmpty()
        val manu = Build.MANUFACTURER.orEmpty()
        return brand.contains("xiaomi", ignoreCase = true) ||
            brand.contains("redmi", ignoreCase = true) ||
            manu.contains("xiaomi", ignoreCase = true) ||
            manu.contains("redmi", ignoreCase = true)
    }

    private fun isOppoDevice(): Boolean {
        val brand = Build.BRAND.orEmpty()
        val manu = Build.MANUFACTURER.orEmpty()
        return brand.contains("oppo", ignoreCase = true) ||
            brand.contains("oneplus", ignoreCase = true) ||
            brand.contains("realme", ignoreCase = true) ||
            manu.contains("oppo", ignoreCase = true) ||
            manu.contains("oneplus", ignoreCase = true) ||
            manu.contains("realme", ignoreCase = true)
    }

    private fun isVivoDevice(): Boolean {
        val brand = Build.BRAND.orEmpty()
        val manu = Build.MANUFACTURER.orEmpty()
        return brand.contains("vivo", ignoreCase = true) ||
            brand.contains("iqoo", ignoreCase = true) ||
            manu.contains("vivo", ignoreCase = true) ||
            manu.contains("iqoo", ignoreCase = true)
    }

    private fun isHuaweiDevice(): Boolean {
        val brand = Build.BRAND.orEmpty()
        val manu = Build.MANUFACTURER.orEmpty()
        return brand.contains("huawei", ignoreCase = true) ||
            brand.contains("honor", ignoreCase = true) ||
            manu.contains("huawei", ignoreCase = true) ||
            manu.contains("honor", ignoreCase = true)
    }
}
