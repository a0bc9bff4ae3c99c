/*
 * Runs the story tab's home screen: a row of category chips, a debounced search box, a paged story
 * list, a mini player bar, and a list header that holds a "recent play" card. Feed states from the
 * view model reach onStoriesLoaded, which either appends the new tail or replaces the list, then
 * reach updateFooterState, which rewrites the footer text, the header title and which header
 * sections show. While the fragment is resumed, playback changes arrive through onStateChanged and
 * redraw the old and new rows, the mini bar and the recent card. The viewInitialized flag makes
 * callbacks do nothing until initView finishes and again after onDestroyView starts.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonbase.utils.dpToPixel
import com.torletor.lib_common.commonbase.utils.showToast
import com.torletor.lib_common.commonui.utils.BusinessPresentationStore
import com.torletor.lib_common.commonui.utils.GlideHelper
import com.torletor.lib_http.bean.StoryMeetingItemBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.StoryMeetingListAdapter
import com.torletor.module_main.databinding.FragStoryMeetingHomeBinding
import com.torletor.module_main.utils.StoryMeetingAudioPlayerManager
import com.torletor.module_main.viewmodule.StoryMeetingViewModel
import unnamed.Navigator
import unnamed.FavoriteManager
import unnamed.RecordManager
import unnamed.StoryCategories
import unnamed.StoryMeetingFormatter
import unnamed.StoryMeetingFeedPager
import java.util.ArrayList

/**
 * 故事 tab 首页
 */
class StoryMeetingHomeFragment : BaseFragment<FragStoryMeetingHomeBinding>(),
    StoryMeetingAudioPlayerManager.PlaybackStateListener {

    override val deferContentUntilResumed: Boolean = true

    private val viewModel by viewModels<StoryMeetingViewModel>()
    /**
     * The adapter is created lazily on the fragment, not the view, so the same instance outlives
     * onDestroyView. That is why initView clears its headers and footers before adding new ones.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * The header and footer views belong to the current view only and are set to null again in
     * onDestroyView.
     */
    private var headerView: View? = null
    private var footerLayout: LinearLayout? = null
    private var footerText: TextView? = null
    private var footerProgress: ProgressBar? = null
    /**
     * Set true only as the last step of initView and set false first in onDestroyView. Listener,
     * handler and resume callbacks check it before touching views.
     */
    private var viewInitialized = false

    /**
     * Main-looper handler used for search debouncing. It runs only the single searchRunnable
     * instance, so removeCallbacks can always cancel the pending search.
     */
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Key of the selected category. The keys "recommend" and "like" get special titles, footer
     * text and reload rules further down.
     */
    private var selectedTab: String = "recommend"
    /**
     * The last item id and playing flag seen from the player, with -1 meaning none. They let
     * onStateChanged redraw rows only when one of them changes.
     */
    private var currentItemId: Long = -1L
    private var playing = false
    /**
     * Id of the cover already loaded into the mini bar, so the cover and title are not set again
     * on every tick. It is reset to -1 when the bar hides.
     */
    private var lastCoverId: Long = -1L
    /** 程序式写搜索框时不触发防抖搜索 */
    private var suppressSearch = false
    /**
     * Finger-down point, kept so later MOVE events can tell a horizontal drag from a vertical one.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f

    private val searchRunnable = Runnable { runSearch() }

    override fun initContentView(): Int = R.layout.frag_story_meeting_home

    /**
     * Results for other categories are dropped in onStoriesLoaded, so this single observer serves
     * every tab.
     */
    override fun initData() {
        viewModel.feedState.observe(viewLifecycleOwner) { onStoriesLoaded(it) }
        // 首次加载显式传 keyword=""
        viewModel.loadFeed(selectedTab, keyword = "")
    }

    override fun initView() {
        binding.swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF4A8F"))
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull-to-refresh is the only caller here that passes reset = true, and it keeps the
        // current search text.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadFeed(selectedTab, reset = true, keyword = searchKeyword)
        }

        setupSearch()
        // On DOWN the chip row claims the gesture. On each MOVE it keeps the claim only while
        // horizontal travel is at least vertical travel: dx 30, dy 10 keeps it; dx 5, dy 20 hands
        // it back to the parent. Every branch returns false, so the scroll view still handles the
        // event itself.
        binding.scrollCategory.setOnTouchListener { view, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = event.x
                    touchDownY = event.y
                    view.parent?.requestDisallowInterceptTouchEvent(true)
                    false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.x - touchDownX
                    val dy = event.y - touchDownY
                    if (kotlin.math.abs(dx) >= kotlin.math.abs(dy)) {
                        // 横滑（选分类）→ 禁止父容器拦截
                        view.parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // 纵滑 → 让父容器正常滚动
                        view.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                }

                // The claim is released when the gesture ends so the parent can intercept the next
                // touch.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    view.parent?.requestDisallowInterceptTouchEvent(false)
                    false
                }

                else -> false
            }
        }
        binding.rvPopular.layoutManager = LinearLayoutManager(context)
        // With no item animator, the frequent notifyItemChanged calls rebind rows in place without
        // a change animation.
        binding.rvPopular.itemAnimator = null
        binding.rvPopular.adapter = adapter
        adapter.isUseEmpty = false
        adapter.removeAllHeaderView()
        adapter.removeAllFooterView()
        headerView = layoutInflater.inflate(
            R.layout.story_meeting_home_header,
            binding.rvPopular,
            false
        )
        // The header sits before the data rows. Later code adds headerLayoutCount to convert a
        // data index into an adapter position.
        adapter.addHeaderView(headerView!!)
        headerView!!.findViewById<View>(R.id.tvMoreRecent).setOnClickListener {
            Navigator.openStoryMeetingRecent()
        }
        // Reloads the same category through selectCategory instead of loadFeed, after jumping back
        // to the top.
        headerView!!.findViewById<View>(R.id.tvShuffleAction).setOnClickListener {
            binding.rvPopular.scrollToPosition(0)
            viewModel.selectCategory(selectedTab)
            "已为您换一批故事".showToast()
        }
        addLoadingFooter()
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        binding.rvPopular.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging. itemCount includes the header and
                // footer: with 1 header, 20 stories and 1 footer it is 22, so loading starts once
                // position 18 is visible. Every qualifying scroll event calls loadMoreFeed again.
                if (dy <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (lm.findLastVisibleItemPosition() >= adapter.itemCount - 4) {
                    viewModel.loadMoreFeed()
                }
            }
        })

        binding.layoutMiniPlayer.setOnClickListener { onNowPlayingClick() }
        binding.btnMiniPlayToggle.setOnClickListener {
            StoryMeetingAudioPlayerManager.togglePlayPause()
        }
        // When the list is not empty, the shown list is handed to the player before skipping, so
        // the next track comes from what is on screen.
        binding.btnMiniNext.setOnClickListener {
            if (adapter.data.isNotEmpty()) {
                StoryMeetingAudioPlayerManager.replacePlaylist(adapter.data)
            }
            StoryMeetingAudioPlayerManager.playNext(isAuto = false)
        }
        binding.btnMiniClose.setOnClickListener {
            StoryMeetingAudioPlayerManager.closeFloatAndStop()
        }

        // The tabs and recent card are built before the flag turns true, so callbacks that arrive
        // during setup are ignored.
        rebuildTabs()
        refreshRecentSection()
        viewInitialized = true
    }

    private fun setupSearch() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear icon follows the text even while suppressed. Each change cancels the
            // pending search and schedules it again, so a search runs only 350 ms after the last
            // edit.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim().orEmpty()
                binding.ivClearSearch.visibility = if (keyword.isEmpty()) View.GONE else View.VISIBLE
                if (suppressSearch) return
                searchHandler.removeCallbacks(searchRunnable)
                // 停顿约 350ms 再搜，少打断输入
                searchHandler.postDelayed(searchRunnable, 350)
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitSearch()
                true
            } else false
        }

        binding.tvDoSearch.setOnClickListener { submitSearch() }
        // Clearing wraps setText in suppressSearch so the watcher schedules nothing, then loads
        // the empty-keyword feed directly.
        binding.ivClearSearch.setOnClickListener {
            suppressSearch = true
            binding.etSearch.setText("")
            suppressSearch = false
            binding.ivClearSearch.visibility = View.GONE
            searchHandler.removeCallbacks(searchRunnable)
            hideKeyboard()
            binding.rvPopular.scrollToPosition(0)
            viewModel.loadFeed(selectedTab, reset = false, keyword = "")
        }
    }

    /** 主动搜索（回车 / 点按钮）→ 收起键盘 + 立即查 */
    private fun submitSearch() {
        // Cancelling first stops the debounced search from issuing a second load. Unlike
        // runSearch, this does not compare with currentKeyword, so submitting the same word
        // reloads the feed.
        searchHandler.removeCallbacks(searchRunnable)
        hideKeyboard()
        val keyword = searchKeyword
        binding.rvPopular.scrollToPosition(0)
        viewModel.loadFeed(selectedTab, reset = false, keyword = keyword)
    }

    private fun hideKeyboard() {
        // Returns quietly when the fragment has no context, leaving focus unchanged.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        binding.etSearch.clearFocus()
    }

    /**
     * Trimmed text of the search box, empty when the text is null. updateFooterState reads the
     * keyword from the state, but refreshRecentSection reads it from here.
     */
    private val searchKeyword: String
        get() = binding.etSearch.text?.toString()?.trim().orEmpty()

    private fun runSearch() {
        // The runnable can still fire while the view is gone or not yet ready, so the guard checks
        // both.
        if (!viewInitialized || !isAdded) return
        val keyword = binding.etSearch.text?.toString()?.trim().orEmpty()
        // Edits that trim to the keyword already loaded are skipped. For example, typing "cat "
        // after a search for "cat" changes nothing.
        if (keyword == viewModel.currentKeyword) return
        binding.rvPopular.scrollToPosition(0)
        viewModel.loadFeed(selectedTab, reset = false, keyword = keyword)
    }

    private fun onNowPlayingClick() {
        // Does nothing when the player has no current item.
        StoryMeetingAudioPlayerManager.getCurrentItem()?.let { current ->
            Navigator.openStoryMeetingPlayer(current.id.toString())
        }
    }

    private fun applyChipStyle(view: TextView, active: Boolean) {
        view.background = ContextCompat.getDrawable(
            requireContext(),
            if (active) R.drawable.story_meeting_chip_selected_bg else R.drawable.story_meeting_chip_normal_bg
        )
        view.setTextColor(Color.parseColor(if (active) "#FF4A8F" else "#3A3D45"))
        view.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)
        view.isSelected = active
    }

    /**
     * Message priority: loading comes first (worded by whether any items exist), then failure,
     * then empty (worded by search or the "like" tab), then "more available", then a final count.
     * For example, a finished load of 12 items with no next page shows the "end" message with 12.
     */
    private fun updateFooterState(state: StoryMeetingFeedPager.State) {
        footerProgress?.visibility = if (state.loading) View.VISIBLE else View.GONE
        val displayKeyword = state.keyword
        val searching = displayKeyword.isNotEmpty()
        footerText?.text = when {
            state.loading -> if (state.items.isEmpty()) "正在加载故事…" else "正在加载更多…"
            state.failed -> "加载失败，点击重试"
            state.items.isEmpty() -> when {
                searching -> "未找到含「$displayKeyword」的故事，换个词试试"
                selectedTab == "like" -> "还没有收藏的故事，点故事右侧 ♡ 即可收藏"
                else -> "暂无故事内容"
            }
            state.hasNext -> "上滑加载更多好故事"
            else -> "已经到底啦 · 共 ${state.items.size} 篇"
        }
        // Only the failed state leaves the footer clickable, and its listener calls refreshFeed to
        // retry.
        footerLayout?.isClickable = state.failed
        // 搜索时隐藏最近播放，专心看搜索结果
        val recentSection = headerView?.findViewById<View>(R.id.layoutRecentSection)
        // refreshRecentSection checks the search box text on its own. So when the state has no
        // keyword but the box does, the card stays hidden.
        if (searching) recentSection?.visibility = View.GONE else refreshRecentSection()
        val title = when {
            searching -> "「$displayKeyword」搜索结果"
            selectedTab == "recommend" -> "精选推荐"
            selectedTab == "like" -> "我的收藏"
            else -> "${StoryCategories.nameOf(selectedTab)}故事"
        }
        headerView?.findViewById<TextView>(R.id.tvPopularTitle)?.text = title
        // The shuffle action shows only on the recommend tab, outside search, with at least 2
        // items.
        headerView?.findViewById<View>(R.id.tvShuffleAction)?.visibility =
            if (!searching && selectedTab == "recommend" && state.items.size > 1) {
                View.VISIBLE
            } else View.GONE
    }

    /**
     * Shows the first record returned by RecordManager. The card is hidden during a search or when
     * there are no records.
     */
    private fun refreshRecentSection() {
        val header = headerView ?: return
        val searching = searchKeyword.isNotEmpty()
        if (searching) {
            header.findViewById<View>(R.id.layoutRecentSection).visibility = View.GONE
            return
        }
        val recent = RecordManager.getRecords().firstOrNull()
        header.findViewById<View>(R.id.layoutRecentSection).visibility =
            if (recent != null) View.VISIBLE else View.GONE
        if (recent == null) return
        GlideHelper.load(requireContext(), recent.coverUrl, header.findViewById(R.id.ivRecentCover))
        header.findViewById<TextView>(R.id.tvRecentTitle).text = recent.title
        // 这一集在播→用全局位置实时算；否则用记录
        val player = StoryMeetingAudioPlayerManager
        // When the record is the current item and is playing, progress is live. The total is the
        // larger of the player and record durations, so a player duration of 0 with a record of
        // 600 s still shows a 600 s total.
        val sameAsCurrent = player.getCurrentItem()?.id == recent.id
        val isPlaying = sameAsCurrent && player.isPlaying()
        header.findViewById<TextView>(R.id.tvRecentRemain).text = if (isPlaying) {
            "正在收听 · ${StoryMeetingFormatter.formatDuration(player.getCurrentPositionSeconds())} / " +
                StoryMeetingFormatter.formatDuration(maxOf(player.getDurationSeconds(), recent.durationSeconds))
        } else {
            RecordManager.remainText(recent.id.toString(), recent.durationSeconds)
        }
        // The label reads "pause" only while this story plays. Either label calls
        // playStoryOrResume with the shown list.
        header.findViewById<TextView>(R.id.tvRecentAction).apply {
            text = if (isPlaying) "暂停" else "继续听"
            setOnClickListener { playStoryOrResumeFrom(recent, it) }
        }
        header.findViewById<View>(R.id.layoutRecentCard).setOnClickListener {
            Navigator.openStoryMeetingPlayer(recent.id.toString())
        }
    }

    private fun playStoryOrResumeFrom(item: StoryMeetingItemBean, it: View) {
        val player = StoryMeetingAudioPlayerManager
        // The shown list goes along as the playlist, and the card is redrawn right after, without
        // waiting for the state listener.
        player.playStoryOrResume(item, adapter.data)
        refreshRecentSection()
    }

    private fun createAdapter(): StoryMeetingListAdapter {
        return StoryMeetingListAdapter(ArrayList(), false)
    }

    private fun rebuildTabs() {
        // Chips are recreated in the order of StoryCategories.all(). Because of this, child index
        // equals category index, which scrollToSelectedTab and updateTabStyles rely on.
        binding.layoutCategoryContainer.removeAllViews()
        StoryCategories.all().forEachIndexed { index, item ->
            // 「我喜欢」标签没有红心时补上
            val shownLabel = if (
                item.key == "like" &&
                !item.label.contains("♥") && !item.label.contains("❤")
            ) "♥ " + item.label else item.label
            val tab = TextView(requireContext()).apply {
                text = shownLabel
                textSize = 16f
                gravity = Gravity.CENTER
                minHeight = dpToPixel(40).toInt()
                setPadding(
                    dpToPixel(18).toInt(),
                    dpToPixel(6).toInt(),
                    dpToPixel(18).toInt(),
                    dpToPixel(6).toInt()
                )
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (index > 0) marginStart = dpToPixel(8).toInt()
                }
                applyChipStyle(this, item.key == selectedTab)
                setOnClickListener { onTabClick(item, it) }
            }
            binding.layoutCategoryContainer.addView(tab)
        }
        // Posted so the row has been laid out and has a width before centring.
        binding.scrollCategory.post { scrollToSelectedTab() }
    }

    private fun scrollToSelectedTab() {
        val index = StoryCategories.all().indexOfFirst { it.key == selectedTab }
        if (index < 0) return
        scrollTabIntoView(binding.layoutCategoryContainer.getChildAt(index) ?: return)
    }

    /**
     * Centres the tab: target = tab.left + tab.width/2 - scrollWidth/2, clamped at 0. For example,
     * left 400, width 100 and viewport 360 give 270.
     */
    private fun scrollTabIntoView(tab: View) {
        val scrollWidth = binding.scrollCategory.width
        if (scrollWidth <= 0) return
        val target = (tab.left + tab.width / 2 - scrollWidth / 2).coerceAtLeast(0)
        binding.scrollCategory.smoothScrollTo(target, 0)
    }

    /** 点分类：按当前搜索词加载对应频道列表 */
    private fun onTabClick(item: StoryCategories.Item, tab: View) {
        // Re-tapping the selected tab does nothing. A real switch stops the refresh spinner and
        // keeps the current search text.
        if (item.key == selectedTab) return
        selectedTab = item.key
        updateTabStyles()
        scrollTabIntoView(tab)
        binding.rvPopular.scrollToPosition(0)
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.loadFeed(selectedTab, keyword = searchKeyword)
    }

    private fun updateTabStyles() {
        StoryCategories.all().forEachIndexed { index, item ->
            (binding.layoutCategoryContainer.getChildAt(index) as? TextView)
                ?.let { applyChipStyle(it, item.key == selectedTab) }
        }
    }

    private fun onStoriesLoaded(state: StoryMeetingFeedPager.State) {
        // States for another category are stale after a tab switch and are ignored.
        if (state.category != selectedTab) return
        if (adapter.data != state.items) {
            val previousCount = adapter.data.size
            // If the new list extends the shown one, only the tail is appended. For example, 20
            // shown and 40 arriving with the same first 20 appends 20 rows. Any other change
            // replaces the whole list, and equal lists leave the adapter untouched.
            if (previousCount > 0
                && state.items.size > previousCount
                && state.items.take(previousCount) == adapter.data
            ) {
                adapter.addData(state.items.drop(previousCount))
            } else {
                adapter.setList(state.items)
            }
        }
        // The footer is updated in both cases, but the refresh spinner stops only once loading is
        // over.
        if (!state.loading) {
            updateFooterState(state)
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            updateFooterState(state)
        }
    }

    private fun onItemClick(position: Int) {
        // The shown list becomes the playlist before the player screen opens with the item's id as
        // a string.
        adapter.data.getOrNull(position)?.let { item ->
            StoryMeetingAudioPlayerManager.replacePlaylist(adapter.data)
            Navigator.openStoryMeetingPlayer(item.id.toString())
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        // position is a data index here, which is why the notify below adds headerLayoutCount.
        val item = adapter.data.getOrNull(position) ?: return
        when (view.id) {
            R.id.tvPlay -> {
                StoryMeetingAudioPlayerManager.playStoryOrResume(item, adapter.data)
                refreshRecentSection()
            }

            R.id.layoutItemLike -> {
                val nowLiked = FavoriteManager.toggle(item)
                (if (nowLiked) "已收藏到「喜欢」" else "已取消收藏").showToast()
                // 在「我喜欢」频道取消收藏 → 重新加载列表
                if (selectedTab == "like" && !nowLiked) {
                    viewModel.loadFeed("like", keyword = searchKeyword)
                } else {
                    adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                }
            }
        }
    }

    override fun onStateChanged(
        current: StoryMeetingItemBean?,
        isPlaying: Boolean,
        currentPositionSec: Int,
        durationSec: Int
    ) {
        // Ignored before the view is ready or after it is gone.
        if (!viewInitialized || !isAdded) return
        val newItemId = current?.id ?: -1L
        // Both the old and new rows are redrawn so the old row loses its playing look. A null item
        // maps to -1, which refreshItemById skips.
        if (newItemId != currentItemId || isPlaying != playing) {
            val oldItemId = currentItemId
            currentItemId = newItemId
            playing = isPlaying
            refreshItemById(oldItemId)
            refreshItemById(newItemId)
        }
        // Unlike the row refresh, the mini bar and recent card are updated on every call, so
        // progress text keeps moving.
        updateNowPlayingBar(current, isPlaying, currentPositionSec, durationSec)
        refreshRecentSection()
    }

    private fun updateNowPlayingBar(
        current: StoryMeetingItemBean?,
        isPlaying: Boolean,
        position: Int,
        duration: Int
    ) {
        // The bar hides when nothing is loaded or the player reports a manual stop. Resetting
        // lastCoverId makes the next showing load the cover again.
        if (current == null || StoryMeetingAudioPlayerManager.isManuallyStopped()) {
            binding.layoutMiniPlayer.visibility = View.GONE
            lastCoverId = -1L
            return
        }
        binding.layoutMiniPlayer.visibility = View.VISIBLE
        if (lastCoverId != current.id) {
            lastCoverId = current.id
            GlideHelper.load(requireContext(), current.coverUrl, binding.ivMiniCover)
            binding.tvMiniTitle.text = current.title
        }
        // Uses the larger of the reported duration and the item's own, so a 0 from the player does
        // not show a 0 total.
        val total = maxOf(duration, current.durationSeconds)
        val stateText = if (isPlaying) "正在播放" else "已暂停"
        binding.tvMiniSub.text = stateText + " · " +
            StoryMeetingFormatter.formatDuration(position) + " / " +
            StoryMeetingFormatter.formatDuration(total)
        // 每次 tick 都刷一次播放/暂停图标
        binding.ivMiniPlayToggle.setImageResource(
            if (isPlaying) R.drawable.story_meeting_pause_icon
            else R.drawable.story_meeting_play_icon
        )
    }

    private fun refreshItemById(id: Long) {
        // Ids of 0 or less, including the -1 sentinel, are never looked up.
        if (id <= 0) return
        val index = adapter.data.indexOfFirst { it.id == id }
        if (index >= 0) adapter.notifyItemChanged(index + adapter.headerLayoutCount)
    }

    /**
     * Builds the footer by hand: a hidden spinner and an empty label that stay blank until the
     * first updateFooterState.
     */
    private fun addLoadingFooter() {
        footerLayout = LinearLayout(requireContext()).apply {
            gravity = Gravity.CENTER
            orientation = LinearLayout.HORIZONTAL
            minimumHeight = dpToPixel(76).toInt()
            val progress = ProgressBar(requireContext()).apply {
                isIndeterminate = true
                visibility = View.GONE
            }
            addView(
                progress,
                LinearLayout.LayoutParams(dpToPixel(18).toInt(), dpToPixel(18).toInt())
                    .apply { marginEnd = dpToPixel(10).toInt() }
            )
            val text = TextView(requireContext()).apply {
                textSize = 14.5f
                setTextColor(Color.parseColor("#6B6E7A"))
            }
            addView(text)
            // Setting a listener makes the layout clickable, and updateFooterState later turns
            // that off except in the failed state.
            setOnClickListener {
                viewModel.refreshFeed()
            }
            footerText = text
            footerProgress = progress
        }
        adapter.addFooterView(footerLayout!!)
    }

    /**
     * Public and safe to call at any time: it does nothing unless both the flag and the binding
     * are ready.
     */
    fun scrollToTop() {
        if (viewInitialized && isBindingInit()) {
            binding.rvPopular.stopScroll()
            binding.rvPopular.scrollToPosition(0)
        }
    }

    private fun onResumeRefresh() {
        if (!viewInitialized || !isAdded) return
        // 选中的分类已不存在时回到第一个分类
        val categories = StoryCategories.all()
        // If the selected category no longer exists, the first category is chosen and loaded. With
        // an empty list the selection is left as it was. Chips are rebuilt either way.
        if (categories.isNotEmpty() && categories.none { it.key == selectedTab }) {
            selectedTab = categories.first().key
            viewModel.loadFeed(selectedTab, keyword = searchKeyword)
        }
        rebuildTabs()
    }

    override fun onResume() {
        super.onResume()
        // Listener registration and refreshes start only once initView has run.
        if (!viewInitialized) return
        StoryMeetingAudioPlayerManager.setInCall(true)
        StoryMeetingAudioPlayerManager.addStateListener(this)
        // onResumeRefresh runs as the callback of this refresh call.
        BusinessPresentationStore.refresh { onResumeRefresh() }
        refreshRecentSection()
        // 「我喜欢」频道返回时重新加载列表
        if (selectedTab == "like") {
            viewModel.loadFeed(selectedTab, keyword = searchKeyword)
        } else {
            // 只刷新可见项，不重置 adapter、不回顶部
            refreshVisibleItems()
        }
    }

    private fun refreshVisibleItems() {
        val lm = binding.rvPopular.layoutManager as? LinearLayoutManager ?: return
        // The range is clamped to data rows, so the header and footer are excluded. With 1 header
        // and 10 stories, visible positions 0 to 5 become 1 to 5, which is 5 rows. With no visible
        // rows, first becomes 1 and last -1, so nothing is notified.
        val first = lm.findFirstVisibleItemPosition().coerceAtLeast(adapter.headerLayoutCount)
        val last = lm.findLastVisibleItemPosition()
            .coerceAtMost(adapter.headerLayoutCount + adapter.data.size - 1)
        if (last >= first) {
            adapter.notifyItemRangeChanged(first, last - first + 1)
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume so the fragment gets no player updates while paused.
        StoryMeetingAudioPlayerManager.removeStateListener(this)
        StoryMeetingAudioPlayerManager.setInCall(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!viewInitialized) return
        // 可见性变化时同步 inCall 状态
        StoryMeetingAudioPlayerManager.setInCall(!hidden && isResumed)
    }

    override fun onDestroyView() {
        // Cleared first so any callback that runs during teardown returns early. Every pending
        // search post is dropped as well.
        viewInitialized = false
        searchHandler.removeCallbacksAndMessages(null)
        val player = StoryMeetingAudioPlayerManager
        player.removeStateListener(this)
        player.setInCall(false)
        if (isBindingInit()) {
            binding.rvPopular.clearOnScrollListeners()
            // The adapter outlives the view, so it is detached from the RecyclerView and its
            // header and footer are removed. This way it keeps no old views.
            binding.rvPopular.adapter = null
        }
        adapter.removeAllHeaderView()
        adapter.removeAllFooterView()
        headerView = null
        footerLayout = null
        footerText = null
        footerProgress = null
        super.onDestroyView()
    }

}
