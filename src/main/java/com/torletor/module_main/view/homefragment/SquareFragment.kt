/*
 * A two-page home screen that builds its pages from session flags, binds them to a ViewPager that
 * drives both a TabLayout and a second pair of header tab labels, and shows or hides header
 * entries depending on the current page. initView builds the tabs first, then the adapter, then
 * the listeners, and only then sets pageReady. onResume and the app-init event reapply the header
 * layout only after that flag is set. applyHeaderLayout starts a one-time pulse animation and a
 * once-a-day red packet tip, and pause or view teardown stops both. EventBus registration happens
 * in initView and is removed in onDestroyView or onDestroy, whichever runs first.
 */
package com.torletor.module_main.view.homefragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.UnreadDynamicMsgEvent
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonimpl.adapter.HomePageAdapter
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLaySquareBinding
import com.torletor.module_main.view.homefragment.homestub.DynamicListFragment
import com.torletor.module_main.view.homefragment.homestub.StoryMeetingHomeFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RouteNavigator
import unnamed.ClickGuard
import unnamed.Navigator
import unnamed.UserSession

class SquareFragment : BaseFragment<FragLaySquareBinding>() {
    /**
     * Always true, and handed to BaseFragment through deferContentUntilResumed.
     */
    private val deferContent: Boolean = true
    /**
     * Timer that hides the red packet tip; clearPublishTip cancels it, and each new tip replaces
     * it.
     */
    private var publishTipJob: Job? = null
    /**
     * Parallel to tabFragments: the same index gives a page's title and its fragment. buildTabs
     * fills both before the adapter is created.
     */
    private val tabTitles = ArrayList<String>()
    private val tabFragments = ArrayList<Fragment>()
    /**
     * True only when logged in, not in xxlx mode, and story meeting is enabled. When false,
     * applyHeaderLayout treats every page as the publish page.
     */
    private var useDynamicTabs = false
    /**
     * Index of the DynamicListFragment page in the story meeting layout: 1 when that page comes
     * second, otherwise 0.
     */
    private var defaultTabIndex = 0
    private var pulseAnimator: ValueAnimator? = null
    /**
     * Set on the first startPulse and cleared only in onDestroyView, so the pulse plays at most
     * once per view, even across pause and resume.
     */
    private var pulseStarted: Boolean = false
    /**
     * Guards resume, the event handlers and refreshCurrentPage so they do nothing before initView
     * finishes or after the view is destroyed.
     */
    private var pageReady: Boolean = false

    /**
     * Resets both header labels to the unselected look, then highlights the one at position. A
     * position other than 0 or 1 leaves both unselected and skips applyHeaderLayout.
     */
    private fun updateTabStyles(position: Int) {
        // 隐藏所有指示器
        binding.viewTabBot1.visibility = View.INVISIBLE
        binding.viewTabBot2.visibility = View.INVISIBLE
        // 重置字体大小
        binding.tvTab1.textSize = 18f
        binding.tvTab2.textSize = 18f
        // 重置字体样式
        val normalTypeface = android.graphics.Typeface.create(
            "sans-serif-medium",
            android.graphics.Typeface.NORMAL,
        )
        // 重置文字颜色
        val selectedColor = Color.parseColor("#1D2129")
        val normalColor = Color.parseColor("#5E6673")
        // 设置未选中状态
        binding.tvTab1.typeface = normalTypeface
        binding.tvTab1.setTextColor(normalColor)
        binding.tvTab2.typeface = normalTypeface
        binding.tvTab2.setTextColor(normalColor)
        // 设置选中状态
        when (position) {
            0 -> {
                binding.viewTabBot1.visibility = View.VISIBLE
                binding.tvTab1.textSize = 22f
                binding.tvTab1.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
                binding.tvTab1.setTextColor(selectedColor)
                applyHeaderLayout(position)
            }
            1 -> {
                binding.viewTabBot2.visibility = View.VISIBLE
                binding.tvTab2.textSize = 22f
                binding.tvTab2.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
                binding.tvTab2.setTextColor(selectedColor)
                applyHeaderLayout(position)
            }
        }
    }

    /**
     * Swallows and prints any exception from changing the page instead of propagating it.
     */
    private fun setCurrentPageSafely(index: Int) {
        try {
            binding.viewPager.currentItem = index
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val deferContentUntilResumed: Boolean get() = deferContent

    override fun initContentView(): Int {
        return R.layout.frag_lay_square
    }

    override fun initView() {
        // initView can run again when the view is recreated after onDestroyView unregistered, so
        // registration is checked and redone here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Must run before the labels and the adapter, which both read tabTitles and tabFragments.
        buildTabs()

        // getOrNull with orEmpty leaves a label blank rather than throwing if fewer than two
        // titles exist.
        binding.tvTab1.text = tabTitles.getOrNull(0).orEmpty()
        binding.tvTab2.text = tabTitles.getOrNull(1).orEmpty()

        binding.viewPager.adapter = HomePageAdapter(childFragmentManager, tabFragments)
        // A limit of 2 keeps both pages alive while the user switches between them.
        binding.viewPager.offscreenPageLimit = 2
        // 初始化TabLayout与ViewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // 初始化自定义Tab视图
        val tabCount = binding.tabLayout.tabCount
        // The tab count comes from the adapter through setupWithViewPager; the loop indexes
        // tabTitles with it, relying on one title per adapter page.
        for (i in 0 until tabCount) {
            val customView = layoutInflater.inflate(R.layout.community_home_item, null)
            val nameView = customView.findViewById<TextView>(R.id.nameView)!!
            nameView.text = tabTitles[i]
            nameView.textSize = 20f
            if (i == 0) {
                updateTabView(customView, true)
            } else {
                updateTabView(customView, false)
            }
            val tab = binding.tabLayout.getTabAt(i)
            tab?.customView = customView
        }
        // 设置TabLayout选中监听
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    updateTabView(customView, true)
                    updateTabStyles(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    updateTabView(customView, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Starts on page 0 whatever defaultTabIndex is.
        binding.viewPager.currentItem = 0
        binding.ivAddDynamic.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                // Hides the tip and cancels its timer before leaving for the publish screen.
                clearPublishTip()
                Navigator.openDynamicIssued()
            }
        }
        // Puts the pivot at the bottom-right corner once the tip has a real size, so pulse scaling
        // grows it up and to the left.
        binding.ivAddDynamicRedPacketTip.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            if (view.width > 0 && view.height > 0) {
                view.pivotX = view.width.toFloat()
                view.pivotY = view.height.toFloat()
            }
        }
        binding.conMsgLay.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                RouteNavigator.navigate("/main/DynaInteractActivity")
            }
        }
        binding.conBanPublicityLay.setOnClickListener {
            if (!ClickGuard.isFastClick()) {
                RouteNavigator.navigate("/usercenter/AnnouncedActivity")
            }
        }
        // The header labels and their containers only change the pager page; the TabLayout
        // listener then calls updateTabStyles and applyHeaderLayout.
        val onTab1Click = View.OnClickListener {
            binding.viewPager.currentItem = 0
        }
        val onCarouselClick = View.OnClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.tabSquare1.setOnClickListener(onTab1Click)
        binding.tvTab1.setOnClickListener(onTab1Click)
        binding.tabSquare2.setOnClickListener(onCarouselClick)
        binding.tvTab2.setOnClickListener(onCarouselClick)
        
        // 设置初始Tab样式
        updateTabStyles(0)
        applyHeaderLayout(0)
        // Set last so the resume and event handlers ignore calls made while the view is still
        // being set up.
        pageReady = true
    }

    /**
     * Styles a TabLayout custom view: 20sp bold in one colour when selected, 18sp medium in
     * another when not.
     */
    private fun updateTabView(view: View, isSelected: Boolean) {
        val tvName = view.findViewById<TextView>(R.id.nameView)!!
        if (isSelected) {
            tvName.textSize = 20f
            tvName.setTextColor(resources.getColor(R.color.color_282828))
            // 设置选中字体样式：加粗
            tvName.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
        } else {
            tvName.textSize = 18f
            tvName.setTextColor(resources.getColor(R.color.color_666666))
            // 设置未选中字体样式：普通 + sans-serif-medium
            tvName.typeface = android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL)
        }
    }

    /**
     * Clears and refills both lists. With story meeting active, an order value such as
     * "BEFORE_DYNAMIC" (matched ignoring case) puts the story meeting page first with
     * defaultTabIndex 1; any other value puts the dynamic page first with index 0.
     */
    fun buildTabs() {
        val xxlxMode = UserSession.isXxlxMode()
        val isLogin = UserSession.isLogin()
        useDynamicTabs = isLogin && !xxlxMode && UserSession.isStoryMeetingEnabled()

        tabTitles.clear()
        tabFragments.clear()

        if (!useDynamicTabs) {
            tabTitles.add("推荐")
            tabTitles.add("关注")
            tabFragments.add(DynamicListFragment.newInstance(0, ""))
            tabFragments.add(DynamicListFragment.newInstance(1, ""))
            defaultTabIndex = 0
            return
        }

        val squareName = UserSession.getStoryMeetingTitle()
        val moneyTabFirst = UserSession.getStoryMeetingOrder().equals("before_dynamic", ignoreCase = true)
        if (moneyTabFirst) {
            tabTitles.add(squareName)
            tabTitles.add("动态")
            tabFragments.add(StoryMeetingHomeFragment())
            tabFragments.add(DynamicListFragment.newInstance(0, ""))
            defaultTabIndex = 1
        } else {
            tabTitles.add("动态")
            tabTitles.add(squareName)
            tabFragments.add(DynamicListFragment.newInstance(0, ""))
            tabFragments.add(StoryMeetingHomeFragment())
            defaultTabIndex = 0
        }
    }

    override fun initData() {
    }

    /**
     * The job is cancelled before the binding check, so the timer stops even when there is no view
     * to update.
     */
    fun clearPublishTip() {
        publishTipJob?.cancel()
        publishTipJob = null
        if (!isBindingInit()) return
        binding.ivAddDynamicRedPacketTip.visibility = View.GONE
    }

    /**
     * Session data may have changed, so the header is recomputed for the page now showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppInit2Updated(event: AppInit2UpdatedEvent) {
        if (!pageReady) return
        if (!isBindingInit()) return
        applyHeaderLayout(binding.viewPager.currentItem)
    }

    /**
     * Unregisters here too in case onDestroyView did not run.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Stops the pulse and the tip while the binding still exists. Resetting pulseStarted lets the
     * next view pulse once again.
     */
    override fun onDestroyView() {
        stopPulse()
        clearPublishTip()
        pageReady = false
        pulseStarted = false
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // pulseStarted stays true, so a later resume will not restart the pulse within the same
        // view.
        stopPulse()
    }

    override fun onResume() {
        super.onResume()
        if (!pageReady) return
        if (!isBindingInit()) return
        applyHeaderLayout(binding.viewPager.currentItem)
    }

    /**
     * Shows the tip at most once per calendar day per user. For user id "42" the key ends in
     * "_42", and if its stored value equals today's yyyyMMdd string the method returns without
     * showing anything.
     */
    fun maybeShowPublishRedPacketTip() {
        if (!UserSession.isPublishRedPacketEnabled()) {
            clearPublishTip()
            return
        }
        val prefs = requireContext().getSharedPreferences("square_publish_red_packet_tip", Context.MODE_PRIVATE)
        val userId = UserSession.getUserId().trim().toString()
        val baseKey = "square_publish_red_packet_tip_last_show_date"
        val key = if (userId.isNotEmpty()) "${baseKey}_$userId" else baseKey
        val todayKey = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val lastShowKey = prefs.getString(key, "")
        if (todayKey == lastShowKey) return
        binding.ivAddDynamicRedPacketTip.visibility = View.VISIBLE
        // Copies the add button's current scale so the tip matches it if it appears mid-pulse.
        binding.ivAddDynamicRedPacketTip.scaleX = binding.ivAddDynamic.scaleX
        binding.ivAddDynamicRedPacketTip.scaleY = binding.ivAddDynamic.scaleY
        // The date is recorded when the tip is shown, not when it hides, so a tip cut short still
        // counts for the day.
        prefs.edit().putString(key, todayKey).apply()
        // Cancels any earlier timer so only the newest one hides the tip.
        publishTipJob?.cancel()
        // 提示展示 5 秒后自动隐藏
        publishTipJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            if (!isBindingInit()) return@launch
            binding.ivAddDynamicRedPacketTip.visibility = View.GONE
            publishTipJob = null
        }
    }

    fun refreshCurrentPage() {
        if (!pageReady) return
        if (!isBindingInit()) return
        // Picks the fragment by pager index from tabFragments, which matches adapter order because
        // both come from the same list.
        val currentPage = tabFragments.getOrNull(binding.viewPager.currentItem) ?: return
        (currentPage as? DynamicListFragment)?.scrollToTopAndRefresh()
        (currentPage as? StoryMeetingHomeFragment)?.scrollToTop()
    }

    /**
     * Five keyframes over 1600 ms with linear timing give four 400 ms segments: two beats up to
     * 1.12 and back to 1. The tip is scaled with the button only while it is visible.
     */
    fun startPulse() {
        if (pulseAnimator != null || pulseStarted) return
        pulseStarted = true
        pulseAnimator =
            ValueAnimator.ofFloat(1f, 1.12f, 1.0f, 1.12f, 1.0f).apply {
                duration = 1600
                repeatCount = 0
                interpolator = LinearInterpolator()
                addUpdateListener {
                    if (!isBindingInit()) return@addUpdateListener
                    val scale = it.animatedValue as Float
                    binding.ivAddDynamic.scaleX = scale
                    binding.ivAddDynamic.scaleY = scale
                    if (binding.ivAddDynamicRedPacketTip.visibility == View.VISIBLE) {
                        binding.ivAddDynamicRedPacketTip.scaleX = scale
                        binding.ivAddDynamicRedPacketTip.scaleY = scale
                    }
                }
                addListener(
                    object : android.animation.AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Only pulseAnimator is cleared; pulseStarted stays set, so the pulse
                            // does not replay.
                            pulseAnimator = null
                            if (!isBindingInit()) return
                            binding.ivAddDynamic.scaleX = 1f
                            binding.ivAddDynamic.scaleY = 1f
                            binding.ivAddDynamicRedPacketTip.scaleX = 1f
                            binding.ivAddDynamicRedPacketTip.scaleY = 1f
                        }
                    },
                )
                start()
            }
    }

    /**
     * Cancelling a ValueAnimator also fires onAnimationEnd, which resets the scales as well; the
     * reset here also covers the case where no animator exists.
     */
    fun stopPulse() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        if (!isBindingInit()) return
        binding.ivAddDynamic.scaleX = 1f
        binding.ivAddDynamic.scaleY = 1f
        binding.ivAddDynamicRedPacketTip.scaleX = 1f
        binding.ivAddDynamicRedPacketTip.scaleY = 1f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun topUnreadEvent(event: UnreadDynamicMsgEvent) {
        // The event carries no count; visibility is based on the count read from UserSession.
        if (!isBindingInit()) return
        val shouldShow = UserSession.getUnreadDynamicCount() > 0
        binding.ivPoint.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * 统一控制顶部按钮展示，并根据展示内容动态调整右侧留白。
     */
    fun applyHeaderLayout(position: Int) {
        // Publish entries appear on every page in the plain layout, but only on the dynamic page
        // in the story meeting layout.
        val isPublishSelectedPage = !useDynamicTabs || position == defaultTabIndex
        val showDynamicBadge = UserSession.getUnreadDynamicCount() > 0
        val showPublishEntry = isPublishSelectedPage
        val showAnnouncedEntry =
            isPublishSelectedPage && UserSession.isAnnouncedEntryEnabled()

        val ivPointVisible = if (showDynamicBadge) View.VISIBLE else View.GONE
        binding.ivPoint.visibility = ivPointVisible

        val rightGuideVisible = showPublishEntry
        binding.conMsgLay.visibility = if (rightGuideVisible) View.VISIBLE else View.GONE

        val rightGuideAnnouncedVisible = showAnnouncedEntry
        binding.conBanPublicityLay.visibility =
            if (rightGuideAnnouncedVisible) View.VISIBLE else View.GONE

        // showPublishEntry always equals rightGuideVisible, so this gives 196 dp when both entries
        // show, 108 dp when only the message entry shows, and 16 dp when neither shows.
        val rightSafeDp =
            when {
                rightGuideVisible && rightGuideAnnouncedVisible -> 196
                rightGuideVisible || showPublishEntry -> 108
                else -> 16
            }

        // Rounds dp to px. At density 3.0, 196 dp gives 588 + 0.5, which truncates to 588 px.
        val rightSafePx = (rightSafeDp * resources.displayMetrics.density + 0.5f).toInt()
        // Padding is set only when it differs, which avoids a relayout on every call.
        if (binding.squareHeaderBar.paddingEnd != rightSafePx) {
            binding.squareHeaderBar.setPaddingRelative(
                binding.squareHeaderBar.paddingStart,
                binding.squareHeaderBar.paddingTop,
                rightSafePx,
                binding.squareHeaderBar.paddingBottom,
            )
        }

        binding.ivAddDynamic.visibility = if (showPublishEntry) View.VISIBLE else View.GONE

        if (showPublishEntry) {

            // The pulse starts only while resumed, but the tip check runs regardless; it needs a
            // context and a view lifecycle owner.
            if (isResumed) {
                startPulse()
            }
            maybeShowPublishRedPacketTip()
        } else {
            // Leaving the publish page stops the pulse and hides the tip with its timer.
            stopPulse()
            clearPublishTip()
        }
    }

}
