package com.torletor.module_main.view.homefragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.module_main.R
import com.torletor.module_main.bean.MineFunctionBean
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.viewmodule.MineViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppConfig
import unnamed.AppRouteHelper
import unnamed.Analytics
import unnamed.BannerHelper
import unnamed.ClickGuard
import unnamed.KeyValueStore2
import unnamed.Logger4
import unnamed.RechargeLotteryDialog
import unnamed.RouteNavigator
import unnamed.Router
import unnamed.SigninCalendarReminder
import unnamed.TextChecker
import unnamed.b33

class MineFragment : BaseFragment<FragLayMineBinding>() {

    companion object {
        private const val TAG = "MineBanner"
        private const val LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME = "localUploadAvatarPopTime"
        private const val KEY_MINE_PROFILE_TIP_LAST_DISMISSED_DATE = "mine_profile_tip_last_dismissed_date"
        private const val KEY_MINE_TASK_DAILY_RED_DOT_LAST_OPEN_DATE = "mine_task_daily_red_dot_last_open_date"
        private const val KEY_MINE_INVITE_DAILY_RED_DOT_LAST_OPEN_DATE = "mine_invite_daily_red_dot_last_open_date"
        private const val MIN_REFRESH_INTERVAL = 800L
        private const val BANNER_AUTO_HIDE_DELAY = 3000L
    }

    private val viewModel: MineViewModel by viewModels()

    private class SelfInfoCallback : com.torletor.lib_common.commonui.widget.commdialog.callback.UpdateUserInfoAvatarCallback {
        override fun back(file: File?) {
        }
    }

    private var lastBannerState: String? = null
    private var mineInfo: MineInfoResBean? = null
    private var chatBanner: ChatBannerBean? = null
    private var lotteryInfo: RechargeLotteryInfoBean? = null

    private var isSignRequesting = false
    private var isSignPopupShowing = false
    private var hasPendingSignCheck = false

    private var bannerItems: List<BannerItem> = emptyList()
    private val handler = Handler(Looper.getMainLooper())
    private val bannerObserver = BannerAutoScroll()
    private val avatarList = mutableListOf<MineViewModel.MaleInterestUser>()

    private var bannerAnimator: ObjectAnimator? = null
    private var glowAnimator: ObjectAnimator? = null

    private var lastRefreshTime = 0L


    /**
     * Slides Md left by 65% of its width while fading to half alpha, then swaps Od for the profile
     * tip. A 400 px Md moves 260 px.
     */
    private inner class BannerAutoScroll : Runnable {
        override fun run() {
            if (binding.Od.visibility == View.VISIBLE && avatarList.size > 3) {
                val width = binding.Md.width.toFloat() * 0.65f
                binding.Md.animate().alpha(0.5f).translationX(-width).setDuration(800)
                    .withEndAction {
                        binding.Od.visibility = View.GONE
                        binding.ivProfileTip.visibility = View.VISIBLE
                    }.start()
            }
        }
    }

    /**
     * Any pending hide is removed first, so at most one hide is queued. It fires after 3000 ms,
     * and only with more than three avatars.
     */
    fun scheduleMdHide() {
        handler.removeCallbacks(bannerObserver)
        if (binding.Od.visibility == View.VISIBLE && avatarList.size > 3) {
            handler.postDelayed(bannerObserver, BANNER_AUTO_HIDE_DELAY)
        }
    }

    fun showUploadAvatarPopup(coinTipsDismissed: Boolean, activitiesCount: Int) {
        if (coinTipsDismissed && activitiesCount == 1) {
            val lastPopupTime = KeyValueStore2.getLong(LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME) ?: 0L
            val now = System.currentTimeMillis()
            val dayMs = 24 * 60 * 60 * 1000L
            // Shown at most once per 86,400,000 ms. A stored 0 means never shown. The time is
            // saved after the dialog is requested.
            if (lastPopupTime == 0L || (now - lastPopupTime) >= dayMs) {
                val callback = SelfInfoCallback()
                AlterDialogUtil.showUploadAvatarDialog(context, callback)
                KeyValueStore2.putLong(LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME, now)
            }
        }
    }

    fun showLotteryDialog() {
        val activity = activity ?: return
        RechargeLotteryDialog.show(activity, lotteryInfo, "daily") {
            resetCoinState()
        }
    }

    fun startVipAnimation() {
        val info = mineInfo
        // True for svip when permanent or when toMillis of its due time is zero or less, or for
        // vip when toMillis of its due time is zero or less. Such users get no pulse.
        val isVip = (info?.svip == 1 && (info.svipPermanent == 1 || toMillis(info.svipDueTime) <= 0)) ||
                (info?.vip == 1 && toMillis(info.vipDueTime) <= 0)

        // This cancels instead of just returning, so a pulse started earlier stops and the button
        // goes back to normal scale when the page leaves, the mode changes or the user turns VIP.
        if (!isResumed || view == null || !AppConfig.isMiddleAgeSimple() || isVip) {
            cancelVipAnimations()
            return
        }
        val targetView = findBindingView<View>(R.id.tvMasVipAction)
        // A pulse already running is left alone. Otherwise the cancel below resets any leftover
        // scale before the new pair starts.
        if (bannerAnimator?.isRunning == true) return

        cancelVipAnimations()

        // With REVERSE and repeatCount 3 the scale runs four passes of 880 ms (3520 ms in all):
        // up, down, up, down. An even pass count leaves the view back at 1.0 when it ends.
        bannerAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, 1.04f).apply {
            duration = 880
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        glowAnimator = ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 1.04f).apply {
            duration = 880
            repeatCount = 3
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    fun onFunctionClick(bean: MineFunctionBean) {
        when (bean.functionType) {
            1 -> {
                Analytics.onEvent("click_certification")
                AppRouteHelper.openCertification()
            }

            2 -> {

                openVisitorHistory()
            }

            3 -> {
                val enable = isFaceunityEnabled()
                if (AppConfig.isFaceBeautyEnabled(enable)) {
                    AppConfig.setFaceBeautyClicked(true)
                    RouteNavigator.navigate("/usercenter/FaceBeautySettingActivity")
                } else {
                    showToast("美颜功能已关闭")
                }
            }

            4 -> {
                Analytics.onEvent("click_line_setting")
                RouteNavigator.navigate("/usercenter/AccostSettingActivity")
            }

            5 -> {
                Analytics.onEvent("click_help")
                AppRouteHelper.openHelpCenter()
            }

            6 -> {
                RouteNavigator.navigate("/usercenter/SettingActivity")
            }

            7 -> {
                Analytics.onEvent("click_MemberCenter")
                Analytics.onEvent("click_Open_membership")
                openVipCenter()
            }

            8 -> {
                Analytics.onEvent("click_earnings")
                AppRouteHelper.openEarnings()
            }

            9 -> {
                Analytics.onEvent("click_Welfare")
                AppRouteHelper.openWelfare()
            }

            10 -> {
                RouteNavigator.navigate("/main/InviteActivity")
            }

            11 -> {
                RouteNavigator.navigate("/usercenter/RatesSettingActivity")
            }

            else -> {
                // Any unlisted function type only shows a placeholder toast.
                showToast("敬请期待")
            }
        }
    }

    fun onLoveGuardClick() {
        MineSocialUnreadStore.markLoveGuardRead(viewModel.loveGuardRelations.value)
        refreshUnreadBadges()
        RouteNavigator.navigate("/usercenter/MyLoveGuardActivity")
    }

    fun startProfileTipAnimation() {
        // Runs only while resumed with both views shown. Stopping first lets the animated drawable
        // restart from the beginning.
        if (!isResumed || binding.f.visibility != View.VISIBLE || binding.I.visibility != View.VISIBLE) return
        stopProfileTipAnimation()
        // Before Android P a static image is used instead of the animated one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.I.setImageResource(R.drawable.main_mine_male_profile_tip)
            (binding.I.drawable as? Animatable)?.start()
        } else {
            binding.I.setImageResource(R.drawable.main_mine_male_profile_tip_static)
        }
    }

    fun copyUserNumber() {
        val number = mineInfo?.userNumber.orEmpty()
        // With no user number, nothing is copied and no toast appears.
        if (number.isEmpty()) return
        TextChecker.copyText(activity, number)
        com.blankj.utilcode.util.ToastUtils.W("复制成功")
    }

    fun openCompileSelfInfo() {
        if (ClickGuard.isFastClick()) return
        dismissProfileTip()
        Router.getInstance().build("/usercenter/CompileSelfInfoActivity").navigation()
    }

    private var hasPendingReload = false

    /**
     * May run before the view exists, so the badge is only touched once binding is initialized.
     * The reload flag is set regardless.
     */
    fun onListUpdated() {
        hasPendingReload = true
        if (isBindingInit) hideOdBadge()
    }

    /**
     * Cancels both the queued hide and a running slide, then restores Md to full alpha at its
     * original position.
     */
    fun resetMdView() {
        handler.removeCallbacks(bannerObserver)
        binding.Md.animate().cancel()
        binding.Md.alpha = 1.0f
        binding.Md.translationX = 0f
    }

    fun openPersonalCenter() {
        if (ClickGuard.isFastClick()) return
        val map = hashMapOf<String, Any?>(
            "userId" to KeyValueStore2.getString("userLocal_UserId"),
            "isEditMode" to true
        )
        RouteNavigator.navigateWithParams("/usercenter/PersonalCenterActivity", map)
    }

    /**
     * Both action and recharge buttons are reset. findBindingView needs a view, so the reset is
     * skipped once the view is gone.
     */
    fun cancelVipAnimations() {
        bannerAnimator?.cancel()
        glowAnimator?.cancel()
        bannerAnimator = null
        glowAnimator = null

        if (view != null) {
            val resetTarget: View = findBindingView<View>(R.id.tvMasVipAction)
            resetTarget.scaleX = 1.0f
            resetTarget.scaleY = 1.0f

            val resetRecharge: View = findBindingView<View>(R.id.tvMasRechargeBtn)
            resetRecharge.scaleX = 1.0f
            resetRecharge.scaleY = 1.0f
        }
    }


    /**
     * Local date in the device default time zone as yyyyMMdd. Daily flags compare it by equality,
     * so a day ends at local midnight.
     */
    fun getTodayDateString(): String {
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return format.format(Date())
    }

    fun openVisitorHistory() {
        // A non-numeric count becomes null before being marked read.
        val visitsCount = getLooksDefault().toIntOrNull()
        MineSocialUnreadStore.markStatRead(MineSocialUnreadStore.StatType.VISITOR, visitsCount)
        refreshUnreadBadges()
        val params = mapOf("initialTab" to "visitors")
        RouteNavigator.navigateWithParams("/usercenter/UserSeenHistoryActivity", params)
    }

    fun stopProfileTipAnimation() {
        (binding.I.drawable as? Animatable)?.stop()
    }

    /**
     * Per-user key: uid "42" gives "<baseKey>_42". A blank uid falls back to the shared base key.
     */
    fun buildDailyKey(baseKey: String): String {
        val uid = AppConfig.getUserId().trim()
        return if (uid.isEmpty()) baseKey else "${baseKey}_$uid"
    }

    /**
     * Returns an empty string when buildSnapshotKey gives null or nothing is stored.
     */
    fun getStoredDate(baseKey: String): String {
        val key = buildSnapshotKey(baseKey) ?: return ""
        return KeyValueStore2.getString(key)?.trim().orEmpty()
    }

    fun onStatsItemClick(contactType: Int) {
        when (contactType) {
            1 -> {
                // A missing or non-numeric count is passed as null.
                val count = mineInfo?.attention?.trim()?.toIntOrNull()
                MineSocialUnreadStore.markStatRead(MineSocialUnreadStore.StatType.ATTENTION, count)
            }

            2 -> {
                val count = mineInfo?.fans?.trim()?.toIntOrNull()
                MineSocialUnreadStore.markStatRead(MineSocialUnreadStore.StatType.FANS, count)
            }
        }
        refreshUnreadBadges()
        RouteNavigator.navigateWithParams("/usercenter/ContactUserActivity", hashMapOf("contactType" to contactType))
    }

    fun getRedDotVisibility(storageKey: String, todayDate: String): Int {
        // The dot hides only when the stored date equals today exactly; any other or missing value
        // shows it.
        return if (KeyValueStore2.getString(buildDailyKey(storageKey)) == todayDate) View.GONE else View.VISIBLE
    }

    fun refreshRedDots() {
        val today = getTodayDateString()
        val taskRedDot = getRedDotVisibility(KEY_MINE_TASK_DAILY_RED_DOT_LAST_OPEN_DATE, today)
        val inviteRedDot = getRedDotVisibility(KEY_MINE_INVITE_DAILY_RED_DOT_LAST_OPEN_DATE, today)
        binding.nf.visibility = taskRedDot
        binding.lf.visibility = inviteRedDot
        findBindingView<View>(R.id.viewMasTaskRedDot).visibility = taskRedDot
        findBindingView<View>(R.id.viewMasInviteRedDot).visibility = inviteRedDot
    }

    fun updateBannerVisibility(scrollState: Int, isForced: Boolean) {
        when (scrollState) {
            // In state 1 the indicator is shown only if forced or if s1 is not already visible.
            // State 0 hides it.
            1 -> if (isForced || binding.s1.visibility != View.VISIBLE) setPageIndicatorHidden(false)
            0 -> setPageIndicatorHidden(true)
            else -> setPageIndicatorHidden(false)
        }
        viewModel.refreshLoveGuardEntryVisibility(scrollState)
    }

    /**
     * Runs only when the page is actually visible. Otherwise the check is flagged as pending and
     * returns.
     */
    fun checkSignPopup(force: Boolean) {
        if (!isAdded || view == null || !isVisible || !userVisibleHint) {
            // Not shown yet: check again once the page becomes visible
            hasPendingSignCheck = true
            return
        }
        hasPendingSignCheck = false
        // Eligible male users never get the sign popup here; the lottery dialog opens only when
        // forced.
        if (isEligibleMaleUser()) {
            refreshSignStatusDefaultFlag()
            if (force) {
                showLotteryDialog()
            }
        } else if ((force || !AppConfig.isSignPopupClosed()) && !isSignRequesting && !isSignPopupShowing &&
            (force || !hasLotteryShownToday())
        ) {
            // The flag is set before the load starts, so repeated calls cannot stack requests.
            isSignRequesting = true
            viewModel.loadSignPopData { onSignDataLoaded(force, it) }
        }
    }

    fun dismissProfileTip() {
        // Today's date goes under the per-user key, so the dismissal is tracked per account and
        // per day.
        KeyValueStore2.putString(buildDailyKey(KEY_MINE_PROFILE_TIP_LAST_DISMISSED_DATE), getTodayDateString())
        binding.I.visibility = View.GONE
        binding.O.visibility = View.GONE
        updateMasEditButton(false)
        stopProfileTipAnimation()
    }

    fun renderBanners() {
        val source = BannerHelper.getBannerList(chatBanner, "mine")
        bannerItems = source.map { BannerItem(BannerHelper.getImageSource(it), it) }

        val banner = findActivityBanner()
        val malBanner = getMalMineBanner()
        val masBanner = getMasMineBanner()

        val isLove = AppConfig.isMiddleAgeLove()
        val isSimple = AppConfig.isMiddleAgeSimple()
        // Snapshot of layout mode and banner content, used to skip re-binding when nothing changed
        val snapshotKey = buildString {
            append(isLove)
            append('|')
            append(isSimple)
            append('|')
            bannerItems.forEach {
                append(it.imageSourceValue)
                append('|')
                append(it.bannerInfo.redirectUrl)
                append('|')
                append(it.bannerInfo.localJumpType)
                append(';')
            }
        }
        // The key is stored even for an empty list, so the next non-empty list always differs and
        // gets bound.
        if (bannerItems.isEmpty()) {
            lastBannerState = snapshotKey
            banner.stop()
            banner.visibility = View.GONE
            malBanner.stop()
            malBanner.visibility = View.GONE
            masBanner.stop()
            masBanner.visibility = View.GONE
            return
        }
        // Nothing changed, so only the current banner is re-shown. Autoplay restarts only with
        // more than one item.
        if (lastBannerState == snapshotKey) {
            getCurrentBanner().apply {
                visibility = View.VISIBLE
                if (bannerItems.size > 1) start()
            }
            return
        }
        lastBannerState = snapshotKey
        val sceneVersion = chatBanner?.sceneVersion ?: -1
        val mineCount = chatBanner?.mineList?.size ?: 0
        Logger4.log(
            TAG,
            "render" +
                "|sceneVersion=$sceneVersion" +
                "|mineCount=$mineCount" +
                "|renderCount=${bannerItems.size}" +
                "|middleAgeLove=$isLove" +
                "|middleAgeSimple=$isSimple"
        )


        val cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_12)
        // CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped
        // bounds.
        val requestOptions = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
        )

        // Exactly one of the three banners stays visible. Love mode wins over simple mode when
        // both are set.
        when {
            isLove -> {
                banner.stop()
                banner.visibility = View.GONE
                masBanner.stop()
                masBanner.visibility = View.GONE
                malBanner.visibility = View.VISIBLE
                bindMineActivityBanner(malBanner, requestOptions)
            }
            isSimple -> {
                banner.stop()
                banner.visibility = View.GONE
                malBanner.stop()
                malBanner.visibility = View.GONE
                masBanner.visibility = View.VISIBLE
                bindMineActivityBanner(masBanner, requestOptions)
            }
            else -> {
                malBanner.stop()
                malBanner.visibility = View.GONE
                masBanner.stop()
                masBanner.visibility = View.GONE
                banner.visibility = View.VISIBLE
                bindMineActivityBanner(banner, requestOptions)
            }
        }

    }

    fun refreshSigninReminderState() {
        val ctx = context ?: return
        val appCtx = ctx.applicationContext ?: return

        // The icon follows the stored setting even without calendar permission; only the calendar
        // query needs permission.
        updateSignReminderIcon(SigninCalendarReminder.isReminderEnabled())
        if (!SigninCalendarReminder.hasCalendarPermission(appCtx)) return

        // The coroutine is tied to the view lifecycle. The view check after the background query
        // covers a view destroyed during the query.
        viewLifecycleOwner.lifecycleScope.launch {
            val query = withContext(b33.c()) {
                SigninCalendarReminder.queryTodaySignin(appCtx)
            }
            if (view == null) return@launch
            query?.let {
                // A sign request in flight takes priority over the calendar result.
                if (!isRequesting()) setSignDialogOptIn(it)
            }
        }
    }

    fun requestSign() {
        if (isSignRequesting) return
        // The flag is set before the button refresh, so the button already reflects the in-flight
        // state.
        isSignRequesting = true
        updateSignButton()
        viewModel.signIn { onSignResult(it) }
    }

    /**
     * elapsedRealtime is monotonic, so wall-clock changes do not affect the throttle. With calls
     * at 1000 and 1500 ms the second is dropped. A call at 1800 ms runs unless forced.
     */
    fun throttledRefresh(refreshProfile: Boolean, forceRefresh: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (!forceRefresh && now - lastRefreshTime < MIN_REFRESH_INTERVAL) return
        lastRefreshTime = now
        viewModel.refreshAll(refreshProfile)
    }

}
