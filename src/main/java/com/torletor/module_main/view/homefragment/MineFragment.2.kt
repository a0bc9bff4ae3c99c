/*
 * Drives the profile tab. Taps on icons, titles and arrows either call a row layout's
 * performClick, so that row's own click listener handles them, or call navigation helpers
 * directly, most behind ClickGuard.isFastClick to drop repeated taps. Data arrives through
 * callbacks such as onMineInfoLoaded, onLookMeLoaded and onSignPopLoaded. The sign-in payload is
 * kept in signInfo, rendered into the sign panel and may then open the sign dialog, whose reminder
 * switch shares toggleSignReminder with the page switch. Calendar permission results either apply
 * the requested reminder state or restore the stored one.
 */
package com.torletor.module_main.view.homefragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.lib_http.bean.UserLookMeBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.mineadapter.MineFunctionAdapter
import com.torletor.module_main.bean.MineFunctionBean
import com.torletor.module_main.databinding.FragLayMineBinding
import com.torletor.module_main.view.act.CreditScoreActivity
import com.torletor.module_main.viewmodule.MineViewModel
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import unnamed.UserSession
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.KeyValueStore2
import unnamed.Router
import unnamed.RouteNavigator
import unnamed.SigninCalendarReminder
import unnamed.SignPopupTracker

/**
 * @description 我的
 */
class MineFragment : BaseFragment<FragLayMineBinding>() {

    companion object {
        const val BANNER_HEIGHT_DP = 140
        const val BANNER_LOOP_INTERVAL_MS = 5000L
    }

    private val deferContent: Boolean = false
    /**
     * Built on first access; in this class that is the invite-code submission in showInviteDialog.
     */
    private val viewModel by lazy { MineViewModel() }
    /**
     * While null, the sex checks fall back to UserSession.getUserSex() and openCreditScore passes
     * 100.
     */
    private var mineInfo: MineInfoResBean? = null

    private var bannerItems: MutableList<BannerItem> = mutableListOf()
    private val avatarList: MutableList<MineViewModel.MaleInterestUser> = mutableListOf()
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Index into avatarList read by onInterestUserClick; an index outside the list opens no chat
     * because getOrNull returns null.
     */
    private var bannerPosition: Int = 0
    /**
     * While true, canShowSign returns false whatever the lottery state.
     */
    private var hasPendingReload: Boolean = false

    /**
     * Starts with an empty list and is created only when first used.
     */
    private val functionAdapter by lazy {
        MineFunctionAdapter(arrayListOf())
    }

    private var isLotteryRequested: Boolean = false
    private var lotteryInfo: RechargeLotteryInfoBean? = null
    private var signInfo: SignPopBean? = null
    /**
     * While true, reminder taps on the page (onSignReminderClick) and in the sign dialog
     * (bindSignDialog) are ignored.
     */
    private var isBusy = false
    private var hasShownCoinTip = false
    private var hasShownGuardTip = false
    private var isBannerPending = false
    private var isDataDirty = false
    private var lastRefreshTime = 0L

    /**
     * Passes 1, while onSecondarySignTapClick passes 2, so the two sign entries reach
     * handleSignTap with different values.
     */
    fun onSignTapIconClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            handleSignTap(1)
        }
    }

    /**
     * Forwarding to the row's performClick keeps the recharge tap behaviour on one view, so icon
     * and row act the same.
     */
    fun onRechargeIconClick(view: View) {
        binding.layoutRecharge.performClick()
    }

    fun onPayPageClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openPayPage(3, 0)
    }

    fun onWalletIconClick(view: View) {
        binding.layoutWallet.performClick()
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
        binding.layoutVisitorHistory.performClick()
    }

    /**
     * Shifts a zero-based index to the page numbers used by the fixed tabs: index 0 opens page 1,
     * and index 1 opens page 2, as onSecondTabClick does.
     */
    fun onTabClick(index: Int, view: View) {
        openTabPage(index + 1)
    }

    fun clickInviteCode() {
        binding.layoutInviteCode.performClick()
    }

    fun clickHomeTab() {
        binding.layoutHomeTab.performClick()
    }

    fun clickCreditScore() {
        binding.layoutCreditScore.performClick()
    }

    fun onFunctionItemClick(bean: MineFunctionBean) {
        handleFunctionClick(bean)
    }

    /**
     * Ignored while a reminder change is running (isBusy); after the toggle finishes, the page's
     * reminder row is rendered again.
     */
    fun onSignReminderClick(view: View) {
        if (!isBusy && !ClickGuard.isFastClick()) {
            toggleSignReminder { renderSignReminder() }
        }
    }

    fun onPlazaIconClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onLevelIconClick(view: View) {
        openLevelPage()
    }

    /**
     * 签到弹窗数据返回；forceShow 为 true 时忽略弹窗开关直接弹出
     */
    fun onSignPopLoaded(forceShow: Boolean, bean: SignPopBean?) {
        // Reset on every call, including a null bean or a detached fragment.
        hasShownCoinTip = false
        // The render calls below touch the view binding, so nothing runs once the fragment is
        // detached or its view is gone.
        if (bean == null || !isAdded || view == null) return
        signInfo = bean
        // The panel is rendered before the popup decision, so it shows fresh data even when no
        // dialog opens.
        renderSignHeader()
        renderSignProgress()
        renderSignReward()
        renderSignButton()
        renderSignReminder()
        // Example: forceShow false with popupEnable true and hasSign true records the time and
        // returns with no dialog. forceShow true skips this check entirely.
        if (!forceShow && (!bean.popupEnable || bean.hasSign)) {
            UserSession.setLastSignPopTime(System.currentTimeMillis())
            return
        }
        val hostActivity: Activity = activity ?: return
        // The dialog opens only while the fragment is visible to the user and the host activity is
        // alive. Otherwise nothing is shown and no popup time is stored.
        if (isVisible && userVisibleHint && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            UserSession.setLastSignPopTime(System.currentTimeMillis())
            hasShownGuardTip = true
            // Marks the popup as open for SignPopupTracker; the dismiss listener below clears it
            // along with hasShownGuardTip.
            SignPopupTracker.setShowing(true)
            // Closing the dialog's action path calls refreshSignStatusNow, so the page reflects a
            // sign-in made inside the dialog.
            val dialog = AlterDialogUtil.showSignDialog(hostActivity, bean) { refreshSignStatusNow() }
            // Wires the dialog's reminder switch to the current stored state before the dismiss
            // listener is set.
            bindSignDialog(dialog)
            dialog.setOnDismissListener {
                hasShownGuardTip = false
                SignPopupTracker.setShowing(false)
            }
        }
    }

    /**
     * Opens the personal center in edit mode for the user id stored under "userLocal_UserId";
     * onNicknameClick and onEditProfileClick send the same parameters.
     */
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
        // Because || short-circuits, ClickGuard is consulted only when sex is 1.
        if (sex != 1 || ClickGuard.isFastClick()) return
        Navigator.openMaleTask()
    }

    fun onMemberIconClick(view: View) {
        openMemberCenter()
    }

    fun onAccountIconClick(view: View) {
        binding.layoutAccount.performClick()
    }

    fun onMemberTitleClick(view: View) {
        openMemberCenter()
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

    fun onTaskIconClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openTaskCenter()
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
        binding.layoutCopyId.performClick()
    }

    fun onRechargeCenterIconClick(view: View) {
        binding.layoutRechargeCenter.performClick()
    }

    fun onPlazaTitleClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onEditProfileClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val params = HashMap<String, Any?>()
        params["userId"] = KeyValueStore2.getString("userLocal_UserId")
        params["isEditMode"] = true
        RouteNavigator.navigate("/usercenter/PersonalCenterActivity", params)
    }

    fun onLookMeLoaded(bean: UserLookMeBean) {
        updateVisitorCount(bean)
    }

    fun onMemberArrowClick(view: View) {
        openMemberCenter()
    }

    fun onLevelTitleClick(view: View) {
        openLevelPage()
    }

    fun onAccountTitleClick(view: View) {
        binding.layoutAccount.performClick()
    }

    /**
     * Any failure while reading the boolean resource is treated as enabled.
     */
    private fun isFaceUnityEnabled(): Boolean {
        return try {
            resources.getBoolean(R.bool.faceunity_enabled)
        } catch (e: Exception) {
            true
        }
    }

    fun clickSignCalendar() {
        binding.layoutSignCalendar.performClick()
    }

    fun onPlazaArrowClick(view: View) {
        binding.layoutPlaza.performClick()
    }

    fun onVisitorHistoryTitleClick(view: View) {
        binding.layoutVisitorHistory.performClick()
    }

    fun onIncomeIconClick(view: View) {
        openIncome()
    }

    fun onLikeMeClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            // The like badge is hidden before navigating, and the history screen opens on the
            // "likes" tab.
            findView<TextView>(R.id.tvMalLikeBadge).visibility = View.GONE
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
        binding.layoutSignCalendar.performClick()
    }

    fun onRechargeCenterClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openRechargeCenter()
    }

    /**
     * 日历权限申请结果；未授权时恢复提醒开关状态并提示
     */
    fun onCalendarPermissionResult(enable: Boolean, callback: ((Boolean) -> Unit)?, granted: Boolean) {
        // Results that arrive after the view is gone are dropped, and the callback is not invoked.
        if (isAdded && view != null) {
            if (granted) {
                // With permission, the requested state is applied, and applySignReminder receives
                // the same callback.
                applySignReminder(enable, callback)
                return
            }
            // Without permission, the stored reminder state is read back. The switch is reset to
            // it, and the callback gets that value instead of the requested one before the toast
            // is shown.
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
            // An empty avatarList or a stale bannerPosition gives null, so the tap does nothing.
            val data = avatarList.getOrNull(bannerPosition)
            if (data != null) {
                // The user is marked as seen before the chat opens.
                markInterestUserSeen()
                Navigator.startChat(data.userId, data.nickname)
            }
        }
    }

    fun onSignCalendarTitleClick(view: View) {
        binding.layoutSignCalendar.performClick()
    }

    fun onAccountArrowClick(view: View) {
        binding.layoutAccount.performClick()
    }

    fun clickCopyId() {
        binding.layoutCopyId.performClick()
    }

    fun onRechargeCardIconClick(view: View) {
        // Only sex 1 reaches the recharge card row, with the stored session sex used until mine
        // info loads; onRechargeCardTitleClick applies the same rule.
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
        binding.layoutVisitorHistory.performClick()
    }

    fun onHomeTabTitleClick(view: View) {
        binding.layoutHomeTab.performClick()
    }

    fun onSignStatusClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            // An available lottery chance takes priority. Only without one is the sign status
            // refreshed, with true passed to refreshSignStatusNow.
            if (hasLotteryChance()) {
                openLottery()
                return
            }
            refreshSignStatusNow(true)
        }
    }

    fun onServiceIconClick(view: View) {
        binding.layoutService.performClick()
    }

    fun onIncomeTitleClick(view: View) {
        openIncome()
    }

    fun onIncomeArrowClick(view: View) {
        openIncome()
    }

    fun onTaskTitleClick(view: View) {
        if (!ClickGuard.isFastClick()) {
            openTaskCenter()
        }
    }

    fun onWalletClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openWallet()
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
            // A positive interaction count opens the interaction list; zero or less falls through
            // to the dynamics page.
            if (UserSession.getDynaInteractCount() > 0) {
                RouteNavigator.navigate("/main/DynaInteractActivity")
                return
            }
            Navigator.openDynamics()
        }
    }

    fun onMemberBadgeClick(view: View) {
        openMemberCenter()
    }

    fun onSettingTitleClick(view: View) {
        if (ClickGuard.isFastClick()) return
        RouteNavigator.navigate("/usercenter/SettingActivity")
    }

    fun onRechargeCenterTitleClick(view: View) {
        binding.layoutRechargeCenter.performClick()
    }

    /**
     * Builds the banner from the current bannerItems list, with the loop time from
     * getBannerInterval(0) and clicks routed to onMessageBannerClick.
     */
    fun bindMineActivityBanner(
        banner: Banner<BannerItem, BannerImageAdapter<BannerItem>>,
        bannerRequestOptions: RequestOptions,
    ) {
        banner
            .setAdapter(MineBannerAdapter(bannerRequestOptions, bannerItems))
            .setLoopTime(getBannerInterval(0))
            .isAutoLoop(bannerItems.size > 1)
            .setOnBannerListener { o, i ->
                onMessageBannerClick(o, i)
            }
        // Example: one item turns auto-loop off and stops the banner, while three items loop and
        // start it. Zero items also stop it.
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
        // The switch first shows the stored reminder state, not any state held by the page.
        updateDialogReminderToggle(dialog, SigninCalendarReminder.isReminderEnabled())
        val toggle: View? = dialog.findViewById(com.torletor.lib_common.R.id.llSignReminderToggle)
        toggle?.setOnClickListener { view ->
            if (!isBusy && view.isEnabled) {
                // 防止连续点击开关
                view.isEnabled = false
                view.postDelayed({ view.isEnabled = true }, 600L)
                // The result from toggleSignReminder is written back to the dialog's switch, so it
                // matches the outcome rather than the tap.
                toggleSignReminder { enabled -> updateDialogReminderToggle(dialog, enabled) }
            }
        }
    }

    fun refreshSignStatusFlag(dirty: Boolean) {
        // If the fragment is not attached or the binding is not created yet, the refresh is
        // deferred by setting isBannerPending.
        if (!isAdded || !isBindingInit()) {
            isBannerPending = true
            return
        }
        // Passes the caller's flag as dataChanged; the pending flag is cleared only after this
        // refresh has run.
        refresh(dataChanged = dirty, isPost = false)
        isBannerPending = false
        // Posting queues the sign status refresh on the root view's message queue, so it runs
        // after this call returns and after refresh.
        binding.root.post {
            refreshSignStatusNow()
        }
    }

    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        // TextUtils.equals compares content and treats two nulls as equal, so setting identical
        // text again is skipped.
        if (!TextUtils.equals(view.text, text)) {
            view.text = text
        }
    }

    fun refreshSignState() {
        // When signs may show, the badge is made visible and a hide is scheduled; otherwise it is
        // hidden at once.
        if (canShowSign()) {
            binding.layoutSignBadge.visibility = View.VISIBLE
            scheduleSignBadgeHide()
        } else {
            hideSignBadge()
        }
    }

    fun openCreditScore() {
        // Falls back to 100 whenever mineInfo or its creditScore is null.
        val score = mineInfo?.creditScore ?: 100
        // requireContext throws if the fragment is detached, so this must be called while
        // attached.
        val context: Context = requireContext()
        startActivity(CreditScoreActivity.createIntent(context, score))
    }

    fun findMineActivityBanner(): Banner<BannerItem, BannerImageAdapter<BannerItem>> {
        // Looks the banner up by id instead of through the binding.
        return findView(R.id.mineActivityBanner)
    }

    fun canShowSign(): Boolean {
        // Example: hasPendingReload true returns false even when shouldShowLotteryEntry is true.
        return !hasPendingReload && shouldShowLotteryEntry()
    }

    fun showInviteDialog() {
        if (ClickGuard.isFastClick()) return
        // Without a context, no dialog opens. The dialog returns the entered code, which goes to
        // viewModel.mineInviter.
        val ctx = context ?: return
        AlterDialogUtil.showInvComDialog(ctx) { invCode ->
            viewModel.mineInviter(invCode, object : MineViewModel.FillSuccessCallback {
                override fun onSuccess() {
                }
            })
        }
    }

    private fun updateBannerList(list: List<MineInfoResBean.BannerInfo>) {}
}
