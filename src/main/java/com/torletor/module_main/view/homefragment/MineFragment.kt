/*
 * Renders the user's own profile page in one of three layouts: a default layout and two
 * alternative templates ("mal" and "mas"), chosen from UserSession flags. The page shows the
 * profile header, VIP status, coin balance, guard and visitor counts, the daily sign-in calendar
 * or daily lottery, the chat banners and a configurable menu. MineViewModel LiveData, observed in
 * initData, feeds handlers such as updateUserInfo, onBalanceChanged and onSignPopLoaded, which
 * write the same values into every layout's views. EventBus events and onResume trigger
 * re-renders. Per-user snapshots in KeyValueStore2 let restoreCachedInfo show the last values
 * before the network answers. The order is initCreate (start the loads), then initView (register
 * EventBus, wire the clicks, set up the banners), then initData (restore the cache, then observe).
 * Shared flags such as isSignRequesting, isBusy and hasShownCoinTip block repeat requests while
 * one is in flight.
 */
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
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.RouteNavigator
import unnamed.UserSession
import kotlin.Pair
import android.app.Activity
import android.content.Context
import com.bumptech.glide.request.RequestOptions
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_main.adapter.mineadapter.MineFunctionAdapter
import com.torletor.module_main.view.act.CreditScoreActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import unnamed.KeyValueStore2
import unnamed.Router
import unnamed.SigninCalendarReminder
import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.SystemClock
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.RechargeLotteryDialog
import android.graphics.Color
import android.widget.ImageView
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_common.commonui.utils.StringUtil
import java.math.BigDecimal
import java.math.RoundingMode
import android.view.Gravity
import android.widget.LinearLayout
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.AuditStateChangedEvent
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils
import org.greenrobot.eventbus.Subscribe
import com.torletor.lib_common.bean.UnreadDynamicMsgEvent
import android.annotation.SuppressLint
import androidx.fragment.app.activityViewModels
import org.greenrobot.eventbus.EventBus
import android.view.View.OnLayoutChangeListener
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.torletor.lib_common.bean.KfNewMsgEvent
import com.torletor.lib_common.bean.LotteryStateChangedEvent
import com.torletor.lib_common.bean.MineSocialUnreadChangedEvent
import com.torletor.lib_common.bean.ReloadMineInfoEvent
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.ThreadMode
import unnamed.InboxChangedEvent
import unnamed.HomePopupGate
import unnamed.ChatBannerHelper
import androidx.lifecycle.Observer
import com.torletor.lib_common.bean.UnreadLookMsgEvent
import com.torletor.lib_common.commonui.GApplication
import com.tencent.qcloud.tuicore.CusSpUtils

/**
 * BaseFragment supplies the binding for frag_lay_mine, and every view lookup here goes through
 * binding.root. Helpers that touch views must therefore run only while the view exists, which is
 * why the event handlers check isBindingInit or view first.
 */
class MineFragment : BaseFragment<FragLayMineBinding>() {

    private var taskRedDotDate: String? = null
    private var inviteRedDotDate: String? = null
    private var profileTipDate: String? = null
    /**
     * Last profile passed to updateUserInfo, either from the cached JSON (isFirst) or from the
     * server. While it is null, most handlers fall back to UserSession for the user's sex and to
     * stored snapshots for the counts.
     */
    private var mineInfo: MineInfoResBean? = null
    /**
     * Set by setChatBanner. renderBanners reads it to build bannerItems and to log the scene
     * version and the mine list size.
     */
    private var chatBanner: ChatBannerBean? = null
    /**
     * Index into avatarList. bindAvatars uses it for the first avatar slot and onInterestUserClick
     * uses it for the chat target. updateAvatarList resets it to 0 on each new list.
     */
    internal var bannerPosition = 0
    /**
     * Set by onListUpdated. While it is true, canShowSign returns false, so refreshSignState hides
     * the sign badge instead of showing it.
     */
    private var hasPendingReload = false
    /**
     * Latest sign-in data from onSignPopLoaded or onSignInfoLoaded. The grid, the calendar, the
     * entry text and the sign buttons all read it, and each treats null as zero signed days and
     * not signed today.
     */
    private var signInfo: SignPopBean? = null
    /**
     * Daily lottery data from loadMineLotteryInfoIfNeeded or lotteryStateChangedEvent. A null
     * value is read differently by its callers: updateMasSigninButton counts the remaining draws
     * as 1, hasLotteryChance counts them as 0, and lotteryEntryText returns its fixed default
     * text.
     */
    private var lotteryInfo: RechargeLotteryInfoBean? = null
    private var isLotteryRequested = false
    /**
     * True while applySigninReminderChange runs its IO work. The reminder click handlers and the
     * dialog toggle ignore taps during that time. onDestroyView resets it.
     */
    private var isBusy = false
    /**
     * Read as the "sign in progress" flag. While it is true and today is not yet signed, the sign
     * buttons show the in-progress label and are disabled. onSignResult, onSignPopLoaded and
     * resetCoinState clear it.
     */
    private var hasShownCoinTip = false
    /**
     * True from the moment onSignPopLoaded opens the sign dialog until that dialog is dismissed.
     */
    private var hasShownGuardTip = false
    /**
     * Set when refreshSignStatusFlag runs before the binding exists. onResume then clears it and
     * posts updateRedDot, and onDestroyView resets it.
     */
    private var isBannerPending = false
    /**
     * Combined with hasLoaded in renderMenu. The invite-code panel appears on the first menu row
     * only when both are true.
     */
    internal var showInviteCode = false
    /**
     * With glowAnimator, the X-scale half of the pulse on tvMasVipAction that startVipAnimation
     * creates. cancelVipAnimations cancels both and nulls them.
     */
    private var bannerAnimator: ObjectAnimator? = null
    private var glowAnimator: ObjectAnimator? = null
    /**
     * Elapsed-realtime value of the last accepted throttledRefresh. initCreate seeds it, so a
     * non-forced refresh within 800 ms of creation is dropped.
     */
    private var lastRefreshTime = 0L
    private val deferContent: Boolean = false
    internal val viewModel: MineViewModel by viewModels()
    private val bannerLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
    private val bannerAdapter: MineFunctionAdapter by lazy { MineFunctionAdapter(ArrayList()) }

    /**
     * Built by renderBanners from the "mine" chat banners. MineBannerAdapter, getBannerItem and
     * bannerLoopTime all index into this same list.
     */
    private var bannerItems: List<MineActivityBannerItem> = emptyList()
    //当滑动时，加载对应loop时间之后，一行代码重置下一次的时间间隔+开启
    private val bannerPageListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // Gives each page its own loop time (10 s when the item's localJumpType is 2, otherwise 5
        // s) and restarts the current banner. It does nothing with one item, since
        // bindMineActivityBanner leaves auto-loop off in that case.
        override fun onPageSelected(position: Int) {
            if (view != null && bannerItems.size > 1) {
                getCurrentBanner().setLoopTime(bannerLoopTime(position)).start()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    /**
     * Interest users after de-duplication by uid. It is filled by updateAvatarList and cleared by
     * bindMineInfo2 when the prompt must not show. The auto-hide runnable and scheduleMdHide check
     * its size.
     */
    internal val avatarList: MutableList<MineViewModel.MaleInterestUser> = ArrayList()
    /**
     * Main-looper handler for the delayed prompt hide (bannerObserver) and the delayed sign-badge
     * hide.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Runnable posted by scheduleMdHide and removed by resetMdView, so at most one hide is pending
     * once scheduleMdHide has run.
     */
    private val bannerObserver = com.torletor.module_main.view.homefragment.BannerAutoScroll(this)
    /**
     * Last formatted balance. setMasClickListeners writes it into tvMasCoinCount, and
     * restoreCachedInfo may fill it from the "coin" snapshot before the balance arrives.
     */
    private var coinCount = "0"

    private fun onGuardCountClick(view: View) {
        onLoveGuardClick()
    }

    private fun onFunctionFiveClick(view: View) {
        // ClickGuard.isDuplicate reports a repeat tap. Returning early here means one tap opens
        // the page only once.
        if (ClickGuard.isDuplicate()) return
        // openFunction is 1-based over functionAdapter.data. With the list from
        // createDefaultFunctions (types 1, 4, 9, 2, 5, 6), index 5 is function type 5.
        openFunction(5)
    }

    // Timestamps in seconds are converted to milliseconds
    private fun normalizeTimestamp(time: Long): Long {
        if (time <= 0L) return 0L
        // Values below 10^12 are treated as seconds. For example, 1700000000 becomes
        // 1700000000000, while a value already in milliseconds is returned unchanged. Zero or
        // negative input gives 0, which callers read as "no due time".
        return if (time < 1000000000000L) time * 1000L else time
    }

    private fun onSwapCenterClick(swapCenter: View?) {
        if (ClickGuard.isDuplicate()) return
        // Users of sex 1 open the swap center. Everyone else goes to the income or yields page.
        if (UserSession.getSex() == 1) {
            RouteNavigator.navigate("/main/SwapCenterActivity")
            return
        }
        Navigator.openIncomeOrYields()
    }

    private fun onGuardLabelClick(view: View) {
        onLoveGuardClick()
    }

    private fun onTaskLabelClick(view: View) {
        // performClick runs the target view's own listener, including its click guard and red-dot
        // handling, so the label and the icon behave exactly like the row.
        binding.llTaskLay.performClick()
    }

    private fun onHeaderStatClick(view: View) {
        binding.llMineMnu.performClick()
    }

    private fun onSignClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            showSignPanel(2)
        }
    }

    private fun onFollowCountClick(view: View) {
        onStatsItemClick(1)
    }

    private fun reEnableView(view: View) {
        view.isEnabled = true
    }

    private fun onCalendarSwitchClick(view: View) {
        // isBusy blocks a second change while one is being written. requestCalendarPermission
        // always targets the opposite of the stored reminder state.
        if (!isBusy && !ClickGuard.isDuplicate()) {
            requestCalendarPermission { updateSignReminderState(it) }
        }
    }

    /**
     * The formatted coin is kept in coinCount, written to both coin labels and saved as the "coin"
     * snapshot. restoreCachedInfo uses that snapshot before userBalanceInfo has a value.
     */
    private fun onBalanceChanged(balance: AccountBalanceBean) {
        val coinText = CoinDisplayUtils.formatCoin(balance.coin)
        coinCount = coinText
        setTextIfChanged(binding.tvJdCount, coinText)
        setTextIfChanged(findRootView<TextView>(R.id.tvMasCoinCount), coinText)
        saveSnapshot("coin", coinText)
    }

    private fun updateSignDialogIfShowing(dialog: Dialog, enabled: Boolean) {
        // Only a dialog that is still on screen is updated. The toggle views are looked up on the
        // dialog itself.
        if (dialog.isShowing) {
            updateSignDialog(dialog, enabled)
        }
    }

    private fun onGuardIconClick(view: View) {
        onLoveGuardClick()
    }

    private fun onWalletClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        Navigator.openWallet()
    }

    private fun onWalletDetailClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            openWalletDetail()
        }
    }

    private fun onVisitorCountClick(view: View) {
        openVisitorHistory()
    }

    private fun onWalletDetailLabelClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openWalletDetail()
    }

    private fun onProfileLabelClick(view: View) {
        binding.tvEditProfile.performClick()
    }

    private fun onQuickEntryClick(view: View) {
        binding.llVideoQuick.performClick()
    }

    private fun onSideEntryClick(view: View) {
        binding.llSecurityCenter.performClick()
    }

    private fun onVisitorLabelClick(view: View) {
        openVisitorHistory()
    }

    private fun onBannerItemClick(data: Any?, position: Int) {
        if (!ClickGuard.isDuplicate()) {
            // getBannerItem wraps the position modulo the item count, so any position maps to an
            // existing item. It is null only when the list is empty.
            val item = getBannerItem(position)
            if (item != null) {
                // The analytics event is skipped when ChatBannerHelper says so, but the banner
                // click itself is handled either way.
                if (!ChatBannerHelper.isClickReportSkipped(item.chatBannerInfo)) {
                    Analytics.track("click_messagebanner")
                }
                ChatBannerHelper.onBannerClick(item.chatBannerInfo)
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
        binding.llVideoQuick.performClick()
    }

    private fun onCopyUserNumberClick(view: View) {
        // Copies whatever tvId shows, including the "ID: " prefix that bindMineInfo2 sets after
        // updateUserInfo. copyUserNumber copies mineInfo.userNumber instead.
        if (!TextUtils.isEmpty(binding.tvId.text.toString())) {
            StringUtil.copyTextStr(activity, binding.tvId.text.toString())
            ToastUtils.showShort("\u590d\u5236\u6210\u529f")
        }
    }

    private fun onPullRefresh() {
        // Forces the sign-popup check first, then refreshes everything except the profile, since
        // refreshAll receives false.
        refreshIfVisible(true)
        viewModel.refreshAll(false)
    }

    /**
     * Builds function types 1, 4, 9, 2, 5, 6 in display order. Only type 5 gets a red point, from
     * UserSession. updateUserInfo rebuilds this list on each call, which resets the red point to
     * the session value until kfMsgUnReadEvent changes it.
     */
    private fun createDefaultFunctions(): List<MineFunctionBean> {
        val list = ArrayList<MineFunctionBean>()
        list.add(MineFunctionBean().apply { functionType = 1 })
        list.add(MineFunctionBean().apply { functionType = 4 })
        list.add(MineFunctionBean().apply { functionType = 9 })
        list.add(MineFunctionBean().apply { functionType = 2 })
        list.add(MineFunctionBean().apply {
            functionType = 5
            showRedPoint = UserSession.showMineRedPoint()
        })
        list.add(MineFunctionBean().apply { functionType = 6 })
        return list
    }

    private fun onBottomEntryClick(view: View) {
        binding.llAuthCenter.performClick()
    }

    private fun onInviteClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        // Stores today's date under the user-scoped key, so refreshRedDots keeps this dot hidden
        // until the date string changes.
        dismissTip(KEY_INVITE_RED_DOT_DATE, binding.viewInviteDailyRedDot)
        RouteNavigator.navigate("/main/InviteActivity")
    }

    private fun onCardEntryClick(view: View) {
        binding.llCustomerService.performClick()
    }

    private fun onFunctionOneClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(1)
    }

    private fun onFollowLabelClick(view: View) {
        onStatsItemClick(1)
    }

    private fun onCalendarEntryClick(view: View) {
        if (!isBusy && !ClickGuard.isDuplicate()) {
            requestCalendarPermission { updateSignReminderState(it) }
        }
    }

    private fun onInterestUsersLoaded(list: List<MineViewModel.MaleInterestUser>?) {
        // A null list becomes empty, and updateAvatarList then hides the interest prompt.
        updateAvatarList(list ?: emptyList())
    }

    private fun onVipBadgeClick(view: View) {
        val info = mineInfo
        // Uses the loaded profile's sex when there is one, otherwise UserSession's. Only sex 1
        // opens the VIP center from the badge.
        if ((if (info != null) info.sex else UserSession.getSex()) != 1 || ClickGuard.isDuplicate()) return
        openVipCenter()
    }

    private fun toDisplayText(item: Pair<*, *>): CharSequence {
        // The pair's first value is cast directly, so a non-CharSequence first value throws
        // ClassCastException.
        return item.first as CharSequence
    }

    private fun openVipCenter() {
        // Sends empty strings and vip 0 when the profile has not loaded yet.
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
        // The user id comes from the same "userLocal_UserId" entry that buildSnapshotKey uses to
        // scope the cached snapshots.
        params["userId"] = KeyValueStore2.getString("userLocal_UserId")
        params["isEditMode"] = true
        RouteNavigator.navigateWithParams("/usercenter/PersonalCenterActivity", params)
    }

    private fun onLevelClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            Navigator.openLevel()
        }
    }

    private fun onVisitorIconClick(view: View) {
        openVisitorHistory()
    }

    private fun onMoreEntryClick(view: View) {
        binding.llMyLevel.performClick()
    }

    private fun onSignCardClick(view: View) {
        toggleSignCard()
    }

    private fun onReminderRefreshTick() {
        refreshReminderSwitch()
    }

    private fun onGuardCardClick(view: View) {
        onLoveGuardClick()
    }

    private fun onMasTaskClick(view: View) {
        // The mas task dot is hidden at once. The forwarded click then stores today's date, so
        // refreshRedDots keeps the dot hidden.
        findRootView<View>(R.id.viewMasTaskRedDot).visibility = View.GONE
        binding.llTaskLay.performClick()
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 54 dp at density
        // 2.75 is 148.5, which becomes 149.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun runPendingPopupCheck() {
        checkPendingPopups()
    }

    private fun onDynamicClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        Navigator.openDynamic()
    }

    private fun onVipCenterClick(view: View) {
        openVipCenter()
    }

    private fun onLotteryVisibilityChanged(visible: Boolean) {
        updateLotteryEntry(visible)
    }

    internal fun dpToPxFloat(dp: Float): Float {
        return dp * resources.displayMetrics.density
    }

    private fun onSignDialogDismiss(dialog: DialogInterface) {
        // Mirrors the dismiss listener set in onSignPopLoaded, clearing the dialog flag and
        // releasing HomePopupGate.
        hasShownGuardTip = false
        HomePopupGate.setDialogShowing(false)
    }

    private fun requestPageReload() {
        reloadPageData()
    }

    private fun onVisitorAvatarClick(view: View) {
        openVisitorHistory()
    }

    private fun onFunctionSevenClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(7)
    }

    private fun onGuardCountChanged(count: Int) {
        // Negative counts display as 0. For example, -1 becomes "0". The same text goes to all
        // three guard labels and to the "guard" snapshot.
        val countText = count.coerceAtLeast(0).toString()
        setTextIfChanged(binding.tvMaleGuard, countText)
        setTextIfChanged(binding.tvMiddleAgeGuard, countText)
        setTextIfChanged(findRootView<TextView>(R.id.tvMasGuard), countText)
        saveSnapshot("guard", countText)
    }

    private fun onSettingEntryClick(view: View) {
        binding.llSetting.performClick()
    }

    private fun onInviteInfoLoaded(info: InviteInfoBean) {
        // Setting hasLoaded changes renderMenu's snapshot, which makes the menu rebuild and lets
        // the invite panel appear.
        showInviteCode = UserSession.isInviteEnabled() && info.showMineInviteCode
        hasLoaded = true
        renderMenu()
    }

    private fun onLevelLabelClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        Navigator.openLevel()
    }

    private fun performSettingEntryClick() {
        binding.llSetting.performClick()
    }

    private fun onQuickEntryLabelClick(view: View) {
        binding.llVideoQuick.performClick()
    }

    private fun onCardEntryLabelClick(view: View) {
        binding.llCustomerService.performClick()
    }

    private fun onSignInfoLoaded(info: SignPopBean?) {
        // The order updates the summary text first, then the default button, the grid, the mal
        // calendar and finally the mas entry, all from the new signInfo.
        signInfo = info
        updateSignSummary()
        updateSignButton()
        bindSignGrid()
        updateSignCalendar()
        refreshSigninState()
    }

    // Formats a millisecond timestamp and swaps ':' for the full-width colon
    private fun formatDateTime(time: Long): String {
        val text = SimpleDateFormat("yyyy\u5e74-MM-dd HH:mm", Locale.CHINA).format(time)
        return text.replace(':', '\uff1a')
    }

    private fun onMasInviteClick(view: View) {
        findRootView<View>(R.id.viewMasInviteRedDot).visibility = View.GONE
        binding.llInviteLay.performClick()
    }

    private fun onFollowIconClick(view: View) {
        onStatsItemClick(1)
    }

    private fun onSideEntryLabelClick(view: View) {
        binding.llSecurityCenter.performClick()
    }

    private fun onServiceClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        Navigator.openServicePage()
    }

    private fun onVisitorArrowClick(view: View) {
        openVisitorHistory()
    }

    private fun onHeaderStatLabelClick(view: View) {
        binding.llMineMnu.performClick()
    }

    private fun onVisitorCardClick(view: View) {
        openVisitorHistory()
    }

    private fun onDecorationMallClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        RouteNavigator.navigate("/usercenter/DecorationMallActivity")
    }

    private fun onSignResult(result: SignPopBean.SignResBean?) {
        // Clearing isSignRequesting here lets the next requestSign go through. The sign time is
        // recorded whether or not the result is null.
        isSignRequesting = false
        hasShownCoinTip = false
        UserSession.setLastSignTime(System.currentTimeMillis())
        // A result means the sign succeeded, so the full data set including the profile is
        // reloaded. A null result only reloads the sign info.
        if (result != null) {
            viewModel.refreshAll(true)
        } else {
            viewModel.refreshSignInfo()
        }
        if (isAdded && view != null) {
            updateSignButton()
            // The reward dialog needs both a result and an activity that is neither finishing nor
            // destroyed. Otherwise only the button state is refreshed.
            if (result == null) return
            val activity = activity ?: return
            if (!activity.isFinishing && !activity.isDestroyed) {
                MineSignRewardDialog.Companion().showIfAbsent(parentFragmentManager, result)
            }
        }
    }

    private fun onChatBannerLoaded(banner: ChatBannerBean) {
        setChatBanner(banner)
    }

    private fun onServiceLabelClick(view: View) {
        binding.llCustomerService.performClick()
    }

    private fun onInteractClick(view: View) {
        if (!ClickGuard.isDuplicate()) {
            // With unread interactions the user goes straight to the interaction list, otherwise
            // to the dynamics page.
            if (UserSession.getInteractUnreadCount() > 0) {
                RouteNavigator.navigate("/main/DynaInteractActivity")
                return
            }
            Navigator.openDynamic()
        }
    }

    private fun onTaskCenterClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        dismissTip(KEY_TASK_RED_DOT_DATE, binding.viewTaskDailyRedDot)
        RouteNavigator.navigate("/main/UserTaskCenterActivity")
    }

    private fun onTaskIconClick(view: View) {
        binding.llTaskLay.performClick()
    }

    private fun onWalletLabelClick(view: View) {
        binding.llWealthLay.performClick()
    }

    private fun onSocialUnreadChanged(list: List<Any>?) {
        // A null list is synced as empty, so the guard unread count is recomputed before the
        // badges redraw.
        MineSocialUnreadStore.syncGuardList(list ?: emptyList())
        refreshUnreadBadges()
    }

    private fun onFunctionFourClick(view: View) {
        if (ClickGuard.isDuplicate()) return
        openFunction(4)
    }

    private fun onEntryClick(entry: MiddleAgeLoveMenuSpec, view: View) {
        entry.onClick.invoke()
    }

    /**
     * Several names here hold the same string. For example, KEY_TASK_RED_DOT_DATE,
     * KEY_MINE_TASK_DAILY_RED_DOT_LAST_OPEN_DATE and KEY_TASK_RED_DOT_LAST_OPEN_DATE are equal, so
     * dismissTip and getRedDotVisibility read and write one stored entry under different names.
     */
    companion object {
        const val BANNER_TAG = "MineBanner"
        const val SNAPSHOT_KEY = "mine_page_snapshot_v1"
        const val BANNER_DESIGN_MARGIN = 60
        const val BANNER_DESIGN_WIDTH = 686
        const val BANNER_DESIGN_HEIGHT = 140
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

        const val BANNER_HEIGHT_DP = 140
        const val BANNER_LOOP_INTERVAL_MS = 5000L

        private const val TAG = "MineBanner"
        /**
         * Holds the millisecond time of the last upload-avatar popup, which showUploadAvatarPopup
         * uses to allow at most one popup per 24 hours.
         */
        private const val LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME = "localUploadAvatarPopTime"
        private const val KEY_MINE_PROFILE_TIP_LAST_DISMISSED_DATE = "mine_profile_tip_last_dismissed_date"
        private const val KEY_MINE_TASK_DAILY_RED_DOT_LAST_OPEN_DATE = "mine_task_daily_red_dot_last_open_date"
        private const val KEY_MINE_INVITE_DAILY_RED_DOT_LAST_OPEN_DATE = "mine_invite_daily_red_dot_last_open_date"
        /**
         * Minimum gap in elapsed-realtime milliseconds between non-forced throttledRefresh calls.
         */
        private const val MIN_REFRESH_INTERVAL = 800L
        /**
         * Delay before the interest prompt slides away and before the sign badge hides, both in
         * milliseconds.
         */
        private const val BANNER_AUTO_HIDE_DELAY = 3000L

        const val REFRESH_INTERVAL = 10_000L
        /**
         * Used by renderMenu when UserSession's menu key list is empty once blanks are removed.
         */
        val defaultMenuKeys = listOf(
                "task",
                "guard",
                "security",
                "auth",
                "level",
                "decoration",
                "credit",
                "invite",
                "service",
                "settings",
        )

        const val BANNER_WIDTH = 686
        const val BANNER_HEIGHT = 140
        const val REFRESH_INTERVAL_MS = 10000L
        const val MAX_DISPLAY_COUNT = 3
        const val KEY_TASK_RED_DOT_LAST_OPEN_DATE = "mine_task_daily_red_dot_last_open_date"
        const val KEY_INVITE_RED_DOT_LAST_OPEN_DATE = "mine_invite_daily_red_dot_last_open_date"

        /**
         * Each snapshot key is this prefix, the key name and the user id. For example, "coin" for
         * user 42 gives "mine_page_snapshot_v1_coin_42".
         */
        private const val MINE_SNAPSHOT_PREFIX = "mine_page_snapshot_v1_"

        private const val SNAPSHOT_KEY_USER_INFO = "user_info"

        private const val SNAPSHOT_KEY_LOOKS = "looks"

        const val PROFILE_TIP_DISMISSED_DATE_KEY = "mine_profile_tip_last_dismissed_date"
    }

    /**
     * openFunction and setFunctionRedPoint read this adapter's data, and updateUserInfo refills
     * it.
     */
    private val functionAdapter by lazy {
        MineFunctionAdapter(arrayListOf())
    }
    private var isDataDirty = false

    fun onSignTapIconClick(view: View) {
        // For eligible male users this opens the lottery dialog, otherwise it forces the
        // sign-popup check. The number passed in does not change the branch.
        if (!ClickGuard.isFastClick()) {
            handleSignTap(1)
        }
    }

    fun onRechargeIconClick(view: View) {
        binding.layoutRecharge.performClick()
    }

    fun onPayPageClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openPayPage(3, 0)
    }

    fun onWalletIconClick(view: View) {
        binding.llWealthLay.performClick()
    }

    fun onInviteCodeClick(view: View) {
        showInviteDialog()
    }

    fun onHomeTabIconClick(view: View) {
        binding.layoutHomeTab.performClick()
    }

    fun onMineInfoLoaded(bean: MineInfoResBean) {
        updateUserInfo(bean)
    }

    fun onVisitorHistoryIconClick(view: View) {
        binding.tvVisitorItem.performClick()
    }

    fun onTabClick(index: Int, view: View) {
        openTabPage(index + 1)
    }

    fun clickInviteCode() {
        binding.llInviteLay.performClick()
    }

    fun clickHomeTab() {
        binding.layoutHomeTab.performClick()
    }

    fun clickCreditScore() {
        binding.layoutCreditScore.performClick()
    }

    fun onFunctionItemClick(bean: MineFunctionBean) {
        onFunctionClick(bean)
    }

    fun onSignReminderClick(view: View) {
        if (!isBusy && !ClickGuard.isFastClick()) {
            // The callback re-reads the stored reminder state instead of using the value it
            // receives, so the icon follows whatever was actually saved.
            toggleSignReminder { renderSignReminder() }
        }
    }

    fun onPlazaIconClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onLevelIconClick(view: View) {
        Navigator.openLevel()
    }

    /**
     * 签到弹窗数据返回；forceShow 为 true 时忽略弹窗开关直接弹出
     */
    fun onSignPopLoaded(forceShow: Boolean, bean: SignPopBean?) {
        hasShownCoinTip = false
        // The in-progress flag is cleared before the null check, so the sign buttons leave the
        // in-progress state even when no data came back.
        if (bean == null || !isAdded || view == null) return
        signInfo = bean
        renderSignHeader()
        renderSignProgress()
        renderSignReward()
        renderSignButton()
        renderSignReminder()
        // Without force, a disabled popup or an already-signed day records the pop time and stops
        // here, after the sign views have been refreshed.
        if (!forceShow && (!bean.popupEnable || bean.hasSign)) {
            UserSession.setLastSignPopTime(System.currentTimeMillis())
            return
        }
        val hostActivity: Activity = activity ?: return
        // The dialog opens only while the fragment is visible to the user and the activity is
        // alive. Otherwise the pop time is not recorded.
        if (isVisible && userVisibleHint && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            UserSession.setLastSignPopTime(System.currentTimeMillis())
            hasShownGuardTip = true
            // HomePopupGate is told a dialog is on screen, and the dismiss listener below releases
            // it again.
            HomePopupGate.setDialogShowing(true)
            val dialog = AlterDialogUtil.showSignDialog(hostActivity, bean) { requestSign() }
            bindSignDialog(dialog)
            dialog.setOnDismissListener {
                hasShownGuardTip = false
                HomePopupGate.setDialogShowing(false)
            }
        }
    }

    fun onAvatarClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val params = HashMap<String, Any?>()
        params["userId"] = KeyValueStore2.getString("userLocal_UserId")
        params["isEditMode"] = true
        RouteNavigator.navigate("/usercenter/PersonalCenterActivity", params)
    }

    fun onMaleTaskClick(view: View) {
        // Before mine info loads, the stored sex from UserSession is used. Only sex 1 opens the
        // task.
        val sex = mineInfo?.sex ?: UserSession.getUserSex()
        // Before the profile loads, UserSession's stored sex decides.
        if (sex != 1 || ClickGuard.isFastClick()) return
        Navigator.openMaleTask()
    }

    fun onMemberIconClick(view: View) {
        openVipCenter()
    }

    fun onAccountIconClick(view: View) {
        binding.layoutAccount.performClick()
    }

    fun onMemberTitleClick(view: View) {
        openVipCenter()
    }

    fun onSecondTabClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openTabPage(2)
    }

    fun onSettingIconClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            RouteNavigator.navigate("/usercenter/SettingActivity")
        }
    }

    fun onInterestIconClick(view: View) {
        binding.layoutInterest.performClick()
    }

    fun onSignButtonRefresh(result: Boolean) {
        renderSignButton()
    }

    fun onInterestTitleClick(view: View) {
        binding.layoutInterest.performClick()
    }

    fun onNicknameClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val params = HashMap<String, Any?>()
        params["userId"] = KeyValueStore2.getString("userLocal_UserId")
        params["isEditMode"] = true
        RouteNavigator.navigate("/usercenter/PersonalCenterActivity", params)
    }

    fun clickLookMe() {
        binding.layoutLookMe.performClick()
    }

    fun onThirdTabClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openTabPage(3)
    }

    fun onAccostSettingClick(view: View) {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/usercenter/AccostSettingActivity")
    }

    fun clickRechargeCenter() {
        binding.layoutRechargeCenter.performClick()
    }

    fun onCopyIdIconClick(view: View) {
        binding.llUserId.performClick()
    }

    fun onRechargeCenterIconClick(view: View) {
        binding.layoutRechargeCenter.performClick()
    }

    fun onPlazaTitleClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onLookMeLoaded(bean: UserLookMeBean) {
        updateLookMe(bean)
    }

    fun onMemberArrowClick(view: View) {
        openVipCenter()
    }

    fun onLevelTitleClick(view: View) {
        Navigator.openLevel()
    }

    fun onAccountTitleClick(view: View) {
        binding.layoutAccount.performClick()
    }

    private fun isFaceUnityEnabled(): Boolean {
        return try {
            // Resources.getBoolean throws when the flag resource is absent, and that case counts
            // as enabled.
            resources.getBoolean(R.bool.faceunity_enabled)
        } catch (e: Exception) {
            true
        }
    }

    fun clickSignCalendar() {
        binding.llDailySignin.performClick()
    }

    fun onPlazaArrowClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onVisitorHistoryTitleClick(view: View) {
        binding.tvVisitorItem.performClick()
    }

    fun onIncomeIconClick(view: View) {
        Navigator.openIncomeOrYields()
    }

    fun onLikeMeClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            // The like badge is hidden before navigating, and the history page opens on its
            // "likes" tab.
            findRootView<TextView>(R.id.tvMalLikeBadge).visibility = View.GONE
            Router.getInstance().build("/usercenter/UserSeenHistoryActivity")
                .withString("initialTab", "likes")
                .navigation()
        }
    }

    fun onSecondarySignTapClick(view: View) {
        if (ClickGuard.isFastClick()) return
        handleSignTap(2)
    }

    fun onSignCalendarIconClick(view: View) {
        binding.llDailySignin.performClick()
    }

    fun onRechargeCenterClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openRechargeCenter()
    }

    /**
     * 日历权限申请结果；未授权时恢复提醒开关状态并提示
     */
    fun onCalendarPermissionResult(enable: Boolean, callback: ((Boolean) -> Unit)?, granted: Boolean) {
        if (isAdded && view != null) {
            if (granted) {
                applySignReminder(enable, callback)
                return
            }
            // When permission is denied, the stored reminder state is re-read and pushed to the
            // icons and the callback, so the switch returns to what is saved before the toast
            // appears.
            val enabled = SigninCalendarReminder.isReminderEnabled()
            updateSignReminderState(enabled)
            callback?.invoke(enabled)
            "\u672a\u5f00\u542f\u65e5\u5386\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u7b7e\u5230\u63d0\u9192".showToast()
        }
    }

    fun onSignTapTitleClick(view: View) {
        if (ClickGuard.isFastClick()) return
        handleSignTap(1)
    }

    fun onInterestUserClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            // getOrNull returns null for an empty list or an out-of-range index, and then the tap
            // does nothing.
            val data = avatarList.getOrNull(bannerPosition)
            if (data != null) {
                // Hides the prompt and stops its pending slide before the chat opens.
                markInterestUserSeen()
                Navigator.startChat(data.uid, data.userName)
            }
        }
    }

    fun onSignCalendarTitleClick(view: View) {
        binding.llDailySignin.performClick()
    }

    fun onAccountArrowClick(view: View) {
        binding.layoutAccount.performClick()
    }

    fun clickCopyId() {
        binding.llUserId.performClick()
    }

    fun onRechargeCardIconClick(view: View) {
        // Only users of sex 1 reach the recharge card.
        if ((mineInfo?.sex ?: UserSession.getUserSex()) == 1) {
            binding.layoutRechargeCard.performClick()
        }
    }

    fun onInterestArrowClick(view: View) {
        binding.layoutInterest.performClick()
    }

    fun onSignInClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openSignIn()
    }

    fun onVisitorHistoryArrowClick(view: View) {
        binding.tvVisitorItem.performClick()
    }

    fun onHomeTabTitleClick(view: View) {
        binding.layoutHomeTab.performClick()
    }

    fun onSignStatusClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            // A remaining free draw takes priority. Otherwise the sign info is reloaded and the
            // sign-popup check is forced.
            if (hasLotteryChance()) {
                openLottery()
                return
            }
            refreshSignStatusNow(true)
        }
    }

    fun onServiceIconClick(view: View) {
        binding.llCustomerService.performClick()
    }

    fun onIncomeTitleClick(view: View) {
        Navigator.openIncomeOrYields()
    }

    fun onIncomeArrowClick(view: View) {
        Navigator.openIncomeOrYields()
    }

    fun onTaskTitleClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            RouteNavigator.navigate("/main/UserTaskCenterActivity")
        }
    }

    fun onAccountBadgeClick(view: View) {
        binding.layoutAccount.performClick()
    }

    fun onWalletEntryClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            Navigator.openWallet()
        }
    }

    fun onRechargeCardTitleClick(view: View) {
        if ((mineInfo?.sex ?: UserSession.getUserSex()) == 1) {
            binding.layoutRechargeCard.performClick()
        }
    }

    fun onSignInEntryClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            if (hasLotteryChance()) {
                openLottery()
                return
            }
            openSignIn()
        }
    }

    fun clickRecharge() {
        binding.layoutRecharge.performClick()
    }

    fun onDynaInteractClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            if (UserSession.getDynaInteractCount() > 0) {
                RouteNavigator.navigate("/main/DynaInteractActivity")
                return
            }
            Navigator.openDynamics()
        }
    }

    fun onMemberBadgeClick(view: View) {
        openVipCenter()
    }

    fun onSettingTitleClick(view: View) {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/usercenter/SettingActivity")
    }

    fun onRechargeCenterTitleClick(view: View) {
        binding.layoutRechargeCenter.performClick()
    }

    fun bindMineActivityBanner(
        banner: Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>>,
        bannerRequestOptions: RequestOptions,
    ) {
        // The adapter gets the current bannerItems, and the first loop time comes from item 0.
        // Later pages get their own time through bannerPageListener.
        banner
            .setAdapter(MineBannerAdapter(bannerRequestOptions, bannerItems))
            .setLoopTime(bannerLoopTime(0))
            .isAutoLoop(bannerItems.size > 1)
            .setOnBannerListener { o, i ->
                onBannerItemClick(o, i)
            }
        // A single item is shown without auto-loop and the banner is stopped, so it never flips to
        // itself.
        if (bannerItems.size > 1) {
            banner.start()
        } else {
            banner.stop()
        }
    }

    fun updateLotteryEntry(show: Boolean) {
        binding.layoutLottery.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun bindSignDialog(dialog: Dialog) {
        // The dialog's toggle starts from the stored reminder state, not from any state held in
        // the dialog.
        updateSignReminderToggle(dialog, SigninCalendarReminder.isReminderEnabled())
        val toggle: View? = dialog.findViewById(com.torletor.lib_common.R.id.llSignReminderToggle)
        toggle?.setOnClickListener { view ->
            if (!isBusy && view.isEnabled) {
                // 防止连续点击开关
                view.isEnabled = false
                view.postDelayed({ view.isEnabled = true }, 600L)
                // The callback receives the state that was actually applied, and the dialog's
                // track and thumb are redrawn from it.
                toggleSignReminder { enabled -> updateSignReminderToggle(dialog, enabled) }
            }
        }
    }

    fun refreshSignStatusFlag(dirty: Boolean) {
        // Before the view exists the work is only flagged. onResume consumes isBannerPending and
        // posts updateRedDot.
        if (!isAdded || !isBindingInit()) {
            isBannerPending = true
            return
        }
        // Runs at once (isPost is false). A dirty flag reloads the sign info, then the button is
        // redrawn. The posted refreshSignStatusNow reloads the sign info once more after the
        // current frame.
        refresh(dataChanged = dirty, isPost = false)
        isBannerPending = false
        binding.root.post {
            refreshSignStatusNow()
        }
    }

    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        // TextUtils.equals compares the characters, so an unchanged value does not re-set the
        // text.
        if (!TextUtils.equals(view.text, text)) {
            view.text = text
        }
    }

    fun refreshSignState() {
        // The badge is shown and a hide is posted after 3000 ms. When canShowSign is false it is
        // hidden at once.
        if (canShowSign()) {
            binding.layoutSignBadge.visibility = View.VISIBLE
            scheduleSignBadgeHide()
        } else {
            hideSignBadge()
        }
    }

    fun openCreditScore() {
        // With no profile loaded, the credit page opens with a score of 100.
        val score = mineInfo?.creditScore ?: 100
        val context: Context = requireContext()
        startActivity(CreditScoreActivity.Companion().createIntent(context, score))
    }

    fun findMineActivityBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> {
        return findRootView(R.id.mineActivityBanner)
    }

    fun canShowSign(): Boolean {
        // False while a list update is pending, in audit mode, or when the lottery sits in the
        // sign card.
        return !hasPendingReload && shouldShowLotteryEntry()
    }

    fun showInviteDialog() {
        if (ClickGuard.isFastClick()) return
        val ctx = context ?: return
        // The entered code is passed to viewModel.bindMineInviter together with a callback built
        // on this fragment.
        AlterDialogUtil.showInvComDialog(ctx) { invCode ->
            viewModel.bindMineInviter(invCode, FillSuccessCallback(this))
        }
    }

    private fun updateBannerList(list: List<MineInfoResBean.BannerInfo>) {}

    private class SelfInfoCallback : com.torletor.lib_common.commonui.widget.commdialog.callback.UpdateUserInfoAvatarCallback {
        override fun back(file: File?) {
        }
    }

    /**
     * renderBanners' last layout-and-content snapshot. An equal snapshot skips re-binding the
     * adapter.
     */
    private var lastBannerState: String? = null

    /**
     * True from requestSign, or from checkSignPopup's load, until onSignResult or
     * onSignDataLoaded. It blocks duplicate requests and stops refreshSigninReminderState from
     * overwriting the icon meanwhile.
     */
    private var isSignRequesting = false
    /**
     * checkSignPopup does not start a new load while this is true.
     */
    private var isSignPopupShowing = false
    /**
     * Set when checkSignPopup runs while the page is hidden. checkPendingPopups then repeats the
     * check without force.
     */
    private var hasPendingSignCheck = false


    private inner class BannerAutoScroll : Runnable {
        override fun run() {
            // Acts only while the prompt is visible and more than three avatars exist. For a 200
            // px stack it slides 130 px left while fading to half alpha.
            if (binding.maleInterestPrompt.visibility == View.VISIBLE && avatarList.size > 3) {
                val width = binding.maleInterestAvatarStack.width.toFloat() * 0.65f
                binding.maleInterestAvatarStack.animate().alpha(0.5f).translationX(-width).setDuration(800)
                    .withEndAction {
                        // When the slide ends, the prompt is hidden and the profile tip takes its
                        // place.
                        binding.maleInterestPrompt.visibility = View.GONE
                        binding.ivProfileTip.visibility = View.VISIBLE
                    }.start()
            }
        }
    }

    fun scheduleMdHide() {
        // The earlier post is removed first, so repeated calls leave a single pending hide.
        handler.removeCallbacks(bannerObserver)
        if (binding.maleInterestPrompt.visibility == View.VISIBLE && avatarList.size > 3) {
            handler.postDelayed(bannerObserver, BANNER_AUTO_HIDE_DELAY)
        }
    }

    fun showUploadAvatarPopup(coinTipsDismissed: Boolean, activitiesCount: Int) {
        // updateUserInfo passes the guide-tip flag and bean.sex, so the popup needs a
        // missing-looking avatar and sex 1.
        if (coinTipsDismissed && activitiesCount == 1) {
            val lastPopupTime = KeyValueStore2.getLong(LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME) ?: 0L
            val now = System.currentTimeMillis()
            val dayMs = 24 * 60 * 60 * 1000L
            // A popup is allowed when none was recorded or at least 86,400,000 ms have passed. For
            // example, a gap of 86,340,000 ms is one minute short, so nothing shows.
            if (lastPopupTime == 0L || (now - lastPopupTime) >= dayMs) {
                val callback = com.torletor.module_main.view.homefragment.SelfInfoCallback()
                AlterDialogUtil.showUploadAvatarDialog(context, callback)
                // The time is stored after the dialog is requested, so the next allowed popup is a
                // day after this one.
                KeyValueStore2.putLong(LOCAL_KEY_UPLOAD_AVATAR_LAST_POPUP_TIME, now)
            }
        }
    }

    fun showLotteryDialog() {
        val activity = activity ?: return
        // The "daily" scene's dialog gets the current lotteryInfo. Closing it clears the
        // in-progress flag and reloads the balance.
        RechargeLotteryDialog.showDialog(activity, lotteryInfo, "daily") {
            resetCoinState()
        }
    }

    fun startVipAnimation() {
        val info = mineInfo
        // True for svip when permanent or when toMillis of its due time is zero or less or still
        // ahead, or for vip when toMillis of its due time is zero or less or still ahead. Such
        // users get no pulse.
        val now = System.currentTimeMillis()
        val isVip = (info?.svip == 1 && (info.svipPermanent == 1 || normalizeTimestamp(info.svipDueTime).let { it <= 0 || it > now })) ||
                (info?.vip == 1 && normalizeTimestamp(info.vipDueTime).let { it <= 0 || it > now })

        // The pulse runs only on a resumed page with a view, in the simple template, for a user
        // without active VIP. In every other case the pulse is stopped and the scale reset.
        if (!isResumed || view == null || !UserSession.isMiddleAgeSimpleTemplate() || isVip) {
            cancelVipAnimations()
            return
        }
        val targetView = findRootView<View>(R.id.tvMasVipAction)
        // An animation already running is left alone, so repeated binds do not restart the pulse.
        if (bannerAnimator?.isRunning == true) return

        cancelVipAnimations()

        // The X and Y animators each go from 1.0 to 1.04 in 880 ms, with three reversed repeats.
        // That is four passes (out, in, out, in) over 3520 ms, ending back at scale 1.0.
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
        // Unknown function types fall through to a toast. Types 1, 5, 7, 8 and 9 also send an
        // analytics event before navigating.
        when (bean.functionType) {
            1 -> {
                Analytics.onEvent("click_certification")
                Navigator.openCertification()
            }

            2 -> {

                openVisitorHistory()
            }

            3 -> {
                val enable = isFaceUnityEnabled()
                // The resource flag from isFaceUnityEnabled is handed to UserSession, which
                // decides whether the beauty page may open.
                if (UserSession.isFaceBeautyEnabled(enable)) {
                    UserSession.setFaceBeautyClicked(true)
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
                Navigator.openHelpCenter()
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
                Navigator.openEarnings()
            }

            9 -> {
                Analytics.onEvent("click_Welfare")
                Navigator.openWelfare()
            }

            10 -> {
                RouteNavigator.navigate("/main/InviteActivity")
            }

            11 -> {
                RouteNavigator.navigate("/usercenter/RatesSettingActivity")
            }

            else -> {
                showToast("敬请期待")
            }
        }
    }

    fun onLoveGuardClick() {
        // The current guard relations are marked read before navigating, so the guard badge is
        // cleared when the user returns.
        MineSocialUnreadStore.markLoveGuardRead(viewModel.loveGuardRelations.value)
        refreshUnreadBadges()
        RouteNavigator.navigate("/usercenter/MyLoveGuardActivity")
    }

    fun startProfileTipAnimation() {
        // The animation needs a resumed page with both the male top layout and the tip visible.
        // The previous drawable is stopped first.
        if (!isResumed || binding.conMaleMineTopLay.visibility != View.VISIBLE || binding.ivMaleProfileTip.visibility != View.VISIBLE) return
        stopProfileTipAnimation()
        // From API 28 the animated drawable is set and started when it implements Animatable.
        // Older versions get the static image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.ivMaleProfileTip.setImageResource(R.drawable.main_mine_male_profile_tip)
            (binding.ivMaleProfileTip.drawable as? Animatable)?.start()
        } else {
            binding.ivMaleProfileTip.setImageResource(R.drawable.main_mine_male_profile_tip_static)
        }
    }

    fun copyUserNumber() {
        val number = mineInfo?.userNumber.orEmpty()
        // Copies the profile's user number. Nothing happens while it is empty or the profile is
        // not loaded.
        if (number.isEmpty()) return
        StringUtil.copyTextStr(activity, number)
        com.blankj.utilcode.util.ToastUtils.showShort("复制成功")
    }

    fun openCompileSelfInfo() {
        if (ClickGuard.isFastClick()) return
        // Dismissing first records today's date, so the profile tip stays hidden for the rest of
        // the day.
        dismissProfileTip()
        Router.getInstance().build("/usercenter/CompileSelfInfoActivity").navigation()
    }

    fun onListUpdated() {
        // The pending flag keeps canShowSign false. The prompt is hidden only once the binding
        // exists.
        hasPendingReload = true
        if (isBindingInit()) hideOdBadge()
    }

    fun resetMdView() {
        // Removes the pending hide, cancels the slide and restores alpha 1 and translation 0, so
        // the next reveal starts from rest.
        handler.removeCallbacks(bannerObserver)
        binding.maleInterestAvatarStack.animate().cancel()
        binding.maleInterestAvatarStack.alpha = 1.0f
        binding.maleInterestAvatarStack.translationX = 0f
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
     * Both action and recharge buttons are reset. findRootView needs a view, so the reset is
     * skipped once the view is gone.
     */
    fun cancelVipAnimations() {
        bannerAnimator?.cancel()
        glowAnimator?.cancel()
        bannerAnimator = null
        glowAnimator = null

        if (view != null) {
            val resetTarget: View = findRootView<View>(R.id.tvMasVipAction)
            resetTarget.scaleX = 1.0f
            resetTarget.scaleY = 1.0f

            val resetRecharge: View = findRootView<View>(R.id.tvMasRechargeBtn)
            resetRecharge.scaleX = 1.0f
            resetRecharge.scaleY = 1.0f
        }
    }


    fun getTodayDateString(): String {
        // Eight digits in the order year, month, day, in the default locale. Stored daily keys are
        // compared to this string for equality.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return format.format(Date())
    }

    fun openVisitorHistory() {
        // A non-numeric visitor text gives null, which is passed on to markStatRead as is.
        val visitsCount = lookCountText(mineInfo?.looks).toIntOrNull()
        MineSocialUnreadStore.markStatRead(MineSocialUnreadStore.StatType.VISITOR, visitsCount)
        refreshUnreadBadges()
        val params = mapOf("initialTab" to "visitors")
        RouteNavigator.navigateWithParams("/usercenter/UserSeenHistoryActivity", params)
    }

    fun stopProfileTipAnimation() {
        (binding.ivMaleProfileTip.drawable as? Animatable)?.stop()
    }

    fun buildDailyKey(baseKey: String): String {
        // The user id is trimmed. Without one, the base key is shared by every user. For example,
        // base "k" with id "42" gives "k_42".
        val uid = UserSession.getUserId().trim()
        return if (uid.isEmpty()) baseKey else "${baseKey}_$uid"
    }

    fun getStoredDate(baseKey: String): String {
        // Reads a per-user snapshot value through buildSnapshotKey. It returns an empty string
        // when no user id is stored or nothing was saved.
        val key = buildSnapshotKey(baseKey) ?: return ""
        return KeyValueStore2.getString(key)?.trim().orEmpty()
    }

    fun onStatsItemClick(contactType: Int) {
        // Type 1 marks attention and type 2 marks fans as read, using the profile's count. Any
        // other type skips the mark but still opens the contact page with that type.
        when (contactType) {
            1 -> {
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
        // The dot is hidden when the stored date equals today and shown for any other stored
        // value, including none.
        return if (KeyValueStore2.getString(buildDailyKey(storageKey)) == todayDate) View.GONE else View.VISIBLE
    }

    fun refreshRedDots() {
        val today = getTodayDateString()
        // The same visibility goes to the default and the mas dots, so opening one entry clears
        // both for today.
        val taskRedDot = getRedDotVisibility(KEY_MINE_TASK_DAILY_RED_DOT_LAST_OPEN_DATE, today)
        val inviteRedDot = getRedDotVisibility(KEY_MINE_INVITE_DAILY_RED_DOT_LAST_OPEN_DATE, today)
        binding.viewTaskDailyRedDot.visibility = taskRedDot
        binding.viewInviteDailyRedDot.visibility = inviteRedDot
        findRootView<View>(R.id.viewMasTaskRedDot).visibility = taskRedDot
        findRootView<View>(R.id.viewMasInviteRedDot).visibility = inviteRedDot
    }

    fun updateBannerVisibility(scrollState: Int, isForced: Boolean) {
        // setInfoBean passes the user's sex here. A value of 1 shows the guard entry (unless it is
        // already visible and not forced), 0 hides it, and any other value shows it. The view
        // model then recomputes the entry.
        when (scrollState) {
            1 -> if (isForced || binding.llLoveGuardLay.visibility != View.VISIBLE) setPageIndicatorHidden(false)
            0 -> setPageIndicatorHidden(true)
            else -> setPageIndicatorHidden(false)
        }
        viewModel.refreshLoveGuardEntryVisibility(scrollState)
    }

    fun checkSignPopup(force: Boolean) {
        if (!isAdded || view == null || !isVisible || !userVisibleHint) {
            // Not shown yet: check again once the page becomes visible
            hasPendingSignCheck = true
            return
        }
        hasPendingSignCheck = false
        // Eligible male users get a quiet status refresh, and the lottery dialog only when forced.
        // Everyone else goes on to the sign-popup load.
        if (isEligibleMaleUser()) {
            refreshSignStatusDefaultFlag()
            if (force) {
                showLotteryDialog()
            }
        } else if ((force || !UserSession.isSignPopupClosed()) && !isSignRequesting && !isSignPopupShowing &&
            (force || !hasLotteryShownToday())
        ) {
            // The flag is set before the load starts, and onSignDataLoaded clears it when the data
            // returns.
            isSignRequesting = true
            viewModel.loadSignInfo { onSignDataLoaded(force, it) }
        }
    }

    fun dismissProfileTip() {
        // The date goes under the user-scoped key, which isProfileTipDismissedToday compares with
        // today.
        KeyValueStore2.putString(buildDailyKey(KEY_MINE_PROFILE_TIP_LAST_DISMISSED_DATE), getTodayDateString())
        binding.ivMaleProfileTip.visibility = View.GONE
        binding.ivMiddleAgeProfileTip.visibility = View.GONE
        updateMasEditButton(false)
        stopProfileTipAnimation()
    }

    fun renderBanners() {
        val source = ChatBannerHelper.bannersFor(chatBanner, "mine")
        bannerItems = source.map { MineActivityBannerItem(ChatBannerHelper.imageSourceOf(it), it) }

        val banner = findMineActivityBanner()
        val malBanner = getMalMineBanner()
        val masBanner = getMasMineBanner()

        val isLove = UserSession.isMiddleAgeLoveTemplate()
        val isSimple = UserSession.isMiddleAgeSimpleTemplate()
        // Snapshot of layout mode and banner content, used to skip re-binding when nothing changed
        val snapshotKey = buildString {
            append(isLove)
            append('|')
            append(isSimple)
            append('|')
            bannerItems.forEach {
                append(it.imageSource)
                append('|')
                append(it.chatBannerInfo.redirectUrl)
                append('|')
                append(it.chatBannerInfo.localJumpType)
                append(';')
            }
        }
        // With no items all three banners are stopped and hidden. The snapshot is still recorded,
        // so a later non-empty list counts as a change.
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
        // With unchanged content only the current banner is made visible and restarted. Its
        // adapter is not rebuilt.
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


        // The images are center-cropped, then rounded with the 12 dp radius from resources.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_12)
        val requestOptions = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(cornerRadius)
            )
        )

        // The love template uses the mal banner and the simple template the mas banner. Otherwise
        // the default banner is used. The other two are stopped and hidden.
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

        // The icon is set from the stored state at once. Without calendar permission no query is
        // made.
        updateSignReminderIcon(SigninCalendarReminder.isReminderEnabled())
        if (!SigninCalendarReminder.hasCalendarPermission(appCtx)) return

        viewLifecycleOwner.lifecycleScope.launch {
            val query = withContext(Dispatchers.IO) {
                // The calendar query runs on the IO dispatcher using the application context.
                SigninReminderQuery(appCtx)
            }
            // A result that arrives after the view is gone is dropped, and a sign request in
            // flight keeps the icon as it is.
            if (view == null) return@launch
            query?.let {
                if (!isSignRequesting) setSignDialogOptIn(it)
            }
        }
    }

    fun requestSign() {
        // The flag is raised before the button redraw and the request, so a second tap is refused
        // until onSignResult clears it.
        if (isSignRequesting) return
        isSignRequesting = true
        updateSignButton()
        viewModel.signInFromMine { onSignResult(it) }
    }

    fun throttledRefresh(refreshProfile: Boolean, forceRefresh: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // For example, a previous refresh at 10,000 ms and a call at 10,500 ms are 500 ms apart,
        // below 800, so the call is dropped unless forced.
        if (!forceRefresh && now - lastRefreshTime < MIN_REFRESH_INTERVAL) return
        lastRefreshTime = now
        viewModel.refreshAll(refreshProfile)
    }

    val adapterLazy = lazy { MineFunctionAdapter(ArrayList()).apply { itemClickListener = createFunctionListener() } }

    /**
     * Horizontal layout manager, created on first use. requireContext throws if the fragment is
     * not attached then.
     */
    val bannerLazy = lazy {
        LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }

    val layoutManager by bannerLazy

    fun updateAvatarList(list: List<MineViewModel.MaleInterestUser>) {
        avatarList.clear()
        // distinctBy keeps the first entry for each uid, and the position restarts at the first
        // avatar.
        avatarList.addAll(list.distinctBy { it.uid })
        bannerPosition = 0

        val isMale = mineInfo?.sex == 1
        // Only users of sex 1 in a resumed page, with the lottery entry allowed and at least one
        // avatar, see the prompt. Otherwise it is hidden and reset.
        if (!isMale || !shouldShowLotteryEntry() || avatarList.isEmpty() || !isResumed) {
            hideOdBadge()
            return
        }

        bindAvatars()

        // A visible prompt gets its auto-hide scheduled. Otherwise the sign badge is shown when
        // allowed, or the prompt is hidden.
        when {
            binding.maleInterestPrompt.visibility == View.VISIBLE -> scheduleMdHide()
            canShowSign() -> refreshSignState()
            else -> hideOdBadge()
        }
    }

    fun formatBadgeCount(count: Int): String = when {
        // For example, 100 gives "99+" and 99 gives "99". Any count of 99 or less is shown as is.
        count > 99 -> "99+"
        else -> count.toString()
    }

    fun setInfoBean(it: MineInfoResBean?) {
        if (it == null) return
        // Sex 0 gets one title text and any other sex the other.
        binding.tvVideoQuickTitle.text = if (it.sex == 0) "速配抢聊" else "视频速配"

        val isFemale = it.sex == 0
        // The greeting entry is shown for sex 0 users with realType 1 or more.
        val canShowAdGift = isFemale && it.realType >= 1
        binding.llAccostGreeting.visibility = if (canShowAdGift) View.VISIBLE else View.GONE
        updateRedDot()

        // The sex is passed as the scroll state, which decides the guard entry's visibility.
        updateBannerVisibility(it.sex, true)
    }

    fun formatDate(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeMillis)


    fun setTextOrHide(view: View, textView: TextView, content: String) {
        // Empty content hides the container but leaves the old text in place.
        if (content.isNotEmpty()) {
            setTextIfChanged(textView, content)
            if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
        } else if (view.visibility != View.GONE) {
            view.visibility = View.GONE
        }
    }

    fun bindLikeBadge(bean: MineInfoResBean?) {
        // A null profile shows no like badge. The dynamic badge is refreshed from UserSession
        // afterwards.
        val likeCount = bean?.profileLikeUnreadCount ?: 0
        findRootView<TextView>(R.id.tvMalLikeBadge).apply {
            visibility = if (likeCount > 0) View.VISIBLE else View.GONE
            text = formatBadgeCount(likeCount)
        }
        updateDynamicBadge()
    }

    fun bindAvatars() {
        if (avatarList.isEmpty()) return

        val imageViews = arrayOf(binding.flMaleInterestAvatar1, binding.flMaleInterestAvatar2, binding.flMaleInterestAvatar3)
        val avatarViews = arrayOf(binding.ivMaleInterestAvatar1, binding.ivMaleInterestAvatar2, binding.ivMaleInterestAvatar3)

        // Slot i shows avatar (bannerPosition + i) mod size. For example, with 2 avatars and
        // position 0, slots 0 and 1 show avatars 0 and 1, and slot 2 is hidden.
        imageViews.forEachIndexed { index, view ->
            val shouldShow = index < avatarList.size
            view.visibility = if (shouldShow) View.VISIBLE else View.GONE
            if (shouldShow) {
                val avatarIndex = (bannerPosition + index) % avatarList.size
                GlideHelper.load(
                    context,
                    avatarList[avatarIndex].avatar,
                    R.mipmap.login_userinfo_def_head,
                    avatarViews[index]
                )
            }
        }
    }

    fun formatRewardText(bean: SignPopBean.ConfigBean?): String =
        if (bean == null) "" else buildString {
            append(rewardShortName(bean))
            if (bean.amount > 0) {
                when (bean.type) {
                    5, 6, 7 -> append("×${bean.amount}")
                    else -> append("+${bean.amount}")
                }
            }
        }

    fun updateMasEditButton(mineEditCompleted: Boolean) {
        // True selects the incomplete-profile style: a different background, the dot, and orange
        // text and arrow. updateCompletionState passes true when the tip applies to the mas
        // layout.
        findRootView<View>(R.id.llMasEditProfile).setBackgroundResource(
            if (mineEditCompleted) R.drawable.main_mine_mas_edit_incomplete_bg
            else R.drawable.main_mine_mas_edit_btn_bg
        )
        findRootView<View>(R.id.viewMasEditIncompleteDot).visibility =
            if (mineEditCompleted) View.VISIBLE else View.GONE
        findRootView<TextView>(R.id.tvMasEditProfileText).apply {
            setTextIfChanged(this, if (mineEditCompleted) "完善资料" else "编辑资料")
            setTextColor(Color.parseColor(if (mineEditCompleted) "#B85C0C" else "#272E3B"))
        }
        findRootView<TextView>(R.id.tvMasEditProfileArrow).setTextColor(
            Color.parseColor(if (mineEditCompleted) "#B85C0C" else "#4E5969")
        )
    }

    fun setChatBanner(bean: ChatBannerBean?) {
        chatBanner = bean
        renderBanners()
    }

    fun formatMoney(amount: Double): String {
        // Truncates to two decimals and drops trailing zeros. For example, 12.345 gives "12.34",
        // 3.10 gives "3.1" and 100.00 gives "100". Zero or negative input gives "0".
        if (amount <= 0.0) return "0"
        return BigDecimal.valueOf(amount)
            .setScale(2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    fun updateMasSigninButton() {
        val isEligibleMale = isEligibleMaleUser()
        // For eligible males a missing lotteryInfo counts as one free draw, so the button invites
        // a draw.
        val canDraw = if (isEligibleMale) {
            (lotteryInfo?.dailyFreeRemaining ?: 1) > 0
        } else {
            false
        }

        val alreadySigned: Boolean
        val title: String
        val loading: Boolean
        val actionEnabled: Boolean

        // Eligible males get the lottery labels and an always-enabled button. Everyone else gets
        // the sign labels, disabled while signing is in progress.
        if (isEligibleMale) {
            alreadySigned = false
            title = if (canDraw) "立即抽奖" else "今日已抽 ›"
            loading = false
            actionEnabled = true
        } else {
            alreadySigned = signInfo?.hasSign == true
            loading = hasShownCoinTip && !alreadySigned
            title = when {
                loading -> "签到中"
                alreadySigned -> "今日已签 ›"
                else -> "立即签到"
            }
            actionEnabled = !loading
        }

        findRootView<TextView>(R.id.tvMasSigninBtn).apply {
            text = title
            isEnabled = actionEnabled
            // The button is dimmed to 0.78 alpha only while signing is in progress.
            alpha = if (loading) 0.78f else 1f
            if (isEligibleMale) {
                setBackgroundResource(
                    if (canDraw) R.drawable.main_mine_mas_sign_btn_bg
                    else R.drawable.main_mine_mas_sign_btn_done_bg
                )
                setTextColor(
                    if (canDraw) Color.WHITE else Color.parseColor("#4E5969")
                )
            } else {
                setBackgroundResource(
                    if (alreadySigned) R.drawable.main_mine_mas_sign_btn_done_bg
                    else R.drawable.main_mine_mas_sign_btn_bg
                )

                setTextColor(
                    if (alreadySigned) Color.parseColor("#4E5969") else Color.WHITE
                )
            }
        }
    }

    fun updateSignReminderToggle(dialog: Dialog, enabled: Boolean) {
        // Returns without changes if the dialog lacks any of the three views.
        val toggle = dialog.findViewById<View>(com.torletor.lib_common.R.id.llSignReminderToggle) ?: return
        val track = dialog.findViewById<View>(com.torletor.lib_common.R.id.flSignReminderTrack) ?: return
        val thumb = dialog.findViewById<View>(com.torletor.lib_common.R.id.viewSignReminderThumb) ?: return

        track.setBackgroundResource(
            if (enabled) com.torletor.lib_common.R.drawable.common_bg_sign_reminder_track_on
            else com.torletor.lib_common.R.drawable.common_bg_sign_reminder_track
        )
        thumb.animate().cancel()

        // The thumb sits 22 dp to the right when on and at 0 when off. Any running thumb animation
        // was cancelled just before.
        thumb.translationX = if (enabled) dpToPxFloat(22f) else 0f

        toggle.contentDescription = when {
            enabled -> "签到提醒已开启，点击关闭"
            else -> "签到提醒未开启，点击开启"
        }
    }

    fun createFunctionListener(): MineFunctionAdapter.OnItemClickListener2 {
        return object : MineFunctionAdapter.OnItemClickListener2 {
            override fun onItemClick(bean: MineFunctionBean?) {
                // Null items are ignored, and non-null items go to onFunctionClick.
                bean?.let { onFunctionItemClick(it) }
            }
        }
    }

    fun updateSigninReminder(enabled: Boolean) {
        val desc = if (enabled) "签到提醒已开启，点击关闭" else "签到提醒未开启，点击开启"

        // Sets the mas reminder pill's background, icon tint and label. The same bell image is
        // used in both states, with a different color filter.
        findRootView<View>(R.id.llMasSigninReminder).apply {
            setBackgroundResource(
                if (enabled) R.drawable.main_mine_mas_sign_reminder_on_bg
                else R.drawable.main_mine_mas_sign_reminder_off_bg
            )
            contentDescription = desc
        }

        findRootView<ImageView>(R.id.ivMasSigninReminder).apply {
            setImageResource(R.drawable.main_mine_mas_ic_bell)
            setColorFilter(Color.parseColor(if (enabled) "#059669" else "#6E7582"))
        }

        findRootView<TextView>(R.id.tvMasSigninReminderText).apply {
            text = if (enabled) "已提醒" else "提醒"
            setTextColor(Color.parseColor(if (enabled) "#059669" else "#4E5969"))
        }
    }

    fun updateSignButton() {
        // signInfo null counts as not signed. Signing in progress takes precedence over the signed
        // label.
        val signedToday = signInfo?.hasSign == true
        val signing = hasShownCoinTip && !signedToday

        binding.tvSigninBtn.apply {
            text = if (signing) "签到中" else if (signedToday) "已签到" else "立即签到"
            isEnabled = !signing
            setBackgroundResource(
                if (signedToday) R.drawable.common_draw_default_uncheck
                else R.drawable.common_draw_f4799f_r10
            )
        }

        findRootView<TextView>(R.id.tvMalSigninAction).apply {
            text = if (signing) "签到中" else if (signedToday) "已签到" else "签到"
            isEnabled = !signing
            // The mal action is dimmed to 0.55 alpha once signed or while signing.
            alpha = if (signedToday || signing) 0.55f else 1f
        }

        // The mas button is refreshed last with its own lottery-or-sign rules.
        updateMasSigninButton()
    }

    fun updateDynamicBadge() {
        val dynamicCount = UserSession.getDynamicUnreadCount()
        findRootView<TextView>(R.id.tvMalDynamicBadge).apply {
            visibility = if (dynamicCount > 0) View.VISIBLE else View.GONE
            text = formatBadgeCount(dynamicCount)
        }
    }

    fun bindSignGrid() {
        // Nothing is drawn until sign info exists. The seven slots of each array are matched by
        // index.
        val bean = signInfo ?: return

        val dayViews = arrayOf(
            binding.tvDayLabel1,
            binding.tvDayLabel2,
            binding.tvDayLabel3,
            binding.tvDayLabel4, binding.tvDayLabel5,
            binding.tvDayLabel6,
            binding.tvDayLabel7
        )
        val cardViews = arrayOf(
            binding.flSigninGiftCard1,
            binding.flSigninGiftCard2,
            binding.flSigninGiftCard3,
            binding.flSigninGiftCard4,
            binding.flSigninGiftCard5, binding.flSigninGiftCard6,
            binding.flSigninGiftCard7
        )
        val markViews = arrayOf(
            binding.llTodayCanGet1, binding.llTodayCanGet2, binding.llTodayCanGet3, binding.llTodayCanGet4, binding.llTodayCanGet5, binding.llTodayCanGet6,
            binding.llTodayCanGet7
        )
        val iconViews = arrayOf(
            binding.ivGift1,
            binding.ivGift2,
            binding.ivGift3,
            binding.ivGift4,
            binding.ivGift5,
            binding.ivGift6,
            binding.ivGift7
        )
        val amountViews = arrayOf(
            binding.tvGiftCount1,
            binding.tvGiftCount2,
            binding.tvGiftCount3,
            binding.tvGiftCount4,
            binding.tvGiftCount5,
            binding.tvGiftCount6,
            binding.tvGiftCount7
        )

        val signed = bean.hasSign
        // currentSignIndex(7) gives the number of finished slots, or 7 for a completed cycle.
        val doneCount = currentSignIndex(7)

        repeat(7) { index ->
            val reward = bean.configList?.let { configs ->
                configs.getOrNull(index)
            }
            if (reward != null && reward.icon.isNotEmpty()) {
                GlideHelper.load(
                    context,
                    reward.icon,
                    R.mipmap.res_bg_redpack_receive,
                    iconViews[index]
                )
            } else {
                iconViews[index].setImageResource(R.mipmap.res_bg_redpack_receive)
            }

            val amount = reward?.amount ?: 0
            // INVISIBLE keeps the amount's space, so cards without an amount keep their height.
            amountViews[index].visibility = if (amount > 0) View.VISIBLE else View.INVISIBLE
            amountViews[index].text = if (amount > 0) "x$amount" else ""
        }

        // For example, days = 3 gives doneCount 2. Unsigned, slots 0 and 1 are done and slot 2
        // gets the today mark. Signed, slot 2 gets the start-day mark instead. A doneCount of 7
        // marks all slots done and shows no mark.
        repeat(7) { index ->
            val isDone = index < doneCount
            // The next reward slot: today's while unsigned, the following day's once signed
            val isToday = signed.not() && index == doneCount
            val isStartDay = signed && doneCount < 7 && index == doneCount

            dayViews[index].text = if (isDone) "已领取" else "${index + 1}天"
            dayViews[index].setTextColor(
                if (isDone) Color.parseColor("#00A854")
                else resources.getColor(R.color.color_828282)
            )

            cardViews[index].setBackgroundResource(
                if (isDone) R.drawable.common_bg_sign_gift_signed
                else R.drawable.common_bg_mine_sign_gift_unreceived
            )

            if (isDone) {
                amountViews[index].apply {
                    setTextColor(resources.getColor(R.color.color_828282))
                }
            } else {
                amountViews[index].apply {
                    setTextColor(resources.getColor(R.color.color_FF9B00))
                }
            }

            when {
                isToday -> {
                    markViews[index].setImageResource(R.mipmap.jrkl)
                    markViews[index].visibility = View.VISIBLE
                }

                isStartDay -> {
                    markViews[index].setImageResource(R.mipmap.mrkl)
                    markViews[index].visibility = View.VISIBLE
                }

                else -> markViews[index].visibility = View.GONE
            }
        }
    }

    /**
     * True once invite info has arrived for this view. onDestroyView resets it, so the invite
     * panel waits for the next delivery.
     */
    var hasLoaded = false

    /**
     * Holds renderMenu's snapshot of shown keys and invite state, despite its name.
     */
    var lastLookCount: String? = null
    /**
     * Holds updateSignCalendar's snapshot of sign state and the seven configs.
     */
    var lastSignSnapshot: String? = null

    fun renderMenu() {
        val container =
                findRootView<LinearLayout>(R.id.llMalMenuContainer)
        // Keys are split on commas, trimmed and filtered for blanks. For example, "task, ,guard"
        // gives task and guard. An empty result falls back to defaultMenuKeys.
        val keys = UserSession.menuKeys().orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.ifEmpty { defaultMenuKeys }
        // Keys that createMenuSpec does not know are dropped, and each kept key is paired with its
        // spec.
        val items = keys.mapNotNull { key -> createMenuSpec(key)?.let { spec -> key to spec } }
        // The snapshot joins the shown keys and the invite state, for example
        // "task,guard,invite|true". Keys that createMenuSpec rejects are left out, so they never
        // trigger a rebuild. The skip only applies while the container has children, so an empty
        // menu is rebuilt on every call.
        val snapshot = items
                .joinToString(",") { (k, _) -> k }
                .plus("|")
                .plus(hasLoaded && showInviteCode)
        // Rebuild the rows only when the menu keys or the invite state changed
        if (container.childCount > 0 && lastLookCount == snapshot) return
        lastLookCount = snapshot
        container.removeAllViews()
        items.forEachIndexed { index, (key, spec) ->
            val row = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(54)
                )
                gravity = Gravity.CENTER_VERTICAL
                orientation = LinearLayout.HORIZONTAL
                isClickable = true
                isFocusable = true
                // Each row runs its spec's onClick. Several of those call requireView.
                setOnClickListener { onEntryClick(spec, it) }
            }
            row.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(25),
                                                         dpToPx(25)
                ).apply {
                    marginEnd = dpToPx(14)
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(spec.iconRes)
            })
            row.addView(TextView(requireContext()).apply {
                layoutParams =
                        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                text = spec.title
                setTextColor(Color.rgb(39, 39, 39))
                textSize = 17f
            })
            // The invite panel only goes on the first row, and only once hasLoaded and
            // showInviteCode are true. Both are part of the snapshot so that this row changes when
            // they flip.
            if (hasLoaded && showInviteCode && index == 0) {
                row.addView(ImageView(requireContext()).apply {
                    layoutParams =
                            LinearLayout.LayoutParams(dpToPx(62), dpToPx(50))
                                .apply { marginEnd = dpToPx(6) }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(R.drawable.main_mine_mal_invite_panel)
                    contentDescription = "填写邀请码"
                    setOnClickListener { onInviteCodeClick(it) }
                })
            }
            // The invite key always gets the small badge, whatever the invite-code state.
            if (key == "invite") {
                row.addView(ImageView(requireContext()).apply {
                    layoutParams =
                            LinearLayout.LayoutParams(dpToPx(16), dpToPx(20))
                                .apply { marginEnd = dpToPx(8) }
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setImageResource(R.drawable.main_mine_mal_invite_badge)
                    contentDescription = "邀请红包"
                })
            }
            row.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dpToPx(22),
                                                         dpToPx(22)
                )
                setImageResource(R.drawable.main_mine_mal_arrow)
            })
            container.addView(row)
            // Dividers go between rows and not after the last row. They are indented 40 dp on the
            // start side.
            if (index < items.lastIndex) {
                container.addView(View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            dpToPx(1)
                    ).apply { marginStart = dpToPx(40) }
                    setBackgroundColor(Color.rgb(238, 238, 238))
                })
            }
        }
    }

    fun updateSignReminderIcon(enabled: Boolean) {
        val contentDescription = if (enabled) "签到提醒已开启，点击关闭" else "签到提醒未开启，点击开启"
        val iconRes = if (enabled) {
            R.drawable.mine_signin_calendar_reminder_on
        } else {
            R.drawable.mine_signin_calendar_reminder_off
        }
        // The same icon and description are applied to the default and mal views, then
        // updateSigninReminder styles the mas pill.
        binding.ivSigninReminder.setImageResource(iconRes)
        binding.ivSigninReminder.contentDescription = contentDescription
        findRootView<ImageView>(R.id.ivMalSigninCalendar).apply {
            setImageResource(iconRes)
            this.contentDescription = contentDescription
        }
        updateSigninReminder(enabled)
    }

    fun updateSignSummary() {
        // A negative or missing day count shows as 0 days.
        val totalDays = maxOf(signInfo?.signDays ?: 0, 0)
        binding.tvSigninTitle.text = "已累计签到${totalDays}天"
        findRootView<TextView>(R.id.tvMalSigninDays).text = "${totalDays}天"
        // The mas title is reset to the sign title here. refreshSigninState swaps it for the
        // lottery title when the user qualifies.
        setTextIfChanged(findRootView<TextView>(R.id.tvMasSigninTitle), "每日签到")
        setTextIfChanged(
                findRootView<TextView>(R.id.tvMasSigninDaysBadge),
                signEntryText()
        )
    }

    fun handleSignTap(unused: Int) {
        // For eligible males this opens the lottery, otherwise it forces the sign-popup check.
        if (isEligibleMaleUser()) {
            showLotteryDialog()
        } else {
            refreshIfVisible(true)
        }
    }

    fun bindMineInfo2(info: MineInfoResBean) {
        val male = info.sex == 1
        refreshLayoutVisibility()
        // lookCountText falls back to the loaded visitor list, then to the cached snapshot, when
        // the profile's value is blank.
        val looks = lookCountText(info.looks)
        binding.tvId.apply {
            setTextIfChanged(this, "ID: ${info.userNumber}")
        }
        binding.tvUserName.apply {
            setTextIfChanged(this, info.userName)
        }
        binding.tvAttention.apply {
            setTextIfChanged(this, info.attention.ifBlank { "0" })
        }
        binding.tvFans.apply {
            setTextIfChanged(this, info.fans.ifBlank { "0" })
        }
        binding.tvVisitor.apply {
            setTextIfChanged(this, looks)
        }
        GlideHelper.load(context, info.avatar, R.mipmap.login_userinfo_def_head,
                         binding.ivUserHead)
        binding.tvMaleId.apply {
            setTextIfChanged(this, "ID: ${info.userNumber}")
        }
        binding.tvMaleUserName.apply {
            setTextIfChanged(this, info.userName)
        }
        binding.tvMaleAttention.apply {
            setTextIfChanged(this, info.attention.ifBlank { "0" })
        }
        binding.tvMaleFans.apply {
            setTextIfChanged(this, info.fans.ifBlank { "0" })
        }
        binding.tvMaleVisitor.apply {
            setTextIfChanged(this, looks)
        }
        GlideHelper.load(context, info.avatar, R.mipmap.login_userinfo_def_head,
                         binding.ivMaleUserHead)
        // Decides the profile tip from the completion rate before the interest-user branch.
        updateCompletionState(info.profileCompletionRate)
        // Non-male users, or a hidden lottery entry, clear the avatars and hide the prompt.
        // Otherwise the interest users are requested, and they come back through the
        // maleInterestUsers observer into updateAvatarList.
        if (!male || !shouldShowLotteryEntry()) {
            avatarList.clear()
            hideOdBadge()
            return
        }
        viewModel.refreshMaleInterestUsers(info.sex)
    }


    /**
     * EventBus's default thread mode delivers this on the posting thread. It re-applies the page
     * mode, rebinds all headers from the current profile and re-renders the banners before
     * requesting fresh banner data.
     */
    @Subscribe
    fun appInit2UpdatedEvent(event: AppInit2UpdatedEvent) {
        refreshLayoutVisibility()
        mineInfo?.let { info ->
            bindMineInfo2(info)
            bindMineInfo3(info)
            setInfoBean(info)
        }
        renderBanners()
        viewModel.refreshChatBanner()
    }

    @Subscribe
    fun auditStateChangedEvent(event: AuditStateChangedEvent) {
        // Audit state changes affect both the banner content and updateRedDot's audit check.
        renderBanners()
        updateRedDot()
    }

    fun handleSignAction() {
        // Eligible males go to the lottery. Otherwise an explicit unsigned state sends a sign
        // request, and a signed or unknown state forces the popup check.
        if (isEligibleMaleUser()) {
            showLotteryDialog()
            return
        }
        if (signInfo?.hasSign == false) {
            requestData()
        } else {
            refreshIfVisible(true)
        }
    }

    fun updateSignCalendar() {
        val totalDays = maxOf(signInfo?.signDays ?: 0, 0)
        findRootView<TextView>(R.id.tvMalSigninDays).text = "${totalDays}天"
        val signedToday = signInfo?.hasSign == true
        val isSignLoading = hasShownCoinTip && !signedToday
        val actionText = findRootView<TextView>(R.id.tvMalSigninAction)
        actionText.text = when {
            isSignLoading -> "签到中"
            signedToday -> "已签到"
            else -> "签到"
        }
        actionText.isEnabled = !isSignLoading
        actionText.alpha = if (signedToday || isSignLoading) 0.55f else 1f
        findRootView<ImageView>(R.id.ivMalSigninCalendar).setImageResource(
                if (SigninCalendarReminder.isReminderEnabled()) {
                    R.drawable.mine_signin_calendar_reminder_on
                } else {
                    R.drawable.mine_signin_calendar_reminder_off
                }
        )

        val container = findRootView<LinearLayout>(R.id.llMalSignDays)
        val signedCycleIndex = currentSignIndex(7)
        // Covers today's sign state, the cycle index and each slot's type, amount, icon and text,
        // with missing slots written as -1 and empty.
        val snapshot = buildString {
            append(signedToday)
            append('|')
            append(signedCycleIndex)
            append('|')
            repeat(7) { index ->
                val item = signInfo?.configList?.getOrNull(index)
                append(item?.type ?: -1)
                append(':')
                append(item?.amount ?: -1)
                append(':')
                append(item?.icon ?: "")
                append(':')
                append(item?.text ?: "")
                append(';')
            }
        }
        // Rebuild the day cells only when the sign data changed
        if (container.childCount == 7 && lastSignSnapshot == snapshot) {
            return
        }
        lastSignSnapshot = snapshot
        container.removeAllViews()
        repeat(7) { index ->
            val item = signInfo?.configList?.getOrNull(index)
            // Slots below the cycle index are drawn at 0.55 alpha and labelled as received.
            val isPast = index < signedCycleIndex
            val iconRes = rewardIconRes(item)
            val column = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                ).apply {
                    if (index > 0) {
                        marginStart = dpToPx(9)
                    }
                }
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = LinearLayout.VERTICAL
                alpha = if (isPast) 0.55f else 1f
                setOnClickListener { openSignIn() }
            }
            column.addView(LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(60)
                )
                gravity = Gravity.CENTER
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.main_mine_mal_sign_day_bg)
            }.apply {
                addView(TextView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // A missing config shows index + 2 (for example, "+2" on the first day),
                    // except the seventh slot, which shows "+1".
                    text = "+${item?.amount ?: if (index == 6) 1 else index + 2}"
                    setTextColor(Color.rgb(42, 42, 42))
                    textSize = 13f
                })
                addView(ImageView(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(dpToPx(25),
                                                             dpToPx(25)
                    ).apply {
                        topMargin = dpToPx(3)
                    }
                    val iconUrl = item?.icon
                    // A blank icon URL uses the type-based resource directly. Otherwise Glide
                    // loads the URL with that resource as placeholder.
                    if (!iconUrl.isNullOrBlank()) {
                        GlideHelper.load(context, item?.icon ?: "", iconRes,
                                         this)
                    } else {
                        setImageResource(iconRes)
                    }
                })
            })
            column.addView(TextView(requireContext()).apply {
                layoutParams =
                        LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { topMargin = dpToPx(5) }
                text = if (isPast) "已领取" else "${index + 1}天"
                setTextColor(Color.rgb(74, 74, 74))
                textSize = 11f
            })
            container.addView(column)
        }
    }

    fun updateCompletionState(completionRate: Int) {
        // The tip applies below 60 percent completion unless it was dismissed today. For example,
        // 59 shows it and 60 does not.
        val showHeaderTip = completionRate < 60 && !isProfileTipDismissedToday()
        val malStyle = UserSession.isMalStyle()
        val tipHidden = UserSession.hidesProfileTip()
        val masStyle = UserSession.isMasStyle()
        // The mal style, the mas style or a session flag moves the tip out of the default header.
        // The mal and mas styles then show their own variants.
        val hasPartialFlag = malStyle || tipHidden || masStyle
        val showFullTip = showHeaderTip && !hasPartialFlag
        binding.profileTip.visibility = if (showFullTip) View.VISIBLE else View.GONE
        binding.profileTipMal.visibility = if (showHeaderTip && malStyle) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateMasEditButton(showHeaderTip && masStyle)
        if (showFullTip) {
            startProfileTipAnimation()
        } else {
            stopProfileTipAnimation()
        }
    }

    fun requestCalendarPermission(callback: (Boolean) -> Unit) {
        val ac = activity ?: return
        // The request always targets the opposite of the stored reminder state.
        val enabled = !SigninCalendarReminder.isReminderEnabled()
        if (SigninCalendarReminder.hasCalendarPermission(ac)) {
            applySigninReminderChange(enabled, callback)
            return
        }
        // Without permission, both calendar permissions are requested with a notice. The result
        // goes through handleSignPermission to onCalendarPermissionResult.
        PermissionPicUtils.requestAllWithNotice(ac,
                                                arrayOf(android.Manifest.permission.READ_CALENDAR,
                                                        android.Manifest.permission.WRITE_CALENDAR
                                                ),
                                                false,
                                                "为了每天提醒你签到并领取奖励，请允许应用访问日历并创建提醒日程"
        ) { grantedPermissions ->
            handleSignPermission(enabled, callback, grantedPermissions)
        }
    }

    fun updateRedDot() {
        // The dot shows only outside audit mode and when UserSession enables it.
        binding.redDot.visibility =
                if (!UserSession.isAuditMode() && UserSession.isRedDotEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    fun bindMineInfo3(data: MineInfoResBean) {
        findRootView<TextView>(R.id.tvMalUserName).text = data.userName
        findRootView<TextView>(R.id.tvMalUserId).text = "ID: ${data.userNumber}"

        // 加载头像
        GlideHelper.load(context, data.avatar, R.mipmap.login_userinfo_def_head, findRootView<ImageView>(R.id.ivMalAvatar))

        findRootView<View>(R.id.ivMalRewardHint).visibility = if (data.showProfileRewardHint) View.VISIBLE else View.GONE

        // 1. 获取当前系统时间戳（毫秒）
        val currentTime = System.currentTimeMillis()

        // 提取并标准化时间
        val vipTime = normalizeTimestamp(data.vipDueTime)
        val svipTime = normalizeTimestamp(data.svipDueTime)

        // 主动判定 SVIP 永久状态
        val isSvipPermanent = data.svip == 1 && data.svipPermanent == 1
        // 判断 SVIP 是否有效 (兼容永久状态、无到期或未到期)
        val isSvipValid = data.svip == 1 && (isSvipPermanent || svipTime == 0L || svipTime > currentTime)
        // 判断 VIP 是否有效 (接口置为1 且 (兼容无到期 或 未到期))
        val isVipValid = data.vip == 1 && (vipTime == 0L || vipTime > currentTime)
        // 当前是否处于任何一个会员有效期内
        val isAnyPremiumActive = isSvipValid || isVipValid
        // 2. 确定有效的截止时间 (如果 SVIP 生效，展示 SVIP 的时间)
        val validTime = if (isSvipValid) svipTime else vipTime
        // 3. 判断是否展示“已暂停”状态
        val shouldShowPaused = !isAnyPremiumActive && maxOf(vipTime, svipTime) > 0L
        // 4. 更新 UI 状态
        findRootView<ImageView>(R.id.ivMalVipState).setImageResource(
            if (shouldShowPaused) R.drawable.main_mine_mal_vip_expired
            else R.drawable.main_mine_mal_vip_identity
        )

        // 5. 动态更新副标题 (tvMalVipSubtitle)
        findRootView<TextView>(R.id.tvMalVipSubtitle).text = when {
            // For example, vip 1 with due time 0 is active but has no date to show, so it gets the
            // second label. vip 0 with a past due time is paused.
            isAnyPremiumActive && validTime > currentTime -> "有效期至${formatDate(validTime)}"
            isAnyPremiumActive -> "会员尊享9项特权"
            shouldShowPaused -> "会员特权已暂停"
            else -> "会员专享9项特权"
        }

        // 6. 动态更新右侧按钮 (tvMalVipAction)
        findRootView<TextView>(R.id.tvMalVipAction).text = when {
            shouldShowPaused -> "立即续费"
            isAnyPremiumActive -> "查看权益"
            else -> "立即开通"
        }

        bindLikeBadge(data)
    }

    fun bindVipState(data: MineInfoResBean) {
        val currentTime = System.currentTimeMillis()

        // 只要 VIP 的到期时间大于 0，且已不晚于当前时间，就算过期
        val vipTime = normalizeTimestamp(data.vipDueTime)
        // Expired means a positive due time that has already passed. A zero due time is never
        // expired.
        val isVipExpired = vipTime > 0L && vipTime <= currentTime

        // 判断 VIP 是否仍在正常期内
        // 逻辑：没有过期，且（接口返回 vip=1 或者 到期时间还没到）
        val isVip = !isVipExpired && (data.vip == 1 || vipTime > currentTime)

        // 同理，判断 SVIP 是否仍在正常期内
        val svipTime = normalizeTimestamp(data.svipDueTime)
        // SVIP needs the svip flag and either permanence or a future due time. Unlike
        // bindMineInfo3, a due time of 0 does not count.
        val isSvip = data.svip == 1 && (data.svipPermanent == 1 || svipTime > currentTime)
        // This session flag selects the alternate image set in the expired and not-yet-opened
        // branches.
        val isSVip = UserSession.useAltVipStyle()

        binding.run {
            if (isSvip) {
                clVipBanner.background = null

                // SVIP状态显示 vip有效期至
                ivVipBanner.visibility = View.VISIBLE
                clVipExpiredContent.visibility = View.GONE
                ivVipBanner.setImageResource(R.mipmap.vipyxq)
                tvVipDueTime.visibility = View.VISIBLE
                tvVipDueTime.text = if (data.svipPermanent == 1) "SVIP永久有效"
                else "SVIP有效期至${formatDate(svipTime)}"

            } else if (isVip) {
                clVipBanner.background = null

                ivVipBanner.visibility = View.VISIBLE
                clVipExpiredContent.visibility = View.GONE
                ivVipBanner.setImageResource(R.mipmap.vipyxq)

                // A VIP without a future due time (flag 1 and due time 0) gets the permanent text.
                if (vipTime > currentTime) {
                    tvVipDueTime.visibility = View.VISIBLE
                    tvVipDueTime.text = "有效期至${formatDate(vipTime)}"
                } else {
                    tvVipDueTime.visibility = View.VISIBLE
                    tvVipDueTime.text = "VIP永久有效"
                }

            } else {
                clVipBanner.background = null

                if (isVipExpired) {
                    // 已过期 VIP
                    ivVipBanner.visibility = View.VISIBLE

                    if (isSVip) {
                        ivVipBanner.setImageResource(R.mipmap.mianmian_vip_enter_renew)

                        clVipExpiredContent.visibility = View.GONE
                        tvVipDueTime.visibility = View.GONE

                    } else {
                        ivVipBanner.setImageResource(R.mipmap.vipgqtx2)

                        // Only the standard style shows the expired panel, with the saved coin
                        // total formatted by formatMoney.
                        clVipExpiredContent.visibility = View.VISIBLE
                        tvVipExpiredTitle.text = "VIP已过期,累计已省${formatMoney(data.vipSaveCoin)}金币"
                        tvVipExpiredSubtitle.text = "查看VIP权益 >"
                        tvVipExpiredAction.text = "续费减 ¥35元"
                        tvVipDueTime.visibility = View.GONE
                    }

                } else {
                    // 未开通的情况
                    ivVipBanner.visibility = View.VISIBLE
                    clVipExpiredContent.visibility = View.GONE
                    ivVipBanner.setImageResource(
                        if (isSVip) R.mipmap.mianmian_vip_enter_open else R.mipmap.qtkvipghs
                    )
                    tvVipDueTime.visibility = View.GONE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dynamicUnreadEvent(event: UnreadDynamicMsgEvent) {
        // Both calls redraw the same badge from UserSession's unread count.
        updateDynamicBadge()
        updateDynamicBadge()
    }

    fun hideTipBadge() {
        // Hides the badge and resets the interest prompt's slide.
        binding.tipBadge.visibility = View.GONE
        resetMdView()
    }

    fun updateLookMe(bean: UserLookMeBean?) {
        if (bean == null) return
        // The visitor count is the size of the returned list. For example, 5 entries show "5"
        // everywhere and go to the "looks" snapshot.
        val count = bean.list.size.toString()
        setTextIfChanged(binding.tvVisitor, count)
        setTextIfChanged(binding.tvMaleVisitor, count)
        setTextIfChanged(binding.tvMiddleAgeVisitor, count)
        setTextIfChanged(findRootView(R.id.tvMasVisitor), count)
        saveSnapshot("looks", count)
        val info = mineInfo
        // A differing count replaces mineInfo with a copy carrying the new value and caches that
        // copy. An equal count leaves the cache alone.
        if (info != null && info.looks != count) {
            saveUserInfoCache(info.copy(looks = count).also { mineInfo = it })
        }
        refreshUnreadBadges()
    }

    fun updateRechargeCardVisibility(mode: Int) {
        // Mode 1 shows the mas recharge card, VIP banner and perks strip. Callers pass either the
        // user's sex or 1 when the VIP level is 0, so whichever call runs last decides.
        val visible = mode == 1
        findRootView<View>(R.id.flMasRechargeCard).visibility = if (visible) View.VISIBLE else View.GONE
        findRootView<View>(R.id.llMasVipBanner).visibility = if (visible) View.VISIBLE else View.GONE
        findRootView<View>(R.id.llMasVipPerksStrip).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMalClickListeners() {
        findRootView<View>(R.id.ivMalAvatar).setOnClickListener { onAvatarClick(it) }
        findRootView<View>(R.id.tvMalUserName).setOnClickListener { onNicknameClick(it) }
        findRootView<View>(R.id.tvMalUserId).setOnClickListener { onCopyIdIconClick(it) }
        findRootView<View>(R.id.ivMalEditProfile).setOnClickListener { onEditProfileClick(it) }
        findRootView<View>(R.id.ivMalRewardHint).setOnClickListener { onMalRewardHintClick(it) }
        findRootView<View>(R.id.flMalVip).setOnClickListener { onVipCenterClick(it) }
        findRootView<View>(R.id.llMalLike).setOnClickListener { onLikeMeClick(it) }
        findRootView<View>(R.id.llMalDynamic).setOnClickListener { onDynamicClick(it) }
        findRootView<View>(R.id.llMalIncome).setOnClickListener { onIncomeIconClick(it) }
        findRootView<View>(R.id.llMalRecharge).setOnClickListener { onRechargeIconClick(it) }
        findRootView<View>(R.id.tvMalSigninAction).setOnClickListener { onSignInClick(it) }
        findRootView<View>(R.id.ivMalSigninCalendar).setOnClickListener { onSignCalendarIconClick(it) }
        // After wiring, the mal header and sign calendar are drawn from the current data.
        refreshMalState()
        updateDynamicBadge()
    }

    override val deferContentUntilResumed: Boolean
        get() = deferContent

    fun refreshSigninState() {
        // Eligible males see the lottery title, entry text and button. Everyone else sees the sign
        // versions, and the reminder pill follows the stored state in both cases.
        val isMale = isEligibleMaleUser()

        // 1. 顶部标题
        setTextIfChanged(
            findRootView(R.id.tvMasSigninTitle),
            if (isMale) "每日抽奖" else "每日签到"
        )

        // 2. 签到天数显示
        setTextIfChanged(
            findRootView(R.id.tvMasSigninDaysBadge),
            if (isMale) lotteryEntryText() else signEntryText()
        )

        // 3. 签到按钮状态
        updateMasSigninButton()

        // 4. 签到提醒开关状态
        updateSigninReminder(SigninCalendarReminder.isReminderEnabled())
    }

    fun setMasClickListeners() {
        findRootView<View>(R.id.ivMasAvatar).setOnClickListener { onAvatarClick(it) }
        findRootView<View>(R.id.tvMasUserName).setOnClickListener { onNicknameClick(it) }
        findRootView<View>(R.id.llMasUserId).setOnClickListener { onCopyIdIconClick(it) }
        findRootView<View>(R.id.tvMasCopyBtn).setOnClickListener { onCopyIdIconClick(it) }
        findRootView<View>(R.id.llMasEditProfile).setOnClickListener { onEditProfileClick(it) }
        findRootView<View>(R.id.llMasFocusItem).setOnClickListener { onStatsItemClick(1) }
        findRootView<View>(R.id.tvMasAttentionBadge).setOnClickListener { onStatsItemClick(1) }
        findRootView<View>(R.id.llMasFansItem).setOnClickListener { onStatsItemClick(2) }
        findRootView<View>(R.id.tvMasFansBadge).setOnClickListener { onStatsItemClick(2) }
        findRootView<View>(R.id.llMasVisitorItem).setOnClickListener { openVisitorHistory() }
        findRootView<View>(R.id.flMasVisitorBadge).setOnClickListener { openVisitorHistory() }
        findRootView<View>(R.id.llMasGuardItem).setOnClickListener { onLoveGuardClick() }
        findRootView<View>(R.id.tvMasGuardBadge).setOnClickListener { onLoveGuardClick() }
        val vipListener = View.OnClickListener { onVipCenterClick(it) }
        findRootView<View>(R.id.llMasVipBanner).setOnClickListener(vipListener)
        findRootView<View>(R.id.tvMasVipAction).setOnClickListener(vipListener)
        findRootView<View>(R.id.llMasVipPerksStrip).setOnClickListener(vipListener)
        val rechargeListener = View.OnClickListener { onRechargeIconClick(it) }
        findRootView<View>(R.id.flMasRechargeCard).setOnClickListener(rechargeListener)
        findRootView<View>(R.id.tvMasRechargeBtn).setOnClickListener(rechargeListener)
        findRootView<View>(R.id.llMasDailySignin).setOnClickListener { onSignInClick(it) }
        findRootView<View>(R.id.tvMasSigninBtn).setOnClickListener { onSignInClick(it) }
        val reminderListener = View.OnClickListener { onSignReminderClick(it) }
        findRootView<View>(R.id.llMasSigninReminder).setOnClickListener(reminderListener)
        findRootView<View>(R.id.ivMasSigninReminder).setOnClickListener(reminderListener)
        findRootView<View>(R.id.llMasDynamic).setOnClickListener { onDynamicClick(it) }
        findRootView<View>(R.id.llMasTask).setOnClickListener { onMasTaskClick(it) }
        findRootView<View>(R.id.llMasLevel).setOnClickListener { onLevelClick(it) }
        findRootView<View>(R.id.llMasDecoration).setOnClickListener { onDecorationMallClick(it) }
        findRootView<View>(R.id.llMasAuth).setOnClickListener { onMasAuthClick(it) }
        findRootView<View>(R.id.llMasSecurity).setOnClickListener { onMasSecurityClick(it) }
        findRootView<View>(R.id.llMasService).setOnClickListener { onServiceClick(it) }
        findRootView<View>(R.id.llMasSetting).setOnClickListener { onSettingIconClick(it) }
        findRootView<View>(R.id.llMasWealth).setOnClickListener { onWalletClick(it) }
        findRootView<View>(R.id.llMasInvite).setOnClickListener { onMasInviteClick(it) }

        // Besides the listeners, the current coin, visitor and guard values are pushed into the
        // mas views, so they show data before the next LiveData delivery.
        setTextIfChanged(findRootView(R.id.tvMasCoinCount), coinCount)
        setTextIfChanged(findRootView(R.id.tvMasVisitor), lookCountText(mineInfo?.looks))
        val guardCount = viewModel.loveGuardCount.value
        // A null guard count leaves the label as restoreCachedInfo set it.
        if (guardCount != null) {
            setTextIfChanged(findRootView(R.id.tvMasGuard), guardCount.coerceAtLeast(0).toString())
        }
        refreshUnreadBadges()
        refreshTabWithSex()
        mineInfo?.let {
            setInfoBean(it)
            updateCompletionState(it.profileCompletionRate)
        }
        refreshSigninState()
        updateDynamicBadge()
    }

    fun bindMineInfo(bean: MineInfoResBean) {
        // Shows or hides the mas recharge views by sex here. The VIP-level call at the end
        // overrides it.
        applySexStyle(bean.sex)
        setTextIfChanged(findRootView<TextView>(R.id.tvMasUserName), bean.userName)
        setTextIfChanged(findRootView<TextView>(R.id.tvMasUserId), "ID: ${bean.userNumber}")
        val attentionView = findRootView<TextView>(R.id.tvMasAttention)
        val attention = bean.attention
        setTextIfChanged(attentionView, if (attention.isBlank()) "0" else attention)
        val fansView = findRootView<TextView>(R.id.tvMasFans)
        val fans = bean.fans
        setTextIfChanged(fansView, if (!fans.isBlank()) fans else "0")
        setTextIfChanged(findRootView<TextView>(R.id.tvMasVisitor), lookCountText(bean.looks))
        GlideHelper.load(context, bean.avatar, R.mipmap.login_userinfo_def_head, findRootView<ImageView>(R.id.ivMasAvatar))

        val currentTimeMillis = System.currentTimeMillis()
        val vipDueTime = normalizeTimestamp(bean.vipDueTime)
        val svipDueTime = normalizeTimestamp(bean.svipDueTime)
        val isSvipPermanent = bean.svip == 1 && bean.svipPermanent == 1
        // SVIP is active when flagged and either permanent, without a due time, or due in the
        // future. VIP follows the same rule without permanence.
        val isSvipActive = bean.svip == 1 && (isSvipPermanent || svipDueTime == 0L || svipDueTime > currentTimeMillis)
        val isVipActive = bean.vip == 1 && (vipDueTime == 0L || vipDueTime > currentTimeMillis)
        // Expired means nothing is active but some due time was set.
        val isVipExpired = !isSvipActive && !isVipActive && maxOf(vipDueTime, svipDueTime) > 0L
        // Sex 0 users get the exposure perk texts and labels. Other users get the coin perk texts.
        val showExposurePerks = bean.sex == 0
        // 7 天内到期视为即将到期
        val vipExpiringSoon = vipDueTime > currentTimeMillis && vipDueTime - currentTimeMillis <= 604800000L
        val svipExpiringSoon = !isSvipPermanent && svipDueTime > currentTimeMillis && svipDueTime - currentTimeMillis <= 604800000L

        val titleView = findRootView<TextView>(R.id.tvMasVipTitle)
        val tagView = findRootView<TextView>(R.id.tvMasVipTag)
        val subtitleView = findRootView<TextView>(R.id.tvMasVipSubtitle)
        val actionView = findRootView<TextView>(R.id.tvMasVipAction)

        if (showExposurePerks) {
            findRootView<TextView>(R.id.tvMasVipPerk1).text = "\u2713 \u540c\u57ce\u9ad8\u66dd\u5149"
            findRootView<TextView>(R.id.tvMasVipPerk2).text = "\u2713 \u514d\u8d39\u770b\u8bbf\u5ba2"
            findRootView<TextView>(R.id.tvMasVipPerk3).text = "\u2713 \u514d\u8d39\u770b\u559c\u6b22"
            findRootView<TextView>(R.id.tvMasVipPerk4).text = "\u2713 \u5c0a\u8d35VIP\u6807"
        } else {
            findRootView<TextView>(R.id.tvMasVipPerk1).text = "\u2713 \u6bcf\u65e5\u9001\u91d1\u5e01"
            findRootView<TextView>(R.id.tvMasVipPerk2).text = "\u2713 \u514d\u8d39\u89c6\u9891\u5361"
            findRootView<TextView>(R.id.tvMasVipPerk3).text = "\u2713 \u804a\u5929\u4eab\u6298\u6263"
            findRootView<TextView>(R.id.tvMasVipPerk4).text = "\u2713 \u514d\u8d39\u770b\u8bbf\u5ba2"
        }

        // Default action label. It stays for an SVIP with a future date that is not expiring soon,
        // for a sex other than 0.
        var action = "\u9886\u798f\u5229/\u7eed\u8d39"
        if (isSvipActive) {
            titleView.text = "\u5c0a\u8d35SVIP\u4f1a\u5458"
            tagView.text = if (svipExpiringSoon) "\u5373\u5c06\u5230\u671f"
            else if (showExposurePerks) "\u5c0a\u4eab\u751f\u6548" else "\u6bcf\u65e5\u9886\u5e01"
            val subtitle = if (!isSvipPermanent && svipDueTime > 0L) {
                val date = formatDate(svipDueTime)
                if (showExposurePerks) {
                    "\u6709\u6548\u671f\u81f3$date"
                } else {
                    "\u6709\u6548\u671f\u81f3$date \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
                }
            } else {
                if (showExposurePerks) "SVIP\u7ec8\u751f\u5c0a\u4eab\u7279\u6743\u751f\u6548\u4e2d"
                else "SVIP\u7ec8\u751f\u5c0a\u4eab\u7279\u6743 \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
            }
            subtitleView.text = subtitle
            // A dated SVIP gets the renewal action when expiring soon or for sex 0. A permanent or
            // undated SVIP gets the perks or welfare action.
            if (!isSvipPermanent && svipDueTime > 0L) {
                if (svipExpiringSoon || showExposurePerks) {
                    action = "\u7279\u60e0\u7eed\u8d39 \u203a"
                }
            } else {
                action = if (showExposurePerks) "\u67e5\u770b\u7279\u6743 \u203a" else "\u9886\u798f\u5229 \u203a"
            }
            actionView.text = action
        } else if (isVipActive) {
            titleView.text = "\u5c0a\u8d35VIP\u4f1a\u5458"
            tagView.text = if (vipExpiringSoon) "\u5373\u5c06\u5230\u671f"
            else if (showExposurePerks) "\u5c0a\u4eab\u751f\u6548" else "\u6bcf\u65e5\u9886\u5e01"
            val subtitle = if (vipDueTime > currentTimeMillis) {
                val date = formatDate(vipDueTime)
                if (showExposurePerks) {
                    "\u6709\u6548\u671f\u81f3$date"
                } else {
                    "\u6709\u6548\u671f\u81f3$date \u00b7 \u8bb0\u5f97\u9886\u4eca\u65e5\u514d\u8d39\u798f\u5229"
                }
            } else {
                "VIP\u6c38\u4e45\u5c0a\u4eab\u7279\u6743\u751f\u6548\u4e2d"
            }
            subtitleView.text = subtitle
            // A VIP without a future date gets the perks action. Otherwise expiring-soon or sex 0
            // gets the renewal action, and anyone else keeps the default label.
            actionView.text = if (vipDueTime <= currentTimeMillis) "\u67e5\u770b\u7279\u6743 \u203a"
            else if (vipExpiringSoon || showExposurePerks) "\u7279\u60e0\u7eed\u8d39 \u203a" else "\u9886\u798f\u5229/\u7eed\u8d39"
        } else if (isVipExpired) {
            titleView.text = "VIP\u4f1a\u5458\u5df2\u5230\u671f"
            tagView.text = "\u7279\u60e0\u7eed\u8d39"
            subtitleView.text = if (bean.vipSaveCoin > 0.0) {
                "\u7d2f\u8ba1\u5df2\u7701" + formatMoney(bean.vipSaveCoin) +
                    "\u91d1\u5e01 \u00b7 \u7eed\u8d39\u7ee7\u7eed\u5929\u5929\u9886\u798f\u5229"
            } else if (showExposurePerks) {
                "\u7eed\u8d39\u7acb\u4eab\u540c\u57ce\u4f18\u5148\u66dd\u5149\u4e0e\u514d\u8d39\u770b\u8bbf\u5ba2\u7279\u6743"
            } else {
                "\u7eed\u8d39\u6062\u590d\u6bcf\u5929\u514d\u8d39\u9886\u91d1\u5e01+\u89c6\u9891\u5361\u7279\u6743"
            }
            actionView.text = "\u7acb\u5373\u7eed\u8d39 \u203a"
        } else {
            titleView.text = "\u5f00\u901aVIP\u4f1a\u5458"
            tagView.text = if (showExposurePerks) "\u540c\u57ce\u9ad8\u66dd\u5149" else "\u8d85\u503c\u7701\u94b1"
            subtitleView.text = if (showExposurePerks) {
                "\u9996\u9875\u4f18\u5148\u63a8\u8350\u540c\u57ce\u7537\u58eb \u00b7 \u514d\u8d39\u770b\u8bbf\u5ba2\u8bb0\u5f55"
            } else {
                "\u6bcf\u5929\u9001\u91d1\u5e01+\u514d\u8d39\u89c6\u9891\u5361 \u00b7 \u804a\u5929\u89c6\u9891\u4eab\u6298\u6263"
            }
            actionView.text = "\u7acb\u5373\u5f00\u901a \u203a"
        }
        // A VIP level of 0 shows the recharge card (mode 1). This runs after applySexStyle, so it
        // decides the final visibility.
        updateRechargeCardVisibility(if (UserSession.getVipLevel() == 0) 1 else 0)
        // Starts or stops the mas pulse according to the VIP state just computed.
        startVipAnimation()
    }

    override fun initContentView(): Int {
        return R.layout.frag_lay_mine
    }

    override fun initCreate() {
        // Seeding the time means onResume's non-forced fetchData, right after creation, falls
        // inside the 800 ms window and is skipped.
        lastRefreshTime = SystemClock.elapsedRealtime()
        // The profile with the balance and visitors, as each later show refreshes them (onResume)
        viewModel.refreshAll(false)
        viewModel.refreshMineInviteInfo()
    }

    override fun initData() {
        // Cached values are applied first. The observers then overwrite them, and each observer
        // also receives the LiveData's current value at once if one is set.
        restoreCachedInfo()
        viewModel.selfUserInfo.observe(viewLifecycleOwner) {
            updateUserInfo(it)
        }
        viewModel.userBalanceInfo.observe(viewLifecycleOwner) {
            onBalanceChanged(it)
        }
        viewModel.signInfo.observe(viewLifecycleOwner) {
            onSignPopLoaded(false, it)
        }
        viewModel.visitorLookList.observe(viewLifecycleOwner) {
            onLookMeLoaded(it)
        }
        viewModel.loveGuardEntryVisible.observe(viewLifecycleOwner) {
            onVisibilityChanged2(it)
        }
        viewModel.loveGuardCount.observe(viewLifecycleOwner) {
            onGuardCountChanged(it)
        }
        viewModel.loveGuardRelations.observe(viewLifecycleOwner) {
            onSocialUnreadChanged(it)
        }
        viewModel.maleInterestUsers.observe(viewLifecycleOwner) {
            onInterestUsersLoaded(it)
        }
        viewModel.chatBannerInfo.observe(viewLifecycleOwner) {
            onChatBannerLoaded(it)
        }
        viewModel.mineInviteInfo.observe(viewLifecycleOwner) {
            onInviteInfoLoaded(it)
        }
    }

    override fun initView() {
        // Registering only when not yet registered keeps a recreated view from registering twice.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Sets the recharge card from the VIP level before the page mode is applied.
        updateRechargeCardVisibility(if (UserSession.getVipLevel() == 0) 1 else 0)
        refreshLayoutVisibility()

        // ---------------- 基础页面点击事件 ----------------
        binding.conUserInfo.setOnClickListener { openPersonalCenter() }
        binding.llUserId.setOnClickListener { onCopyUserNumberClick(it) }
        binding.personalCenterEntry2.setOnClickListener { openPersonalCenter2(it) }

        binding.headerView.setOnClickListener { onHeaderClick(it) }
        binding.avatarAltView.setOnClickListener { onAvatarAltClick(it) }
        binding.searchActionAltView.setOnClickListener { openSearchActionAlt(it) }
        binding.llSetting.setOnClickListener { onSettingIconClick(it) }

        binding.slotView.setOnClickListener { onSlotClick(it) }
        binding.retryView.setOnClickListener { onRetryClick(it) }
        binding.statusView.setOnClickListener { onStatusClick(it) }
        binding.refreshTapView.setOnClickListener { onRefreshTapClick(it) }
        binding.avatarView2.setOnClickListener { onAvatarClick2(it) }
        binding.avatarSecondaryView.setOnClickListener { onAvatarSecondaryClick(it) }
        binding.coinCenterView.setOnClickListener { onCoinCenterClick(it) }
        binding.medalView.setOnClickListener { triggerMedalClick(it) }
        binding.settingView.setOnClickListener { onSettingClick(it) }
        binding.tabsRefreshAltView.setOnClickListener { onTabsRefreshAlt(it) }
        binding.messageView.setOnClickListener { onMessageClick(it) }
        binding.bottomProxyView.setOnClickListener { onBottomProxyClick(it) }
        binding.badgeView.setOnClickListener { onBadgeClick(it) }
        binding.noticeView.setOnClickListener { onNoticeClick(it) }
        binding.moreView.setOnClickListener { onMoreClick(it) }
        binding.collapseView.setOnClickListener { onCollapseClick(it) }
        binding.profileRefreshView.setOnClickListener { onProfileRefresh(it) }
        binding.refreshCountView.setOnClickListener { onRefreshCount(it) }
        binding.userCardView.setOnClickListener { onUserCardClick(it) }
        binding.userInfoView.setOnClickListener { onUserInfoClick(it) }
        binding.headerProxyView.setOnClickListener { onHeaderProxyClick(it) }
        binding.medalAltView.setOnClickListener { triggerMedalClickAlt(it) }
        binding.detailEntryView.setOnClickListener { triggerDetailClick(it) }
        binding.userTagView.setOnClickListener { onUserTagClick(it) }
        binding.messageAltView.setOnClickListener { onMessageAltClick(it) }
        binding.messageEntryView.setOnClickListener { onMessageEntryClick(it) }
        binding.recordView.setOnClickListener { onRecordClick(it) }
        binding.tabTwoView.setOnClickListener { onTabTwoClick(it) }
        binding.tabTwoProxyView.setOnClickListener { onTabTwoProxyClick(it) }
        binding.tabOneView.setOnClickListener { onTabOneClick(it) }
        binding.tabOneProxyView.setOnClickListener { onTabOneProxyClick(it) }
        binding.tabsRefreshView.setOnClickListener { onTabsRefresh(it) }
        binding.coinView.setOnClickListener { onCoinClick(it) }

        binding.personalCenterLegacyView.setOnClickListener { openPersonalCenterLegacy(it) }
        binding.personalCenterAltView.setOnClickListener { openPersonalCenterAlt(it) }
        binding.statusRefreshView.setOnClickListener { onStatusRefreshClick(it) }
        binding.avatarEditView.setOnClickListener { onAvatarEditClick(it) }
        binding.sexView.setOnClickListener { onSexClick(it) }
        binding.swapCenterView.setOnClickListener { onSwapCenterClick(it) }
        binding.feedView.setOnClickListener { onFeedClick(it) }
        binding.detailView.setOnClickListener { onDetailClick(it) }
        binding.llTaskLay.setOnClickListener { onTaskCenterClick(it) }
        binding.llInviteLay.setOnClickListener { onInviteClick(it) }
        binding.clVipBanner.setOnClickListener { onVipCenterClick(it) }
        binding.llWealthLay.setOnClickListener { onWalletClick(it) }
        binding.llDecorationMall.setOnClickListener { onDecorationMallClick(it) }
        binding.aboutView.setOnClickListener { openAboutPage(it) }
        binding.rankView.setOnClickListener { onRankClick(it) }
        binding.llAccostGreeting.setOnClickListener { onAccostSettingClick(it) }
        binding.tvEditProfile.setOnClickListener { onEditProfileClick(it) }
        binding.llMyLevel.setOnClickListener { onLevelClick(it) }
        binding.llLoveGuardLay.setOnClickListener { onLoveGuardClick() }
        binding.llAuthCenter.setOnClickListener { onMasAuthClick(it) }
        binding.llCustomerService.setOnClickListener { onServiceClick(it) }
        // Opens the speed list with speedType 3 and no card, behind the fast-click guard.
        binding.llVideoQuick.setOnClickListener { if (!ClickGuard.isFastClick()) Navigator.openSpeedGrabList(speedType = 3, hasCard = 0) }
        binding.llSecurityCenter.setOnClickListener { onSecurityItemClick(it) }
        binding.llBeautySetting.setOnClickListener { onFunctionClick(MineFunctionBean().apply { functionType = 3 }) }

        // This entry is hidden and has no listener.
        binding.hiddenEntryView.setVisibility(View.GONE)
        binding.hiddenEntryView.setOnClickListener(null)

        binding.searchActionView.setOnClickListener { openSearchAction(it) }
        binding.settingsAltView.setOnClickListener { openSettingsAlt(it) }

        binding.tabProxyView.setOnClickListener { onTabProxyClick(it) }
        binding.taskCenterProxyView.setOnClickListener { onTaskCenterProxyClick(it) }
        binding.walletProxyView.setOnClickListener { onWalletProxyClick(it) }
        binding.decorationMallProxyView.setOnClickListener { onDecorationMallProxyClick(it) }
        binding.rechargeView.setOnClickListener { triggerRechargeClick(it) }
        binding.rankProxyView.setOnClickListener { onRankProxyClick(it) }
        binding.searchActionProxyView.setOnClickListener { onSearchActionProxyClick(it) }
        binding.settingsProxyView.setOnClickListener { onSettingsProxyClick(it) }
        binding.swapCenterProxyView.setOnClickListener { onSwapCenterProxyClick(it) }
        binding.topUpView.setOnClickListener { triggerTopUpClick(it) }

        // The template listeners run after the default ones, then the menu and reminder icon are
        // set up, and finally the banners are measured and rendered.
        setMalClickListeners()
        setMasClickListeners()
        initClickListeners()

        setupBanners()
        updateRedDot()
    }

    private var lastLookData: String? = null
    private var lastSignData: String? = null
    private var lastBannerData: String? = null
    private var currentBannerPosition = 0
    private var isLotteryLoading = false
    private var isIn = false
    private var isPageVisible = false
    private val mAdapterTask by lazy { com.torletor.module_main.adapter.TaskCenterAdapter(ArrayList()) }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayedTask = Runnable { }

    private fun refreshUnreadBadges() {
        // MineSocialUnreadStore.formatBadge turns each unread count into text. An empty result
        // hides that badge in every layout.
        val masAttention =
            MineSocialUnreadStore.formatBadge(MineSocialUnreadStore.getUnreadCount(MineSocialUnreadStore.StatType.ATTENTION))
        val masFans =
            MineSocialUnreadStore.formatBadge(MineSocialUnreadStore.getUnreadCount(MineSocialUnreadStore.StatType.FANS))
        val masVisitor =
            MineSocialUnreadStore.formatBadge(MineSocialUnreadStore.getUnreadCount(MineSocialUnreadStore.StatType.VISITOR))
        val masGuard =
            MineSocialUnreadStore.formatBadge(MineSocialUnreadStore.getUnreadCount(MineSocialUnreadStore.StatType.GUARD))

        findRootView<TextView>(R.id.tvMasAttentionBadge).showBadge(masAttention)
        findRootView<TextView>(R.id.tvMasFansBadge).showBadge(masFans)
        setTextOrHide(
            findRootView<View>(R.id.flMasVisitorBadge),
            findRootView<TextView>(R.id.tvMasVisitorUnread),
            masVisitor
        )
        findRootView<TextView>(R.id.tvMasGuardBadge).showBadge(masGuard)

        binding.tvMaleAttentionBadge.showBadge(masAttention)
        binding.tvMaleFansBadge.showBadge(masFans)
        setTextOrHide(binding.tvMaleVisitorRedPoint, binding.tvMaleVisitorUnreadCount, masVisitor)
        binding.tvMaleGuardBadge.showBadge(masGuard)

        binding.tvMiddleAgeAttentionBadge.showBadge(masAttention)
        binding.tvMiddleAgeFansBadge.showBadge(masFans)
        setTextOrHide(binding.tvMiddleAgeVisitorRedPoint, binding.tvMiddleAgeVisitorUnreadCount, masVisitor)
        binding.tvMiddleAgeGuardBadge.showBadge(masGuard)

        binding.tvAttentionBadge.showBadge(masAttention)
        binding.tvFansBadge.showBadge(masFans)
        setTextOrHide(binding.tvVisitorRedPoint, binding.tvVisitorUnreadCount, masVisitor)
    }

    private fun setupBanners() {
        val banners = listOf(
            getMalMineBanner(),
            findMineActivityBanner(),
            getMasMineBanner()
        )

        banners.forEach { banner ->
            if (!banner.isLaidOut || banner.isLayoutRequested) {
                banner.addOnLayoutChangeListener(
                    BannerHeightLayoutListener()
                )
            } else {
                // 按 686:140 的宽高比计算高度（四舍五入）
                val height = (banner.width * 140 + 343) / 686
                if (height > 0 && banner.layoutParams.height != height) {
                    banner.layoutParams = banner.layoutParams.apply {
                        this.height = height
                    }
                }
            }
            // Every banner starts with a 5 s loop, shares the page listener and follows this
            // fragment's lifecycle.
            banner.setLoopTime(5000L)
                .addOnPageChangeListener(bannerPageListener)
                .addBannerLifecycleObserver(this)
        }
        renderBanners()
    }

    private fun TextView.showBadge(value: String) {
        // An empty value hides the badge. Otherwise the text is set and the badge shown, and
        // visibility is only touched when it changes.
        if (value.isNotEmpty()) {
            setTextIfChanged(this, value)
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        } else {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun kfMsgUnReadEvent(event: KfNewMsgEvent) {
        // Updates the red point of the first type-5 entry in the function list.
        setFunctionRedPoint(event.hasUnRead)
    }

    private fun initClickListeners() {
        initMenuViews()
        updateSignReminderIcon(SigninCalendarReminder.isReminderEnabled())
        // The recommend and follow tabs open the contact page for types 1 and 2, and the settings
        // icon opens settings.
        binding.tvRecommendTab.setOnClickListener { onTimerClick(it) }
        binding.tvFollowTab.setOnClickListener { onRequestLoadClick(it) }
        binding.ivSettings.setOnClickListener { onItemOneClick(it) }

        // Tapping the notification icon only recomputes the red dot.
        binding.ivNotification.setOnClickListener { updateRedDot() }
        // The views the icons, titles and arrows hand their taps to (performClick).
        binding.layoutRecharge.setOnClickListener { onPayPageClick(it) }
        binding.layoutRechargeCenter.setOnClickListener { onRechargeCenterClick(it) }
        binding.tvVisitorItem.setOnClickListener { openVisitorHistory() }
        binding.llDailySignin.setOnClickListener { onSignInClick(it) }
        binding.clCoinRecharge.setOnClickListener { onTabThreeClick(it) }
        binding.ivCenterAvatar.setOnClickListener { onItemFourClick(it) }

        binding.clGuard.setOnClickListener { onSecurityItemClick(it) }
        binding.clMallPurchase.setOnClickListener { onItemSixClick(it) }
        binding.clSexScenario.setOnClickListener { onItemSevenClick(it) }
    }

    private fun lotteryEntryText(): String {
        // Without lottery data a fixed default text is returned. Negative remaining counts are
        // treated as 0, which selects the come-back text.
        val info = lotteryInfo ?: return "\u4eca\u65e5\u514d\u8d39\u90011\u6b21"
        val remaining = info.dailyFreeRemaining.coerceAtLeast(0)
        if (remaining > 0) {
            return "\u4eca\u65e5\u514d\u8d39" + remaining + "\u6b21\u5f85\u62bd"
        }
        return "\u660e\u65e5\u518d\u6765\u00b7\u5929\u5929\u6709\u793c"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lotteryStateChangedEvent(event: LotteryStateChangedEvent) {
        // The scene match ignores case.
        val isDaily = event.scene.equals("daily", ignoreCase = true)
        // 只同步剩余次数，其余字段沿用原数据
        val updatedInfo = if (isDaily && event.latestInfo != null) {
            event.latestInfo?.copy(
                remaining = event.dailyFreeRemaining,
                dailyFreeRemaining = event.dailyFreeRemaining,
                rechargeTicketRemaining = event.rechargeTicketRemaining
            )
        } else {
            // For other scenes, or without latest info, the current lotteryInfo is copied with the
            // new counts. If it is null it stays null.
            lotteryInfo?.copy(
                remaining = event.dailyFreeRemaining,
                dailyFreeRemaining = event.dailyFreeRemaining,
                rechargeTicketRemaining = event.rechargeTicketRemaining
            )
        }
        lotteryInfo = updatedInfo
        // The entry is redrawn only once the binding exists and the lottery is shown in the sign
        // card.
        if (isBindingInit() && UserSession.isLotteryInSignCard()) {
            refreshLotteryEntry()
        }
    }

    private fun signEntryText(): String {
        // Without sign info, or without configs and days, the default text is returned. Without
        // configs but with days, the running total is shown.
        val info = signInfo ?: return "\u7b7e\u5230\u9886\u597d\u793c"
        val days = info.signDays.coerceAtLeast(0)
        val configList = info.configList
        if (configList.isEmpty()) {
            if (days > 0) {
                return "\u7d2f\u8ba1" + days + "\u5929"
            }
            return "\u7b7e\u5230\u9886\u597d\u793c"
        }
        // The index is clamped into the config list. For example, index 3 with only 2 configs uses
        // config 1.
        val index = currentSignIndex(7)
        if (info.hasSign) {
            val reward = formatRewardText(
                configList.getOrNull(if (index < 7) index.coerceIn(0, configList.lastIndex) else 0)
            )
            if (reward.isNotEmpty()) {
                return "\u660e\u65e5\u9886 " + reward
            }
            return "\u7d2f\u8ba1" + days + "\u5929"
        }
        val reward = formatRewardText(configList.getOrNull(index.coerceIn(0, configList.lastIndex)))
        if (reward.isNotEmpty()) {
            return "\u4eca\u65e5\u9886 " + reward
        }
        return "\u7b7e\u5230\u9886\u597d\u793c"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mineSocialUnreadChangedEvent(event: MineSocialUnreadChangedEvent) {
        // Ignored until the binding exists, since the badges are views.
        if (isBindingInit()) {
            refreshUnreadBadges()
        }
    }

    private fun shouldShowLotteryEntry(): Boolean {
        // True outside audit mode when the lottery is not placed in the sign card. canShowSign and
        // the interest prompt both depend on this.
        return !UserSession.isAuditMode() && !UserSession.isLotteryInSignCard()
    }

    private fun bannerLoopTime(position: Int): Long {
        val info = getBannerItem(position)?.chatBannerInfo
        // Items with localJumpType 2 stay 10 s. All others stay 5 s.
        if (info != null && info.localJumpType == 2) {
            return 10000L
        }
        return 5000L
    }

    private fun canLoadDailyLottery(): Boolean {
        // Needs sex 1 (from the profile, or UserSession before it loads) and a lottery that is
        // available and not blocked.
        if ((mineInfo?.sex ?: UserSession.getSex()) == 1) {
            if (!UserSession.isLotteryBlocked() && UserSession.isLotteryAvailable()) {
                return true
            }
        }
        return false
    }

    /**
     * 当前签到天数对应的奖励下标，今日已签满一轮时返回 [max].
     */
    private fun currentSignIndex(max: Int): Int {
        val info = signInfo ?: return 0
        // For example, days 4 gives 3. Days 0 clamps to 0, and days 10 with max 7 gives 7. Signed
        // today with days 1 and a positive signDays returns max, meaning a completed cycle.
        val index = (info.days - 1).coerceAtLeast(0)
        if (info.hasSign && index == 0 && info.signDays > 0) {
            return max
        }
        return index.coerceAtMost(max)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Flags and snapshots are reset so the next view starts fresh and rebuilds its banners and
        // menus.
        isBusy = false
        isIn = false
        hasLoaded = false
        isBannerPending = false
        lastLookData = null
        lastSignData = null
        lastBannerData = null
        bannerAnimator?.cancel()
        // The view-bound cleanup runs only while the binding still exists.
        if (isBindingInit()) {
            hideOdBadge()
            stopProfileTipAnimation()
            cancelVipAnimations()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Stops the prompt, the tip animation and the VIP pulse. onResume starts the ones that
        // apply again.
        hideOdBadge()
        stopProfileTipAnimation()
        cancelVipAnimations()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A flag left by refreshSignStatusFlag before the view existed is consumed here with a
        // posted red-dot update.
        if (isBannerPending) {
            isBannerPending = false
            binding.root.post { updateRedDot() }
        }
        refreshLayoutVisibility()
        loadMineLotteryInfoIfNeeded()
        // With a profile loaded, the completion tip is recomputed and a throttled, non-forced
        // refresh of everything but the profile runs.
        mineInfo?.let {
            updateCompletionState(it.profileCompletionRate)
            fetchData(false, false)
        }
        refreshUnreadBadges()
        refreshRedDots()
        checkSigninReminder()
        updateDynamicBadge()
        refreshTaskState()
        refreshActivityEntries()
        // Banner data is refetched on resume only in audit mode. Every resume reloads the sign
        // info.
        if (UserSession.isAuditMode()) {
            viewModel.refreshChatBanner()
        }
        viewModel.refreshSignInfo()
        renderBanners()
        updateRedDot()
        val userSex = mineInfo?.sex ?: UserSession.getSex()
        applySignSex(userSex)
        // The guard entry and the interest prompt's auto-hide apply only when the lottery entry is
        // allowed. Otherwise the prompt is hidden.
        if (shouldShowLotteryEntry()) {
            viewModel.refreshLoveGuardEntryVisibility(userSex)
            if (userSex == 1) {
                scheduleMdHide()
            }
        } else {
            hideOdBadge()
        }
        startProfileTipAnimation()
    }

    private fun isLastShownToday(): Boolean {
        // A missing or non-positive time counts as not shown today. Otherwise both dates are
        // formatted the same way and compared.
        val time = UserSession.getLastShownTime()
        if (time <= 0L) {
            return false
        }
        return getTodayDateString() == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(time))
    }

    private fun isProfileTipDismissedToday(): Boolean {
        // The literal equals KEY_MINE_PROFILE_TIP_LAST_DISMISSED_DATE, so this reads what
        // dismissProfileTip writes.
        return KeyValueStore2.getString(buildDailyKey("mine_profile_tip_last_dismissed_date")) == getTodayDateString()
    }

    private fun rewardShortName(bean: SignPopBean.ConfigBean?): String {
        if (bean == null) {
            return "\u597d\u793c"
        }
        return when (bean.type) {
            1 -> "\u91d1\u5e01"
            2 -> "\u94bb\u77f3"
            3 -> "\u6d3b\u8dc3\u503c"
            5 -> "\u804a\u5929\u5361"
            6 -> "\u642d\u8baa\u5361"
            7 -> "\u901f\u914d\u5238"
            else -> {
                // 去掉前缀与末尾数量后取奖励名称
                val text = bean.text
                // The first pattern removes one or more copies of a leading word with its spaces.
                // The second removes a trailing marker (+, x, X, ×, * or its full-width form), a
                // number with optional decimals and an optional unit character. For example, "Gem
                // x5" gives "Gem".
                val stripped = Regex("^(\\s*\u83b7\u5f97)+\\s*").replace(text, "")
                val name = Regex("\\s*[+xX\u00d7*\uff0a]?\\s*\\d+(?:\\.\\d+)?\\s*(?:\u5f20|\u4e2a|\u679a)?\\s*$")
                    .replace(stripped, "").trim()
                // An empty name falls back to the default text, names of up to three characters
                // are kept, and longer names become the generic gift text.
                when {
                    name.isEmpty() -> "\u597d\u793c"
                    name.length <= 3 -> name
                    else -> "\u793c\u7269"
                }
            }
        }
    }

    private fun loadMineLotteryInfoIfNeeded(force: Boolean = false) {
        // Needs an attached view and a qualifying user. isLotteryLoading blocks overlapping loads
        // unless forced.
        if (isAdded && view != null && canLoadDailyLottery() && (!isLotteryLoading || force)) {
            isLotteryLoading = true
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val info = withContext(Dispatchers.IO) {
                        // The load runs on the IO dispatcher. Any throwable is swallowed, and
                        // finally clears the loading flag.
                        DailyLotteryLoader()
                    }
                    // The result is applied and persisted under the "daily" scene only if the view
                    // still exists.
                    if (isAdded && view != null) {
                        lotteryInfo = info
                        RechargeLotteryDialog.persistBean(context, info, "daily")
                        if (UserSession.isLotteryInSignCard()) {
                            refreshLotteryEntry()
                        }
                    }
                } catch (_: Throwable) {
                } finally {
                    isLotteryLoading = false
                }
            }
        }
    }

    private fun rewardIconRes(bean: SignPopBean.ConfigBean?): Int {
        // Types 1 and 2 use the common coin and diamond icons. Everything else, including null,
        // uses the red-pack image.
        return when (bean?.type) {
            1 -> com.torletor.lib_common.R.mipmap.common_icon_task_coin
            2 -> com.torletor.lib_common.R.mipmap.common_icon_task_zs
            else -> R.mipmap.res_bg_redpack_receive
        }
    }

    @Subscribe
    fun reloadMineEvent(event: ReloadMineInfoEvent) {
        // fetchData's defaults reload the profile and bypass the 800 ms throttle.
        fetchData()
    }

    private fun lookCountText(text: String?): String {
        // For example, a blank value with a 4-entry visitor list gives "4". With neither, the
        // cached "looks" snapshot is used, and without that "0".
        val trimmed = text?.trim() ?: ""
        if (trimmed.isNotEmpty()) {
            return trimmed
        }
        val count = viewModel.visitorLookList.value?.list?.size
        if (count != null) {
            return count.toString()
        }
        val cached = getStoredDate("looks")
        return if (cached.isEmpty()) "0" else cached
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selfImSystemInboxChangedEvent(event: InboxChangedEvent) {
        if (isBindingInit()) {
            refreshUnreadBadges()
            // Badges redraw once the binding exists. Data is only refetched while resumed,
            // throttled and without force.
            if (isResumed) {
                fetchData(false, false)
                applySignSex(mineInfo?.sex ?: UserSession.getSex())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRootView(id: Int): T {
        // Throws if the id is not in the layout, because the result is non-null. A wrong T fails
        // with ClassCastException where the value is used.
        val view: View = binding.root.findViewById(id)
        return view as T
    }

    private fun dismissTip(key: String, view: View) {
        // Stores today's date under the user-scoped key and hides the dot at once.
        KeyValueStore2.putString(buildDailyKey(key), getTodayDateString())
        view.visibility = View.GONE
    }

    /**
     * 数据未返回前先展示本地缓存.
     */
    private fun restoreCachedInfo() {
        if (mineInfo == null) {
            // The cached profile JSON is per user. A parse failure is ignored through runCatching.
            val json = getStoredDate("user_info")
            if (json.isNotEmpty()) {
                val info = runCatching {
                    Gson().fromJson(json, MineInfoResBean::class.java)
                }.getOrNull()
                if (info != null) {
                    // isFirst keeps this cached copy from being written back, and from
                    // re-rendering the banners.
                    updateUserInfo(info, true)
                }
            }
        }
        // Coin and guard snapshots are applied only while their LiveData has no value, so fresh
        // data is never replaced by cache.
        if (viewModel.userBalanceInfo.value == null) {
            val coin = getStoredDate("coin")
            if (coin.isNotEmpty()) {
                coinCount = coin
                setTextIfChanged(binding.tvJdCount, coin)
                setTextIfChanged(findRootView<TextView>(R.id.tvMasCoinCount), coin)
            }
        }
        if (viewModel.loveGuardCount.value == null) {
            val guard: CharSequence = getStoredDate("guard")
            if (guard.isNotEmpty()) {
                setTextIfChanged(binding.tvMaleGuard, guard)
                setTextIfChanged(binding.tvMiddleAgeGuard, guard)
                setTextIfChanged(findRootView<TextView>(R.id.tvMasGuard), guard)
            }
        }
    }

    /**
     * Banner 宽高比更新监听器.
     */
    private class BannerHeightLayoutListener : OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val newWidth = right - left
            val oldWidth = oldRight - oldLeft

            // Acts on the first real width change of a Banner. For example, 686 px gives a height
            // of 140.
            if (newWidth > 0 && newWidth != oldWidth && v is Banner<*, *>) {
                val height = (newWidth * 140 + 343) / 686
                if (height > 0 && v.layoutParams.height != height) {
                    v.layoutParams = v.layoutParams.apply {
                        this.height = height
                    }
                }
                // The listener removes itself after acting, so later width changes keep the height
                // already set.
                v.removeOnLayoutChangeListener(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadLookMsgEvent(event: UnreadLookMsgEvent) {
        // Ignored until the binding exists.
        if (this.isBindingInit()) {
            refreshUnreadBadges()
        }
    }

    private lateinit var viewModelLazy: Lazy<MineViewModel>

    fun getCurrentBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> {
        // The mal and mas session modes pick their banner. Otherwise the default banner is used.
        return when {
            UserSession.isMalMode() -> getMalMineBanner()
            UserSession.isMasMode() -> getMasMineBanner()
            else -> findMineActivityBanner()
        }
    }

    fun createMenuSpec(key: String): MiddleAgeLoveMenuSpec? {
        // Unknown keys return null, and renderMenu drops them. Several entries call requireView
        // and therefore need the view to exist when tapped.
        return when (key) {
            "credit" -> MiddleAgeLoveMenuSpec("信誉分", R.drawable.main_mine_mal_credit) { openCreditScore() }
            "invite" -> MiddleAgeLoveMenuSpec("邀请好友", R.drawable.main_mine_mal_invite) { onInviteClick(requireView()) }
            "decoration" -> MiddleAgeLoveMenuSpec("商城装扮", R.drawable.main_mine_mal_bag) { onDecorationMallClick(requireView()) }
            "auth" -> MiddleAgeLoveMenuSpec("认证中心", R.drawable.main_mine_mal_auth) { onAuthClick() }
            "task" -> MiddleAgeLoveMenuSpec("任务中心", R.drawable.main_mine_mal_task) { onTaskClick() }
            "guard" -> MiddleAgeLoveMenuSpec("我的守护", R.drawable.main_mine_mal_guard) { onGuardClick() }
            "level" -> MiddleAgeLoveMenuSpec("我的等级", R.drawable.main_mine_mal_level) { onLevelClick(requireView()) }
            "security" -> MiddleAgeLoveMenuSpec("安全中心", R.drawable.main_mine_mal_security) { onSecurityClick() }
            "settings" -> MiddleAgeLoveMenuSpec("设置", R.drawable.main_mine_mal_settings) { onSettingIconClick(requireView()) }
            "service" -> MiddleAgeLoveMenuSpec("联系客服", R.drawable.main_mine_mal_service) { onServiceClick(requireView()) }
            else -> null
        }
    }

    fun setFunctionRedPoint(show: Boolean) {
        val data = functionAdapter.data
        // Only the first entry of function type 5 carries this red point.
        for (i in 0 until data.size) {
            if (data[i].functionType == 5) {
                data[i].showRedPoint = show
                functionAdapter.notifyItemChanged(i)
                return
            }
        }
    }

    fun applyPageMode() {
        // The mal and mas modes hide the default header, top, bottom and footer layouts. The
        // compact mode swaps the standard entry, stats, service and tool layouts for the compact
        // ones.
        val compactMode = UserSession.isCompactMode()
        val malMode = UserSession.isMalMode()
        val masMode = UserSession.isMasMode()
        val middleAgeMode = malMode || masMode
        binding.mineContentLayout.setBackgroundColor(if (middleAgeMode) Color.parseColor("#F4F5F7") else 0)
        findRootView<View>(R.id.middleAgeLoveMinePageContainer).visibility = if (malMode) View.VISIBLE else View.GONE
        findRootView<View>(R.id.middleAgeLoveMineTemplate).visibility = if (malMode) View.VISIBLE else View.GONE
        findRootView<View>(R.id.middleAgeSimpleMinePageContainer).visibility = if (masMode) View.VISIBLE else View.GONE
        findRootView<View>(R.id.middleAgeSimpleMineTemplate).visibility = if (masMode) View.VISIBLE else View.GONE
        binding.defaultHeaderLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.defaultTopLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.legacyEntryLayout.visibility = View.GONE
        binding.standardEntryLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.compactEntryLayout.visibility = if (compactMode) View.VISIBLE else View.GONE
        binding.standardStatsLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.standardServiceLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        // The recharge entry in the default layout is shown only to users of sex 1.
        val isMale = (mineInfo?.sex ?: UserSession.getSex()) == 1
        binding.compactHeaderLayout.visibility = if (compactMode) View.VISIBLE else View.GONE
        binding.rechargeEntryLayout.visibility = if (!middleAgeMode && isMale) View.VISIBLE else View.GONE
        binding.rechargeEntryDivider.visibility = if (!middleAgeMode && isMale) View.VISIBLE else View.GONE
        binding.defaultBottomLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        binding.defaultFooterLayout.visibility = if (middleAgeMode) View.GONE else View.VISIBLE
        // The mal mode renders banners, the calendar, the menu and the header. The mas mode
        // renders banners, the recharge card, the sign state, badges and dots, and runs the pulse,
        // which is cancelled in any other mode.
        if (malMode) {
            binding.defaultBannerLayout.visibility = View.GONE
            prepareMiddleAgePage()
            findRootView<View>(R.id.llMalRecharge).visibility = if (isMale) View.VISIBLE else View.GONE
            updateSignCalendar()
            renderMenu()
            refreshMineInfo()
        }
        if (masMode) {
            binding.defaultBannerLayout.visibility = View.GONE
            prepareMiddleAgePage()
            refreshTabWithSex()
            refreshSigninState()
            updateDynamicBadge()
            refreshRedDots()
            startVipAnimation()
        } else {
            cancelVipAnimations()
        }
        refreshUnreadBadges()
        binding.legacyNoticeLayout.visibility = View.GONE
        binding.standardToolLayout.visibility = if (!compactMode && !middleAgeMode) View.VISIBLE else View.GONE
        binding.functionListLayout.visibility = View.VISIBLE
        binding.legacyPromoLayout.visibility = View.GONE
    }

    fun getMalMineBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> =
        findRootView(R.id.malMineBanner)

    fun updateUserInfo(bean: MineInfoResBean?, isFirst: Boolean = false) {
        if (bean == null) {
            return
        }
        // The unread store is updated first, so the badges drawn below use the new counts.
        MineSocialUnreadStore.updateFromUserInfo(bean, isFirst)
        mineInfo = bean
        // Only server data is cached, together with a non-blank visitor count as the "looks"
        // snapshot.
        if (!isFirst) {
            saveUserInfoCache(bean)
            if (bean.looks.isBlank().not()) {
                saveSnapshot(SNAPSHOT_KEY_LOOKS, bean.looks.trim())
            }
        }
        CusSpUtils.setAvatar(GApplication.appContext, bean.avatar)
        val svipDueTimeMs = normalizeTimestamp(bean.svipDueTime)
        // Active SVIP requires the flag and either permanence or a future due time. The session
        // stores 0 for the flag, not permanent and tier 0 otherwise.
        val serverSvip = bean.svip == 1 &&
            (bean.svipPermanent == 1 || svipDueTimeMs > System.currentTimeMillis())
        CusSpUtils.setSelfVip(GApplication.appContext, bean.vip == 1 || serverSvip)
        UserSession.setSvipFlag(if (serverSvip) 1 else 0)
        UserSession.setSvipDueTime(bean.svipDueTime)
        UserSession.setSvipPermanent(serverSvip && bean.svipPermanent == 1)
        UserSession.setSvipBenefitTier(if (serverSvip) bean.svipBenefitTier else 0)
        CusSpUtils.setSelfSex(GApplication.appContext, bean.sex)
        UserSession.setUserSex(bean.sex)
        UserSession.setRealType(bean.realType)
        if (!isFirst) {
            renderBanners()
        }
        updateBannerList(bean.bannerList)
        // The function list is rebuilt on every profile update.
        functionAdapter.setNewInstance(createDefaultFunctions().toMutableList())
        bindVipState(bean)
        GlideHelper.load(context, bean.avatar, R.mipmap.login_userinfo_def_head, binding.ivUserHead)
        // A missing-looking avatar means empty, blank, the text "null", or a URL containing the
        // default head name or one of two other markers.
        val showGuideTip = bean.avatar.isEmpty() ||
            bean.avatar == "null" ||
            bean.avatar.contains("login_userinfo_def_head") ||
            bean.avatar.contains("default") ||
            bean.avatar.contains("头像") ||
            bean.avatar.isBlank()
        // The tip banner is looked up by name at runtime. getIdentifier returns 0 when no such id
        // exists, and the tip is then skipped.
        val tipBannerResId = binding.root.resources.getIdentifier(
            "ivProfileTipsBanner",
            "id",
            binding.root.context.packageName
        )
        if (tipBannerResId != 0) {
            binding.root.findViewById<ImageView>(tipBannerResId)?.visibility = if (showGuideTip) View.VISIBLE else View.GONE
        }
        setTextIfChanged(binding.tvUserName, bean.userName)
        setTextIfChanged(binding.tvId, bean.userNumber)
        setTextIfChanged(binding.tvFans, bean.fans.ifBlank { "0" })
        setTextIfChanged(binding.tvAttention, bean.attention.ifBlank { "0" })
        setTextIfChanged(binding.tvVisitor, lookCountText(bean.looks))
        // The default, male and mal headers, the sex-based views, the badges and the mas header
        // are bound in that order. The mas VIP state and recharge card are set last.
        bindMineInfo2(bean)
        bindMineInfo3(bean)
        setInfoBean(bean)
        refreshUnreadBadges()
        bindMineInfo(bean)
        if (!isFirst) {
            showUploadAvatarPopup(showGuideTip, bean.sex)
        }
    }

    fun applySigninReminderChange(
        enabled: Boolean,
        refreshCallback: ((Boolean) -> Unit)? = null
    ) {
        val context = context?.applicationContext ?: return
        // All four reminder controls are disabled while the change is written on IO, and they are
        // re-enabled when it finishes.
        isBusy = true
        binding.signinReminderSwitch.isEnabled = false
        findRootView<View>(R.id.ivMalSigninCalendar).isEnabled = false
        findRootView<View>(R.id.llMasSigninReminder).isEnabled = false
        findRootView<View>(R.id.ivMasSigninReminder).isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                SigninReminderResult(enabled, context)
            }
            // A result that arrives after the view is gone is dropped. onDestroyView already reset
            // isBusy.
            if (view == null) return@launch
            isBusy = false
            binding.signinReminderSwitch.isEnabled = true
            findRootView<View>(R.id.ivMalSigninCalendar).isEnabled = true
            findRootView<View>(R.id.llMasSigninReminder).isEnabled = true
            findRootView<View>(R.id.ivMasSigninReminder).isEnabled = true
            // The icons, the caller's callback and the toast all use the state and message that
            // came back from the write.
            setSignDialogOptIn(result.enabled)
            refreshCallback?.invoke(result.enabled)
            showToast(result.message)
        }
    }

    fun getMasMineBanner(): Banner<MineActivityBannerItem, BannerImageAdapter<MineActivityBannerItem>> =
        findRootView(R.id.masMineBanner)

    // Wraps the position around the banner item list.
    fun getBannerItem(position: Int): MineActivityBannerItem? {
        if (bannerItems.isEmpty()) {
            return null
        }
        val items = bannerItems
        // For example, 3 items and position 4 give item 1.
        return items[position % items.size]
    }

    fun saveSnapshot(key: String, value: String) {
        // Without a stored user id nothing is saved.
        val snapshotKey = buildSnapshotKey(key) ?: return
        KeyValueStore2.put(snapshotKey, value)
    }

    fun onBannerClick(info: MineInfoResBean.BannerInfo) {
        // Jump type 1 opens the announcement page. Other types open the redirect URL.
        if (info.localJumpType == 1) {
            RouteNavigator.navigate("/usercenter/AnnouncedActivity")
            return
        }
        Navigator.openUrl(info.redirectUrl)
    }

    fun buildSnapshotKey(key: String): String? {
        // Returns null when no user id is stored. For example, key "coin" with id 42 gives
        // "mine_page_snapshot_v1_coin_42".
        val userId = KeyValueStore2.getString("userLocal_UserId")?.trim().orEmpty()
        if (userId.isEmpty()) {
            return null
        }
        return "${MINE_SNAPSHOT_PREFIX}${key}_${userId}"
    }

    fun saveUserInfoCache(bean: MineInfoResBean) {
        val key = buildSnapshotKey(SNAPSHOT_KEY_USER_INFO) ?: return
        // A serialization or storage failure is ignored through runCatching.
        runCatching {
            KeyValueStore2.put(key, Gson().toJson(bean))
        }
    }

    // ---- Members that the joined pieces call under these names ----

    /** Function n is the n-th entry (1-based) of the function list. */
    private fun openFunction(index: Int) {
        functionAdapter.data.getOrNull(index - 1)?.let { onFunctionClick(it) }
    }

    /** Pages 1 and 2 are the follow and fan lists, page 3 the visitors. */
    private fun openTabPage(page: Int) {
        if (page == 3) openVisitorHistory() else onStatsItemClick(page)
    }

    private fun hideOdBadge() {
        // Hides the interest prompt and resets its slide and pending hide.
        binding.maleInterestPrompt.visibility = View.GONE
        resetMdView()
    }

    /**
     * The same test as canLoadDailyLottery: sex 1 with the lottery available and not blocked.
     */
    private fun isEligibleMaleUser(): Boolean = canLoadDailyLottery()

    private fun refreshLayoutVisibility() {
        applyPageMode()
    }

    private fun fetchData(refreshProfile: Boolean = true, force: Boolean = true) {
        // With the defaults (profile reload, forced), the 800 ms throttle is bypassed.
        throttledRefresh(refreshProfile, force)
    }

    private fun refreshIfVisible(force: Boolean) {
        checkSignPopup(force)
    }

    private fun requestData() {
        requestSign()
    }

    private fun refresh(dataChanged: Boolean, isPost: Boolean) {
        // The work reloads the sign info only when the data changed, and always redraws the sign
        // button. isPost defers it to the root's message queue.
        val work = Runnable {
            if (dataChanged) viewModel.refreshSignInfo()
            updateSignButton()
        }
        if (isPost) binding.root.post(work) else work.run()
    }

    private fun refreshSignStatusNow(force: Boolean = false) {
        // With force, the popup check also runs after the reload is requested.
        viewModel.refreshSignInfo()
        if (force) checkSignPopup(true)
    }

    private fun refreshSignStatusDefaultFlag() {
        refreshSignStatusFlag(false)
    }

    private fun showSignPanel(source: Int) {
        checkSignPopup(true)
    }

    private fun toggleSignCard() {
        checkSignPopup(true)
    }

    private fun openSignIn() {
        handleSignAction()
    }

    /**
     * A missing lotteryInfo counts as no free draws here.
     */
    private fun hasLotteryChance(): Boolean = isEligibleMaleUser() && (lotteryInfo?.dailyFreeRemaining ?: 0) > 0

    private fun openLottery() {
        showLotteryDialog()
    }

    private fun hasLotteryShownToday(): Boolean = isLastShownToday()

    /** After the lottery closes the balance may have changed. */
    private fun resetCoinState() {
        hasShownCoinTip = false
        // Reloads everything except the profile so the balance shown after the lottery is current.
        viewModel.refreshAll(false)
    }

    private fun markInterestUserSeen() {
        hideOdBadge()
    }

    private fun hideSignBadge() {
        binding.layoutSignBadge.visibility = View.GONE
    }

    private fun scheduleSignBadgeHide() {
        // The view check makes a hide that fires after the view is destroyed do nothing.
        handler.postDelayed({ if (view != null) hideSignBadge() }, BANNER_AUTO_HIDE_DELAY)
    }

    private fun checkPendingPopups() {
        // Repeats the deferred check without force, so the usual daily and closed-popup rules
        // apply.
        if (hasPendingSignCheck) checkSignPopup(false)
    }

    private fun reloadPageData() {
        fetchData()
    }

    private fun refreshReminderSwitch() {
        refreshSigninReminderState()
    }

    private fun checkSigninReminder() {
        refreshSigninReminderState()
    }

    private fun toggleSignReminder(callback: (Boolean) -> Unit) {
        requestCalendarPermission(callback)
    }

    private fun applySignReminder(enable: Boolean, callback: ((Boolean) -> Unit)?) {
        applySigninReminderChange(enable, callback)
    }

    private fun updateSignReminderState(enabled: Boolean) {
        updateSignReminderIcon(enabled)
    }

    private fun updateSignDialog(dialog: Dialog, enabled: Boolean) {
        updateSignReminderToggle(dialog, enabled)
    }

    private fun setSignDialogOptIn(enabled: Boolean) {
        updateSignReminderIcon(enabled)
    }

    private fun handleSignPermission(enabled: Boolean, callback: ((Boolean) -> Unit)?, granted: Boolean) {
        onCalendarPermissionResult(enabled, callback, granted)
    }

    private fun onSignDataLoaded(force: Boolean, bean: SignPopBean?) {
        // Clearing the flag before rendering lets a later check load again, whether or not data
        // came back.
        isSignRequesting = false
        onSignPopLoaded(force, bean)
    }

    private fun onVisibilityChanged2(visible: Boolean) {
        // The love-guard entry is shown when visible is true and hidden otherwise.
        setPageIndicatorHidden(!visible)
    }

    /** The love-guard entry, which the view model shows or hides by the user's sex. */
    private fun setPageIndicatorHidden(hidden: Boolean) {
        binding.llLoveGuardLay.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    private fun applySexStyle(sex: Int) {
        updateRechargeCardVisibility(sex)
    }

    private fun applySignSex(sex: Int) {
        // Sets the recharge card by sex and redraws the mas sign entry.
        updateRechargeCardVisibility(sex)
        refreshSigninState()
    }

    private fun refreshTabWithSex() {
        updateRechargeCardVisibility(mineInfo?.sex ?: UserSession.getSex())
    }

    private fun refreshMalState() {
        mineInfo?.let { bindMineInfo3(it) }
        updateSignCalendar()
    }

    private fun refreshMineInfo() {
        mineInfo?.let { bindMineInfo3(it) }
    }

    private fun prepareMiddleAgePage() {
        renderBanners()
    }

    private fun refreshActivityEntries() {
        renderBanners()
    }

    private fun refreshTaskState() {
        refreshRedDots()
    }

    private fun refreshLotteryEntry() {
        // The lottery entry's visibility follows shouldShowLotteryEntry, and the mas sign state is
        // redrawn with it.
        updateLotteryEntry(shouldShowLotteryEntry())
        refreshSigninState()
    }

    private fun renderSignHeader() {
        updateSignSummary()
    }

    private fun renderSignProgress() {
        bindSignGrid()
        updateSignCalendar()
    }

    private fun renderSignReward() {
        refreshSigninState()
    }

    private fun renderSignButton() {
        updateSignButton()
    }

    private fun renderSignReminder() {
        updateSignReminderIcon(SigninCalendarReminder.isReminderEnabled())
    }

    private fun initMenuViews() {
        renderMenu()
    }

    private fun openWalletDetail() {
        RouteNavigator.navigate("/usercenter/BillActivity")
    }

    private fun openSearch() {
        RouteNavigator.navigate("/main/HomeSearchActivity")
    }

    private fun openSettings() {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/usercenter/SettingActivity")
    }

    private fun openSecurityCenter() {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/main/SecurityCenterActivity")
    }

    private fun openAuthCenter() {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/usercenter/AuthCenterActivity")
    }

    // ---- Click handlers of the header, entry and tab views ----
    private fun openPersonalCenter2(view: View) = openPersonalCenter()
    private fun openPersonalCenterLegacy(view: View) = openPersonalCenter()
    private fun openPersonalCenterAlt(view: View) = openPersonalCenter()
    private fun onHeaderClick(view: View) = openPersonalCenter()
    private fun onHeaderProxyClick(view: View) = openPersonalCenter()
    private fun onUserCardClick(view: View) = openPersonalCenter()
    private fun onUserInfoClick(view: View) = openPersonalCenter()
    private fun onAvatarAltClick(view: View) = openPersonalCenter()
    private fun onAvatarClick2(view: View) = openPersonalCenter()
    private fun onAvatarSecondaryClick(view: View) = openPersonalCenter()
    private fun onItemFourClick(view: View) = openPersonalCenter()
    /**
     * These four entries open the profile editor, which also dismisses the profile tip for today.
     */
    private fun onAvatarEditClick(view: View) = openCompileSelfInfo()
    private fun onProfileRefresh(view: View) = openCompileSelfInfo()
    private fun onUserTagClick(view: View) = openCompileSelfInfo()
    private fun onMalRewardHintClick(view: View) = openCompileSelfInfo()
    private fun openSearchAction(view: View) = openSearch()
    private fun openSearchActionAlt(view: View) = openSearch()
    private fun onSearchActionProxyClick(view: View) = openSearch()
    private fun onSettingClick(view: View) = openSettings()
    private fun openSettingsAlt(view: View) = openSettings()
    private fun onSettingsProxyClick(view: View) = openSettings()
    private fun onItemOneClick(view: View) = openSettings()
    /**
     * These refresh taps call fetchData with its defaults, which reloads the profile and ignores
     * the throttle.
     */
    private fun onRetryClick(view: View) = fetchData()
    private fun onRefreshTapClick(view: View) = fetchData()
    private fun onRefreshCount(view: View) = fetchData()
    private fun onTabsRefresh(view: View) = fetchData()
    private fun onTabsRefreshAlt(view: View) = fetchData()
    /**
     * Reloads the sign info and forces the popup check.
     */
    private fun onStatusClick(view: View) = refreshSignStatusNow(true)
    private fun onStatusRefreshClick(view: View) = refreshSignStatusNow(true)
    private fun onCoinCenterClick(view: View) = onRechargeCenterClick(view)
    private fun onCoinClick(view: View) = onRechargeCenterClick(view)
    private fun triggerRechargeClick(view: View) = onRechargeCenterClick(view)
    private fun triggerTopUpClick(view: View) = onRechargeCenterClick(view)
    private fun onTabThreeClick(view: View) = onRechargeCenterClick(view)
    private fun triggerMedalClick(view: View) = onLevelClick(view)
    private fun triggerMedalClickAlt(view: View) = onLevelClick(view)
    private fun onRankClick(view: View) = onLevelClick(view)
    private fun onRankProxyClick(view: View) = onLevelClick(view)
    private fun onMessageClick(view: View) = onInteractClick(view)
    private fun onMessageAltClick(view: View) = onInteractClick(view)
    private fun onMessageEntryClick(view: View) = onInteractClick(view)
    private fun onFeedClick(view: View) = onDynamicClick(view)
    private fun onBadgeClick(view: View) = onVipCenterClick(view)
    private fun onNoticeClick(view: View) = RouteNavigator.navigate("/usercenter/AnnouncedActivity")
    private fun onDetailClick(view: View) = onWalletDetailClick(view)
    private fun triggerDetailClick(view: View) = onWalletDetailClick(view)
    private fun onRecordClick(view: View) = RouteNavigator.navigate("/main/ReportRecordActivity")
    private fun onTabOneClick(view: View) = openTabPage(1)
    private fun onTabOneProxyClick(view: View) = openTabPage(1)
    private fun onTimerClick(view: View) = openTabPage(1)
    private fun onTabTwoClick(view: View) = openTabPage(2)
    private fun onTabTwoProxyClick(view: View) = openTabPage(2)
    private fun onRequestLoadClick(view: View) = openTabPage(2)
    private fun onTabProxyClick(view: View) = openTabPage(3)
    private fun onTaskCenterProxyClick(view: View) = onTaskCenterClick(view)
    private fun onWalletProxyClick(view: View) = onWalletClick(view)
    private fun onDecorationMallProxyClick(view: View) = onDecorationMallClick(view)
    private fun onItemSixClick(view: View) = onDecorationMallClick(view)
    private fun onSwapCenterProxyClick(view: View) = onSwapCenterClick(view)
    private fun onSlotClick(view: View) = RouteNavigator.navigate("/main/MyDataActivity")
    private fun onBottomProxyClick(view: View) = Navigator.openHelpCenter()
    private fun onMoreClick(view: View) = RouteNavigator.navigate("/usercenter/GeneralSettingActivity")
    private fun onCollapseClick(view: View) = RouteNavigator.navigate("/main/TeenagerActivity")
    private fun onSexClick(view: View) = RouteNavigator.navigate("/usercenter/RatesSettingActivity")
    private fun onItemSevenClick(view: View) = RouteNavigator.navigate("/main/SpeedDatActivity")
    private fun openAboutPage(view: View) = RouteNavigator.navigate("/usercenter/AboutUsActivity")
    private fun onMasAuthClick(view: View) = openAuthCenter()
    private fun onAuthClick() = openAuthCenter()
    private fun onMasSecurityClick(view: View) = openSecurityCenter()
    private fun onSecurityItemClick(view: View) = openSecurityCenter()
    private fun onSecurityClick() = openSecurityCenter()
    /**
     * requireView throws if the view is gone when the menu row is tapped.
     */
    private fun onTaskClick() = onTaskCenterClick(requireView())
    private fun onGuardClick() = onLoveGuardClick()

    /**
     * One menu row: its title, icon and click action. renderMenu builds the row views from it.
     */
    data class MiddleAgeLoveMenuSpec(
        val title: String,
        val iconRes: Int,
        val onClick: () -> Unit
    )

    /**
     * One banner page: the image source handed to the adapter and the chat banner info used for
     * clicks, loop time and the snapshot.
     */
    data class MineActivityBannerItem(
        val imageSource: Any,
        val chatBannerInfo: ChatBannerBean.ChatBannerInfo
    )
}
