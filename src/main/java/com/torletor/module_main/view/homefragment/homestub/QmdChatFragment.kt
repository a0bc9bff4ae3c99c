/*
 * Shows a list of close-friend chat entries from a view model shared with the parent fragment,
 * with an online-only switch, two sort tabs, pull-to-refresh and per-row avatar, chat and
 * video-call actions. initView wires the controls and requests the list. The qmdListInfo observer
 * stores the raw list in friendListRaw, and refreshList builds the displayed list from that cache,
 * showOnline and selectedIndex without another request. loadFriendList throttles requests by
 * lastFetchTime unless forced, and until the first result arrives isDataInitialized is false, so
 * switch and tab changes request the list instead of filtering locally. startCall hands video to
 * CallHelper and applies through the view model for other call types before dialing.
 */
package com.torletor.module_main.view.homefragment.homestub

import android.graphics.Color
import android.os.SystemClock
import androidx.fragment.app.viewModels
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.commonbase.baseview.BaseFragment
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.LayoutManagerUtils
import com.torletor.lib_common.commonui.utils.NotificationTipHelper
import com.torletor.lib_common.commonui.widget.EmptyView
import com.torletor.lib_common.commonui.widget.commdialog.MaleVideoCallPromptHelper
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.QmdChatListBean
import com.torletor.lib_http.bean.QmdChatListBean.QmInfoBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayStubQmdBinding
import com.torletor.module_main.viewmodule.MessageChildViewModule
import com.torvavio.lib_middle.adapter.QmdChatAdapter
import unnamed.Analytics
import unnamed.CallHelper
import unnamed.CallResultHandler
import unnamed.Navigator
import unnamed.ThreadExecutors

class QmdChatFragment
    : BaseFragment<FragLayStubQmdBinding>() {
    companion object {
        const val TAB_DEFAULT = 0
        const val TAB_DEGREE = 1

        /** 切 Tab / 列表刷新等触发的最小间隔（ms），避免短时间内重复拉取接口 */
        const val MIN_REFRESH_INTERVAL_MS = 800L
    }

    /** 与父 Fragment（无父 Fragment 时为自身）共享的 ViewModule */
    private val viewModule: MessageChildViewModule by viewModels(ownerProducer = { parentFragment ?: this })

    override val deferContentUntilResumed: Boolean
        get() = true

    // Created on first use, since requireContext throws while the fragment is not attached.
    private val callKitFacade by lazy {
        AppCallKitFacade.from(requireContext())
    }
    // Starts empty; refreshList replaces its contents through setList.
    val adapter by lazy { QmdChatAdapter(ArrayList()) }

    private var showOnline: Boolean = false
    // Both are read by refreshList; the listeners change them only when the new value differs, so
    // repeated taps on the current state do nothing.
    private var selectedIndex: Int = TAB_DEFAULT

    // Set true on the first result in onFriendListLoaded and never cleared here; it decides
    // whether a switch or tab change filters the cache or requests the list.
    private var isDataInitialized = false

    /** 上次触发列表刷新的时间戳（ms），用于刷新节流 */
    private var lastFetchTime = 0L

    /** 空视图占位引用（用于在"只看在线"开关开/关时动态改 tips） */
    private var emptyView: EmptyView? = null

    /** 缓存原始接口返回列表（用于"只看在线"过滤，避免重复请求） */
    private var friendListRaw: List<QmInfoBean> = emptyList()

    override fun initContentView(): Int = R.layout.frag_lay_stub_qmd

    // Observers are bound to viewLifecycleOwner so they go away with the view; a failure only ends
    // the refresh animation and leaves the shown list and cache as they were.
    override fun initData() {
        viewModule.qmdListInfo.observe(viewLifecycleOwner) {
            onFriendListLoaded(it)
        }
        viewModule.qmdLoadFailed.observe(viewLifecycleOwner) {
            binding.smartRefreshLayout.finishRefresh(false)
        }
    }

    override fun initView() {
        initNotificationTip()
        LayoutManagerUtils.setRvLayoutVer(context, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // With no activity, no empty view is set and emptyView stays null, which refreshList
        // handles through safe calls.
        activity?.let {
            val emptyView = EmptyView(it)
            emptyView.getTipsView()?.setTextColor(Color.parseColor("#86909C"))
            emptyView.getTipsView()?.setTextSize(15f)
            emptyView.getTipsView()?.setLineSpacing(10f, 1f)
            emptyView.setTips("还没有密友哦～\n多和心仪的TA聊天互动即可成为密友")
            this.emptyView = emptyView
            adapter.setEmptyView(emptyView)
        }

        // 点击头像 → 打开用户主页
        adapter.setAvatarClickListener { bean ->
            if (!bean.uid.isBlank()) {
                Navigator.openUserPage(bean.uid)
            }
        }

        // 点击 Item → 进入单人聊天（350ms 内的重复点击忽略）
        var lastClickTime = 0L
        // lastClickTime is a local captured by this listener and is updated only when a bean
        // exists at the position. Example: taps at 1000 ms and 1200 ms open one chat; a tap at
        // 1400 ms passes because 400 is at least 350.
        adapter.setOnItemClickListener { _, _, position ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime >= 350L) {
                val bean = adapter.data.getOrNull(position)
                if (bean != null) {
                    lastClickTime = now
                    val notes = bean.notes ?: ""
                    // A non-blank note replaces userName as the chat title; a null or blank note
                    // falls back to userName.
                    val name = notes.ifBlank { bean.userName }
                    Navigator.openChat(bean.uid, name)
                }
            }
        }

        // 点击视频通话按钮
        adapter.setDetailClickListener { bean ->
            Analytics.onEvent("click_callvideo")
            startCall("video", bean)
        }

        // Both labels only flip switchView; the work is left to its checked-change listener.
        binding.firstTextView.setOnClickListener {
            binding.switchView.setChecked(!binding.switchView.isChecked)
        }

        binding.secondLayout.setOnClickListener {
            binding.switchView.setChecked(!binding.switchView.isChecked)
        }

        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            if (showOnline != isChecked) {
                showOnline = isChecked
                if (isDataInitialized) {
                    // 切"只看在线"开关只做本地过滤，避免再次请求列表接口
                    refreshList()
                } else {
                    // Before the first result there is no cache to filter, so a forced request is
                    // sent instead.
                    loadFriendList(force = true)
                }
            }
        }

        // 排序 Tab 切换
        binding.thirdTextView.setOnClickListener {
            if (selectedIndex != TAB_DEFAULT) {
                selectedIndex = TAB_DEFAULT
                updateTabStyles()
                if (isDataInitialized) refreshList() else loadFriendList(force = true)
            }
        }
        binding.secondTextView.setOnClickListener {
            if (selectedIndex != TAB_DEGREE) {
                selectedIndex = TAB_DEGREE
                updateTabStyles()
                if (isDataInitialized) refreshList() else loadFriendList(force = true)
            }
        }
        // 初始化 Tab 状态
        updateTabStyles()

        // Only pull-to-refresh is enabled, and it forces a request past the throttle.
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            loadFriendList(force = true)
        }
        // Not forced, so a following onResume within MIN_REFRESH_INTERVAL_MS sends no second
        // request.
        loadFriendList(force = false)

    }

    override fun onResume() {
        super.onResume()
        // Returns early when isBindingInit reports no binding, since the lines below use binding.
        if (!isBindingInit()) return
        NotificationTipHelper.updateNotificationTipVisibility(context, binding.fourthLayout)
        // 进入页面时刷新（节流：短时间内只拉一次）
        loadFriendList(force = false)
    }

    /** 触发列表接口调用（内置节流保护，避免短时间内多次请求） */
    fun loadFriendList(force: Boolean) {
        // elapsedRealtime is monotonic, so clock changes don't affect the throttle. Example: last
        // fetch at 10000 ms, unforced call at 10500 ms gives 500, below 800, and is skipped; at
        // 10800 ms it passes. A forced call always sends and resets lastFetchTime too.
        val now = SystemClock.elapsedRealtime()
        // 非强制刷新时，距上次刷新未达阈值则跳过
        if (!force && (now - lastFetchTime) < MIN_REFRESH_INTERVAL_MS) {
            return
        }
        lastFetchTime = now
        viewModule.qmdChatList()
    }

    /** 页面已添加且视图已初始化时刷新列表（节流） */
    fun refreshIfReady() {
        // isAdded alone is not enough, because the view and binding may not exist yet.
        if (isAdded && isBindingInit()) {
            loadFriendList(false)
        }
    }

    /** 接口返回后回填缓存并刷新展示列表 */
    private fun onFriendListLoaded(bean: QmdChatListBean?) {
        isDataInitialized = true
        // A null bean or null list becomes an empty list, which leads refreshList to show the
        // default empty tips.
        friendListRaw = bean?.list ?: emptyList()
        refreshList()
        binding.smartRefreshLayout.finishRefresh(true)
    }

    /** 拉取成功后渲染；按「只看在线」开关过滤、按当前排序 Tab 重新排序 */
    fun refreshList() {
        // The count comes from the raw list, so the label keeps the same number while online-only
        // filtering is on; with an empty cache the label has no count.
        val onlineCount = friendListRaw.count { it.online == 1 }
        binding.firstTextView.text = if (friendListRaw.isNotEmpty()) "只看在线($onlineCount)" else "只看在线"
        // 1. 在线过滤（仅做本地过滤，不触发接口请求）
        val filtered = if (showOnline) friendListRaw.filter { it.online == 1 } else friendListRaw
        // 2. 按当前选中的排序 Tab 重新排序（综合排序 / 好友亲密度排序）
        val sorted = when (selectedIndex) {
            // online sorts descending, so entries with online 1 come first, and sortedWith is
            // stable, so equal keys keep the server order. TAB_DEGREE then puts higher degree
            // first among equal online values; any other index uses only the online key.
            TAB_DEGREE -> filtered.sortedWith(
                compareByDescending<QmInfoBean> { it.online }
                    .thenByDescending { it.degree }
            )
            else -> filtered.sortedWith(compareByDescending<QmInfoBean> { it.online })
        }
        // Tips change only for an empty result: the online-only message when filtering emptied a
        // non-empty cache, otherwise the default message is restored.
        if (sorted.isEmpty()) {
            if (showOnline && friendListRaw.isNotEmpty()) {
                // 当前页面无在线好友，但实际列表有好友，给"暂无在线好友"提示
                emptyView?.setTips("当前暂无在线密友\n关闭上方「只看在线」可查看全部密友")
            } else {
                emptyView?.setTips("还没有密友哦～\n多和心仪的TA聊天互动即可成为密友")
            }
        }
        adapter.setList(sorted)
    }

    /** 更新排序 Tab 视觉状态：选中项加粗并设置选中背景，未选中项恢复默认样式 */
    fun updateTabStyles() {
        // These hold parsed color ints, not resource ids. TAB_DEFAULT highlights thirdTextView and
        // any other index highlights secondTextView.
        val grooveColorRes = Color.parseColor("#1D2129")
        val normalColorRes = Color.parseColor("#5E6673")

        if (selectedIndex == TAB_DEFAULT) {
            binding.thirdTextView.setBackgroundResource(R.drawable.main_qmd_sort_tab_selected_bg)
            binding.thirdTextView.setTextColor(grooveColorRes)
            binding.thirdTextView.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
            // 取消另一个选中样式
            binding.secondTextView.setBackgroundColor(Color.TRANSPARENT)
            binding.secondTextView.setTextColor(normalColorRes)
            binding.secondTextView.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL)
        } else {
            binding.secondTextView.setBackgroundResource(R.drawable.main_qmd_sort_tab_selected_bg)
            binding.secondTextView.setTextColor(grooveColorRes)
            binding.secondTextView.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD)
            // 取消另一个选中样式
            binding.thirdTextView.setBackgroundColor(Color.TRANSPARENT)
            binding.thirdTextView.setTextColor(normalColorRes)
            binding.thirdTextView.typeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.NORMAL)
        }
    }

    /** 发起音/视频通话 */
    fun startCall(callType: String, user: QmInfoBean) {
        val remoteUid = user.uid
        val remoteNotes = user.notes ?: ""
        // A non-blank note replaces userName as the display name for the call.
        val remoteName = remoteNotes.ifBlank { user.userName }

        // Video goes straight to CallHelper with source qmd_chat and returns, so the apply request
        // below runs only for other call types such as audio.
        if (callType == "video") {
            CallHelper.startVideoCall(
                activity, remoteUid,
                "qmd_chat",
                remoteName, user.avatar
            )
            return
        }

        val receiverUid = remoteUid
        val receiverNotes = remoteName
        // The callback gets the apply result: code 200 dials through startCallWithType, code 208
        // shows the recharge dialog, and other codes do nothing here.
        viewModule.videoChatCallApply(
            receiverUid,
            callType,
            "qmd_chat"
        ) { callResBean ->
            if (callResBean.code == 200) {
                // 需要提示时确认后才真正呼叫
                if (callType != "video" || !MaleVideoCallPromptHelper.showIfNeeded(
                        activity,
                        receiverUid,
                        callResBean,
                        onConfirmCall = {
                            startCallWithType(callType, receiverUid, callResBean)
                        }
                    )
                ) {
                    startCallWithType(callType, receiverUid, callResBean)
                }
            } else if ((callType != "video" || !CallResultHandler.handleCallResult(
                    activity, receiverUid, callResBean, userName = receiverNotes
                )) && callResBean.code == 208
            ) {
                // 余额不足：弹出金币不足充值弹窗
                ThreadExecutors.runOnUiThread {
                    // Posted through runOnUiThread so the dialog is shown on the main thread; a
                    // null errorMsg becomes an empty message.
                    CoinNotEnoughRechargeDialogHelper.show(activity, callResBean.errorMsg ?: "")
                }
            }
        }
    }

    /** 实际发起通话 */
    fun startCallWithType(callType: String, receiverUid: String, callResBean: CallResBean) {
        // Call types other than video and audio dial nothing.
        when (callType) {
            "video" -> callKitFacade.withBean(callResBean).dialVideo(receiverUid)
            "audio" -> callKitFacade.withBean(callResBean).dialAudio(receiverUid)
        }
    }

    fun initNotificationTip() {
        // Sets up the tip in fourthLayout; onResume updates that same layout's visibility each
        // time the page resumes.
        NotificationTipHelper.initNotificationTip(context, binding.fourthLayout, binding.imageView, binding.fourthTextView)
    }
}
