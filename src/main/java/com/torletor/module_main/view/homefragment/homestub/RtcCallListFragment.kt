/*
 * Shows the recent call records list and lets the user open a profile or start a call from a row.
 * Every load goes through refreshChatList, which asks the shared view model for the list. Results
 * come back through the LiveData observed in initData: a list replaces the adapter rows and closes
 * pull-to-refresh as successful, and a failure closes it as failed. The lastRefreshTime field
 * debounces requests from view setup, resume, pull-to-refresh and refreshIfVisible. Video calls go
 * straight to CallHelper, while other call types apply through the view model and then dial
 * through callKitFacade.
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
import com.torletor.lib_http.bean.VideoChatListBean
import com.torletor.module_main.R
import com.torletor.module_main.databinding.FragLayStubCallBinding
import com.torletor.module_main.viewmodule.MessageChildViewModule
import com.torvavio.lib_middle.adapter.RtcCallAdapter

import unnamed.Analytics
import unnamed.CallHelper
import unnamed.CallResultHandler
import unnamed.Navigator
import unnamed.ThreadExecutors

/**
 * 最近通话记录列表
 *
 * 布局 R.layout.frag_lay_stub_call
 * - 通知栏 ll_top_notify（复用 NotificationTipHelper 逻辑）
 * - 列表 recyclerView（对接 videoChatList）
 *
 * 功能：
 *  - 进入/resume 自动拉取通话记录列表，防抖避免频繁刷新
 *  - 点击条目进入用户详情，视频聊天按钮发起视频通话
 *  - 列表支持 SmartRefresh 下拉刷新
 */
class RtcCallListFragment : BaseFragment<FragLayStubCallBinding>() {

    // ViewModel 优先与父 Fragment 共享
    private val messageViewModel: MessageChildViewModule by viewModels(
        ownerProducer = { parentFragment ?: this }
    )

    /** 呼叫上报 + 拉起 RTC */
    private val callKitFacade: AppCallKitFacade by lazy { AppCallKitFacade.from(requireContext()) }

    /**
     * Starts empty; onChatListLoaded replaces its rows wholesale with setList.
     */
    private val adapter by lazy { RtcCallAdapter(arrayListOf()) }
    /**
     * elapsedRealtime of the last request sent. Starting at 0 lets the first non-forced refresh
     * through once the device has been up longer than DEBOUNCE_INTERVAL_MS.
     */
    private var lastRefreshTime = 0L

    override fun initContentView(): Int = R.layout.frag_lay_stub_call

    override val deferContentUntilResumed: Boolean = true

    override fun initData() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // handler never touches a dead binding.
        messageViewModel.callListInfo.observe(viewLifecycleOwner) { resp ->
            onChatListLoaded(resp)
        }

        // A failure only closes the refresh indicator, and the rows already shown stay in place.
        messageViewModel.callLoadFailed.observe(viewLifecycleOwner) {
          onRefreshFinished(it)
        }
    }

    override fun initView() {
        initNotificationTip()
        LayoutManagerUtils.setRvLayoutVer(context, binding.recyclerView)
        binding.recyclerView.adapter = adapter
        // 空状态视图
        activity?.let { context ->
            adapter.setEmptyView(EmptyView(context).apply {
                tipsView?.setTextColor(Color.parseColor("#86909C"))
                tipsView?.setTextSize(15f)
                tipsView?.setLineSpacing(10f, 1f)
                setTips("近30天暂无通话记录\n快去和心仪的TA视频聊聊吧")
            })
        }
        // 进入用户主页
        adapter.itemClickListener = { item ->
            if (!item.uid.isBlank()) {
                Navigator.openUserProfile(item.uid)
            }
        }
        // 条目点击：350ms 内防重复点击，优先显示备注名
        var lastItemClickTime = 0L
        // lastItemClickTime is captured by this lambda and only advances on accepted taps.
        // Example: an accepted tap at 1000 ms, then one at 1200 ms is dropped (200 < 350), and one
        // at 1400 ms goes through (400 ms).
        adapter.setOnItemClickListener { _, _, position ->
            val now = SystemClock.elapsedRealtime()
            if (now - lastItemClickTime < 350L) return@setOnItemClickListener
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            lastItemClickTime = now
            // A non-blank note name wins, otherwise the user name is used. startCall applies the
            // same rule.
            val displayName = item.notes?.takeIf { it.isNotBlank() } ?: item.userName
            Navigator.openPersonalCenterWithPreview(item.uid, name = displayName)
        }
        // 视频聊天按钮：发起视频通话
        adapter.setCallListener { item ->
            Analytics.onEvent("click_callvideo")
            startCall("video", item)
        }
        binding.smartRefreshLayout.setEnableRefresh(true)
        // Load-more stays off because each response replaces the full list.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            // force skips the debounce, so a manual pull always sends a request.
            refreshChatList(force = true)
        }

        // 首次进入立即加载
        refreshChatList(force = false)
    }

    override fun onResume() {
        super.onResume()
        // onResume can run before the binding exists, and returning here avoids touching views
        // that aren't set up.
        if (!isBindingInit()) return
        // resume 时刷新通知条并主动拉取最新聊天列表
        NotificationTipHelper.updateNotificationTipVisibility(context, binding.llTopNotify)
        refreshChatList(force = false)
    }

    private fun initNotificationTip() {
        NotificationTipHelper.initNotificationTip(
            context = context,
            bannerLayout = binding.llTopNotify,
            closeBtn = binding.ivCloseNotify,
            spaceTouch = binding.tvToOpen
        )
    }

    private fun refreshChatList(force: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // Example: last request at 5000 ms, so a call at 5600 ms is skipped (600 < 800) and one at
        // 5900 ms proceeds. The stamp records when the request was sent, not when it was answered.
        if (!force && now - lastRefreshTime < DEBOUNCE_INTERVAL_MS) return
        lastRefreshTime = now
        messageViewModel.videoChatList()
    }

    /** 已添加且已绑定时刷新列表 */
    fun refreshIfVisible() {
        // Entry point for callers outside the fragment. It does nothing while the fragment is
        // detached or the binding isn't ready.
        if (isAdded && isBindingInit()) {
            refreshChatList(force = false)
        }
    }

    private fun onChatListLoaded(chatList: VideoChatListBean?) {
        // A null response or a null list becomes an empty list, so the adapter's empty view is
        // shown.
        val result = chatList?.list ?: emptyList()
        adapter.setList(result)
        binding.smartRefreshLayout.finishRefresh(true)
    }

    private fun onRefreshFinished(success: Boolean?) {
        // Marks the pull-to-refresh as failed whatever value was emitted, and the rows are left
        // untouched.
        binding.smartRefreshLayout.finishRefresh(false)
    }

    /** 发起音视频通话 */
    fun startCall(type: String?, item: VideoChatListBean.ChatInfoBean) {
        // Source tag sent with both the direct video call and the call apply request.
        val fromPage = "rtc_call_list"
        val displayName = item.notes?.takeIf { it.isNotBlank() } ?: item.userName
        val avatar = item.avatar

        // Video calls return here and never reach the view model apply request below.
        if (type == "video") {
            // 视频通话直接走 CallHelper 发起
            CallHelper.startCall(
                activity = activity,
                targetUid = item.uid,
                fromPage = fromPage,
                targetName = displayName,
                targetAvatar = avatar
            )
            return
        }

        // Non-video types, with null sent as an empty string, go through the apply request, and
        // the callback decides from the returned code.
        messageViewModel.videoChatCallApply(
            toUid = item.uid,
            callType = type ?: "",
            callSource = fromPage
        ) { callBean ->
                if (callBean.code == 200) {
                    if (type == "video") {
                        val shown = MaleVideoCallPromptHelper.showIfNeeded(
                            activity = activity,
                            toUid = item.uid,
                            resBean = callBean,
                            onConfirmCall = { launchRealCall(type, item, callBean) },
                        )
                        if (shown) return@videoChatCallApply
                    }
                    launchRealCall(type, item, callBean)
                } else {
                    if (type == "video" && CallResultHandler.handleCallResult(
                            activity, item.uid, callBean, userName = displayName
                        )
                    ) return@videoChatCallApply
                    // Code 208 shows the recharge dialog, posted to the main handler, with
                    // errorMsg as its tip or an empty tip. Other failure codes get no UI from this
                    // method.
                    if (callBean.code == 208) {
                        ThreadExecutors.MAIN_HANDLER.post {
                            CoinNotEnoughRechargeDialogHelper.show(
                                activity = activity,
                                speedTip = callBean.errorMsg ?: "",
                            )
                        }
                    }
                }
            }
        }

    fun launchRealCall(type: String?, item: VideoChatListBean.ChatInfoBean, callBean: CallResBean) {
        // Only "video" and "audio" dial, and any other type does nothing.
        when (type) {
            "video" -> callKitFacade.withBean(callBean).dialVideo(item.uid)
            "audio" -> callKitFacade.withBean(callBean).dialAudio(item.uid)
        }
    }

    companion object {
        /**
         * Minimum gap between non-forced list requests, checked in refreshChatList.
         */
        const val DEBOUNCE_INTERVAL_MS = 800L
    }
}
