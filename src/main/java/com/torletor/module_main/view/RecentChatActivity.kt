/*
 * Shows the user's recent one-to-one chat partners. The list comes either from the IM SDK's
 * conversation list or, when the session's awaitAvailable check fails, from that session's
 * recent-contacts query. loadRecentChatUsers picks the source and calls chatUserStatus to add
 * online flag, remark and degree to each user. It drops anyone below the minimum degree and stores
 * the rest in userList. updateListView filters and sorts a copy of userList into the adapter, and
 * runs again whenever the online-only switch or the sort mode changes. togglePanel and
 * collapsePanel show and hide a sort panel, sharing the panelExpanded flag.
 */
package com.torletor.module_main.view

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity
import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper
import com.torletor.lib_http.bean.ChatUserStatusBean
import com.torletor.module_main.R
import com.torletor.module_main.adapter.RecentChatAdapter
import com.torletor.module_main.bean.RecentChatUserItem
import com.torletor.module_main.databinding.MainActRecentChatLayBinding
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.Dispatcher2
import unnamed.MainRepository

class RecentChatActivity : BaseBindingActivity<MainActRecentChatLayBinding>() {

    companion object {
        const val SORT_BY_TIME = 0

        const val SORT_BY_DEGREE = 1

        /**
         * Both load paths compare degree against this floor. A user with degree 0.05 is dropped
         * and one with exactly 0.1 is kept.
         */
        private const val MIN_DEGREE = 0.1
    }


    /**
     * Read by updateListView to pick the comparator. Only the two sort options in initView change
     * it.
     */
    private var sortMode = SORT_BY_TIME


    /**
     * When true, updateListView keeps only users whose online value equals 1.
     */
    private var onlineOnly = false


    /**
     * Set at once by togglePanel, even though the panel becomes visible only in a posted callback.
     */
    private var panelExpanded = false

    private val adapter: RecentChatAdapter by lazy { RecentChatAdapter(mutableListOf()) }

    /**
     * Holds the full, unfiltered result of the last load. Each filter or sort change is applied to
     * a fresh copy of it, so switching modes never loses users.
     */
    private val userList = mutableListOf<RecentChatUserItem>()
    override fun initContentView() = R.layout.main_act_recent_chat_lay

    override fun initData() {
        loadRecentChatUsers()
    }

    override fun initView() {
        setupWindowInsets()
        SystemBarInsetHelper.apply(binding.root, SystemBarInsetHelper.padding(binding.rvChatList))
        binding.tvRightIcon.setOnClickListener { finish() }

        binding.rvChatList.layoutManager = LinearLayoutManager(this)
        binding.rvChatList.adapter = adapter

        // The position indexes adapter.data, which is the filtered and sorted list, not userList.
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickGuard.isFastClick()) return@setOnItemClickListener

            val item = adapter.data[position]
            Navigator.openChat(item.uid, item.userName)
        }

        // Re-filters the existing userList and does not reload from the network.
        binding.switchNotify.setOnCheckedChangeListener { _, isChecked ->
            onlineOnly = isChecked
            updateListView()
        }

        // The sort row opens the panel, or closes it if it is already open.
        binding.llThirdRow.setOnClickListener {
            togglePanel()
        }
        // Each sort option sets the mode, updates the label, rebuilds the list and closes the
        // panel.
        binding.tvThird.setOnClickListener {
            sortMode = SORT_BY_TIME
            binding.tvFourth.text = "时间排序"
            updateListView()
            collapsePanel()
        }
        binding.tvSecond.setOnClickListener {
            sortMode = SORT_BY_DEGREE
            binding.tvFourth.text = "好友心动值"
            updateListView()
            collapsePanel()
        }
    }

    /**
     * Compares o2 against o1, which sorts descending. Times 200 and 100 give newest first: 200,
     * 100. The casts assume every element is a RecentChatUserItem.
     */
    private class LastMessageTimeComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            val item1 = o2 as RecentChatUserItem
            val item2 = o1 as RecentChatUserItem
            return item1.lastMessageTime.compareTo(item2.lastMessageTime)
        }
    }


    /**
     * Also swaps its arguments, so the highest degree comes first. For example, 3.5 is placed
     * before 1.2.
     */
    private class DegreeComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            val item1 = o2 as RecentChatUserItem
            val item2 = o1 as RecentChatUserItem
            return item1.degree.compareTo(item2.degree)
        }
    }


    /**
     * Repository for the status request in the IM path, created on first use.
     */
    private val mutex by lazy { MainRepository() }

    /**
     * Turns IM conversations into list items, enriched with the status map. Keeps the
     * conversations' order, which the caller has already sorted newest first.
     */
    private suspend fun buildRecentChatUserItems(conversations: List<V2TIMConversation>): List<RecentChatUserItem> {
        val uids =
            conversations.mapNotNull { it.userID?.toIntOrNull() }.distinct()


        // Only numeric userIDs are requested. A userID that fails toIntOrNull is never in the map,
        // so it is later dropped by the degree check.
        val statusMap: Map<String, ChatUserStatusBean.ChatUserBean> = if (uids.isNotEmpty()) {
            val resp =
                mutex.chatUserStatus(
                    mapOf(
                        "uids" to uids
                    )
                )


            // Keys the map by the uid as text so it can be looked up directly with the
            // conversation's userID string. A null response yields an empty map.
            resp?.list
                ?.associateBy { it.uid.toString() }
                ?: emptyMap()
        } else {
            emptyMap()
        }

        val result = mutableListOf<RecentChatUserItem>()

        for (conv in conversations) {

            val uid = conv.userID?.trim().orEmpty()
            if (uid.isEmpty()) continue


            val user = statusMap[uid]


            // A user missing from the status map gets degree 0.0 and is skipped here. Past this
            // check, user is therefore never null.
            val degree = user?.degree ?: 0.0
            if (degree < MIN_DEGREE) continue


            // Remark name first, then the conversation's display name, then the uid
            val displayName = user?.notes
                ?.ifBlank { null }
                ?: conv.showName?.trim()
                    ?.ifEmpty { null }
                ?: uid


            // A missing face URL becomes an empty string rather than null.
            val avatar = conv.faceUrl?.trim().orEmpty()

            // lastMessageTime keeps the IM timestamp in seconds, the same unit the fallback path
            // produces.
            result += RecentChatUserItem(
                uid = uid,
                userName = displayName,
                avatar = avatar,
                lastMessage = conv.lastMessage,

                lastMessageTime = conv.lastMessage?.timestamp ?: 0L,

                online = user?.online ?: 0,
                sex = user?.sex ?: -1,
                age = user?.age ?: 0,
                realType = user?.realType ?: 0,
                degree = degree,
                notes = user?.notes ?: ""
            )
        }

        return result
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Sorts conversations newest first. A conversation without a last message counts as time 0, so
     * it ends up last.
     */
    private class ConversationTimeComparator : Comparator<Any> {
        override fun compare(o1: Any, o2: Any): Int {
            val conversation1 = o2 as V2TIMConversation
            val conversation2 = o1 as V2TIMConversation
            val time1 = conversation1.lastMessage?.timestamp ?: 0L
            val time2 = conversation2.lastMessage?.timestamp ?: 0L
            return time1.compareTo(time2)
        }
    }


    /**
     * Rebuilds the visible list from userList using the current onlineOnly and sortMode. Safe to
     * call repeatedly because it never mutates userList.
     */
    private fun updateListView() {

        val filteredList: MutableList<RecentChatUserItem> =
            if (onlineOnly) {
                // Both branches produce a new list, so the in-place sort below never reorders
                // userList.
                userList.filter { it.online == 1 }.toMutableList()
            } else {
                userList.toMutableList()
            }


        val sortedList: MutableList<RecentChatUserItem> =
            when (sortMode) {

                SORT_BY_TIME -> {
                    // Lists of zero or one element are already in order, so sorting is skipped.
                    if (filteredList.size > 1) {
                        filteredList.sortWith(LastMessageTimeComparator())
                    }
                    filteredList
                }

                SORT_BY_DEGREE -> {
                    if (filteredList.size > 1) {
                        filteredList.sortWith(DegreeComparator())
                    }
                    filteredList
                }

                else -> filteredList
            }


        adapter.setList(sortedList)


        // An empty result, whether from loading or from the online filter, shows the empty-state
        // row instead of the list.
        if (sortedList.isEmpty()) {
            binding.llFirstRow.visibility = View.VISIBLE
            binding.rvChatList.visibility = View.GONE
        } else {
            binding.llFirstRow.visibility = View.GONE
            binding.rvChatList.visibility = View.VISIBLE
        }
    }
    /**
     * Loads on the main dispatcher and moves the IM calls to IO. It replaces userList only on
     * success, so a failed load keeps the previous list. Every exit path turns the loading
     * indicator off.
     */
    private fun loadRecentChatUsers() {

        showLoading(true)


        lifecycleScope.launch(Dispatchers.Main) {


            // The session decides which data source is used. It is closed in the finally block
            // whatever the outcome.
            val session = Dispatcher2.Session()


            try {


                // Takes the IM path when the session reports it is available, looking back five
                // days through loadRecentC2CConversations(5).
                val reacList: List<RecentChatUserItem> =
                    if (session.awaitAvailable()) {


                        val conversations =
                            withContext(Dispatchers.IO) {
                                loadRecentC2CConversations(5)
                            }


                        withContext(Dispatchers.IO) {
                            buildRecentChatUserItems(conversations)
                        }

                    } else {


                        // Users chatted with during the last five days
                        val sinceMs = System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000

                        // The fallback covers the same five-day window, 432,000,000 ms, measured
                        // in milliseconds here.
                        val recentUsers = session.recent(sinceMs)


                        // The uids go through toIntOrNull, so peer ids outside the Int range are
                        // left out of the status request. Those peers then find no entry in the
                        // map below.
                        val uids = recentUsers
                            .mapNotNull { it.peerUid.toString().toIntOrNull() }

                        // Keyed by Long to match peerUid, which the mapNotNull below looks up
                        // directly.
                        val statusMap: Map<Long, ChatUserStatusBean.ChatUserBean> =
                            if (uids.isNotEmpty()) {
                                session.apiService().chatUserStatus(
                                    mapOf("uids" to uids)
                                ).list
                                    .associateBy { it.uid.toLong() }
                            } else {
                                emptyMap()
                            }


                        recentUsers
                            .mapNotNull { item ->

                                val user = statusMap[item.peerUid]

                                // Peers with no status entry or a degree under the floor are
                                // removed, as in the IM path.
                                if (user == null || user.degree < MIN_DEGREE) return@mapNotNull null


                                // The name falls back from remark to peer name, then peer number,
                                // then the uid, skipping blank values. Dividing sentAtMillis by
                                // 1000 gives seconds, so 1,700,000,000,123 ms becomes
                                // 1,700,000,000 and sorts alongside IM timestamps. There is no IM
                                // message in this path, so the preview is passed through
                                // selfImPreview.
                                RecentChatUserItem(
                                    uid = item.peerUid.toString(),


                                    userName =
                                        user.notes
                                            ?.takeIf { it.isNotBlank() }
                                            ?: item.peerName
                                            ?.takeIf { it.isNotBlank() }
                                            ?: item.peerNumber
                                                ?.takeIf { it.isNotBlank() }
                                            ?: item.peerUid.toString(),

                                    avatar = item.peerAvatar,


                                    lastMessage = null,


                                    lastMessageTime = item.sentAtMillis / 1000,

                                    online = user.online,
                                    sex = user.sex,
                                    age = user.age,
                                    realType = user.realType,
                                    degree = user.degree,


                                    notes = user.notes,


                                    selfImPreview = item.preview
                                )
                            }
                    }

                showLoading(false)


                // Replaced in place so that updateListView, which reads userList, sees the new
                // data.
                userList.apply {
                    clear()
                    addAll(reacList)
                }


                updateListView()


            } catch (ce: CancellationException) {


                // Cancellation is caught before the general handler and rethrown. This keeps it
                // from showing a failure toast and lets the coroutine finish cancelling.
                showLoading(false)
                throw ce

            } catch (exception: Exception) {


                showLoading(false)
                // The toast is suppressed when session.isCurrent() returns false.
                if (!session.isCurrent()) return@launch

                ToastUtils.showShort("加载失败: ${exception.message}")
            } finally {
                session.close()
            }
        }
    }


    /**
     * Wraps one callback-based conversation page request as a suspending call. Success resumes
     * with the result; a null result or an SDK error resumes with a RuntimeException that carries
     * the code and description.
     */
    private suspend fun fetchConversationPage(
        nextSeq: Long,
        pageSize: Int
    ): V2TIMConversationResult {

        return suspendCancellableCoroutine { continuation ->

            val manager =
                V2TIMManager.getConversationManager()

            manager.getConversationList(
                nextSeq,
                pageSize,
                object : V2TIMValueCallback<V2TIMConversationResult> {


                    override fun onSuccess(
                        result: V2TIMConversationResult?
                    ) {

                        // Once the coroutine is no longer active, the callback does nothing, so a
                        // late SDK reply is ignored.
                        if (!continuation.isActive) return

                        if (result == null) {
                            continuation.resumeWithException(
                                RuntimeException("IM: conversation result is null")
                            )
                            return
                        }

                        continuation.resume(result)
                    }

                    override fun onError(
                        code: Int,
                        desc: String?
                    ) {

                        if (!continuation.isActive) return

                        continuation.resumeWithException(
                            RuntimeException(
                                "IM[$code]: ${desc.orEmpty()}"
                            )
                        )
                    }
                }
            )
        }
    }


    /**
     * Pages through the IM conversation list, then keeps one-to-one conversations whose last
     * message falls within the given number of days. Excluded ids are dropped, and the result is
     * sorted newest first.
     */
    private suspend fun loadRecentC2CConversations(
        days: Int
    ): List<V2TIMConversation> {


        val nowSeconds = System.currentTimeMillis() / 1000


        // Compared against IM timestamps in seconds. With days = 5 the window is 432,000 s before
        // now.
        val thresholdSeconds = nowSeconds - days * 24L * 60 * 60


        // Conversations whose userID is in this set never appear in the list.
        val blockedUserIds = setOf(
            "system",
            "look",
            "recentchat",
            "onlinenotify",
            "groupgreeting",
            "dynamic",
            "signalling",
            "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW"
        )


        val collected = mutableListOf<V2TIMConversation>()


        var nextSeq = 0L


        var pageCount = 0


        // Pages of 100 conversations, at most 10 pages
        while (true) {


            val result =
                fetchConversationPage(
                    nextSeq,
                    100
                )


            val list =
                result.conversationList.orEmpty()


            // An empty page ends paging, even if the SDK has not flagged the list as finished.
            if (list.isEmpty()) break


            collected += list


            if (result.isFinished) break


            val newSeq = result.nextSeq

            // Stops when the cursor is 0 or does not advance, so the same page is never requested
            // again.
            if (newSeq == 0L ||
                newSeq == nextSeq
            ) {
                break
            }


            nextSeq = newSeq


            // Caps the walk at 10 requests of 100, so at most 1,000 conversations are examined
            // before filtering.
            if (++pageCount >= 10) break
        }


        return collected


            .asSequence()


            .filter { it.type == V2TIMConversation.V2TIM_C2C }


            .filter {

                it.userID !in blockedUserIds
            }


            .filter { conv ->

                val lastTime =
                    conv.lastMessage?.timestamp ?: 0L


                // Conversations without a last message count as time 0 and fall outside any
                // positive window.
                lastTime >= thresholdSeconds
            }


            .sortedWith(
                ConversationTimeComparator()
            )


            .toList()
    }

    /**
     * Sizes the divider view to the status-bar height reported in the window insets.
     */
    private fun setupWindowInsets() {

        binding.viewDivider.setOnApplyWindowInsetsListener { view, windowInsets ->


            val statusBarHeight =

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    windowInsets.getInsets(
                        WindowInsets.Type.statusBars()
                    ).top
                } else {

                    @Suppress("DEPRECATION")
                    windowInsets.systemWindowInsetTop
                }


            view.updateLayoutParams {

                height = statusBarHeight
            }


            // Returns the insets unchanged.
            windowInsets
        }
    }


    /**
     * Reads the platform status_bar_height dimension. It returns 0 when the resource lookup fails,
     * since getIdentifier returns 0 when no match is found.
     */
    private fun getStatusBarHeight(): Int {

        val resourceId =
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )


        return if (resourceId > 0) {

            resources.getDimensionPixelSize(
                resourceId
            )
        } else {

            0
        }
    }

    private fun togglePanel() {

        if (panelExpanded) {

            collapsePanel()

        } else {


            // Posted so the sort row has been laid out and its position and height are real when
            // the panel is placed.
            binding.llThirdRow.post {


                // Place the panel right below the sort row, relative to the root view
                val location = IntArray(2)


                binding.llThirdRow.getLocationInWindow(location)


                var targetY =
                    location[1] + binding.llThirdRow.height


                val rootLocation = IntArray(2)


                binding.root.getLocationInWindow(rootLocation)


                // Converts from window coordinates to root coordinates. For example, a row at
                // window y 300 with height 120 and the root at y 0 gives 420.
                targetY -= rootLocation[1]


                // Moves the panel up by the dp_4 dimension so it slightly overlaps the sort row.
                targetY -= resources.getDimensionPixelSize(
                    com.torletor.lib_resources.R.dimen.dp_4
                )


                binding.llSecondRow.updateLayoutParams<ViewGroup.MarginLayoutParams> {

                    topMargin = targetY
                }


                binding.llSecondRow.visibility =
                    View.VISIBLE
            }


            // The arrow points at -90° while open and 90° while closed, the value collapsePanel
            // restores.
            binding.ivLeftIcon.rotation = -90f


            panelExpanded = true
        }
    }


    /**
     * Hides the panel, resets the arrow and clears the flag. It runs both from togglePanel and
     * after a sort option is chosen.
     */
    private fun collapsePanel() {

        binding.llSecondRow.visibility =
            View.GONE


        binding.ivLeftIcon.rotation = 90f


        panelExpanded = false
    }
}
