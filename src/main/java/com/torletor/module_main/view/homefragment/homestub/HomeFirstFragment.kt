/*
 * Builds the first home page and keeps it in step with UserSession flags that can change while it
 * is alive. On the first initView and initData after a view is created, the code builds the pager
 * pages, wires the listeners and attaches the observers. On later calls and on every onResume, and
 * on the EventBus events, it only re-runs the cheap update methods that re-read UserSession. The
 * recharge entry is a small state machine in firstRechargeStage, and requestSeq discards
 * daily-recharge replies that a later decision has made stale. The popup chain starts in
 * checkPopups and moves on through fragment-result listeners as each dialog is dismissed, with the
 * HomePopupGate flag keeping to one gated dialog at a time.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.AuditStateChangedEvent
import com.torletor.lib_common.bean.CloseFirstPayIconEvent
import com.torletor.lib_common.bean.HomeBotDoubleClickEvent
import com.torletor.lib_common.bean.HomeBottomReturnTopEvent
import com.torletor.lib_common.bean.HomeGiftTvEvent
import com.torletor.lib_common.bean.HomePrimaryPopupContinueEvent
import com.torletor.lib_common.bean.PayResEvent
import com.torletor.lib_common.bean.TeenagerDialogKnowEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter
import com.torletor.lib_common.commonui.utils.CoinDisplayUtils
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.FirstRechargeCountDownManager
import com.torletor.lib_common.commonui.utils.FirstRechargeIconDismissManager
import com.torletor.lib_common.commonui.utils.FpDialogDisplayManager
import com.torletor.lib_common.commonui.utils.ListUtils
import com.torletor.lib_common.commonui.utils.MaleRegisterGiftManager
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.DailyRechargeBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.HomeRecommendBean
import com.torletor.lib_http.bean.TvListBean
import com.torletor.module_main.R
import com.torletor.module_main.bean.HomeRecommendFilterState
import com.torletor.module_main.databinding.FragLayHomeFirstBinding
import com.torletor.module_main.view.HomeActivity
import com.torletor.module_main.view.dialog.HomeRecommendFilterDialog
import com.torletor.module_main.view.dialog.MaleRegisterGiftDialog
import com.torletor.module_main.view.dialog.TodayFateDialog
import com.torletor.module_main.view.homefragment.HomeFragment
import com.torletor.module_main.viewmodule.HomeChildViewModule
import com.torletor.module_main.viewmodule.HomeFirstModule
import com.torletor.module_main.widge.drag.HomeTopBannerAdapter
import com.tencent.qcloud.tuicore.CusSpUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.Analytics
import unnamed.UserSession
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.DailyRechargeDialog
import unnamed.HomePageTracker
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests
import unnamed.KeyValueStore2
import unnamed.HomePopupGate
import unnamed.RechargeFirstDialog
import unnamed.RouteNavigator
import unnamed.ThreadExecutors

/**
 * First home page. It hosts a pager whose pages depend on UserSession mode and gender, header
 * entries, the first or daily recharge entry, sliding avatar rows in online mode, and a popup
 * chain gated by HomePopupGate.
 */
class HomeFirstFragment : BaseFragment<FragLayHomeFirstBinding>() {

    /**
     * Scoped to this fragment rather than its view, so its LiveData survives view recreation. It
     * supplies the TV banner list, the accost card count, user info, the recharge lists, the
     * account balance and the video avatars.
     */
    internal val firstModel: HomeFirstModule by viewModels()
    /**
     * Holds homeInfo, which feeds the online-mode avatar rows, and recommendFilterState, which
     * drives the filter pill and the filter dialog.
     */
    private val childModel: HomeChildViewModule by viewModels()

    /**
     * Both flags guard one-time setup in initView and initData. onDestroyView clears them, so a
     * recreated view wires its listeners and observers again, while a repeat call on the same view
     * takes the short refresh path.
     */
    private var viewInitialized = false
    private var dataInitialized = false

    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var bounceAnimator: ObjectAnimator? = null
    /**
     * These two flags are set when a register-gift or daily-lottery check is launched. While one
     * is true, its try method reports the step as handled without launching a second check.
     */
    internal var registerGiftPopupShowing = false
    internal var dailyLotteryPopupShowing = false
    /**
     * Set after the delayed path opens Today Fate. From then on shouldShowTodayFate returns false
     * for this fragment instance, whatever date is stored.
     */
    private var todayFateShown = false
    /**
     * The pager position last passed to applyTabStyles. updateTabEntryUi, updateFreeExperienceText
     * and the filter click range all read it.
     */
    private var currentTabIndex = 0

    /**
     * The count from accostCardCount, clamped so it is never below 0. At 0 the free-experience
     * entry is hidden.
     */
    private var freeExperienceLeft = 0

    /**
     * Set when a register gift is pending but Today Fate is on screen. The Today Fate dismiss
     * listener clears it and retries the gift instead of the daily popup.
     */
    private var deferGiftDialog = false
    /**
     * checkPopups sets this when a gift is pending and Today Fate is also due that day. The gift
     * dismiss listener reads it and clears it, then opens Today Fate instead of the daily popup.
     */
    internal var pendingAfterRegister = false
    /**
     * These fields are filled by requestUserInfo. onRechargeRequested passes the speed-grab fields
     * on to openSpeedGrabList, and hasSpeedCoupon decides whether the coupon tip may show.
     */
    private var hasSpeedCoupon = false
    private var speedCouponCount = 0
    /**
     * A 0 or 1 value from the user info reply. With 1, a type 3 request skips the balance check.
     */
    private var hasCard = 0
    private var speedMatchPriceText = ""
    private var speedMatchBenefitText = ""
    private var speedMatchBenefitType = ""
    /**
     * True while the app bar offset is exactly 0. It starts true because the header starts
     * expanded, and it gates the TV banner and the coupon tip.
     */
    private var headerExpanded = true
    private var tvBanners: List<TvListBean.TvBean>? = null

    private var leftAvatarIndex = 0
    private var rightAvatarIndex = 0
    /**
     * The last state onAppBarScroll reported, either "expanded" or "collapsed". Offsets in between
     * leave it unchanged.
     */
    private var headerState: String? = null
    /**
     * Null until the first post, so the first non-forced postReturnTopEvent call always sends an
     * event.
     */
    private var lastReturnTopState: Boolean? = null

    /**
     * One of the STATE_ constants. It chooses which dismissal the close icon records and whether
     * the countdown ticker keeps running.
     */
    private var firstRechargeStage = STATE_NONE
    private var dailyRechargeBean: DailyRechargeBean? = null
    /**
     * Every recharge-entry decision increments this counter. A daily-recharge reply is applied
     * only if the id it captured still matches. For example, requestDailyRecharge captures 5, then
     * an audit switch hides the entry and increments to 6, so the late reply carrying 5 is
     * dropped.
     */
    private var requestSeq = 0L

    private var avatarUrls: List<String> = listOf()

    /**
     * These two Runnables are posted on the avatar row views. slideAvatarRow re-posts the same
     * instance after each cycle, so removeCallbacks with these fields stops the loop.
     */
    private val leftSlideRunnable: Runnable = Runnable { slideAvatarRow(true) }

    private val rightSlideRunnable: Runnable = Runnable { slideAvatarRow(false) }

    /**
     * Re-posts itself once per second while the fragment is resumed and the stage is
     * STATE_FIRST_RECHARGE. Its own guard ends the loop once either condition fails, and
     * cancelCountdownTick removes a pending post.
     */
    private val countdownTicker = object : Runnable {
        override fun run() {
            if (!isAdded || view == null || !isResumed || firstRechargeStage != STATE_FIRST_RECHARGE) return
            updateCountdownView()
            binding.tvFirstRechargeCountDown.postDelayed(this, COUNTDOWN_TICK_MS)
        }
    }

    /**
     * Kept in a field so that onDestroyView and onDestroy can remove the same instance that
     * initView added.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        onOffsetChanged(offset)
    }

    private val tabTitles: ArrayList<String> by lazy { buildTabTitles() }

    /**
     * The channel the pages were last built for. refreshOnChannelChange compares it with
     * UserSession to decide whether to rebuild.
     */
    private var currentChannel = UserSession.getChannel()

    /**
     * The three page fragments are created with the fragment and replaced only by
     * rebuildPages(refreshFragments = true). nearbyFragment and speedMatchFragment are found by
     * identity (=== and indexOf), so a page list must hold these exact instances.
     */
    private var mainRecommendFragment = RecommendFragment(0, if (UserSession.isMiddleAgeLoveTemplate()) "online" else "home")
    private var nearbyFragment = RecommendFragment(0, "nearby")
    private var speedMatchFragment = RecommendFragment(1)
    /**
     * Filled by createPageFragments, where index 0 is always mainRecommendFragment. Tab clicks,
     * page styling and page visibility all index into this list.
     */
    private var pageFragments = ArrayList<Fragment>()
    private var tvBannerItems = ArrayList<TvListBean.TvBean>()

    override fun initContentView(): Int = R.layout.frag_lay_home_first

    /**
     * A repeat call on the same view only refreshes the avatar row and re-checks popups. The first
     * call also attaches the banner and avatar observers.
     */
    override fun initData() {
        updateAvatarRowVisibility()
        if (dataInitialized) {
            checkPopups("home_first_ready")
            return
        }
        dataInitialized = true

        // The observers are tied to viewLifecycleOwner, so they are dropped with the view. Because
        // dataInitialized is reset in onDestroyView, a new view observes again.
        firstModel.tvListBean.observe(viewLifecycleOwner) { onTvBannerLoad(it) }
        childModel.homeInfo.observe(viewLifecycleOwner) { onRecommendAvatarsLoaded(it) }
        checkPopups("home_first_ready")
    }

    /**
     * Event registration, the accost-card observer and the card count load run on every call.
     * Everything else runs once per view, and later calls only refresh the UI.
     */
    override fun initView() {
        // registerEventBus first checks isRegistered, so repeated calls leave a single
        // registration.
        registerEventBus()
        observeSpeedMatchOnce()
        firstModel.loadAccostCardCount(true)
        // Listeners are already attached on this path. The code only checks for a channel or
        // nearby-tab change and re-reads the mode-dependent UI.
        if (viewInitialized) {
            refreshOnChannelChange()
            updateTabTitles()
            updateTabEntryUi()
            updateOverlayPrompt()
            updateFreeExperienceText()
            return
        }
        viewInitialized = true

        // Captured before the pages are built, so later channel checks compare against the channel
        // these pages belong to.
        currentChannel = UserSession.getChannel()
        rebuildPages()

        // Clipping and no overscroll keep neighbouring pages out of view. syncPagerScroll
        // separately corrects any scroll offset left between pages.
        binding.viewPager.clipChildren = true
        binding.viewPager.clipToPadding = true
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        applyPageLayout()
        updatePageVisibility(0)

        // Ties tabLayout to the adapter just installed by rebuildPages, so it must run after
        // rebuildPages.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The forced post hides the bottom return-top button for a fresh view, even if the last
        // state sent was already false.
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        postReturnTopEvent(false, true)

        // Runs when Today Fate is dismissed. It reloads the card count, then either shows the gift
        // dialog that was held back while Today Fate was open or, 500 ms later, tries the daily
        // popup.
        childFragmentManager.setFragmentResultListener(
            "TodayFateDialog.RESULT_KEY_DISMISSED", viewLifecycleOwner
        ) { _, _ ->
            firstModel.loadAccostCardCount(true)
            if (deferGiftDialog) {
                deferGiftDialog = false
                showGiftDialogIfPending()
            } else {
                tryShowDailyPopup(delayMs = 500)
            }
        }

        // Runs when the gift dialog is dismissed. The daily lottery gets the first chance. If it
        // did not take over, an after-register dismissal leads to Today Fate and any other
        // dismissal leads to the daily popup, each after 500 ms.
        childFragmentManager.setFragmentResultListener(
            "MaleRegisterGiftDialog.RESULT_KEY_DISMISSED", viewLifecycleOwner
        ) { _, _ ->
            val afterRegister = pendingAfterRegister
            pendingAfterRegister = false
            if (tryShowDailyLottery(UserSession.getUid(), afterRegister, "after_register_gift")) {
                return@setFragmentResultListener
            }
            if (afterRegister) {
                tryShowTodayFateDelayed(delayMs = 500)
            } else {
                tryShowDailyPopup(delayMs = 500)
            }
        }

        binding.conTaskLay.setOnClickListener { onTaskCenterTap(it) }
        binding.ivTopTaskRedPack.setOnClickListener { onTaskCenterClick(it) }
        binding.ivHomeSearch.setOnClickListener { onSearchClick(it) }
        binding.llRuanxuRecharge.setOnClickListener { onPlusTabClick(it) }
        binding.llRecommendFilter.setOnClickListener { onFilterClick(it) }
        childModel.recommendFilterState.observe(viewLifecycleOwner) { applyFilterState(it) }
        // Applies the current value, or a default state, straight away, so the pill is styled even
        // while the LiveData holds no value.
        applyFilterState(childModel.recommendFilterState.value ?: HomeRecommendFilterState())

        val overlayClick = View.OnClickListener { onOverlayClick(it) }
        binding.llTopNotify.setOnClickListener(overlayClick)
        binding.tvToOpen.setOnClickListener(overlayClick)
        binding.ivCloseNotify.setOnClickListener { onDismissNotifyClick(it) }

        updateTabTitles()
        applyTabStyles(0)
        updateTabTitles()

        binding.tabRecommend.setOnClickListener { onHomeTabClick(it) }
        binding.tabVideoDating.setOnClickListener { onTabSwitchClick(it) }
        binding.tabNewUser.setOnClickListener { onNearbyTabClick(it) }

        // Handles page changes from swipes and from setCurrentItem calls that fire onPageSelected.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // When a scroll settles, the pager is snapped to an exact page offset through a posted
            // syncPagerScroll.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrollPagerToCurrent()
                }
            }

            // If the video-dating page is reached while isVideoDatingTabEnabled is false, the
            // pager jumps back to page 0 without styling or logging. Otherwise the code styles the
            // tabs, logs the switch and resyncs the scroll.
            override fun onPageSelected(position: Int) {
                val fragment = pageFragments.getOrNull(position)
                if (fragment is VideoDatingFragment && !isVideoDatingTabEnabled()) {
                    binding.viewPager.setCurrentItem(0, false)
                    scrollPagerToCurrent()
                    updatePageVisibility(0)
                    return
                }
                // The nearby page loads its data only when it is first selected, through
                // loadNearbyIfNeeded.
                if (fragment === nearbyFragment) {
                    nearbyFragment.loadNearbyIfNeeded()
                }
                applyTabStyles(position)
                logPageSwitch(position)
                scrollPagerToCurrent()
                updatePageVisibility(position)
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener!!)

        // The first recharge decision runs 2 s after setup. updateFirstRechargeState returns at
        // once if the view is gone by then.
        ThreadExecutors.postOnMainThreadDelayed({ updateFirstRechargeState() }, 2000L)
        bindTopButtons()
        // Cached avatars go in first. The video avatars fetched next are prepended, so fresh URLs
        // lead the rotation.
        loadCachedAvatars()

        // The callback can arrive after the view is destroyed, so the attachment check comes
        // before binding is touched.
        firstModel.getVideoAvatars { avatars ->
            if (isAdded && view != null) mergeAvatars(avatars, fromLeft = true)
        }
        updateTopImages()
        updateOverlayPrompt()
        bindFilterButton()
        updateFreeExperienceText()
    }

    /**
     * Session flags can change while the fragment is paused, so every mode-dependent piece of UI
     * is re-read here. The user info request may then switch the recharge entry.
     */
    override fun onResume() {
        super.onResume()
        HomePageTracker.onHomeResume()
        startAvatarSlide()
        // The forced post tells the bottom bar the current header state again, because another
        // page may have changed the return-top button while this one was paused.
        postReturnTopEvent(!headerExpanded, true)
        FirstRechargeCountDownManager.resetSession()
        updateTopBackground()
        updateAvatarRowVisibility()
        updateTabTitles()
        updateTabEntryUi()
        refreshHomeActivity()
        updateOverlayPrompt()
        firstModel.loadAccostCardCount(true)
        updateFreeExperienceText()
        requestUserInfo()
        // The countdown restarts only if the first-recharge entry is still visible; onPause
        // cancelled it.
        if (binding.ivFirstRechargeBg.visibility == View.VISIBLE && firstRechargeStage == STATE_FIRST_RECHARGE) {
            scheduleCountdownTick()
        }
        scheduleSpeedMatchRefresh()
        checkPopups("home_first_resume")
    }

    /**
     * Removes the posted slide and countdown runnables and cancels the coupon-tip animation, so
     * nothing runs while the fragment is paused.
     */
    override fun onPause() {
        stopAvatarSlide()
        cancelBannerTranslation()
        cancelCountdownTick()
        super.onPause()
    }

    /**
     * Unhooks everything attached to this view and resets both init flags, so the next view gets a
     * full setup.
     */
    override fun onDestroyView() {
        stopAvatarSlide()
        cancelBannerTranslation()
        cancelCountdownTick()
        unregisterEventBus()
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = null
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        // Without this reset, initView on a recreated view would take the refresh path and leave
        // the new pager with no adapter or listeners.
        viewInitialized = false
        dataInitialized = false
        super.onDestroyView()
    }

    /**
     * The binding may never have been created, so isBindingInit guards the view cleanup. The final
     * forced event leaves the bottom bar with its return-top button hidden.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBindingInit()) {
            cancelCountdownTick()
            cancelBannerTranslation()
            binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)
        }
        postReturnTopEvent(false, true)
        unregisterEventBus()
    }

    private fun onTaskCenterClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openUserTaskCenter()
    }

    private fun onSearchClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openHomeSearch()
    }

    private fun onHomeTabClick(view: View) {
        if (ClickGuard.isFastClick()) return
        binding.viewPager.setCurrentItem(0, false)
        scrollPagerToCurrent()
        updatePageVisibility(0)
        applyTabStyles(0)
        logPageSwitch(0)
    }

    /**
     * Opens the recommend filter dialog, seeded with the current filter state.
     */
    private fun onFilterClick(view: View) {
        if (ClickGuard.isFastClick()) return
        // Outside online mode, only tabs 0 and 1 allow filtering. For example, currentTabIndex 2
        // in default mode returns here.
        if (currentTabIndex !in 0 until 2 && !UserSession.isMiddleAgeLoveTemplate()) return

        val current = childModel.recommendFilterState.value ?: HomeRecommendFilterState()
        val dialog = HomeRecommendFilterDialog.Companion().create(current)
        // The chosen state goes to childModel.updateRecommendFilter, and the recommendFilterState
        // observer then restyles the pill.
        dialog.setResultCallback { state ->
            onFilterSelected(state)
        }
        dialog.show(childFragmentManager, "HomeRecommendFilterDialog")
    }

    /**
     * Called from a LiveData observer, hence the binding check.
     */
    private fun applyFilterState(state: HomeRecommendFilterState) {
        if (!isBindingInit()) return
        val active = state.isActive
        binding.llRecommendFilter.setBackgroundResource(
            if (active) R.drawable.main_home_filter_pill_active else R.drawable.main_home_filter_pill_normal
        )
        // The active state switches the pill background, the tint and text colour, and the label
        // text together.
        val color = Color.parseColor(if (active) "#FF3B6B" else "#282828")
        binding.ivRecommendFilterIcon.imageTintList = ColorStateList.valueOf(color)
        binding.tvRecommendFilterText.setTextColor(color)
        binding.tvRecommendFilterText.text = if (active) "已筛选" else "筛选"
    }

    private fun bindTopButtons() {
        binding.bannerHead.setOnClickListener { onPayRechargeClick(it) }
        binding.videoClickView.setOnClickListener { onPayRechargeClick(it) }
        binding.flHomeSpeedCouponTip.setOnClickListener { onRechargeFloatClick(it) }
        val voiceClick = View.OnClickListener { onVoiceMatchClick(it) }
        binding.conYpLay.setOnClickListener(voiceClick)
        binding.yPClickView.setOnClickListener(voiceClick)
        binding.conVoiceLay.setOnClickListener { onInviteEntryClick(it) }
        binding.ivTaskRedPackIcon.setOnClickListener { onTaskCenterTap(it) }
    }

    private fun bindFilterButton() {
        binding.flHomeAccostCardCount.setOnClickListener { onTodayFateClick(it) }
    }

    /**
     * With show null, UserSession.hasRecharged() decides. requestUserInfo passes bean.hasRecharge ==
     * 1 instead. A false value requests the daily entry; a true value shows the first-recharge
     * entry when enabled and not dismissed. Only gender 1 users outside audit and limited modes
     * ever see either entry.
     */
    private fun updateFirstRechargeState(show: Boolean? = null) {
        // This is reached from a 2 s delayed post and from async replies, so it must tolerate a
        // detached fragment.
        if (!isAdded || activity == null || view == null) return

        // Only gender 1 users outside audit and limited modes get an entry. Incrementing
        // requestSeq voids any daily reply still in flight.
        if (UserSession.getGender() != 1 || UserSession.isAuditMode() || UserSession.isLimitedUser()) {
            requestSeq++
            hideFirstRechargeEntry()
            return
        }
        // For example, when requestUserInfo sees hasRecharge 0, show is false, so the daily entry
        // is requested and no first-recharge entry is considered.
        val enable = show ?: UserSession.hasRecharged()
        if (!enable) {
            requestDailyRecharge()
            return
        }
        // With show true, the entry is enabled in UserSession and not yet dismissed, so the
        // first-recharge entry shows; in any other case it is hidden.
        if (UserSession.isHomeFirstRechargeEntryShown() && !FirstRechargeIconDismissManager.isFirstDismissed()) {
            requestSeq++
            showFirstRechargeEntry()
            return
        }
        requestSeq++
        hideFirstRechargeEntry()
    }

    /**
     * Clears any daily data, sets the stage before updateCountdownView runs, loads the soft or
     * standard artwork, and starts the ticker. requestSeq is not touched here; the caller has
     * already incremented it.
     */
    private fun showFirstRechargeEntry() {
        dailyRechargeBean = null
        firstRechargeStage = STATE_FIRST_RECHARGE
        // The soft variant uses a larger card, hours:minutes:seconds countdown text and no close
        // icon.
        val soft = UserSession.isSoftFirstRecharge()
        updateFirstRechargeLayout(soft)
        Glide.with(this)
            .load(if (soft) R.drawable.soft_first_recharge_entry else R.mipmap.res_icon_first_recharge_logo2)
            .into(binding.ivFirstRechargeBg)
        binding.ivFirstRechargeBg.visibility = View.VISIBLE
        binding.tvFirstRechargeCountDown.visibility = View.VISIBLE
        binding.ivCloseFirstRecharge.visibility = if (soft) View.GONE else View.VISIBLE
        updateCountdownView()
        scheduleCountdownTick()

        binding.ivFirstRechargeBg.setOnClickListener { onFirstRechargeClick(it) }
        bindIconClick()
    }

    /**
     * Sets the stage to STATE_NONE before the request, so the countdown ticker stops at its next
     * run, then applies the non-soft layout.
     */
    private fun requestDailyRecharge() {
        firstRechargeStage = STATE_NONE
        updateFirstRechargeLayout(false)
        // Pre-increments requestSeq and captures the new value. Any later decision increments it
        // again and makes this reply stale.
        val reqId = ++requestSeq
        firstModel.dailyRechargeList { resp ->
            ThreadExecutors.postOnMainThread {
                if (!isAdded || view == null || reqId != requestSeq) return@postOnMainThread
                // The entry is hidden when the reply's show flag is not 1, its list is empty, or
                // the user has already dismissed the daily entry.
                if (resp.show != 1 || resp.list.isEmpty() || FirstRechargeIconDismissManager.isDailyDismissed()) {
                    hideFirstRechargeEntry()
                    return@postOnMainThread
                }
                dailyRechargeBean = resp
                firstRechargeStage = STATE_DAILY_RECHARGE
                Glide.with(this).load(R.mipmap.czlpsy).into(binding.ivFirstRechargeBg)
                binding.ivFirstRechargeBg.visibility = View.VISIBLE
                binding.tvFirstRechargeCountDown.visibility = View.GONE
                binding.ivCloseFirstRecharge.visibility = View.VISIBLE
                // The click re-reads dailyRechargeBean because a later hide clears it, and the
                // toast covers the case where it is gone or empty.
                binding.ivFirstRechargeBg.setOnClickListener {
                    if (ClickGuard.isFastClick()) return@setOnClickListener
                    val bean = dailyRechargeBean
                    if (bean == null || bean.list.isEmpty()) {
                        "暂不满足条件".showToast()
                        return@setOnClickListener
                    }
                    DailyRechargeDialog(requireActivity(), bean).show()
                }
                bindIconClick()
            }
        }
    }

    /**
     * Resets the stage and stops the ticker along with the views. It does not touch requestSeq;
     * callers that need stale replies dropped increment it themselves.
     */
    private fun hideFirstRechargeEntry() {
        firstRechargeStage = STATE_NONE
        dailyRechargeBean = null
        cancelCountdownTick()
        binding.ivFirstRechargeBg.visibility = View.GONE
        binding.tvFirstRechargeCountDown.visibility = View.GONE
        binding.ivCloseFirstRecharge.visibility = View.GONE
    }

    /**
     * Runs in online mode only. It seeds the rotation with the newline-joined URLs saved for this
     * uid, followed by the avatars of the cached recommend list.
     */
    private fun loadCachedAvatars() {
        if (!UserSession.isMiddleAgeLoveTemplate()) return
        val sp = context?.getSharedPreferences(AVATAR_CACHE_SP, Context.MODE_PRIVATE) ?: return
        // Blank entries, for example from a key with no saved value, are dropped by setAvatarUrls.
        val saved = (sp.getString(getAvatarCacheKey(), "") ?: "").split('\n')
        val loaded = (childModel.getCachedRecommendList(false) ?: emptyList())
            .mapNotNull { it.avatar?.trim()?.takeIf { value -> value.isNotEmpty() } }
        setAvatarUrls(saved + loaded)
    }

    /**
     * An empty list is never written, so a failed load does not wipe the saved URLs. The key
     * includes the uid, so each account keeps its own list.
     */
    private fun saveAvatarCache() {
        if (avatarUrls.isEmpty()) return
        val sp = context?.getSharedPreferences(AVATAR_CACHE_SP, Context.MODE_PRIVATE) ?: return
        sp.edit().putString(getAvatarCacheKey(), avatarUrls.joinToString("\n")).apply()
    }

    /**
     * Switches the floating card between the soft and standard layouts. The soft card is 92x95 dp,
     * 140 dp from the bottom, with a 59x61 dp image; the standard one is 70x78 dp, 120 dp from the
     * bottom, with a 70x70 dp image.
     */
    private fun updateFirstRechargeLayout(soft: Boolean) {
        (binding.clHomeRechargeFloat.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = dpToPx(if (soft) 92 else 70)
            it.height = dpToPx(if (soft) 95 else 78)
            it.bottomMargin = dpToPx(if (soft) 140 else 120)
            binding.clHomeRechargeFloat.layoutParams = it
        }
        // Resource id 0 removes the background, so the standard variant shows only the image.
        binding.clHomeRechargeFloat.setBackgroundResource(if (soft) R.drawable.common_bg_soft_first_recharge_entry_card else 0)

        (binding.ivFirstRechargeBg.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = dpToPx(if (soft) 59 else 70)
            it.height = dpToPx(if (soft) 61 else 70)
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            binding.ivFirstRechargeBg.layoutParams = it
        }
        binding.ivFirstRechargeBg.scaleType = if (soft) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER

        binding.tvFirstRechargeLabel.visibility = if (soft) View.VISIBLE else View.GONE
        if (soft) {
            binding.tvFirstRechargeLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.tvFirstRechargeLabel.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            binding.tvFirstRechargeLabel.setPadding(0, dpToPx(2), 0, 0)
        }

        // In the soft variant the countdown sits inside the card's bottom edge as small plain
        // text. The method returns before the standard styling below.
        if (soft) {
            (binding.tvFirstRechargeCountDown.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.width = dpToPx(72)
                it.height = dpToPx(28)
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomMargin = dpToPx(3)
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                binding.tvFirstRechargeCountDown.layoutParams = it
            }
            binding.tvFirstRechargeCountDown.background = null
            binding.tvFirstRechargeCountDown.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            binding.tvFirstRechargeCountDown.includeFontPadding = false
            binding.tvFirstRechargeCountDown.minWidth = 0
            binding.tvFirstRechargeCountDown.setPadding(0, 0, 0, dpToPx(2))
            binding.tvFirstRechargeCountDown.setTextColor(Color.parseColor("#C2FFFFFF"))
            binding.tvFirstRechargeCountDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7f)
            binding.tvFirstRechargeCountDown.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            return
        }

        (binding.tvFirstRechargeCountDown.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            it.height = dpToPx(22)
            it.bottomToBottom = R.id.conFirstRecharge
            it.bottomMargin = dpToPx(-4)
            it.startToStart = R.id.conFirstRecharge
            it.endToEnd = R.id.conFirstRecharge
            binding.tvFirstRechargeCountDown.layoutParams = it
        }
        // The standard countdown is a bold pill anchored to conFirstRecharge. Its -4 dp bottom
        // margin lets it overlap the image's bottom edge.
        binding.tvFirstRechargeCountDown.setBackgroundResource(R.drawable.main_bg_first_recharge_countdown)
        binding.tvFirstRechargeCountDown.gravity = Gravity.CENTER
        binding.tvFirstRechargeCountDown.minWidth = dpToPx(64)
        binding.tvFirstRechargeCountDown.setPadding(dpToPx(5), 0, dpToPx(5), 0)
        binding.tvFirstRechargeCountDown.setTextColor(Color.parseColor("#FFFF4D2D"))
        binding.tvFirstRechargeCountDown.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        binding.tvFirstRechargeCountDown.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 70 dp gives 192.5 + 0.5 = 193 px.
     */
    private fun dpToPx(value: Int): Int {
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * The close icon records the dismissal for the current stage before hiding, so the entry stays
     * hidden for later checks.
     */
    private fun bindIconClick() {
        binding.ivCloseFirstRecharge.setOnClickListener {
            when (firstRechargeStage) {
                STATE_FIRST_RECHARGE -> FirstRechargeIconDismissManager.dismissFirst()
                STATE_DAILY_RECHARGE -> FirstRechargeIconDismissManager.dismissDaily()
            }
            hideFirstRechargeEntry()
            // This fragment subscribes to the same event, so the posted event runs
            // hideFirstRechargeEntry a second time, leaving the same hidden state.
            EventBus.getDefault().post(CloseFirstPayIconEvent())
        }
    }

    fun isPrivacyFlagOn(): Boolean = UserSession.isPrivacyFlagOn()

    /**
     * Cancels any running bounce and puts the view back at rest.
     */
    private fun resetTranslationY(view: View) {
        bounceAnimator?.cancel()
        view.translationY = 0f
    }

    /**
     * Snaps the view to the nearer horizontal side of group, inset by a padding. The view keeps
     * its y.
     */
    private fun animateAvatarToEdge(view: View, group: ViewGroup) {
        val maxX = (group.width - view.width).coerceAtLeast(0).toFloat()
        if (maxX <= 0f) return
        // The padding is capped at half the free range, so both targets stay inside it. For
        // example, group 1080 px and view 200 px give maxX 880; with dp_10 at 30 px, the targets
        // are 30 and 850, and a view centred at 400 (< 540) goes to 30.
        val padding = minOf(resources.getDimension(R.dimen.dp_10), maxX / 2f)
        val rightX = (maxX - padding).coerceAtLeast(padding)
        // The side is chosen by the view's centre against the group's centre.
        val targetX = if (view.x + view.width / 2f < group.width / 2f) padding else rightX
        view.animate().x(targetX).setDuration(180).start()
    }

    /**
     * These two methods check isRegistered first, so they can be called from both onDestroyView
     * and onDestroy without double registration or an error on unregister.
     */
    private fun registerEventBus() {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    private fun unregisterEventBus() {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Besides removing the posted slides, this restores alpha and translation, so a row stopped
     * mid-animation is not left faded or shifted. It returns when there is no view, because
     * binding needs one.
     */
    private fun stopAvatarSlide() {
        if (view == null) return
        listOf(binding.llMiddleVideoAvatars, binding.llMiddleVoiceAvatars).forEach { target ->
            target.removeCallbacks(leftSlideRunnable)
            target.removeCallbacks(rightSlideRunnable)
            target.animate().cancel()
            target.alpha = 1f
            target.translationX = 0f
        }
    }

    /**
     * In online mode the indicator is a thin 20x4 dp bar with a 5 dp gap under the tab text.
     * Otherwise it is a 52x6 dp rounded pink bar, 3 dp from the bottom, with no gap.
     */
    private fun applyRecommendLayout(target: View, enabled: Boolean) {
        (target.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.width = resources.getDimensionPixelSize(if (enabled) R.dimen.dp_20 else R.dimen.dp_52)
            params.height = resources.getDimensionPixelSize(if (enabled) R.dimen.dp_4 else R.dimen.dp_6)
            params.bottomMargin = if (enabled) 0 else resources.getDimensionPixelSize(R.dimen.dp_3)
            target.layoutParams = params
        }

        // The tab margins are reassigned only when they differ, so unchanged tabs do not request a
        // new layout.
        val structuralMargin = if (enabled) resources.getDimensionPixelSize(R.dimen.dp_5) else 0
        listOf(binding.tvRecommend, binding.tvVideoDating, binding.tvNewUser).forEach { tab ->
            (tab.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                if (params.bottomMargin != structuralMargin) {
                    params.bottomMargin = structuralMargin
                    tab.layoutParams = params
                }
            }
        }

        // Only the online-mode indicator uses a drawable resource. The other bar is built in code
        // with a 10 dp corner radius.
        if (enabled) {
            target.setBackgroundResource(R.drawable.main_top_header_tab_indicator)
        } else {
            target.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = resources.getDimension(R.dimen.dp_10)
                setColor(Color.parseColor("#FFE4E1"))
            }
        }
    }

    /**
     * Rebuilds the pager when the channel changed, or when in online mode the nearby page's
     * presence no longer matches shouldShowNearbyTab. It returns true after a rebuild, so
     * appInit2UpdatedEvent can skip the refreshes already done here.
     */
    private fun refreshOnChannelChange(): Boolean {
        val nextChannel = UserSession.getChannel()
        // For example, when a female user in online mode loses the nearby flag, the list still
        // contains nearbyFragment but shouldShowNearbyTab is now false, so nearbyChanged is true.
        val nearbyChanged = UserSession.isMiddleAgeLoveTemplate() && pageFragments.contains(nearbyFragment) != shouldShowNearbyTab()
        if (currentChannel == nextChannel && !nearbyChanged) return false
        currentChannel = nextChannel
        currentTabIndex = 0
        rebuildPages(refreshFragments = true)
        applyPageLayout()
        binding.viewPager.setCurrentItem(0, false)
        scrollPagerToCurrent()
        updatePageVisibility(0)
        applyTabStyles(0)
        updateTabTitles()
        updateAvatarRowVisibility()
        updateTopImages()
        // Re-running setAvatarUrls on the same list re-applies row visibility and restarts the
        // slide for the new mode.
        setAvatarUrls(avatarUrls)
        updateTabEntryUi()
        updateOverlayPrompt()
        updateFreeExperienceText()
        scheduleSpeedMatchRefresh()
        return true
    }

    /**
     * updateTopBackground and onVoiceMatchClick both branch on this key, so the card's look and
     * its click action always agree. Any value other than "voice_match" or "task" is treated as
     * invite.
     */
    private fun getCurrentTabKey(): String {
        return when {
            UserSession.isMiddleAgeLoveTemplate() -> "voice_match"
            UserSession.getGender() != 1 -> "invite"
            else -> UserSession.getHomeTopRightTemplateMode()
        }
    }

    /**
     * Nearby, online and teen modes use a full-width transparent pager. The default mode uses 12
     * dp side margins with a rounded white background. The top margin is 0 in teen mode and 10 dp
     * otherwise.
     */
    private fun applyPageLayout() {
        val immersive = isInTeenMode()
        // Teen mode also counts as full width, and it alone removes the top margin.
        val fullWidth = UserSession.isNearbyMode() || UserSession.isMiddleAgeLoveTemplate() || immersive
        val pageGap = if (fullWidth) {
            0
        } else {
            resources.getDimensionPixelSize(R.dimen.dp_12)
        }
        if (fullWidth) {
            binding.viewPager.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.viewPager.setBackgroundResource(R.drawable.common_draw_white_top_r15)
        }
        (binding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = pageGap
            params.marginEnd = pageGap
            params.leftMargin = pageGap
            params.rightMargin = pageGap
            params.topMargin = resources.getDimensionPixelSize(
                if (immersive) R.dimen.dp_0 else R.dimen.dp_10
            )
            binding.viewPager.layoutParams = params
        }
        (parentFragment as? HomeFragment)?.let {
            // When the parent is a HomeFragment, the parent draws the background and this root
            // stays transparent. Otherwise the root sets its own background.
            it.updateBackground()
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        } ?: binding.root.setBackgroundResource(
            if (immersive) R.drawable.ruanxu_home_page_gradient else R.mipmap.res_bg_mine_img
        )
        applyHeaderSizes(immersive)
    }

    /**
     * Returns the coins type 2 and type 3 requests need, falling back to 20 and 30 when the
     * configured price is not positive. Any other type needs 0, so every balance passes. For
     * example, a speed price of 0 gives 30.
     */
    private fun requiredCoinFor(type: Int): Long {
        return when (type) {
            2 -> UserSession.getVoiceMatchPrice().takeIf { it > 0 }?.toLong() ?: 20L
            3 -> UserSession.getSpeedMatchPrice().takeIf { it > 0 }?.toLong() ?: 30L
            else -> 0L
        }
    }

    /**
     * The label follows getCurrentTabKey in every mode. Only the background in online mode ignores
     * the key.
     */
    private fun updateTopBackground() {
        binding.tvYpTag.setText(when (getCurrentTabKey()) {
            "voice_match" -> R.string.home_top_right_voice_match
            "task" -> R.string.home_top_right_task
            else -> R.string.home_top_right_invite
        })
        // updateTopImages sets the same online-mode background, so both paths agree.
        if (UserSession.isMiddleAgeLoveTemplate()) {
            binding.conYpLay.setBackgroundResource(R.drawable.middle_age_love_voice_match)
            return
        }
        val topBg = when (getCurrentTabKey()) {
            "voice_match" -> R.mipmap.main_bg_home_top_img2
            "task" -> R.mipmap.rwzxysj
            else -> R.mipmap.main_bg_home_top_img12
        }
        binding.conYpLay.setBackgroundResource(topBg)
    }

    /**
     * Teen (immersive) mode gives the header and tabs fixed 48 dp heights and 72 dp tab widths
     * with no padding. Other modes use wrap-content sizes with small paddings.
     */
    private fun applyHeaderSizes(immersive: Boolean) {
        val emptySize = resources.getDimensionPixelSize(R.dimen.dp_0)
        val thinTabHeight = resources.getDimensionPixelSize(R.dimen.dp_4)
        val unselectedTabHeight = resources.getDimensionPixelSize(R.dimen.dp_5)
        val compactTabWidth = resources.getDimensionPixelSize(R.dimen.dp_8)
        val tabStartPadding = resources.getDimensionPixelSize(R.dimen.dp_12)
        val indicatorGap = resources.getDimensionPixelSize(R.dimen.dp_15)
        val profileEnd = resources.getDimensionPixelSize(R.dimen.dp_20)
        val avatarActionTop = resources.getDimensionPixelSize(R.dimen.dp_48)
        val tabItemWidth = resources.getDimensionPixelSize(R.dimen.dp_72)

        // Reassigning layoutParams after changing them makes the view request a new layout.
        binding.llHomeHeader.layoutParams = binding.llHomeHeader.layoutParams.apply {
            height = if (immersive) avatarActionTop else ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        binding.llHomeHeader.setPadding(0, if (immersive) emptySize else unselectedTabHeight, 0, 0)
        (binding.llTabContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            params.height = if (immersive) avatarActionTop else ConstraintLayout.LayoutParams.WRAP_CONTENT
            params.marginStart = tabStartPadding
            params.leftMargin = tabStartPadding
            params.topMargin = if (immersive) emptySize else unselectedTabHeight
            params.bottomMargin = if (immersive) emptySize else unselectedTabHeight
            binding.llTabContainer.layoutParams = params
        }
        listOf(binding.tabRecommend, binding.tabVideoDating).forEach { tab ->
            tab.layoutParams = tab.layoutParams.apply {
                width = if (immersive) tabItemWidth else ConstraintLayout.LayoutParams.WRAP_CONTENT
                height = if (immersive) avatarActionTop else ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            val horizontalPadding = if (immersive) emptySize else compactTabWidth
            val verticalPadding = if (immersive) emptySize else thinTabHeight
            tab.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        // The container children at indexes 1 and 3 get 15 dp and 4 dp widths, and both collapse
        // to 0 in immersive mode. A missing child is skipped.
        binding.llTabContainer.getChildAt(1)?.let { child ->
            child.layoutParams = child.layoutParams.apply {
                width = if (immersive) emptySize else indicatorGap
            }
        }
        binding.llTabContainer.getChildAt(3)?.let { child ->
            child.layoutParams = child.layoutParams.apply {
                width = if (immersive) emptySize else thinTabHeight
            }
        }
        (binding.llHomeTopActions.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginEnd = if (immersive) profileEnd else tabStartPadding
            params.rightMargin = if (immersive) profileEnd else tabStartPadding
            binding.llHomeTopActions.layoutParams = params
        }
    }

    /**
     * Runs after a delay, so every gate is checked again here. HomePopupGate is set to showing and
     * the shown flag is recorded for this uid before the dialog opens. The dismiss callback
     * releases HomePopupGate.
     */
    private fun showFpDialogIfNeeded() {
        // A dialog open under either tag blocks this popup.
        if (!isAdded || isDetached || view == null) return
        if (!HomePopupGate.canShowDialog()) return
        if (childFragmentManager.findFragmentByTag("TodayFateDialog") != null ||
            childFragmentManager.findFragmentByTag("MaleRegisterGiftDialog") != null) return
        if (!shouldShowFpDialog()) return

        val context = activity ?: return
        // The uid is trimmed to match the key shouldShowFpDialog passes to FpDialogDisplayManager.
        val uid = UserSession.getUid().trim()
        val fpFlag = UserSession.getFpDialogFlag()
        // The gate closes before the dialog opens. Other popup paths check
        // HomePopupGate.canShowDialog and wait until resetFateFlag runs on dismiss.
        HomePopupGate.setDialogShowing(true)
        FpDialogDisplayManager.markShown(uid, fpFlag)

        AlterDialogUtil.showFpDialog(context, null) {
            resetFateFlag()
        }
    }

    /**
     * Matches the vendor name against both the manufacturer and the brand, ignoring case.
     * openOverlaySettings uses it to try the vendor permission screen first.
     */
    private fun isVivoDevice(): Boolean {
        return Build.MANUFACTURER.contains("vivo", ignoreCase = true) ||
            Build.BRAND.contains("vivo", ignoreCase = true)
    }

    private fun isFemaleMiddleAgeMode(): Boolean {
        return UserSession.isMiddleAgeLoveTemplate() && UserSession.getGender() == 0
    }

    /**
     * The avatar row is hidden only for female users in online mode, and only while
     * UserSession.isFemaleAvatarRowEnabled() is false.
     */
    private fun shouldShowAvatarRow(): Boolean {
        return !isFemaleMiddleAgeMode() || UserSession.isFemaleAvatarRowEnabled()
    }

    /**
     * Lite mode always hides the nearby tab. Otherwise the same female online-mode rule applies,
     * with its own flag.
     */
    private fun shouldShowNearbyTab(): Boolean {
        if (UserSession.isLiteMode()) {
            return false
        }
        return !isFemaleMiddleAgeMode() || UserSession.isFemaleNearbyEnabled()
    }

    /**
     * The avatar header is hidden in teen and audit modes. When it shows in online mode,
     * setAvatarUrls rebinds and restarts the slide; when it hides, the slide stops.
     */
    private fun updateAvatarRowVisibility() {
        val immersive = isInTeenMode()
        val showAvatarRow = !immersive && !UserSession.isAuditMode() && shouldShowAvatarRow()
        binding.llHomeTopLay.visibility = if (showAvatarRow) View.VISIBLE else View.GONE
        if (showAvatarRow && UserSession.isMiddleAgeLoveTemplate()) {
            setAvatarUrls(avatarUrls)
        } else if (!showAvatarRow) {
            stopAvatarSlide()
        }
        // Runs last because updateFirstRechargeBanner reads the llHomeTopLay visibility set above.
        updateFirstRechargeBanner()
    }

    private fun isInTeenMode(): Boolean {
        return UserSession.isTeenMode()
    }

    /**
     * Sets the tab labels and which tabs are visible for the current mode, then leaves a page
     * whose tab has just been hidden.
     */
    private fun updateTabTitles() {
        val onlineMode = UserSession.isMiddleAgeLoveTemplate()
        val teenMode = isInTeenMode()
        val recommendIndex = getRecommendTabIndex()
        val nearbyIndex = getNearbyTabIndex()
        binding.tvRecommend.setText(if (onlineMode) "在线" else "推荐")
        // The second tab is the video-dating tab only in the default mode. Nearby, online and teen
        // modes reuse it for the nearby page.
        binding.tvVideoDating.setText(if (!UserSession.isNearbyMode() && !onlineMode && !teenMode) "视频约会" else "附近")
        // The third tab appears only in online mode, and only when the speed-match page exists.
        binding.tabNewUser.visibility = if (onlineMode && nearbyIndex >= 0) View.VISIBLE else View.GONE
        // In the default mode the second tab follows isVideoDatingTabEnabled. In the other modes
        // it shows when the pager holds the page that getRecommendTabIndex looks up.
        val showRecommendEntry = if (!UserSession.isNearbyMode() && !onlineMode && !teenMode) {
            isVideoDatingTabEnabled()
        } else {
            recommendIndex >= 0
        }
        binding.tabVideoDating.visibility = if (showRecommendEntry) View.VISIBLE else View.GONE
        val currentPageItem = binding.viewPager.currentItem
        val currentFragment = pageFragments.getOrNull(currentPageItem)
        // If the second tab has just been hidden while its page is current, the pager returns to
        // page 0 so no page is left without a tab.
        if (!showRecommendEntry &&
            (currentFragment === nearbyFragment || currentFragment is VideoDatingFragment)
        ) {
            binding.viewPager.setCurrentItem(0, false)
            scrollPagerToCurrent()
            updatePageVisibility(0)
            applyTabStyles(0)
        }
    }

    /**
     * Runs one rotation step for one row: it slides the row 8 dp left while fading it out, shifts
     * the start index by one, rebinds, jumps to +8 dp and slides back in while fading in. It needs
     * more than one URL.
     */
    private fun slideAvatarRow(fromLeft: Boolean) {
        if (!isResumed || view == null || !UserSession.isMiddleAgeLoveTemplate() || !shouldShowAvatarRow() || avatarUrls.size <= 1) return
        val row = if (fromLeft) binding.llMiddleVideoAvatars else binding.llMiddleVoiceAvatars
        val runnable = if (fromLeft) leftSlideRunnable else rightSlideRunnable
        val moveDistance = resources.getDimensionPixelSize(R.dimen.dp_8).toFloat()
        // Each half takes 220 ms, so with the 2400 ms pause a row changes about every 2840 ms.
        row.animate()
            .translationX(-moveDistance)
            .alpha(0f)
            .setDuration(ANIM_DURATION_MS)
            .withEndAction {
                if (!isResumed || view == null) return@withEndAction
                if (fromLeft) {
                    // Wraps modulo the list size. For example, with 6 URLs index 5 becomes 0, and
                    // the four views then show URLs 0 to 3.
                    leftAvatarIndex = (leftAvatarIndex + 1) % avatarUrls.size
                } else {
                    rightAvatarIndex = (rightAvatarIndex + 1) % avatarUrls.size
                }
                bindAvatarViews(if (fromLeft) getLeftAvatarViews() else getRightAvatarViews(), if (fromLeft) leftAvatarIndex else rightAvatarIndex)
                // Places the row on the opposite side, so the new avatars slide in from the right.
                row.translationX = moveDistance
                row.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(ANIM_DURATION_MS)
                    .withEndAction {
                        if (isResumed && view != null) {
                            // The next step is scheduled only after the slide-in finishes. If the
                            // fragment pauses mid-animation, the loop stops until startAvatarSlide
                            // posts it again.
                            row.postDelayed(runnable, AVATAR_SLIDE_DELAY_MS)
                        }
                    }
                    .start()
            }
            .start()
    }

    /**
     * A new adapter is installed each time. The banner loops every 3 s, ignores swipes, and its
     * click only runs the fast-click guard.
     */
    private fun setupTvBanner(list: List<TvListBean.TvBean>) {
        binding.topBanner.setAdapter(HomeTopBannerAdapter(list))
            .setLoopTime(3000L)
            .setUserInputEnabled(false)
            .setOnBannerListener { _, _ ->
                ClickGuard.isFastClick()
            }
            .addBannerLifecycleObserver(this)
    }

    /**
     * The banner shows only when it has data and the header is expanded. onOffsetChanged calls
     * this again on re-expansion.
     */
    private fun updateTvBanner() {
        val list = tvBanners
        if (list.isNullOrEmpty()) {
            binding.llTopBannLay.visibility = View.GONE
            return
        }
        if (!headerExpanded) {
            binding.llTopBannLay.visibility = View.GONE
            return
        }
        binding.llTopBannLay.visibility = View.VISIBLE
        setupTvBanner(list)
    }

    /**
     * A null or empty list clears both copies and hides the banner.
     */
    private fun onTvBannerLoad(list: List<TvListBean.TvBean>?) {
        if (ListUtils.isEmpty(list)) {
            binding.llTopBannLay.visibility = View.GONE
            tvBanners = null
            tvBannerItems.clear()
            return
        }
        tvBanners = list
        tvBannerItems.clear()
        tvBannerItems.addAll(list.orEmpty())
        updateTvBanner()
    }

    /**
     * Used in online mode only. Recommend avatars are appended after the current ones, while video
     * avatars are prepended.
     */
    private fun onRecommendAvatarsLoaded(list: List<HomeRecommendBean.RecommendListBean>) {
        if (!UserSession.isMiddleAgeLoveTemplate()) return
        val avatars = list.mapNotNull { it.avatar?.trim()?.takeIf { value -> value.isNotEmpty() } }
        mergeAvatars(avatars, fromLeft = false)
    }

    /**
     * A drag on target moves selectionTarget, kept inside the root bounds. Release after a drag
     * snaps it to a side edge; release without a drag runs onClick. The root must be a laid-out
     * ViewGroup.
     */
    fun setupDraggableView(
        target: View,
        selectionTarget: View,
        onClick: (() -> Unit)? = null
    ) {
        val rootLayout = binding.root as? ViewGroup ?: return
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false

        // Touches on target move selectionTarget; a drag snaps it to the nearest side edge.
        target.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning false on ACTION_DOWN declines the gesture, so no further events of
                    // it arrive while the root has no size.
                    if (rootLayout.width <= 0 || rootLayout.height <= 0) return@setOnTouchListener false
                    downX = event.rawX
                    downY = event.rawY
                    startX = selectionTarget.x
                    startY = selectionTarget.y
                    dragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Movement counts as a drag only past the touch slop on either axis. For
                    // example, with a 24 px slop, dx 10 and dy 30 start dragging.
                    if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                        dragging = true
                    }
                    if (dragging) {
                        // Clamped so the view stays fully inside the root. For example, root 1080
                        // px and view 200 px allow x from 0 to 880.
                        val maxX = (rootLayout.width - selectionTarget.width).coerceAtLeast(0).toFloat()
                        val maxY = (rootLayout.height - selectionTarget.height).coerceAtLeast(0).toFloat()
                        selectionTarget.x = (startX + dx).coerceIn(0f, maxX)
                        selectionTarget.y = (startY + dy).coerceIn(0f, maxY)
                    }
                    true
                }

                // Once dragging starts, no click fires, even on ACTION_UP. A cancel without a drag
                // does nothing.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    when {
                        dragging -> animateAvatarToEdge(selectionTarget, rootLayout)
                        event.actionMasked == MotionEvent.ACTION_UP -> {
                            onClick?.invoke()
                        }
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * These two lists hold four views each, which equals AVATAR_PAGE_SIZE. setAvatarUrls offsets
     * the right row by that amount.
     */
    private fun getLeftAvatarViews(): List<ImageView> = listOf(binding.ivMiddleVideoAvatar1, binding.ivMiddleVideoAvatar2, binding.ivMiddleVideoAvatar3, binding.ivMiddleVideoAvatar4)

    private fun getRightAvatarViews(): List<ImageView> = listOf(binding.ivMiddleVoiceAvatar1, binding.ivMiddleVoiceAvatar2, binding.ivMiddleVoiceAvatar3, binding.ivMiddleVoiceAvatar4)

    /**
     * Styles the three header tabs for the selected page. Index 0 is recommend; the nearby and
     * video-dating pages share the second tab; the speed-match page is the third.
     */
    private fun applyTabStyles(selectedIndex: Int) {
        // Recorded first, so updateTabEntryUi and updateFreeExperienceText below read the new
        // index.
        currentTabIndex = selectedIndex
        updateTabEntryUi()
        val onlineMode = UserSession.isMiddleAgeLoveTemplate()
        val immersive = isInTeenMode()
        val selectedFragment = pageFragments.getOrNull(selectedIndex)
        val recommendSelected = selectedIndex == 0
        // The nearby page and the video-dating page share the second tab, so either one highlights
        // it.
        val nearbySelected = selectedFragment === nearbyFragment || selectedFragment is VideoDatingFragment
        val speedMatchSelected = selectedFragment === speedMatchFragment
        if (!immersive) {
            // Indicator layouts are reapplied only outside teen mode, because teen mode never
            // shows the indicators.
            listOf(binding.viewRecommendBg, binding.viewVideoDatingBg, binding.viewNewUserBg).forEach { applyRecommendLayout(it, onlineMode) }
        }
        // Teen mode and online mode each use their own unselected colour; the default comes from
        // resources.
        val defaultColor = if (immersive) Color.parseColor("#8A8590") else if (onlineMode) Color.parseColor("#957A7A") else resources.getColor(R.color.color_666666)
        val activeColor = if (immersive) Color.parseColor("#0F0B17") else resources.getColor(R.color.color_text_default)

        if (recommendSelected) {
            binding.viewRecommendBg.visibility = if (immersive) View.GONE else View.VISIBLE
            binding.tvRecommend.textSize = 20f
            binding.tvRecommend.setTextColor(activeColor)
            binding.tvRecommend.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.viewRecommendBg.visibility = View.GONE
            binding.tvRecommend.textSize = if (immersive) 20f else 18f
            binding.tvRecommend.setTextColor(defaultColor)
            binding.tvRecommend.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        if (nearbySelected) {
            binding.viewVideoDatingBg.visibility = if (immersive) View.GONE else View.VISIBLE
            binding.tvVideoDating.textSize = 20f
            binding.tvVideoDating.setTextColor(activeColor)
            binding.tvVideoDating.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.viewVideoDatingBg.visibility = View.GONE
            binding.tvVideoDating.textSize = if (immersive) 20f else 18f
            binding.tvVideoDating.setTextColor(defaultColor)
            binding.tvVideoDating.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        if (speedMatchSelected) {
            binding.viewNewUserBg.visibility = View.VISIBLE
            binding.tvNewUser.textSize = 20f
            binding.tvNewUser.setTextColor(resources.getColor(R.color.color_text_default))
            binding.tvNewUser.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.viewNewUserBg.visibility = View.GONE
            binding.tvNewUser.textSize = 18f
            binding.tvNewUser.setTextColor(defaultColor)
            binding.tvNewUser.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        updateFreeExperienceText()
        refreshHomeActivity()
    }

    /**
     * Updates the countdown text in every stage. Only in the first-recharge stage does it also
     * change visibility: the standard entry hides when its countdown is inactive, while the soft
     * entry always stays visible.
     */
    private fun updateCountdownView() {
        val soft = UserSession.isSoftFirstRecharge()
        val snapshot = if (soft) FirstRechargeCountDownManager.getSoftSnapshot() else FirstRechargeCountDownManager.getSnapshot()

        if (firstRechargeStage == STATE_FIRST_RECHARGE) {
            // The close icon shows only for an active standard countdown; the soft entry never
            // shows it.
            val show = soft || snapshot.isActive
            binding.ivFirstRechargeBg.visibility = if (show) View.VISIBLE else View.GONE
            binding.tvFirstRechargeCountDown.visibility = if (show) View.VISIBLE else View.GONE
            binding.ivCloseFirstRecharge.visibility = if (soft || !show) View.GONE else View.VISIBLE
        }

        // The soft entry formats hours, minutes and seconds; the standard one formats minutes and
        // seconds.
        binding.tvFirstRechargeCountDown.text = if (soft) {
            FirstRechargeCountDownManager.formatHourMinuteSecond(snapshot.remainMs)
        } else {
            FirstRechargeCountDownManager.formatMinuteSecond(snapshot.remainMs)
        }
    }

    /**
     * Cancels first so at most one ticker is pending. The first tick is posted without delay, so
     * the text updates at once, and the ticker then re-posts every second.
     */
    private fun scheduleCountdownTick() {
        cancelCountdownTick()
        if (!isAdded || view == null || !isResumed || firstRechargeStage != STATE_FIRST_RECHARGE) return
        // The same conditions are checked again inside countdownTicker on every run.
        binding.tvFirstRechargeCountDown.post(countdownTicker)
    }

    /**
     * Returns when there is no view, because binding cannot be reached then.
     */
    private fun cancelCountdownTick() {
        if (view == null) return
        binding.tvFirstRechargeCountDown.removeCallbacks(countdownTicker)
    }

    /**
     * A double click on the bottom home tab re-expands the app bar with animation.
     */
    @Subscribe
    fun homeDoubleClickEvent(event: HomeBotDoubleClickEvent) {
        binding.appBarLayout.setExpanded(true, true)
    }

    /**
     * After a payment result, the user info is reloaded. Its reply updates the coupon tip and may
     * switch the recharge entry through hasRecharge.
     */
    @Subscribe
    fun paySuccessEvent(event: PayResEvent) {
        requestUserInfo()
    }

    /**
     * Also receives the event this fragment posts from the close icon.
     */
    @Subscribe
    fun paySuccessEvent(event: CloseFirstPayIconEvent) {
        hideFirstRechargeEntry()
    }

    private fun updateOverlayPrompt() {
        binding.llTopNotify.visibility = if (shouldShowOverlayPrompt()) View.VISIBLE else View.GONE
    }

    /**
     * Conditions are checked in order: attached, not audit, not nearby or teen mode, overlay
     * permission still missing, then the timing rule.
     */
    private fun shouldShowOverlayPrompt(): Boolean {
        if (!isAdded) return false
        if (UserSession.isAuditMode()) return false
        if (UserSession.isNearbyMode() || isInTeenMode()) return false

        val context = requireContext()
        if (canDrawOverlays(context)) return false

        // A stored next time wins. For example, a dismissal at time T stores T + 86400000, so the
        // prompt returns at or after that moment.
        val now = System.currentTimeMillis()
        val nextDelayTime = UserSession.getOverlayPromptNextTime()
        // With a next time set, the last-request time is ignored.
        if (nextDelayTime > 0L) {
            return now >= nextDelayTime
        }

        // Without a next time, the prompt shows if no request was ever recorded, or if at least a
        // day has passed since the last one.
        val lastRequestTime = UserSession.getOverlayPromptLastTime()
        if (lastRequestTime <= 0L) return true
        return now - lastRequestTime >= ONE_DAY_MS
    }

    private fun onOverlayClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openOverlaySettings()
    }

    /**
     * Records both times, so the prompt stays hidden for ONE_DAY_MS from now under either rule.
     */
    private fun onDismissNotifyClick(view: View) {
        if (ClickGuard.isFastClick()) return
        binding.llTopNotify.visibility = View.GONE
        val now = System.currentTimeMillis()
        UserSession.setOverlayPromptLastTime(now)
        UserSession.setOverlayPromptNextTime(now + ONE_DAY_MS)
    }

    private fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * On devices matched by isVivoDevice, the vendor permission screen is tried first. If that is
     * not used or fails to start, the standard overlay settings page opens.
     */
    private fun openOverlaySettings() {
        try {
            // openVivoPermissionSettings returns false on failure, and that falls through to the
            // standard intent.
            if (!isVivoDevice() || !openVivoPermissionSettings()) {
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                    data = Uri.parse("package:${requireContext().packageName}")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also { startActivity(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If the first attempt throws, the app details page is tried, and a toast follows if
            // that also fails.
            try {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also { startActivity(it) }
            } catch (fallbackException: Exception) {
                fallbackException.printStackTrace()
                "无法打开设置页面".showToast()
            }
        }
    }

    /**
     * Picks one of two vendor activities by device model: models containing Y85 but not Y85A, or
     * containing vivo Y53L, get the tab activity with tabId 1. Any exception returns false so the
     * caller falls back.
     */
    private fun openVivoPermissionSettings(): Boolean {
        return try {
            val model = Build.MODEL ?: ""
            // Matching ignores case, and a null model is treated as empty.
            val tabModel = model.contains("Y85", ignoreCase = true) && !model.contains("Y85A", ignoreCase = true)
            val intent = Intent()
            if (!tabModel && !model.contains("vivo Y53L", ignoreCase = true)) {
                intent.setClassName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                )
                intent.action = "secure.intent.action.softPermissionDetail"
            } else {
                intent.setClassName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.PurviewTabActivity"
                )
                intent.putExtra("tabId", "1")
            }
            intent.putExtra("packagename", requireContext().packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Audit mode changes what the avatar row, tabs, free entry, overlay prompt and recharge entry
     * may show. The recharge check runs last and can hide the entry.
     */
    @Subscribe
    fun auditStateChangedEvent(event: AuditStateChangedEvent) {
        updateAvatarRowVisibility()
        updateTabTitles()
        updateTabEntryUi()
        updateFreeExperienceText()
        updateOverlayPrompt()
        updateFirstRechargeState()
    }

    /**
     * The new init data may change the top images and the avatar row. If the channel changed,
     * refreshOnChannelChange has already refreshed the tabs and entries, so the rest is skipped.
     */
    @Subscribe
    fun appInit2UpdatedEvent(event: AppInit2UpdatedEvent) {
        updateTopBackground()
        updateAvatarRowVisibility()
        // The return value reports a rebuild, which already ran the refreshes below.
        if (refreshOnChannelChange()) return
        updateTabTitles()
        updateTabEntryUi()
        updateFreeExperienceText()
        updateOverlayPrompt()
    }

    @Subscribe
    fun giftTvEvent(event: HomeGiftTvEvent) {
    }

    /**
     * These two events re-enter the popup chain after a higher-priority dialog elsewhere has
     * finished.
     */
    @Subscribe
    fun teenagerDialogKnowEvent(event: TeenagerDialogKnowEvent) {
        checkPopups("teenager_dialog_known")
    }

    @Subscribe
    fun homePrimaryPopupContinueEvent(event: HomePrimaryPopupContinueEvent) {
        checkPopups("home_primary_continue")
    }

    private fun openInvitePage() {
        Analytics.logEvent("click_Invitationgif")
        RouteNavigator.navigate("/main/InviteActivity")
    }

    private fun onInviteEntryClick(view: View) {
        if (ClickGuard.isFastClick()) return
        openInvitePage()
    }

    private fun onRechargeFloatClick(view: View) {
        if (ClickGuard.isFastClick()) return
        onRechargeRequested(3)
    }

    private fun onPayRechargeClick(view: View) {
        if (ClickGuard.isFastClick()) return
        onRechargeRequested(3)
    }

    private fun onTaskCenterTap(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openUserTaskCenter()
    }

    private fun onTodayFateClick(view: View) {
        showTodayFateDialog()
    }

    /**
     * Uses the same key as updateTopBackground, so the click matches what the card shows: the
     * voice-match type 2 request, the task centre or the invite page.
     */
    private fun onVoiceMatchClick(view: View) {
        if (ClickGuard.isFastClick()) return
        when (getCurrentTabKey()) {
            "voice_match" -> onRechargeRequested(2)
            "task" -> Navigator.openUserTaskCenter()
            else -> openInvitePage()
        }
    }

    /**
     * In nearby, online and teen modes this tab opens the page that getRecommendTabIndex finds and
     * triggers its lazy load. In the default mode it opens page 1, and only while video dating is
     * enabled.
     */
    private fun onTabSwitchClick(view: View) {
        if (ClickGuard.isFastClick()) return
        val recommendIndex = getRecommendTabIndex()
        // A mode without that page falls through to the video-dating check, which is false in
        // these modes, so the click does nothing.
        if ((UserSession.isNearbyMode() || UserSession.isMiddleAgeLoveTemplate() || isInTeenMode()) && recommendIndex >= 0) {
            binding.viewPager.setCurrentItem(recommendIndex, false)
            scrollPagerToCurrent()
            updatePageVisibility(recommendIndex)
            applyTabStyles(recommendIndex)
            nearbyFragment.loadNearbyIfNeeded()
            logPageSwitch(recommendIndex)
            return
        }
        // Guards the case where page 1 does not exist or is not the video-dating page.
        if (!isVideoDatingTabEnabled()) return
        binding.viewPager.setCurrentItem(1, false)
        scrollPagerToCurrent()
        updatePageVisibility(1)
        applyTabStyles(1)
        logPageSwitch(1)
    }

    /**
     * Works only in online mode, where the page that getNearbyTabIndex finds exists. Unlike the
     * other tab clicks, it logs no page switch.
     */
    private fun onNearbyTabClick(view: View) {
        if (ClickGuard.isFastClick()) return
        if (!UserSession.isMiddleAgeLoveTemplate()) return
        val idx = getNearbyTabIndex()
        if (idx < 0) return
        binding.viewPager.setCurrentItem(idx, false)
        scrollPagerToCurrent()
        updatePageVisibility(idx)
        applyTabStyles(idx)
    }

    private fun onPlusTabClick(view: View) {
        if (ClickGuard.isFastClick()) return
        Navigator.openHomeTab()
    }

    /**
     * In audit mode the entry is hidden instead of opening a dialog. Otherwise the list is
     * fetched, and a non-empty reply opens the dialog on the main thread.
     */
    private fun onFirstRechargeClick(view: View) {
        if (ClickGuard.isFastClick()) return
        if (UserSession.isAuditMode()) {
            hideFirstRechargeEntry()
            return
        }
        Analytics.logEvent("click_first_charge")
        // The reply can arrive after the fragment is gone, so showFirstRechargeDialog checks the
        // host activity again.
        firstModel.firstRechargeList { resp ->
            if (resp.list.isNotEmpty()) {
                ThreadExecutors.postOnMainThread { showFirstRechargeDialog(resp) }
            } else {
                "暂不满足条件".showToast()
            }
        }
    }

    /**
     * Re-checks the host activity and audit mode, because this runs after an async fetch.
     */
    private fun showFirstRechargeDialog(resp: FirstRechargeBean) {
        val hostActivity = activity
        if (!isAdded || hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) return
        if (UserSession.isAuditMode()) {
            hideFirstRechargeEntry()
            return
        }
        RechargeFirstDialog(hostActivity, resp).show()
    }

    /**
     * Decides whether a match request can go straight to the speed-grab list, checking in order
     * the gender, a coupon or card, the cached balance and then the server balance. When no check
     * passes, the not-enough-coins dialog opens.
     */
    private fun onRechargeRequested(type: Int) {
        // Users other than gender 1 always go straight through, with hasCard 0 and none of the
        // coupon or price data.
        if (UserSession.getGender() != 1) {
            Navigator.openSpeedGrabList(speedType = type, hasCard = 0)
            return
        }
        // A type 3 request goes straight through with any coupon or a card, whatever the balance.
        if (
            type == 3 &&
            (speedCouponCount > 0 || hasCard == 1)
        ) {
            Navigator.openSpeedGrabList(
                speedType = type,
                hasCard = hasCard,
                speedCouponCount = speedCouponCount,
                speedMatchPriceText = speedMatchPriceText,
                speedMatchBenefitText = speedMatchBenefitText,
                speedMatchBenefitType = speedMatchBenefitType
            )
            return
        }
        // The cached balance is checked first, which avoids a network call when it already covers
        // the price.
        val localBalance = UserSession.getLong("localCoinBalance")
        val required = requiredCoinFor(type)
        if (localBalance >= required) {
            Navigator.openSpeedGrabList(
                speedType = type,
                hasCard = hasCard,
                speedCouponCount = speedCouponCount,
                speedMatchPriceText = speedMatchPriceText,
                speedMatchBenefitText = speedMatchBenefitText,
                speedMatchBenefitType = speedMatchBenefitType
            )
            return
        }
        // Example: type 3 with a 30-coin price, a cached balance of 25 and no coupon leads here.
        // If the server reports 31.9 coins, it floors to 31, which is at least 30, so the list
        // opens.
        firstModel.userAccountBalance { balance ->
            ThreadExecutors.postOnMainThread {
                val hostActivity = activity
                if (!isAdded || hostActivity == null || hostActivity.isFinishing || hostActivity.isDestroyed) return@postOnMainThread
                // Coins are floored, so a fractional balance never rounds up past the price.
                val balanceCoin = CoinDisplayUtils.floorCoinToLong(balance.coin)
                if (balanceCoin >= required) {
                    Navigator.openSpeedGrabList(
                        speedType = type,
                        hasCard = hasCard,
                        speedCouponCount = speedCouponCount,
                        speedMatchPriceText = speedMatchPriceText,
                        speedMatchBenefitText = speedMatchBenefitText,
                        speedMatchBenefitType = speedMatchBenefitType
                    )
                } else {
                    CoinNotEnoughRechargeDialogHelper.show(hostActivity)
                }
            }
        }
    }

    /**
     * Negative counts are clamped to 0 before display.
     */
    private fun observeSpeedMatchOnce() {
        firstModel.accostCardCount.observe(viewLifecycleOwner) { count ->
            freeExperienceLeft = count.coerceAtLeast(0)
            updateFreeExperienceText()
        }
    }

    /**
     * The entry can show only on page 0. The free count text is visible only for gender 1 users
     * outside audit and limited modes with a count above 0.
     */
    private fun updateFreeExperienceText() {
        val showEntry = !UserSession.isLiteMode() && UserSession.isFreeExperienceEnabled() && currentTabIndex == 0
        val showFreeText = showEntry &&
            UserSession.getGender() == 1 &&
            !UserSession.isAuditMode() &&
            !UserSession.isLimitedUser() &&
            freeExperienceLeft > 0
        // The text is set even when the entry stays hidden, so it is current as soon as the entry
        // shows. Clicking the entry opens Today Fate.
        binding.tvHomeAccostCardCount.text = "剩余${freeExperienceLeft}次"
        binding.flHomeAccostCardCount.visibility = if (showFreeText) View.VISIBLE else View.GONE
    }

    /**
     * Forces the pager's scrollX to exactly width times currentItem. For example, width 1080 on
     * page 1 gives 1080, which corrects a pager left between two pages.
     */
    private fun syncPagerScroll() {
        if (!isAdded || view == null) return
        val width = binding.viewPager.width
        if (width <= 0) return
        val target = width * binding.viewPager.currentItem
        if (binding.viewPager.scrollX != target) {
            binding.viewPager.scrollTo(target, 0)
        }
    }

    /**
     * Tracks expansion from the app bar offset and acts only when it flips. Expanding can bring
     * back the coupon tip and the TV banner; collapsing hides the tip and stops its animation.
     */
    private fun onOffsetChanged(offset: Int) {
        onAppBarScroll(offset)
        // Only an offset of exactly 0 counts as expanded, so any partial collapse counts as
        // collapsed.
        val expanded = offset == 0
        if (expanded != headerExpanded) {
            headerExpanded = expanded
            postReturnTopEvent(!expanded)
            if (headerExpanded) {
                updateFirstRechargeBanner()
                updateTvBanner()
            } else {
                binding.flHomeSpeedCouponTip.visibility = View.GONE
                cancelBannerTranslation()
            }
        }
        // Even without a flip, a bounce still running while collapsed is stopped.
        if (!headerExpanded && bounceAnimator?.isRunning == true) {
            cancelBannerTranslation()
        }
    }

    /**
     * Maps the offset to a named state only at the two ends and returns early for offsets in
     * between.
     */
    private fun onAppBarScroll(offset: Int) {
        val totalScroll = binding.appBarLayout.totalScrollRange
        val state = when {
            offset == 0 -> "expanded"
            // Allows 2 px of slack. For example, with totalScrollRange 600, an offset of -599
            // gives |1| <= 2, which counts as collapsed.
            abs(offset + totalScroll) <= 2 -> "collapsed"
            else -> null
        } ?: return

        // Repeated offsets in the same state are ignored.
        if (headerState == state) return
        headerState = state

        val pagerRect = Rect()
        if (binding.llHomeTopLay.getGlobalVisibleRect(pagerRect)) {
            pagerRect.height()
        }
    }

    /**
     * Posted so the sync runs after the current setCurrentItem or layout pass has settled.
     */
    private fun scrollPagerToCurrent() {
        binding.viewPager.post {
            syncPagerScroll()
        }
    }

    /**
     * Duplicate states are not posted again unless force is set. Forced posts also update
     * lastReturnTopState.
     */
    private fun postReturnTopEvent(visible: Boolean, force: Boolean = false) {
        if (!force && lastReturnTopState == visible) return
        lastReturnTopState = visible
        EventBus.getDefault().post(HomeBottomReturnTopEvent(visible))
    }

    /**
     * Normalizes the rotation list by trimming, dropping blanks and duplicates (keeping the first
     * occurrence) and capping it at MAX_AVATAR_COUNT. Both start indexes are reset. The rows show
     * only in online mode, when allowed and when the list is non-empty.
     */
    private fun setAvatarUrls(list: List<String>) {
        val normalized = list.map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(MAX_AVATAR_COUNT)
        avatarUrls = normalized
        leftAvatarIndex = 0
        // The right row starts one page in, so the two rows begin with different faces. For
        // example, with 6 URLs the right row shows 4, 5, 0, 1; with 3 or fewer URLs both rows
        // start at 0.
        rightAvatarIndex = if (normalized.size <= AVATAR_PAGE_SIZE) 0 else AVATAR_PAGE_SIZE
        val row = UserSession.isMiddleAgeLoveTemplate() && shouldShowAvatarRow() && avatarUrls.isNotEmpty()
        binding.llMiddleVideoAvatars.visibility = if (row) View.VISIBLE else View.GONE
        binding.llMiddleVoiceAvatars.visibility = if (row) View.VISIBLE else View.GONE
        if (!row) {
            stopAvatarSlide()
            return
        }
        // The list is saved only when the rows are actually shown, so hidden modes leave the
        // stored list untouched.
        saveAvatarCache()
        bindAllAvatars()
        startAvatarSlide()
    }

    /**
     * New URLs go before or after the current ones. Because of distinct and the cap in
     * setAvatarUrls, prepended URLs win their position and survive the 32-item cut.
     */
    private fun mergeAvatars(list: List<String>, fromLeft: Boolean) {
        if (!isAdded || view == null) return
        val newList = if (fromLeft) list + avatarUrls else avatarUrls + list
        setAvatarUrls(newList)
    }

    /**
     * The key includes the trimmed uid, so cached avatars are kept apart for each account.
     */
    private fun getAvatarCacheKey(): String {
        return "$AVATAR_URLS_KEY:${UserSession.getUid().trim()}"
    }

    private fun bindAllAvatars() {
        if (avatarUrls.isEmpty() || view == null) return
        bindAvatarViews(getLeftAvatarViews(), leftAvatarIndex)
        bindAvatarViews(getRightAvatarViews(), rightAvatarIndex)
    }

    /**
     * Fills up to four views starting at startIndex and wrapping modulo the list size. Views
     * beyond the list size are hidden and cleared, so a short list never shows stale images.
     */
    private fun bindAvatarViews(targets: List<ImageView>, startIndex: Int) {
        // For example, with 2 URLs only the first two views show, at (0 + start) % 2 and (1 +
        // start) % 2.
        targets.forEachIndexed { index, avatarView ->
            if (index >= avatarUrls.size) {
                avatarView.visibility = View.GONE
                Glide.with(this).clear(avatarView)
            } else {
                avatarView.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ImageThumbnailRequests.urlForView(avatarUrls[(index + startIndex) % avatarUrls.size], avatarView))
                    .circleCrop()
                    .into(avatarView)
            }
        }
    }

    /**
     * Stops first so the loop never has two pending posts per row, then schedules both rows.
     */
    private fun startAvatarSlide() {
        if (!isResumed || view == null || !UserSession.isMiddleAgeLoveTemplate() || !shouldShowAvatarRow() || avatarUrls.size <= 1) return
        stopAvatarSlide()
        binding.llMiddleVideoAvatars.postDelayed(leftSlideRunnable, AVATAR_SLIDE_DELAY_MS)
        // The right row starts at 2750 ms rather than 2400 ms, so the two rows do not change at
        // the same moment.
        binding.llMiddleVoiceAvatars.postDelayed(rightSlideRunnable, 2750L)
    }

    private fun onFilterSelected(state: HomeRecommendFilterState) {
        childModel.updateRecommendFilter(state)
    }

    /**
     * Online mode only. The refresh runs 350 ms later and checks attachment again.
     */
    private fun scheduleSpeedMatchRefresh() {
        if (!UserSession.isMiddleAgeLoveTemplate()) return
        ThreadExecutors.postOnMainThreadDelayed({ refreshSpeedMatchFeed() }, REFRESH_DELAY_MS)
    }

    private fun refreshSpeedMatchFeed() {
        if (!isAdded || view == null || !UserSession.isMiddleAgeLoveTemplate()) return
        childModel.loadHomeRecommend(1, true)
    }

    /**
     * Reloads the user's card, speed-match fields, recharge flag and coupon count. The reply is
     * applied on the main thread only while the binding exists.
     */
    private fun requestUserInfo() {
        val selfUid = CusSpUtils.getSelfUid(activity)
        firstModel.getUserInfo(selfUid) { bean ->
            ThreadExecutors.postOnMainThread {
                if (!isAdded || view == null || !isBindingInit()) return@postOnMainThread
                // A hasCard of 0 hides the match-card badge; any other value shows it.
                binding.ivHomeVideoMatchCard.visibility = if (bean.hasCard == 0) View.GONE else View.VISIBLE
                hasCard = bean.hasCard
                speedMatchPriceText = bean.speedMatchPriceText
                speedMatchBenefitText = bean.speedMatchBenefitText
                speedMatchBenefitType = bean.speedMatchBenefitType
                // The server's hasRecharge value overrides the cached UserSession flag in this
                // decision.
                updateFirstRechargeState(show = bean.hasRecharge == 1)
                speedCouponCount = bean.speedCouponCount.coerceAtLeast(0)
                // Only gender 1 users get the coupon tip, even when the server reports coupons for
                // others.
                hasSpeedCoupon = UserSession.getGender() == 1 && bean.speedCouponCount > 0
                if (hasSpeedCoupon) {
                    val countText = bean.speedCouponCount.toString()
                    val content = "剩余${countText}次免费体验机会,快来试试吧"
                    val spannable = SpannableStringBuilder(content)
                    // The first occurrence of the count digits in the text is coloured red.
                    val start = content.indexOf(countText)
                    if (start >= 0) {
                        spannable.setSpan(
                            ForegroundColorSpan(Color.RED),
                            start,
                            start + countText.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvHomeSpeedCouponTip.text = spannable
                }
                updateFirstRechargeBanner()
            }
        }
    }

    /**
     * The speed-coupon tip shows only with a coupon, a visible avatar header and an expanded app
     * bar. Otherwise any bounce is cancelled.
     */
    private fun updateFirstRechargeBanner() {
        val showBanner = hasSpeedCoupon &&
            binding.llHomeTopLay.visibility == View.VISIBLE &&
            headerExpanded
        binding.flHomeSpeedCouponTip.visibility = if (showBanner) View.VISIBLE else View.GONE
        if (showBanner && isResumed) {
            resetTranslationY(binding.flHomeSpeedCouponTip)
        } else {
            cancelBannerTranslation()
        }
    }

    /**
     * Sets the left card background by mode and gender. Outside online mode, updateTopBackground
     * then sets the right card.
     */
    private fun updateTopImages() {
        when {
            UserSession.isMiddleAgeLoveTemplate() -> {
                binding.conVideoLay.setBackgroundResource(R.drawable.middle_age_love_video_match)
                binding.conYpLay.setBackgroundResource(R.drawable.middle_age_love_voice_match)
            }

            UserSession.getGender() == 1 -> {
                binding.conVideoLay.setBackgroundResource(R.mipmap.main_bg_home_top_img1)
                updateTopBackground()
            }

            else -> {
                binding.conVideoLay.setBackgroundResource(R.mipmap.main_bg_home_top_nvimg1)
                updateTopBackground()
            }
        }
    }

    /**
     * Besides the mode, gender and audit checks, this needs more than one page, which in the
     * default mode means createPageFragments added a VideoDatingFragment.
     */
    private fun isVideoDatingTabEnabled(): Boolean {
        return !UserSession.isNearbyMode() &&
            !UserSession.isMiddleAgeLoveTemplate() &&
            UserSession.getGender() == 1 &&
            !UserSession.isAuditMode() &&
            !UserSession.isVideoDatingDisabled() &&
            pageFragments.size > 1
    }

    /**
     * Cancels the bounce animation and resets the tip's vertical offset to 0.
     */
    private fun cancelBannerTranslation() {
        bounceAnimator?.cancel()
        binding.flHomeSpeedCouponTip.translationY = 0f
    }

    /**
     * Gender 1 users get two titles; all others get one.
     */
    private fun buildTabTitles(): ArrayList<String> {
        return if (UserSession.getGender() == 1) {
            arrayListOf("推荐", "视频约会")
        } else {
            arrayListOf("推荐")
        }
    }

    /**
     * With refreshFragments, the old pages are torn down and new page instances are created before
     * the list and adapter are rebuilt. Without it, only the list and adapter are rebuilt from the
     * current instances.
     */
    private fun rebuildPages(refreshFragments: Boolean = false) {
        val previousPages = pageFragments.toList()
        if (refreshFragments) {
            // The adapter is detached first, so the pager does not touch fragments while they are
            // removed.
            binding.viewPager.adapter = null
            val existingPages = childFragmentManager.fragments.filter { fragment ->
                fragment is RecommendFragment || fragment is VideoDatingFragment
            }
            // Covers both the tracked pages and any leftover page fragments the manager still
            // holds. commitNowAllowingStateLoss finishes the removal before the new adapter
            // attaches.
            val staleFragments = (previousPages + existingPages).distinct()
            if (staleFragments.isNotEmpty()) {
                childFragmentManager.beginTransaction().apply {
                    staleFragments.forEach { fragment -> if (fragment.isAdded) remove(fragment) }
                }.commitNowAllowingStateLoss()
            }
            // A fresh view id means nothing keyed to the old container id is matched again.
            binding.viewPager.id = View.generateViewId()
            mainRecommendFragment = RecommendFragment(0, if (UserSession.isMiddleAgeLoveTemplate()) "online" else "home")
            nearbyFragment = RecommendFragment(0, "nearby")
            speedMatchFragment = RecommendFragment(1)
        }
        pageFragments = createPageFragments()
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = HomePageAdapter(childFragmentManager, pageFragments)
    }

    /**
     * Builds the page list for the current mode. Online mode gives main, then nearby if allowed,
     * then speed match. Teen mode and nearby mode each give main then nearby. The default mode
     * gives main then video dating for gender 1, and main alone for everyone else.
     */
    private fun createPageFragments(): ArrayList<Fragment> {
        val fragments = arrayListOf<Fragment>(mainRecommendFragment)
        if (UserSession.isMiddleAgeLoveTemplate()) {
            if (shouldShowNearbyTab()) {
                fragments.add(nearbyFragment)
            }
            fragments.add(speedMatchFragment)
            return fragments
        }
        if (isInTeenMode()) {
            fragments.add(nearbyFragment)
            return fragments
        }
        if (UserSession.isNearbyMode()) {
            fragments.add(nearbyFragment)
            return fragments
        }
        if (UserSession.getGender() == 1) {
            // A new VideoDatingFragment is created on every call; pages find it by type, not by
            // identity.
            fragments.add(VideoDatingFragment())
        }
        return fragments
    }

    /**
     * These two lookups return -1 when the page is absent, and callers treat a negative index as a
     * missing tab.
     */
    private fun getRecommendTabIndex(): Int {
        return pageFragments.indexOf(nearbyFragment)
    }

    /**
     * Returns the position of speedMatchFragment, which exists only in online mode.
     */
    private fun getNearbyTabIndex(): Int {
        return pageFragments.indexOf(speedMatchFragment)
    }

    /**
     * Pages that are not selected are made INVISIBLE rather than GONE, so they keep their layout.
     * Pages without a view yet are skipped.
     */
    private fun updatePageVisibility(selectedIndex: Int) {
        pageFragments.forEachIndexed { index, fragment ->
            fragment.view?.visibility = if (index == selectedIndex) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun refreshHomeActivity() {
        (activity as? HomeActivity)?.refreshHeader()
    }

    /**
     * Decides which header action buttons show for the current tab and mode. The container hides
     * when none of its four buttons are visible.
     */
    private fun updateTabEntryUi() {
        val nearbyMode = UserSession.isNearbyMode()
        val onlineMode = UserSession.isMiddleAgeLoveTemplate()
        val immersive = isInTeenMode()
        // Pages 0 and 1 always count, and page 2 counts only in online mode. For example, the
        // speed-match page at index 2 in online mode still shows the actions.
        val recommendTabSelected = currentTabIndex == 0 ||
            currentTabIndex == 1 ||
            (onlineMode && currentTabIndex == 2)
        val showRecommend = recommendTabSelected && !UserSession.isAuditMode()
        // Outside online mode, nearby mode shows the filter only on page 0, so on its nearby page
        // the filter hides.
        val showEntryButtons = showRecommend && !immersive && !(!onlineMode && nearbyMode && currentTabIndex != 0)
        binding.llRecommendFilter.visibility = if (showEntryButtons) View.VISIBLE else View.GONE
        binding.ivTopTaskRedPack.visibility = if (showRecommend && !immersive && UserSession.isTaskCenterEnabled()) View.VISIBLE else View.GONE
        binding.ivHomeSearch.visibility = if (showRecommend && !immersive && UserSession.isSearchEnabled()) View.VISIBLE else View.GONE
        binding.llRuanxuRecharge.visibility = if (showRecommend && immersive) View.VISIBLE else View.GONE
        binding.llHomeTopActions.visibility = if (binding.llRecommendFilter.visibility == View.VISIBLE ||
            binding.ivTopTaskRedPack.visibility == View.VISIBLE ||
            binding.ivHomeSearch.visibility == View.VISIBLE ||
            binding.llRuanxuRecharge.visibility == View.VISIBLE
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Page 0 always logs the recommend switch. The nearby and video-dating pages log one shared
     * event, and other pages log nothing.
     */
    private fun logPageSwitch(position: Int) {
        when {
            position == 0 -> {
                Analytics.logEvent("switch_recommended")
            }

            pageFragments.getOrNull(position) === nearbyFragment ||
                pageFragments.getOrNull(position) is VideoDatingFragment -> {
                Analytics.logEvent("switch_video_dating")
            }
        }
    }

    /**
     * Requires a resumed, attached view whose fragment manager has not saved state, because
     * showing a DialogFragment after state is saved throws.
     */
    internal fun canShowDialogs(): Boolean {
        if (!isAdded || isDetached || view == null) return false
        // A fragment only started, or paused, fails here, so popups wait for onResume's
        // checkPopups.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return false
        return !childFragmentManager.isStateSaved
    }

    /**
     * Runs the popup chain in order: a pending register gift, the register-gift check, the daily
     * lottery, Today Fate, then the daily FP popup. Each step that takes over ends this call, and
     * the dismiss listeners continue the chain.
     */
    private fun checkPopups(reason: String) {
        if (!canShowDialogs() || !HomePopupGate.canShowDialog()) return
        if (childFragmentManager.findFragmentByTag("TodayFateDialog") != null ||
            childFragmentManager.findFragmentByTag("MaleRegisterGiftDialog") != null) return

        val uid = UserSession.getUid()
        // When the daily lottery is enabled, a pending register gift is consumed here without
        // showing, so the lottery steps run instead.
        if (UserSession.getGender() == 1 && !UserSession.isAuditMode() && !UserSession.isLimitedUser() && UserSession.isDailyLotteryEnabled() &&
            MaleRegisterGiftManager.isPending(uid)) {
            MaleRegisterGiftManager.consumePending(uid)
        }
        // Re-evaluated after the possible consume, so a consumed gift no longer counts as pending.
        val hasPendingGift = UserSession.getGender() == 1 && !UserSession.isLimitedUser() && MaleRegisterGiftManager.isPending(uid)
        val canShowFate = shouldShowTodayFate()

        // When the gift dialog is going to show and Today Fate is also due, the flag makes the
        // gift's dismissal lead to Today Fate.
        if (hasPendingGift) {
            showGiftDialogIfPending()
            if (canShowFate) {
                pendingAfterRegister = true
            }
            return
        }

        // The fate flag is passed as afterRegister. A true return means the step was launched or
        // is already running, so the chain stops here.
        if (tryShowRegisterGift(uid, canShowFate, reason) ||
            tryShowDailyLottery(uid, canShowFate, reason)) {
            return
        }

        // Today Fate waits 500 ms. The daily popup waits 300 ms when the chain resumes from
        // home_primary_continue and runs at once for other reasons.
        if (canShowFate) {
            tryShowTodayFateDelayed(delayMs = 500)
        } else {
            val delay = if (reason == "home_primary_continue") 300L else 0L
            tryShowDailyPopup(delayMs = delay)
        }
    }

    /**
     * Launches the return-gift claim at most once per day per uid, on the view's lifecycle scope.
     * It returns false when the uid is blank, the user does not qualify, or today is already
     * recorded, so the chain moves on.
     */
    private fun tryShowRegisterGift(uid: String, afterRegister: Boolean, reason: String): Boolean {
        val normalizedUid = uid.trim()
        if (normalizedUid.isEmpty()) return false
        if (UserSession.getGender() != 1 || UserSession.isAuditMode() || UserSession.isLimitedUser()) return false

        // The date is formatted as yyyy-MM-dd in the default locale and compared as text with the
        // stored value.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val checkedKey = "male_return_gift_checked_date_$normalizedUid"
        // The claim task receives the key and today's date.
        if (KeyValueStore2.getString(checkedKey) == today) return false
        // A check already running still counts as handled, so the chain does not move past it.
        if (registerGiftPopupShowing) return true
        registerGiftPopupShowing = true

        val deviceId = UserSession.getDeviceId()
        viewLifecycleOwner.lifecycleScope.launch {
            maleReturnGiftClaimTask(normalizedUid, UserSession.getToken(), checkedKey, today, afterRegister, reason)
        }
        return true
    }

    /**
     * The same pattern as tryShowRegisterGift, for the daily lottery. It also requires the lottery
     * to be enabled, and it is internal so the gift dismiss listener can call it.
     */
    internal fun tryShowDailyLottery(uid: String, afterRegister: Boolean, reason: String): Boolean {
        val normalizedUid = uid.trim()
        if (normalizedUid.isEmpty()) return false
        if (UserSession.getGender() != 1 || UserSession.isAuditMode() || UserSession.isLimitedUser()) return false
        if (!UserSession.isDailyLotteryEnabled()) return false

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val checkedKey = "male_daily_lottery_auto_pop_date_$normalizedUid"
        // A separate per-uid key, so the gift check and the lottery check each run once per day on
        // their own.
        if (KeyValueStore2.getString(checkedKey) == today) return false
        if (dailyLotteryPopupShowing) return true
        dailyLotteryPopupShowing = true

        val deviceId = UserSession.getDeviceId()
        viewLifecycleOwner.lifecycleScope.launch {
            dailyLotteryPopupCheck(normalizedUid, UserSession.getToken(), checkedKey, today, afterRegister, reason)
        }
        return true
    }

    /**
     * Shows the register gift after 300 ms for gender 1 users when it is pending.
     */
    private fun showGiftDialogIfPending() {
        if (!HomePopupGate.canShowDialog()) return
        if (UserSession.getGender() == 1) {
            val uid = UserSession.getUid()
            // With the daily lottery enabled outside audit mode, the pending gift is consumed and
            // never shown.
            if (!UserSession.isAuditMode() && UserSession.isDailyLotteryEnabled()) {
                MaleRegisterGiftManager.consumePending(uid)
                return
            }
            if (MaleRegisterGiftManager.isPending(uid)) {
                // While Today Fate is open, the gift waits, and the Today Fate dismiss listener
                // picks it up through deferGiftDialog.
                if (childFragmentManager.findFragmentByTag("TodayFateDialog") != null) {
                    deferGiftDialog = true
                    return
                }
                // The delayed call re-checks canShowDialogs, and showIfAbsent is passed the
                // fragment manager.
                ThreadExecutors.postOnMainThreadDelayed({ showRegisterGiftIfAllowed() }, 300L)
            }
        }
    }

    /**
     * Shows the register gift only if dialogs can be shown at that moment.
     */
    private fun showRegisterGiftIfAllowed() {
        if (canShowDialogs()) {
            MaleRegisterGiftDialog.Companion().showIfAbsent(childFragmentManager)
        }
    }

    /**
     * Once per day per uid, and once per fragment instance through todayFateShown. Only gender 1
     * users who are not limited and have the feature enabled qualify.
     */
    private fun shouldShowTodayFate(): Boolean {
        if (UserSession.getGender() != 1) return false
        if (UserSession.isLimitedUser()) return false
        if (!UserSession.isTodayFateEnabled()) return false
        if (todayFateShown) return false
        val spForFate = requireContext().getSharedPreferences("today_fate", Context.MODE_PRIVATE)
        val uid = UserSession.getUid().trim()
        // A blank uid falls back to one shared key, so users without a uid share a single daily
        // record.
        val keyDate = if (uid.isNotEmpty()) {
            "today_fate_last_show_date_$uid"
        } else {
            "today_fate_last_show_date"
        }
        // This date uses yyyyMMdd, unlike the yyyy-MM-dd keys in the gift and lottery checks; each
        // key is only compared with its own format.
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        return spForFate.getString(keyDate, "") != todayDate
    }

    /**
     * Returns true once the show is scheduled, not once it appears. The delayed block checks
     * everything again, and the date is recorded only if the dialog actually opened.
     */
    internal fun tryShowTodayFateDelayed(delayMs: Long): Boolean {
        if (!HomePopupGate.canShowDialog()) return false
        if (!shouldShowTodayFate()) return false

        val spForFate = requireContext().getSharedPreferences("today_fate", Context.MODE_PRIVATE)
        val uid = UserSession.getUid().trim()
        val keyDate = if (uid.isNotEmpty()) {
            "today_fate_last_show_date_$uid"
        } else {
            "today_fate_last_show_date"
        }
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // The key and date are computed now, so a show scheduled just before midnight records the
        // day it was scheduled on.
        ThreadExecutors.postOnMainThreadDelayed({
            // An open gift dialog blocks Today Fate, which keeps the two from stacking.
            if (!canShowDialogs() || !HomePopupGate.canShowDialog() || childFragmentManager.findFragmentByTag("MaleRegisterGiftDialog") != null) return@postOnMainThreadDelayed
            if (!shouldShowTodayFate()) return@postOnMainThreadDelayed
            // Recording only on success lets a failed show be retried through a later checkPopups
            // call.
            if (tryShowTodayFate()) {
                spForFate.edit().putString(keyDate, todayDate).apply()
                todayFateShown = true
            }
        }, delayMs)
        return true
    }

    /**
     * Exceptions are logged and treated as not shown, so no date is stored.
     */
    private fun tryShowTodayFate(): Boolean {
        return try {
            TodayFateDialog.Companion().show2(childFragmentManager)
        } catch (e: Exception) {
            Log.e("HomeFirstFragment", "显示今日缘分弹窗失败: ${e.message}")
            false
        }
    }

    /**
     * The manual entry from the free-experience click skips the daily limit and HomePopupGate and
     * needs only canShowDialogs.
     */
    private fun showTodayFateDialog() {
        if (!canShowDialogs()) return
        TodayFateDialog.Companion().show2(childFragmentManager)
    }

    /**
     * Returns true once the check is scheduled. showFpDialogIfNeeded repeats every condition when
     * the delay ends.
     */
    internal fun tryShowDailyPopup(delayMs: Long): Boolean {
        if (!HomePopupGate.canShowDialog()) return false
        if (!shouldShowFpDialog()) return false
        ThreadExecutors.postOnMainThreadDelayed({ showFpDialogIfNeeded() }, delayMs)
        return true
    }

    /**
     * Only gender 1 users with the feature enabled qualify. FpDialogDisplayManager then decides by
     * trimmed uid and the current flag.
     */
    private fun shouldShowFpDialog(): Boolean {
        if (UserSession.getGender() != 1) return false
        if (!UserSession.isFpDialogEnabled()) return false
        val uid = UserSession.getUid().trim()
        return FpDialogDisplayManager.shouldShow(uid, UserSession.getFpDialogFlag())
    }

    /**
     * The FP dialog's dismiss callback runs this to reopen HomePopupGate for later popups.
     */
    private fun resetFateFlag() {
        HomePopupGate.setDialogShowing(false)
    }

    /**
     * Reads the current main page, which is a new instance after a refresh rebuild.
     */
    fun isRecommendLoaded(): Boolean = mainRecommendFragment.dataInitialized

    /**
     * STATE_ values are stored in firstRechargeStage. The timing constants are all in
     * milliseconds.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_FIRST_RECHARGE = 1
        const val STATE_DAILY_RECHARGE = 2
        /**
         * The countdown ticker's period; it re-posts itself at this interval.
         */
        const val COUNTDOWN_TICK_MS = 1000L
        /**
         * The number of avatar views per row. It is also the offset of the right row's start
         * index.
         */
        const val AVATAR_PAGE_SIZE = 4
        /**
         * setAvatarUrls keeps at most this many unique URLs, and the saved cache has the same
         * bound.
         */
        const val MAX_AVATAR_COUNT = 32
        const val AVATAR_CACHE_SP = "middle_age_love_speed_match_avatars"
        const val AVATAR_URLS_KEY = "avatar_urls"
        const val AVATAR_SLIDE_DELAY_MS = 2400L
        const val REFRESH_DELAY_MS = 350L
        const val ANIM_DURATION_MS = 220L
        /**
         * 24 × 60 × 60 × 1000 ms, the gap the overlay prompt keeps between appearances.
         */
        const val ONE_DAY_MS = 86400000L
    }
}
