package com.torletor.module_main.view.homefragment

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_http.bean.AccountBalanceBean
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.InviteInfoBean
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.module_main.R
import com.torletor.module_main.bean.MineFunctionBean
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.view.dialog.MineSignRewardDialog
import com.torletor.module_main.viewmodule.MineViewModel
import com.youth.banner.listener.OnPageChangeListener
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.Analytics
import unnamed.AppRouteHelper
import unnamed.BannerLinkHandler
import unnamed.ClickGuard
import unnamed.ClipboardHelper
import unnamed.DialogShowState
import unnamed.KvStore
import unnamed.RouteNavigator
import unnamed.UserSession
import kotlin.Pair
import unnamed.r

class MineFragment : BaseFragment<FragLayMineBinding>() {

    private var taskRedDotDate: String? = null
    private var inviteRedDotDate: String? = null
    private var profileTipDate: String? = null
    private var mineInfo: MineInfoResBean? = null
    private var chatBanner: ChatBannerBean? = null
    private var bannerPosition = 0
    private var hasPendingReload = false
    private var signInfo: SignPopBean? = null
    private var lotteryInfo: RechargeLotteryInfoBean? = null
    private var isLotteryRequested = false
    private var isBusy = false
    private var hasShownCoinTip = false
    private var hasShownGuardTip = false
    private var isBannerPending = false
    private var showInviteCode = false
    private var bannerAnimator: ObjectAnimator? = null
    private var glowAnimator: ObjectAnimator? = null
    private var lastRefreshTime = 0L
    override val deferContent: Boolean = true
    private val viewModel: MineViewModel by viewModels()
    private val bannerLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private val bannerAdapter: MineFunctionAdapter by lazy { MineFunctionAdapter() }

    private var bannerItems: List<BannerItem> = emptyList()
    //当滑动时，加载对应loop时间之后，一行代码重置下一次的时间间隔+开启
    private val bannerPageListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The page callback can still fire after the view is gone. With one item or none there
            // is nothing to loop, so the timer is not restarted.
            if (view != null && bannerItems.size > 1) {
                // Each selected page sets its own interval before the loop restarts, so pages can
                // stay on screen for different lengths of time.
                activityBanner.setLoopTime(getLoopInterval(position)).start()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    private val avatarList: MutableList<MineViewModel.MaleInterestUser> = ArrayList()
    /**
     * Work posted here runs on the main thread, where views may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val bannerObserver = BannerAutoScroll(this)
    private var coinCount = "0"

    private fun onGuardCountClick(view: View) {
        openGuardList()
    }

    private fun onFunctionFiveClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(5)
    }

    // Timestamps in seconds are converted to milliseconds
    private fun normalizeTimestamp(time: Long): Long {
        // Zero and negative values both map to 0, so a missing time never turns into a real date.
        if (time <= 0L) return 0L
        // Anything below 1e12 is taken as seconds. For example, 1700000000 becomes 1700000000000,
        // while a value already in milliseconds passes through unchanged.
        return if (time < 1000000000000L) time * 1000L else time
    }

    private fun onSwapCenterClick(swapCenter: View?) {
        if (ClickGuard.isDuplicate()) return
        if (UserSession.getSex() == 1) {
            RouteNavigator.navigate("/main/SwapCenterActivity")
            return
        }
        // Users whose sex is not 1 go to the income page instead of the swap center.
        AppRouteHelper.openIncomeOrYields()
    }

    private fun onGuardLabelClick(view: View) {
        openGuardList()
    }

    private fun onTaskLabelClick(view: View) {
        // Labels and icons forward to one view's click, so guard checks and tracking live in a
        // single place.
        binding.sb.performClick()
    }

    private fun onHeaderStatClick(view: View) {
        binding.v9.performClick()
    }

    private fun onSignClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            showSignPanel(2)
        }
    }

    private fun onFollowCountClick(view: View) {
        openFollowList()
    }

    private fun reEnableView(view: View) {
        view.isEnabled = true
    }

    private fun onCalendarSwitchClick(view: View) {
        // While a calendar operation is busy, taps are dropped before the duplicate-click check
        // runs.
        if (!isBusy && !ClickGuard.isDuplicate()) {
            requestCalendarPermission { onCalendarPermissionResult(it) }
        }
    }

    private fun onBalanceChanged(balance: AccountBalanceBean) {
        val coinText = CoinDisplayUtils.formatCoin(balance.coin)
        // The formatted text is kept, and the same string goes to both labels and the snapshot, so
        // they never disagree.
        coinCount = coinText
        setTextIfChanged(binding.ze, coinText)
        setTextIfChanged(findBindingView<TextView>(R.id.tvMasCoinCount), coinText)
        saveSnapshot("coin", coinText)
    }

    private fun updateSignDialogIfShowing(dialog: Dialog, enabled: Boolean) {
        if (dialog.isShowing) {
            updateSignDialog(dialog, enabled)
        }
    }

    private fun onGuardIconClick(view: View) {
        openGuardList()
    }

    private fun onWalletClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        AppRouteHelper.openWallet()
    }

    private fun onWalletDetailClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            openWalletDetail()
        }
    }

    private fun onVisitorCountClick(view: View) {
        openVisitorList()
    }

    private fun onWalletDetailLabelClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openWalletDetail()
    }

    private fun onProfileLabelClick(view: View) {
        binding.v1.performClick()
    }

    private fun onQuickEntryClick(view: View) {
        binding.x1.performClick()
    }

    private fun onSideEntryClick(view: View) {
        binding.t1.performClick()
    }

    private fun onVisitorLabelClick(view: View) {
        openVisitorList()
    }

    private fun onBannerItemClick(data: Any?, position: Int) {
        if (!ClickGuard.isDuplicate()) {
            val item = getBannerItem(position)
            if (item != null) {
                // Only links that are not internal are tracked. The link opens either way, and a
                // position with no item is ignored.
                if (!BannerLinkHandler.isInternalLink(item.link)) {
                    Analytics.track("click_messagebanner")
                }
                BannerLinkHandler.open(item.link)
            }
        }
    }

    private fun onOpenVipClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            Analytics.track("click_MemberCenter")
            Analytics.track("click_Open_membership")
            openVipCenter()
        }
    }

    private fun onQuickEntryIconClick(view: View) {
        binding.x1.performClick()
    }

    private fun onCopyUserNumberClick(view: View) {
        // When the number text is empty, nothing is copied and no toast appears.
        if (!TextUtils.isEmpty(binding.ye.text.toString())) {
            ClipboardHelper.copy(activity, binding.ye.text.toString())
            ToastUtils.W("\u590d\u5236\u6210\u529f")
        }
    }

    private fun onPullRefresh() {
        refreshIfVisible(true)
        // The visible refresh runs first, then the view model reloads everything.
        viewModel.refreshAll(false)
    }

    private fun createDefaultFunctions(): List<MineFunctionBean> {
        val list = ArrayList<MineFunctionBean>()
        // The order of this list is the order in which the functions are displayed.
        list.add(MineFunctionBean().apply { functionType = 1 })
        list.add(MineFunctionBean().apply { functionType = 4 })
        list.add(MineFunctionBean().apply { functionType = 9 })
        list.add(MineFunctionBean().apply { functionType = 2 })
        list.add(MineFunctionBean().apply {
            functionType = 5
            // Only type 5 carries a red point, and it is read from the session when the list is
            // built.
            showRedPoint = UserSession.showMineRedPoint()
        })
        list.add(MineFunctionBean().apply { functionType = 6 })
        return list
    }

    private fun onBottomEntryClick(view: View) {
        binding.t0.performClick()
    }

    private fun onInviteClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        // The invite red dot is recorded as opened for today before leaving the page.
        markDailyRedDotOpened(KEY_INVITE_RED_DOT_DATE, binding.lf)
        RouteNavigator.navigate("/main/InviteActivity")
    }

    private fun onCardEntryClick(view: View) {
        binding.Y.performClick()
    }

    private fun onFunctionOneClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(1)
    }

    private fun onFollowLabelClick(view: View) {
        openFollowList()
    }

    private fun onCalendarEntryClick(view: View) {
        if (!isBusy && !ClickGuard.isDuplicate()) {
            requestCalendarPermission()
        }
    }

    private fun onInterestUsersLoaded(list: List<MineViewModel.MaleInterestUser>?) {
        updateAvatarList(list ?: emptyList())
    }

    private fun onVipBadgeClick(view: View) {
        val info = mineInfo
        // If the profile has not loaded yet, the session sex is used instead. The duplicate-click
        // check runs only when sex is 1, so a tap that does nothing does not use up the guard
        // window.
        if ((if (info != null) info.sex else UserSession.getSex()) != 1 || ClickGuard.isDuplicate()) return
        openVipCenter()
    }

    private fun toDisplayText(item: Pair<*, *>): CharSequence {
        // This throws if the item's value is not a CharSequence.
        return item.first as CharSequence
    }

    private fun openVipCenter() {
        val params = HashMap<String, Any?>()
        params["selfUserHead"] = mineInfo?.avatar ?: ""
        params["selfUserName"] = mineInfo?.userName ?: ""
        params["vip"] = mineInfo?.vip ?: 0
        RouteNavigator.navigateWithParams("/usercenter/VipCenterActivity", params)
    }

    private fun onFunctionSixClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(6)
    }

    private fun onEditProfileClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        val params = HashMap<String, Any?>()
        params["userId"] = KvStore.getString("userLocal_UserId")
        params["isEditMode"] = true
        RouteNavigator.navigateWithParams("/usercenter/PersonalCenterActivity", params)
    }

    private fun onLevelClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            openLevelCenter()
        }
    }

    private fun onVisitorIconClick(view: View) {
        openVisitorList()
    }

    private fun onMoreEntryClick(view: View) {
        binding.V1.performClick()
    }

    private fun onSignCardClick(view: View) {
        toggleSignCard()
    }

    private fun onReminderRefreshTick() {
        refreshReminderSwitch()
    }

    private fun onGuardCardClick(view: View) {
        openGuardList()
    }

    private fun onMasTaskClick(view: View) {
        // The red dot is hidden before the tap is forwarded to the main task view, which handles
        // the duplicate check and navigation.
        findBindingView<View>(R.id.viewMasTaskRedDot).visibility = View.GONE
        binding.sb.performClick()
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 1 dp at
        // density 1.5 gives 2.0 and so 2 px, not 1 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun runPendingPopupCheck() {
        checkPendingPopups()
    }

    private fun onDynamicClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        AppRouteHelper.openDynamic()
    }

    private fun onVipCenterClick(view: View) {
        openVipCenter()
    }

    private fun onLotteryVisibilityChanged(visible: Boolean) {
        updateLotteryEntry(visible)
    }

    private fun dpToPxFloat(dp: Float): Float {
        // This value is not rounded, for callers that need sub-pixel sizes.
        return dp * resources.displayMetrics.density
    }

    private fun onSignDialogDismiss(dialog: DialogInterface) {
        // Clearing the shared showing flag lets later pending popups be shown again.
        hasShownGuardTip = false
        DialogShowState.setShowing(false)
    }

    private fun requestPageReload() {
        reloadPageData()
    }

    private fun onVisitorAvatarClick(view: View) {
        openVisitorList()
    }

    private fun onFunctionSevenClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(7)
    }

    private fun onGuardCountChanged(count: Int) {
        // Negative counts are shown as "0". For example, -2 displays as "0".
        val countText = count.coerceAtLeast(0).toString()
        setTextIfChanged(binding.Fe, countText)
        setTextIfChanged(binding.Re, countText)
        setTextIfChanged(findBindingView<TextView>(R.id.tvMasGuard), countText)
        saveSnapshot("guard", countText)
    }

    private fun onSettingEntryClick(view: View) {
        binding.aa.performClick()
    }

    private fun onInviteInfoLoaded(info: InviteInfoBean) {
        // The code is shown only when both the session switch and the server flag allow it.
        showInviteCode = UserSession.isInviteEnabled() && info.showMineInviteCode
        renderMenu()
    }

    private fun onLevelLabelClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openLevelCenter()
    }

    private fun performSettingEntryClick() {
        binding.aa.performClick()
    }

    private fun onQuickEntryLabelClick(view: View) {
        binding.x1.performClick()
    }

    private fun onCardEntryLabelClick(view: View) {
        binding.Y.performClick()
    }

    private fun onSignInfoLoaded(info: SignPopBean?) {
        signInfo = info
        updateSignSummary()
        updateSignButton()
        bindSignGrid()
        updateSignCalendar()
        refreshSigninState()
    }

    // Formats a millisecond timestamp and swaps ':' for the full-width colon
    private fun formatDateTime(time: Long): String {
        // A new formatter is built on each call because SimpleDateFormat holds mutable state and
        // should not be shared.
        val text = SimpleDateFormat("yyyy\u5e74-MM-dd HH:mm", Locale.CHINA).format(time)
        return text.replace(':', '\uff1a')
    }

    private fun onMasInviteClick(view: View) {
        // The red dot is hidden first, then the tap goes to the main invite view.
        findBindingView<View>(R.id.viewMasInviteRedDot).visibility = View.GONE
        binding.k1.performClick()
    }

    private fun onFollowIconClick(view: View) {
        openFollowList()
    }

    private fun onSideEntryLabelClick(view: View) {
        binding.t1.performClick()
    }

    private fun onServiceClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        AppRouteHelper.openServicePage()
    }

    private fun onVisitorArrowClick(view: View) {
        openVisitorList()
    }

    private fun onHeaderStatLabelClick(view: View) {
        binding.v9.performClick()
    }

    private fun onVisitorCardClick(view: View) {
        openVisitorList()
    }

    private fun onDecorationMallClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        RouteNavigator.navigate("/usercenter/DecorationMallActivity")
    }

    private fun onSignResult(result: SignPopBean.SignResBean?) {
        // The last sign time is saved before any refresh starts, so the refreshed state already
        // sees today's sign-in.
        hasShownCoinTip = false
        UserSession.setLastSignTime(System.currentTimeMillis())
        // A real result triggers a full refresh. A null result only reloads the sign info.
        if (result != null) {
            viewModel.refreshAll(true)
        } else {
            viewModel.refreshSignInfo()
        }
        // The result can arrive after the fragment has been detached, so any UI work needs both
        // isAdded and a live view.
        if (isAdded && view != null) {
            updateSignButton()
            // The button is still refreshed when the result is null. Only the reward dialog is
            // skipped.
            if (result == null) return
            val activity = activity ?: return
            // Showing a dialog on a finishing or destroyed activity would fail, so both states are
            // checked first.
            if (!activity.isFinishing && !activity.isDestroyed) {
                MineSignRewardDialog.showIfAbsent(parentFragmentManager, result)
            }
        }
    }

    private fun onChatBannerLoaded(banner: ChatBannerBean) {
        setChatBanner(banner)
    }

    private fun onServiceLabelClick(view: View) {
        binding.qe.performClick()
    }

    private fun onInteractClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            // When there are unread interactions, the tap goes to the interaction list. Otherwise
            // it opens the dynamic page.
            if (UserSession.getInteractUnreadCount() > 0) {
                RouteNavigator.navigate("/main/DynaInteractActivity")
                return
            }
            AppRouteHelper.openDynamic()
        }
    }

    private fun onTaskCenterClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        // Today's date is stored before navigating, so the red dot stays hidden for the rest of
        // the day.
        markDailyRedDotOpened(KEY_TASK_RED_DOT_DATE, binding.nf)
        r.j().d("/main/UserTaskCenterActivity").K()
    }

    private fun onTaskIconClick(view: View) {
        binding.sb.performClick()
    }

    private fun onWalletLabelClick(view: View) {
        binding.k0.performClick()
    }

    private fun onSocialUnreadChanged(list: List<Any>?) {
        // A null list is treated as empty, so the store is cleared rather than left stale.
        MineSocialUnreadStore.syncGuardList(list ?: emptyList())
        refreshUnreadBadges()
    }

    private fun onFunctionFourClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(4)
    }

    private fun onEntryClick(entry: ActionEntry, view: View) {
        // The clicked view is not used. Only the entry's own action runs.
        entry.action.invoke()
    }

    companion object {
        const val BANNER_TAG = "MineBanner"
        const val SNAPSHOT_KEY = "mine_page_snapshot_v1"
        /**
         * These are design-pixel sizes, for scaling the banner to the real screen width.
         */
        const val BANNER_DESIGN_MARGIN = 60
        const val BANNER_DESIGN_WIDTH = 686
        const val BANNER_DESIGN_HEIGHT = 140
        /**
         * These are the two loop intervals that banner pages switch between.
         */
        const val BANNER_LOOP_SHORT_MS = 5000L
        const val BANNER_LOOP_LONG_MS = 10000L
        const val MAX_RETRY_COUNT = 3
        const val RETRY_DELAY_MS = 3000L
        const val KEY_TASK_RED_DOT_DATE = "mine_task_daily_red_dot_last_open_date"
        const val KEY_INVITE_RED_DOT_DATE = "mine_invite_daily_red_dot_last_open_date"
        const val KEY_PROFILE_TIP_DISMISSED_DATE = "mine_profile_tip_last_dismissed_date"
        val FUNCTION_KEYS = listOf(
            "task", "guard", "security", "auth", "level", "decoration",
            "credit", "invite", "service", "settings"
        )
    }
}
