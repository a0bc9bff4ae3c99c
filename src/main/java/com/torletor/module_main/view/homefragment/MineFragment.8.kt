package com.torletor.module_main.view.homefragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torletor.lib_common.bean.KfNewMsgEvent
import com.torletor.lib_common.bean.LotteryStateChangedEvent
import com.torletor.lib_common.bean.MineSocialUnreadChangedEvent
import com.torletor.lib_common.bean.ReloadMineInfoEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.helper.MineSocialUnreadStore
import com.torletor.lib_http.bean.MineInfoResBean
import com.torletor.lib_http.bean.RechargeLotteryInfoBean
import com.torletor.lib_http.bean.SignPopBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayMineBinding
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BannerIndicatorAnimator
import unnamed.KeyValueStore2
import unnamed.RechargeLotteryDialog
import unnamed.SelfImSystemInboxChangedEvent
import unnamed.SigninCalendarReminder

/**
 * 我的页面 Fragment
 */
class MineFragment : BaseFragment<FragLayMineBinding>() {
    private var lastLookData: String? = null
    private var lastSignData: String? = null
    private var lastBannerData: String? = null
    private var mineInfo: MineInfoResBean? = null
    private var currentBannerPosition = 0
    private var isLotteryRequested = false
    private var signInfo: SignPopBean? = null
    private var lotteryInfo: RechargeLotteryInfoBean? = null
    private var isLotteryLoading = false
    private var isBusy = false
    private var isIn = false
    private var hasLoaded = false
    private var isBannerPending = false
    private var isPageVisible = false
    private val viewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }
    private val mAdapterTask by lazy { MineTaskAdpt() }

    /**
     * Banner 页面切换监听器.
     */
    private val bannerPageListener =
        object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val delayedTask = Runnable { }
    private var coinCount = ""

    companion object

    private fun refreshUnreadBadges() {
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
        showVisitorBadge(
            findRootView<View>(R.id.flMasVisitorBadge),
            findRootView<TextView>(R.id.tvMasVisitorUnread),
            masVisitor
        )
        findRootView<TextView>(R.id.tvMasGuardBadge).showBadge(masGuard)

        binding.tvMalAttentionBadge.showBadge(masAttention)
        binding.tvMalFansBadge.showBadge(masFans)
        showVisitorBadge(binding.flMalVisitorBadge, binding.tvMalVisitorUnread, masVisitor)
        binding.tvMalGuardBadge.showBadge(masGuard)

        binding.tvSosAttentionBadge.showBadge(masAttention)
        binding.tvSosFansBadge.showBadge(masFans)
        showVisitorBadge(binding.flSosVisitorBadge, binding.tvSosVisitorUnread, masVisitor)
        binding.tvSosGuardBadge.showBadge(masGuard)

        binding.tvAttentionBadge.showBadge(masAttention)
        binding.tvFansBadge.showBadge(masFans)
        showVisitorBadge(binding.flVisitorBadge, binding.tvVisitorUnread, masVisitor)
    }

    private fun setupBanners() {
        val banners = listOf(
            mainBanner(),
            activityBanner(),
            recommendBanner()
        )

        banners.forEach { banner ->
            if (!banner.isLaidOut || banner.isLayoutRequested) {
                banner.addOnLayoutChangeListener(
                    BannerHeightLayoutListener()
                )
            } else {
                // 按 686:140 的宽高比计算高度（四舍五入）
                val height = (banner.width * 140 + 343) / 686
                // A zero height is skipped. The layout params are only reassigned when the height
                // really differs, because each reassignment requests a new layout.
                if (height > 0 && banner.layoutParams.height != height) {
                    banner.layoutParams = banner.layoutParams.apply {
                        this.height = height
                    }
                }
            }
            banner.setLoopTime(5000L)
                .addOnPageChangeListener(bannerPageListener)
                .addBannerLifecycleObserver(this)
        }
        renderBanners()
    }

    private fun TextView.showBadge(value: String) {
        // Visibility and text are only written when they change, which avoids needless relayouts.
        if (value.isNotEmpty()) {
            setTextIfChanged(this, value)
            if (visibility != View.VISIBLE) visibility = View.VISIBLE
        } else {
            if (visibility != View.GONE) visibility = View.GONE
        }
    }

    @Subscribe
    fun kfMsgUnReadEvent(event: KfNewMsgEvent) {
        updateRedPoint(event.hasUnRead)
    }

    private fun initClickListeners() {
        initMenuViews()
        updateSignReminderIcon(SigninCalendarReminder.isEnabled())
        binding.tvRecommendTab.setOnClickListener { onTimerClick(it) }
        binding.tvFollowTab.setOnClickListener { onRequestLoadClick(it) }
        binding.ivSettings.setOnClickListener { onItemOneClick(it) }

        binding.ivNotification.setOnClickListener { updateRedDotState() }
        binding.clCoinRecharge.setOnClickListener { onTabThreeClick(it) }
        binding.ivCenterAvatar.setOnClickListener { onItemFourClick(it) }

        binding.clGuard.setOnClickListener { onSecurityItemClick(it) }
        binding.clMallPurchase.setOnClickListener { onItemSixClick(it) }
        binding.clSexScenario.setOnClickListener { onItemSevenClick(it) }
    }

    private fun lotteryEntryText(): String {
        val info = lotteryInfo ?: return "\u4eca\u65e5\u514d\u8d39\u90011\u6b21"
        // Negative counts are treated as zero, which selects the "none left" text.
        val remaining = info.dailyFreeRemaining.coerceAtLeast(0)
        if (remaining > 0) {
            return "\u4eca\u65e5\u514d\u8d39" + remaining + "\u6b21\u5f85\u62bd"
        }
        return "\u660e\u65e5\u518d\u6765\u00b7\u5929\u5929\u6709\u793c"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lotteryStateChangedEvent(event: LotteryStateChangedEvent) {
        val isDaily = event.scene.equals("daily", ignoreCase = true)
        // 只同步剩余次数，其余字段沿用原数据
        val updatedInfo = if (isDaily && event.latestInfo != null) {
            event.latestInfo?.copy(
                remainingTimes = event.dailyFreeRemaining,
                dailyFreeRemaining = event.dailyFreeRemaining,
                rechargeTicketRemaining = event.rechargeTicketRemaining
            )
        } else {
            lotteryInfo?.copy(
                remainingTimes = event.dailyFreeRemaining,
                dailyFreeRemaining = event.dailyFreeRemaining,
                rechargeTicketRemaining = event.rechargeTicketRemaining
            )
        }
        lotteryInfo = updatedInfo
        // The event can arrive before the view exists, so the entry is only redrawn while the
        // binding is set.
        if (isBindingInit && AppConfig.isLotteryInSignCard()) {
            refreshLotteryEntry()
        }
    }

    private fun signEntryText(): String {
        val info = signInfo ?: return "\u7b7e\u5230\u9886\u597d\u793c"
        val days = info.signDays.coerceAtLeast(0)
        val configList = info.configList
        // An empty list must return here, because below it lastIndex would be -1 and coerceIn(0,
        // -1) would throw.
        if (configList.isEmpty()) {
            if (days > 0) {
                return "\u7d2f\u8ba1" + days + "\u5929"
            }
            return "\u7b7e\u5230\u9886\u597d\u793c"
        }
        val index = currentSignIndex(7)
        if (info.hasSign) {
            val reward = rewardText(
                configList.getOrNull(if (index < 7) index.coerceIn(0, configList.lastIndex) else 0)
            )
            if (reward.isNotEmpty()) {
                return "\u660e\u65e5\u9886 " + reward
            }
            return "\u7d2f\u8ba1" + days + "\u5929"
        }
        val reward = rewardText(configList.getOrNull(index.coerceIn(0, configList.lastIndex)))
        if (reward.isNotEmpty()) {
            return "\u4eca\u65e5\u9886 " + reward
        }
        return "\u7b7e\u5230\u9886\u597d\u793c"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mineSocialUnreadChangedEvent(event: MineSocialUnreadChangedEvent) {
        if (isBindingInit) {
            refreshUnreadBadges()
        }
    }

    private fun shouldShowLotteryEntry(): Boolean {
        return !AppConfig.isAuditMode() && !AppConfig.isLotteryInSignCard()
    }

    private fun bannerLoopTime(position: Int): Long {
        val info = bannerItemAt(position)?.info
        // Items with localJumpType 2 stay 10 seconds. Everything else uses the same 5 seconds set
        // in setupBanners.
        if (info != null && info.localJumpType == 2) {
            return 10000L
        }
        return 5000L
    }

    private fun canLoadDailyLottery(): Boolean {
        // The loaded profile's sex takes priority over the stored one. Only sex 1 can load, and
        // only when lottery is available and not blocked.
        if ((mineInfo?.sex ?: AppConfig.getSex()) == 1) {
            if (!AppConfig.isLotteryBlocked() && AppConfig.isLotteryAvailable()) {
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
        // days of 0 or less maps to index 0. For example, days 3 gives index 2.
        val index = (info.days - 1).coerceAtLeast(0)
        // Signed today with days 1 and a positive signDays counts as a completed round, so [max]
        // is returned instead of 0.
        if (info.hasSign && index == 0 && info.signDays > 0) {
            return max
        }
        return index.coerceAtMost(max)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // These flags and cached strings are cleared so that a recreated view starts from a blank
        // state.
        isBusy = false
        isIn = false
        hasLoaded = false
        isBannerPending = false
        lastLookData = null
        lastSignData = null
        lastBannerData = null
        BannerIndicatorAnimator.setVipBadgeAnimationEnabled(false)
        // The binding may never have been created, so view cleanup runs only when it exists. super
        // runs afterwards so the views are still reachable.
        if (isBindingInit) {
            hideOdBadge()
            stopProfileTipAnimation()
            cancelVipAnimations()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        // Animations and the badge are stopped while the page is not visible. onResume restarts
        // the profile tip animation.
        hideOdBadge()
        stopProfileTipAnimation()
        cancelVipAnimations()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (isBannerPending) {
            isBannerPending = false
            // The red dot update is posted so that it runs after the pending layout pass.
            binding.root.post { updateRedDotState() }
        }
        refreshLayoutVisibility()
        loadMineLotteryInfoIfNeeded()
        // The quiet refetch runs only when user info was already loaded once.
        mineInfo?.let {
            updateProfileCompletion(it.profileCompletionRate)
            fetchData(false, false)
        }
        refreshUnreadBadges()
        refreshRedDots()
        checkSigninReminder()
        updateDynamicBadge()
        refreshTaskState()
        refreshActivityEntries()
        if (AppConfig.isAuditMode()) {
            viewModel.loadAuditConfig()
        }
        viewModel.loadSignInfo()
        renderBanners()
        updateRedDot()
        val userSex = mineInfo?.sex ?: AppConfig.getSex()
        applySignSex(userSex)
        if (shouldShowLotteryEntry()) {
            viewModel.loadEntryData(userSex)
            if (userSex == 1) {
                scheduleMdHide()
            }
        } else {
            hideOdBadge()
        }
        startProfileTipAnimation()
    }

    private fun isLastShownToday(): Boolean {
        val time = AppConfig.getLastShownTime()
        // A time of 0 or less means it was never shown. Otherwise the check compares local
        // calendar days.
        if (time <= 0L) {
            return false
        }
        return todayString() == SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date(time))
    }

    private fun isProfileTipDismissedToday(): Boolean {
        // The stored date is compared as a plain string, so a missing value never matches today.
        return KeyValueStore2.getString(buildUserKey("mine_profile_tip_last_dismissed_date")) == todayString()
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
                // Repeated leading prefixes are stripped first. The trailing quantity is then
                // removed, including an optional multiplier sign, decimals and a unit, so "Gem x2"
                // becomes "Gem".
                val stripped = Regex("^(\\s*\u83b7\u5f97)+\\s*").replace(text, "")
                val name = Regex("\\s*[+xX\u00d7*\uff0a]?\\s*\\d+(?:\\.\\d+)?\\s*(?:\u5f20|\u4e2a|\u679a)?\\s*$")
                    .replace(stripped, "").trim()
                when {
                    name.isEmpty() -> "\u597d\u793c"
                    // Names longer than 3 characters are replaced by a generic label, which keeps
                    // the entry short.
                    name.length <= 3 -> name
                    else -> "\u793c\u7269"
                }
            }
        }
    }

    private fun loadMineLotteryInfoIfNeeded(force: Boolean = false) {
        // isLotteryLoading stops overlapping requests unless force is passed. The finally block
        // clears it even when the request fails.
        if (isAdded && view != null && canLoadDailyLottery() && (!isLotteryLoading || force)) {
            isLotteryLoading = true
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val info = withContext(Dispatchers.IO) {
                        viewModel.fetchDailyLotteryInfo()
                    }
                    // The fragment may have lost its view while the IO call ran, so this is
                    // checked again before touching state or showing the dialog.
                    if (isAdded && view != null) {
                        lotteryInfo = info
                        RechargeLotteryDialog.showIfNeeded(context, info, "daily")
                        if (AppConfig.isLotteryInSignCard()) {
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
        return when (bean?.type) {
            1 -> com.torletor.lib_common.R.mipmap.common_icon_task_coin
            2 -> com.torletor.lib_common.R.mipmap.common_icon_task_zs
            else -> R.mipmap.res_bg_redpack_receive
        }
    }

    @Subscribe
    fun reloadMineEvent(event: ReloadMineInfoEvent) {
        fetchData()
    }

    private fun lookCountText(text: String?): String {
        // The order is explicit text, then the loaded list size, then the cached value, and
        // finally "0".
        val trimmed = text?.trim() ?: ""
        if (trimmed.isNotEmpty()) {
            return trimmed
        }
        val count = viewModel.lookMeData.value?.list?.size
        if (count != null) {
            return count.toString()
        }
        val cached = getCachedValue("looks")
        return if (cached.isEmpty()) "0" else cached
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selfImSystemInboxChangedEvent(event: SelfImSystemInboxChangedEvent) {
        if (isBindingInit) {
            refreshUnreadBadges()
            // Badges update in any state, but data is only refetched while the page is resumed.
            if (isResumed) {
                fetchData(false, false)
                applySignSex(mineInfo?.sex ?: AppConfig.getSex())
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRootView(id: Int): T {
        // The id must exist under the root layout. A missing id fails the non-null View check, and
        // a mismatched T fails at the caller's use site.
        val view: View = binding.root.findViewById(id)
        return view as T
    }

    private fun dismissTip(key: String, view: View) {
        // The key is per user and stores only the date, so the tip stays hidden for the rest of
        // the day and returns the next day.
        KeyValueStore2.putString(buildUserKey(key), todayString())
        view.visibility = View.GONE
    }

    /**
     * 数据未返回前先展示本地缓存.
     */
    private fun restoreCachedInfo() {
        // The cache is only applied while no live data has arrived, so it never overwrites fresher
        // values. Malformed JSON is ignored.
        if (mineInfo == null) {
            val json = getCachedValue("user_info")
            if (json.isNotEmpty()) {
                val info = runCatching {
                    Gson().fromJson(json, MineInfoResBean::class.java)
                }.getOrNull()
                if (info != null) {
                    updateUserInfo(info, true)
                }
            }
        }
        if (viewModel.coinData.value == null) {
            val coin = getCachedValue("coin")
            if (coin.isNotEmpty()) {
                coinCount = coin
                setTextIfChanged(binding.tvCoinCount, coin)
                setTextIfChanged(findRootView<TextView>(R.id.tvMasCoinCount), coin)
            }
        }
        if (viewModel.guardData.value == null) {
            val guard: CharSequence = getCachedValue("guard")
            if (guard.isNotEmpty()) {
                setTextIfChanged(binding.tvMalGuard, guard)
                setTextIfChanged(binding.tvSosGuard, guard)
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

            // The Banner check makes the listener do nothing on any other view.
            if (newWidth > 0 && newWidth != oldWidth && v is Banner<*, *>) {
                val height = (newWidth * 140 + 343) / 686
                if (height > 0 && v.layoutParams.height != height) {
                    v.layoutParams = v.layoutParams.apply {
                        this.height = height
                    }
                }
                // The listener removes itself after the first resize to a new, non-zero width, so
                // later width changes are not followed. A zero or unchanged width leaves it
                // attached.
                v.removeOnLayoutChangeListener(this)
            }
        }
    }
}
