package com.torletor.module_main.view.homefragment.homestub

import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.JsonParser
import com.torletor.lib_common.bean.AppInit2UpdatedEvent
import com.torletor.lib_common.bean.AuditStateChangedEvent
import com.torletor.lib_common.bean.CloseFirstPayIconEvent
import com.torletor.lib_common.bean.LoadConversationEvent
import com.torletor.lib_common.bean.MsReadClearAll
import com.torletor.lib_common.bean.MsgAsReadAll
import com.torletor.lib_common.bean.PayResEvent
import com.torletor.lib_common.bean.RfMsgUnreadEvent
import com.torletor.lib_common.bean.UnreadSysMsgEvent
import com.torletor.lib_common.commonui.GApplication
import com.torletor.lib_common.commonui.utils.CdxDateUtils
import com.torletor.lib_common.commonui.utils.CommonResCallback
import com.torletor.lib_common.commonui.utils.FirstRechargeCountDownManager
import com.torletor.lib_common.commonui.utils.FirstRechargeIconDismissManager
import com.torletor.lib_common.commonui.utils.NotificationTipHelper
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.ChatBannerBean
import com.torletor.lib_http.bean.ChatHeadBean
import com.torletor.lib_http.bean.FirstRechargeBean
import com.torletor.lib_http.bean.LimitedReplyRewardClientState
import com.torletor.lib_http.bean.LimitedReplyRewardTaskBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import com.torletor.module_main.R
import com.torletor.module_main.view.homefragment.MsgFragment
import com.torletor.module_main.viewmodule.HomeFirstModule
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import unnamed.BannedUserDialog
import unnamed.Analytics
import unnamed.ApiHolder
import unnamed.ApiService
import unnamed.Navigator
import unnamed.ClickGuard
import unnamed.Environment2
import unnamed.ImSystemMessageManager
import unnamed.Logger2
import unnamed.SystemMessageParser
import unnamed.ThreadExecutors
import unnamed.PeerBanHelper
import unnamed.RechargeFirstDialog
import unnamed.Selfim
import unnamed.RetrofitCallback
import unnamed.RouteNavigator
import unnamed.AccountPolicyEvent
import unnamed.SelfImPinController
import unnamed.SelfImHistoryChangedEvent
import unnamed.InboxChangedEvent
import unnamed.SelfImOperationEvent
import unnamed.ConversationChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.ImLoginHelper
import unnamed.OnlineNotifyUnreadCounter
import unnamed.UserSession
import unnamed.ChatBannerHelper

class ChatMsgFragment : TUIConversationFragment() {

    companion object {
        const val REFRESH_INTERVAL_MS = 1500L

        /**
         * 自动清理逻辑版本，低于此版本时会重置“今日已清理”标记。
         */
        const val CLEAN_FLAG_VERSION = 4

        const val BANNER_DESIGN_WIDTH = 686
        const val BANNER_DESIGN_HEIGHT = 140
        const val BANNER_INTERVAL_MS = 5000L
        const val BANNER_LONG_INTERVAL_MS = 10000L
        const val LIMITED_REWARD_RETRY_MS = 60000L
    }

    private var bannerItems: List<MessageActivityBannerItem> = emptyList()
    private var recentList: SelfImRecentListView? = null
    private var firstRechargeLayout: FrameLayout? = null
    private var countdownView: TextView? = null
    private var conversationOwnerData: List<ConversationInfo> = emptyList()
    private var sortMode: String = ""
    private var lastRefreshTime: Long = 0
    private var autoRefreshEnabled = false
    private var paddingBottom = -1
    private var clipToPadding = true
    private var manageMode = false
    internal var followLoading = false
    private var bannerInitialized = false
    private var requestSeq = 0L
    private var pendingChatHeadCall: Call<ResponseMsg<ChatHeadBean>>? = null
    private var limitedTaskLoading = false
    private var limitedRewardTaskId = 0L
    private var limitedRewardTargetUid = 0L
    private var limitedRewardCount = 0
    private var limitedRewardExpireAt = 0L
    private var chatBanner: ChatBannerBean? = null
    private val homeFirstModule: HomeFirstModule by viewModels()

    data class MessageActivityBannerItem(val imageSource: Any, val chatBannerInfo: ChatBannerBean.ChatBannerInfo)

    private val countdownRunnable = object : Runnable {
        override fun run() {
            // The ticker ends itself once the page is not resumed or the entry is no longer
            // allowed, so nothing keeps posting in the background.
            if (!isAdded || view == null || !isResumed || !shouldShowFirstRechargeEntry()) {
                return
            }
            updateFirstRechargeEntry()
            countdownView?.postDelayed(this, 1000L)
        }
    }

    private val limitedRewardRunnable = object : Runnable {
        override fun run() {
            if (!isResumed || limitedRewardTaskId <= 0L) {
                return
            }
            // This rounds up to whole seconds so the label never shows 0 while time remains. For
            // example 1001 ms left shows 2, 1000 ms shows 1, and anything at or past the deadline
            // shows 0.
            val restSeconds = (((limitedRewardExpireAt - SystemClock.elapsedRealtime()) + 999L) / 1000L)
                .coerceAtLeast(0L)
            // Once the deadline passes, the reward is cleared and the server is asked again after
            // one second rather than the usual retry delay.
            if (restSeconds <= 0L) {
                clearLimitedReplyReward()
                scheduleLimitedRewardReload(1000L)
                return
            }
            recentListAdapter()?.updateLimitedReplyRemainingSeconds(restSeconds)
            view?.postDelayed(this, 1000L)
        }
    }

    private val limitedRewardReloadRunnable = Runnable { loadLimitedReplyRewardTask() }

    private val bannerPageListener = object : OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        override fun onPageSelected(position: Int) {
            // The loop time is reset on every page so each banner gets its own interval. With one
            // item or no view there is nothing to loop.
            if (view == null || bannerItems.size <= 1) return
            mTopBanner?.setLoopTime(getBannerIntervalFor(position))?.start()
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
    }

    override fun initChild() {
        super.initChild()
        // Registration is guarded because initChild can run again for the same instance while
        // onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mConversationLayout.conversationList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // More items load only on a downward scroll that has reached the bottom.
                if (dy <= 0 || recyclerView.canScrollVertically(1)) {
                    return
                }
                recentList?.loadNextPageIfNeeded()
            }
        })
        var lastClickTime = 0L
        mConversationLayout.conversationList.setOnItemClickListener { _, _, conversationInfo ->
            if (manageMode) {
                updateParentFragmentState()
            } else {
                // Taps within 400 ms of the last accepted tap are ignored.
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime >= 400L) {
                    lastClickTime = now
                    openConversationInternal(conversationInfo)
                }
            }
        }
        mConversationLayout.conversationList.setOnItemLongClickListener { _, _, info ->
            if (!manageMode) {
                // A long press on a special conversation opens it instead of offering deletion.
                // Long presses are ignored in manage mode.
                if (isSpecialConversation(info)) {
                    openConversationInternal(info)
                } else {
                    showDynamicDelDialog(activity, info)
                }
            }
        }
        initNotificationTip()
        initFilterClicks()
    }

    override fun onBannerViewReady() {
        super.onBannerViewReady()
        initBanner()
        initNotificationTip()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val conversationView = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // This rounds to the nearest pixel. For example 70 dp at density 2.625 is 183.75, which
        // becomes 184.
        fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
        (conversationView.parent as? ViewGroup)?.removeView(conversationView)
        val root = FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val contentWrap = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
        }
        root.addView(
            contentWrap,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        val loadingView = ProgressBar(inflater.context)
        root.addView(
            loadingView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        // INVISIBLE keeps the list's layout space while the recent list is not ready. The spinner
        // covers that period.
        conversationView.visibility = View.INVISIBLE
        val recentListView = SelfImRecentListView(
            inflater.context,
            { isReady ->
                conversationView.visibility = if (isReady) View.VISIBLE else View.INVISIBLE
                loadingView.visibility = if (isReady) View.GONE else View.VISIBLE
            },
            { conversations ->
                conversationOwnerData = conversations
                rebuildConversationListFromOwner()
            }
        )
        // The recent list view has zero height, so it takes no space in the column. Its callbacks
        // drive the readiness toggle and the conversation data.
        contentWrap.addView(
            recentListView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        )
        recentList = recentListView
        contentWrap.addView(
            conversationView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )
        val isSoftFirstRechargeStyle = UserSession.isSoftFirstRecharge()
        val firstRechargeWidth = dpToPx(if (isSoftFirstRechargeStyle) 92 else 70)
        val firstRechargeHeight = dpToPx(if (isSoftFirstRechargeStyle) 95 else 78)
        val firstRechargeImageSize = dpToPx(if (isSoftFirstRechargeStyle) 59 else 70)
        val firstRechargeImageHeight = dpToPx(if (isSoftFirstRechargeStyle) 61 else 70)
        val firstRechargeRightMargin = resources.getDimensionPixelSize(R.dimen.dp_10)
        val firstRechargeBottomMargin = resources.getDimensionPixelSize(R.dimen.dp_120)
        val rechargeLayout = FrameLayout(inflater.context).apply {
            isClickable = true
            isFocusable = true
            if (isSoftFirstRechargeStyle) {
                setBackgroundResource(R.drawable.common_bg_soft_first_recharge_entry_card)
            }
            layoutParams = FrameLayout.LayoutParams(
                firstRechargeWidth,
                firstRechargeHeight,
                Gravity.BOTTOM or Gravity.END
            ).also {
                // Both margins are set so the end gap holds whichever of them the layout resolves.
                it.marginEnd = firstRechargeRightMargin
                it.rightMargin = firstRechargeRightMargin
                it.bottomMargin = firstRechargeBottomMargin
            }
            visibility = View.GONE
        }
        val rechargeImageView = ImageView(inflater.context).apply {
            setImageResource(
                if (isSoftFirstRechargeStyle) {
                    R.drawable.soft_first_recharge_entry
                } else {
                    R.mipmap.res_icon_first_recharge_logo2
                }
            )
            scaleType = if (isSoftFirstRechargeStyle) {
                ImageView.ScaleType.FIT_XY
            } else {
                ImageView.ScaleType.FIT_CENTER
            }
        }
        val countdownLabel = TextView(inflater.context).apply {
            // This is placeholder text that the first countdown tick replaces.
            text = if (isSoftFirstRechargeStyle) "23:59:59" else "10分00秒"
            gravity = if (isSoftFirstRechargeStyle) Gravity.CENTER or Gravity.BOTTOM else Gravity.CENTER
            setTextColor(
                Color.parseColor(
                    if (isSoftFirstRechargeStyle) "#C2FFFFFF" else "#FFFF4D2D"
                )
            )
            setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (isSoftFirstRechargeStyle) 7f else 13f
            )
            // Style 0 is Typeface.NORMAL and 1 is Typeface.BOLD.
            setTypeface(Typeface.DEFAULT, if (isSoftFirstRechargeStyle) 0 else 1)
            includeFontPadding = false
            minWidth = if (isSoftFirstRechargeStyle) 0 else resources.getDimensionPixelSize(R.dimen.dp_64)
            if (isSoftFirstRechargeStyle) {
                setPadding(0, 0, 0, dpToPx(2))
            } else {
                setPadding(dpToPx(5), 0, dpToPx(5), 0)
                setBackgroundResource(R.drawable.main_bg_first_recharge_countdown)
            }
        }
        rechargeLayout.addView(
            rechargeImageView,
            FrameLayout.LayoutParams(
                firstRechargeImageSize,
                firstRechargeImageHeight,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
        )
        if (isSoftFirstRechargeStyle) {
            val claimPackPill = TextView(inflater.context).apply {
                text = "领红包"
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                includeFontPadding = false
                setPadding(0, dpToPx(2), 0, 0)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                setBackgroundResource(R.drawable.common_bg_soft_first_recharge_entry_pill)
            }
            rechargeLayout.addView(
                claimPackPill,
                FrameLayout.LayoutParams(
                    dpToPx(72),
                    dpToPx(28),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                ).apply {
                    bottomMargin = dpToPx(3)
                }
            )
        }
        val countdownParams = FrameLayout.LayoutParams(
            if (isSoftFirstRechargeStyle) dpToPx(72) else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (isSoftFirstRechargeStyle) dpToPx(28) else dpToPx(22),
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply {
            bottomMargin = if (isSoftFirstRechargeStyle) dpToPx(3) else 0
        }
        rechargeLayout.addView(countdownLabel, countdownParams)
        root.addView(rechargeLayout)
        firstRechargeLayout = rechargeLayout
        countdownView = countdownLabel
        bindFirstRechargeClick()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The recent list is released and its reference dropped before the view goes, so nothing
        // posts into a dead view.
        recentList?.stop()
        recentList = null
        stopCountdownTicker()
        cancelPendingCallbacks()
        recentListAdapter()?.clearLimitedReplyReward()
        firstRechargeLayout = null
        countdownView = null
        bannerInitialized = false
        bannerItems = emptyList()
        super.onDestroyView()
    }

    override fun onPause() {
        // Bumping the sequence and cancelling here means a chat-head check started before the
        // pause cannot open a chat after resume.
        requestSeq++
        pendingChatHeadCall?.cancel()
        pendingChatHeadCall = null
        recentList?.stop()
        stopCountdownTicker()
        cancelPendingCallbacks()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        ImSystemMessageManager.INSTANCE.start()
        recentList?.start()
        showInvalidMessageTip()
        val currentSelfImUserId = UserSession.userId()
        // sortMode holds the user id from the last sort reset. A different account, or a disabled
        // quick filter, resets sorting to time. Otherwise the saved mode is kept and the followed
        // list is refreshed if selected.
        if (sortMode != currentSelfImUserId || !UserSession.isQuickFilterEnabled()) {
            sortMode = currentSelfImUserId
            refreshSelfMessagesSort()
        } else {
            applyFilterBar()
            if (getSortMode().equals("followed", true)) {
                loadFollowedPage()
            }
        }
        autoCleanExpiredConversations()
        updateFirstRechargeVisibility()
        refreshSelfMessages2()
        // The current task is validated before a new load, so a stale one is cleared first.
        checkLimitedRewardValid()
        loadLimitedReplyRewardTask()
        val topNotifyLayout = llTopNotify
        if (manageMode) {
            topNotifyLayout?.visibility = View.GONE
        } else {
            NotificationTipHelper.updateNotificationTipVisibility(context, topNotifyLayout)
        }
        autoRefreshEnabled = NotificationTipHelper.checkAndShowNotifyDialog(
            context,
            topNotifyLayout,
            autoRefreshEnabled
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateFirstRechargeVisibility()
    }

    override fun menuClick(index: Int, source: ConversationInfo) {
        // System conversations have no menu actions.
        if (ImSystemMessageManager.INSTANCE.isKnown(source.id)) return
        if (source.conversationId.startsWith("legacy_")) {
            ToastUtils.showShort("该会话目前仅支持查看，不能置顶或删除")
            return
        }
        // Indexes 3 and above are list-wide actions with no peer and always go to the server.
        // Indexes 1 and 2 need a positive peer id. Non-self-IM rows below 3 fall back to the
        // inherited menu.
        if (source.isSelfIm || index >= 3) {
            val currentSelfImUserId = UserSession.userId().toLongOrNull() ?: return
            val oppositeUserId = source.id?.toLongOrNull() ?: 0L
            if (index < 3 && oppositeUserId <= 0L) {
                return
            }
            // The name falls back from notes to title to a generic label. Blank values count as
            // missing.
            val displayName = source.notes
                ?.takeUnless { it.isBlank() }
                ?: source.title
                    ?.takeUnless { it.isBlank() }
                ?: "对方"
            when (index) {
                1 -> submitConversationAction(currentSelfImUserId, "PIN", oppositeUserId, !source.isTop)
                2 -> showConfirmDialog(
                    "确定删除该聊天？",
                    "删除后将从消息列表移除，并清空与「${displayName}」的聊天记录"
                ) {
                    submitConversationAction(currentSelfImUserId, "HIDE", oppositeUserId)
                }
                3 -> showConfirmDialog(
                    "确定删除全部聊天？",
                    "消息列表中的所有聊天记录将被清空，清空后无法恢复"
                ) {
                    submitConversationAction(currentSelfImUserId, "DELETE_ALL")
                }
                4 -> showConfirmDialog(
                    "确定清除已失效消息？",
                    "已注销用户的聊天会话及记录将从列表中清除"
                ) {
                    submitConversationAction(currentSelfImUserId, "CLEAR_EXPIRED")
                }
                5 -> showConfirmDialog(
                    "确定清除全部未读红点？",
                    "所有消息的未读红点将标为已读，不会删除你的聊天记录"
                ) {
                    submitConversationAction(currentSelfImUserId, "IGNORE_UNREAD")
                }
            }
        } else {
            super.menuClick(index, source)
        }
    }

    private fun showConfirmDialog(title: String, message: String, onConfirm: () -> Unit) {
        AlterDialogUtil.showCommonDialog(activity, title, message, "取消", "确定", null) { _, _ ->
            onConfirm()
        }
    }

    private fun submitConversationAction(
        currentUserId: Long,
        action: String,
        targetUserId: Long = 0L,
        pinned: Boolean? = null
    ) {
        // These two actions clear local badges before the server answers so the list updates at
        // once. A later server failure does not restore them.
        if (action == "IGNORE_UNREAD" || action == "DELETE_ALL") {
            clearLocalUnread()
            rebuildConversationListFromOwner()
        }
        SelfImPinController.INSTANCE.sendOperationRequest(currentUserId, targetUserId, action, pinned) { success ->
            onConversationActionResult(action, pinned, success)
        }
    }

    private fun onConversationActionResult(action: String, pinned: Boolean?, success: Boolean) {
        // The IM-side cleanup runs only after the server confirms. The toast appears for both
        // outcomes while the fragment is added.
        if (success && isAdded) {
            when (action) {
                "DELETE_ALL" -> {
                    if (Environment2.isTimEnabled()) {
                        deleteConversationAll()
                    }
                    rebuildConversationListFromOwner()
                }
                "IGNORE_UNREAD" -> {
                    if (Environment2.isTimEnabled()) {
                        markAllMessageAsRead()
                    }
                    rebuildConversationListFromOwner()
                }
                "CLEAR_EXPIRED" -> if (Environment2.isTimEnabled()) {
                    clearExpiredConversations()
                }
            }
        }
        if (isAdded) {
            val message = when (action) {
                "DELETE_ALL" -> "已清空全部聊天"
                "IGNORE_UNREAD" -> "已清除全部未读红点"
                "CLEAR_EXPIRED" -> "已清除失效消息"
                "PIN" -> if (pinned == true) "已置顶该聊天" else "已取消置顶"
                "HIDE" -> "已删除该聊天"
                else -> "操作成功"
            }
            ToastUtils.showShort(if (!success) "操作未完成，请稍后重试" else message)
        }
    }

    fun refreshSelfMessages2(force: Boolean = false) {
        val now = SystemClock.elapsedRealtime()
        // Calls closer together than REFRESH_INTERVAL_MS are dropped unless forced. For example
        // calls at 0 ms and 1000 ms run only the first. The timestamp is stored before any work,
        // so a failed refresh still starts the window.
        if (!force && now - lastRefreshTime < REFRESH_INTERVAL_MS) return
        lastRefreshTime = now
        recentList?.pollIfCurrent(UserSession.userId().toLongOrNull() ?: 0L)
        ImSystemMessageManager.INSTANCE.fetchInbox()
        if (Environment2.isSelfImOnly()) {
            rebuildConversationListFromOwner()
            return
        }
        val selfImUserId = UserSession.userId()
        val selfImUserSig = UserSession.userSig()
        if (!Environment2.isTimEnabled()) {
            Environment2.initTim(object : Environment2.InitListener {
                override fun onResult(success: Boolean) {
                    // The user id and sig are captured before the asynchronous init. A result that
                    // arrives after an account switch is ignored instead of refreshing the wrong
                    // account.
                    if (!isAdded ||
                        selfImUserId != UserSession.userId() ||
                        selfImUserSig != UserSession.userSig()
                    ) {
                        return
                    }
                    if (success) {
                        // A successful init re-enters with force so the throttle window just set
                        // does not swallow the retry.
                        refreshSelfMessages2(force = true)
                    } else {
                        rebuildConversationListFromOwner()
                    }
                }
            })
            return
        }
        if (!TUILogin.isUserLogined()) {
            ImLoginHelper.login(object : TUICallback() {
                override fun onError(errorCode: Int, errorMessage: String?) {
                    Logger2.log("ChatMsgFragment", "refreshConversationList login error: $errorCode | ${errorMessage ?: ""}")
                }

                override fun onSuccess() {
                    if (!isAdded ||
                        selfImUserId != UserSession.userId() ||
                        selfImUserSig != UserSession.userSig() ||
                        !Environment2.isTimEnabled()
                    ) {
                        return
                    }
                    // The refresh runs on the UI thread because it updates the conversation list.
                    activity?.runOnUiThread {
                        refreshConversationList()
                    }
                }
            })
            return
        }
        refreshConversationList()
    }

    /** 把自建 IM 的系统会话与会话列表数据合并后交给适配器。 */
    fun rebuildConversationListFromOwner() {
        // Each system conversation's latest message is built from raw JSON. Its "content" field is
        // itself a JSON string, so it is parsed twice. A kind without a latest message, or one not
        // listed in the title switch, is left out.
        val systemConversations = ImSystemMessageManager.INSTANCE.visibleConversations.mapNotNull { bean ->
            val latest = bean.latest ?: return@mapNotNull null
            val content = try {
                JsonParser.parseString(
                    JsonParser.parseString(latest.raw).asJsonObject.get("content").asString
                ).asJsonObject
            } catch (e: Exception) {
                null
            }
            val userList = content?.let {
                try {
                    it.getAsJsonArray("list")
                } catch (e: Exception) {
                    null
                }
            }
            val userCount = userList?.size() ?: 0
            val userNames = try {
                val names = ArrayList<String>()
                if (userList != null) {
                    // At most two user names are shown. If the list holds more entries, the total
                    // is appended. For example five entries where the first two are named A and B
                    // give "A、B等5人". Entries without a usable userName are skipped, but they still
                    // count toward the total.
                    for (index in 0 until minOf(userList.size(), 2)) {
                        val name = userList.get(index)
                            ?.takeIf { it.isJsonObject }
                            ?.asJsonObject
                            ?.get("userName")
                            ?.takeIf { it.isJsonPrimitive }
                            ?.asString
                            ?.trim()
                            .orEmpty()
                        if (name.isNotEmpty()) {
                            names.add(name)
                        }
                    }
                }
                if (names.isNotEmpty()) {
                    if (userCount > names.size) {
                        names.joinToString("、") + "等" + userCount + "人"
                    } else {
                        names.joinToString("、")
                    }
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
            val greetingText = try {
                content?.get("greetingText")
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString
                    ?.let { Regex("\\s+").replace(it, " ") }
                    ?.trim()
            } catch (e: Exception) {
                null
            } ?: ""
            val info = ConversationInfo()
            info.setId(bean.kind)
            info.setConversationId("c2c_" + bean.kind)
            info.setType(1)
            info.setGroup(false)
            info.setSelfIm(true)
            info.setTitle(
                when (bean.kind) {
                    "groupgreeting" -> "群发打招呼助手"
                    "system" -> "官方小秘书"
                    "look" -> "谁看过我"
                    "onlinenotify" -> "上线通知"
                    else -> return@mapNotNull null
                }
            )
            // createdAtMillis is stored in seconds. The order key equals that time, so system rows
            // sort among chats by their latest message.
            info.setLastMessageTime(latest.createdAtMillis / 1000L)
            info.setOrderKey(info.getLastMessageTime())
            // Unread counts above Int.MAX_VALUE are clamped rather than wrapped to a negative
            // number.
            info.setUnRead(bean.unreadCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
            info.setSelfImMessageId(latest.messageId)
            if (bean.kind == "look") {
                info.setSelfImLookAvatar(SystemMessageParser.INSTANCE.extractAvatarUrl(latest.raw))
            }
            val preview = when (bean.kind) {
                "onlinenotify" -> when {
                    userNames.isNotEmpty() -> userNames + "刚刚上线，快去打招呼吧"
                    userCount > 0 -> "${userCount}位男用户刚刚上线，快去打招呼吧"
                    else -> "以下用户刚刚上线，点击即可直接发起私聊"
                }
                "look" -> "有人看过你的主页"
                "groupgreeting" -> when {
                    userNames.isNotEmpty() && greetingText.isNotEmpty() -> "已向" + userNames + "打招呼：" + greetingText
                    userNames.isNotEmpty() -> "已向" + userNames + "发送打招呼"
                    userCount > 0 && greetingText.isNotEmpty() -> "已向${userCount}人打招呼：" + greetingText
                    userCount > 0 -> "已向${userCount}人打招呼"
                    else -> "一键打招呼的群发消息会汇总在这里"
                }
                else -> try {
                    val text = JsonParser.parseString(latest.raw).asJsonObject.get("text").asString
                    Regex("\\s+").replace(text, " ").trim().ifEmpty { "系统消息" }
                } catch (e: Exception) {
                    "系统消息"
                }
            }
            info.setSelfImPreview(preview)
            info
        }
        // The owner conversations come first and the system ones are appended. The adapter
        // receives the combined list on every rebuild.
        recentListAdapter()?.setExternalConversations(conversationOwnerData + systemConversations)
    }

    fun refreshMessageActivityBanner() {
        val renderedItems = ArrayList<MessageActivityBannerItem>()
        ChatBannerHelper.bannersFor(chatBanner, "message").forEach { item ->
            renderedItems.add(MessageActivityBannerItem(ChatBannerHelper.imageSourceOf(item), item))
        }
        bannerItems = renderedItems
        // With nothing to show, the banner is stopped and its container hidden, but the adapter is
        // not cleared.
        if (renderedItems.isEmpty()) {
            mTopBanner?.stop()
            mTopLay?.visibility = View.GONE
            return
        }
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_12)
        mTopLay?.visibility = View.VISIBLE
        mTopBanner?.setAdapter(object : BannerImageAdapter<MessageActivityBannerItem>(renderedItems) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: MessageActivityBannerItem,
                position: Int,
                size: Int
            ) {
                Glide.with(holder.imageView)
                    .load(data.imageSource)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
                    .into(holder.imageView)
            }
        })
            ?.setLoopTime(getBannerIntervalFor(0))
            ?.isAutoLoop(renderedItems.size > 1)
            ?.setOnBannerListener(OnBannerListener<Any> { _, position -> onMessageBannerClick(position) })
        // Auto loop and start apply only with more than one item. A single banner is stopped so it
        // stays still.
        if (renderedItems.size > 1) {
            mTopBanner?.start()
        } else {
            mTopBanner?.stop()
        }
    }

    private fun onMessageBannerClick(position: Int) {
        if (ClickGuard.isFastClick()) return
        val clickedItem = getBannerItem(position) ?: return
        if (!ChatBannerHelper.isClickReportSkipped(clickedItem.chatBannerInfo)) {
            Analytics.onEvent("click_messagebanner")
        }
        ChatBannerHelper.onBannerClick(clickedItem.chatBannerInfo)
    }

    fun refreshSelfMessagesSort() {
        sortMode = UserSession.userId()
        UserSession.saveConversationSortMode("time")
        recentListAdapter()?.setConversationSortMode("time")
        applyFilterBar()
    }

    fun getBannerIntervalFor(position: Int): Long {
        val item = getBannerItem(position)
        // Banners with localJumpType 2 stay up for 10 s and all others for 5 s. The page listener
        // applies this per page as the banner turns.
        return if (item?.chatBannerInfo?.localJumpType == 2) {
            BANNER_LONG_INTERVAL_MS
        } else {
            BANNER_INTERVAL_MS
        }
    }

    fun getBannerItem(position: Int): MessageActivityBannerItem? {
        if (bannerItems.isEmpty()) return null
        // Positions wrap around the item count. For example position 5 with 3 items reads index 2.
        // The empty check above prevents a division by zero.
        val normalizedPosition = position % bannerItems.size
        return bannerItems[normalizedPosition]
    }

    fun scheduleLimitedRewardReload(delayMillis: Long = LIMITED_REWARD_RETRY_MS) {
        val rootView = view ?: return
        // At most one reload stays pending. Nothing is posted while paused, and onPause also
        // removes any pending reload.
        rootView.removeCallbacks(limitedRewardReloadRunnable)
        if (isResumed) {
            rootView.postDelayed(limitedRewardReloadRunnable, delayMillis)
        }
    }

    fun recentListAdapter(): ConversationListAdapter? {
        return mConversationLayout?.conversationList?.adapter
    }

    fun loadLimitedReplyRewardTask() {
        // A fresh load supersedes any scheduled reload.
        view?.removeCallbacks(limitedRewardReloadRunnable)
        // Only type-1 users who have not recharged and are not in review can hold this reward.
        // Everyone else has it cleared on every call.
        if (!(UserSession.userType() == "1" && !UserSession.isRecharged() && !UserSession.isInReview())) {
            clearLimitedReplyReward()
            return
        }
        // The loading flag keeps overlapping resumes from issuing parallel requests. The view
        // check is needed because viewLifecycleOwner throws when there is no view.
        if (limitedTaskLoading || view == null) {
            return
        }
        limitedTaskLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                applyLimitedReplyRewardTask(ApiHolder.get().getLimitedReplyRewardTask())
            } catch (exception: Exception) {
                Logger2.log("ChatMsgFragment", "limited reply reward load error: ${exception.message ?: "unknown"}")
                // A failed load only schedules a retry when no task is shown. An existing
                // countdown keeps running on its own deadline.
                if (limitedRewardTaskId <= 0L) {
                    scheduleLimitedRewardReload()
                }
            } finally {
                // Reset in finally so a thrown or cancelled request does not block later loads.
                limitedTaskLoading = false
            }
        }
    }

    fun applyLimitedReplyRewardTask(task: LimitedReplyRewardTaskBean?) {
        // Any missing or non-positive id, target or count is treated as "no task". The current one
        // is cleared and a retry is scheduled.
        if (task == null ||
            task.taskId <= 0L ||
            task.targetUid <= 0L ||
            task.rewardCount <= 0
        ) {
            clearLimitedReplyReward()
            scheduleLimitedRewardReload()
            return
        }
        // The server's own expiry minus the server's "now" is preferred so a skewed device clock
        // does not change the window. For example expireAt 1_000_060_000 and serverNow
        // 1_000_000_000 give 60_000 ms. Only when either is missing is remainingSeconds used.
        val remainingMillis = if (task.expireAtMillis > 0L && task.serverNowMillis > 0L) {
            task.expireAtMillis - task.serverNowMillis
        } else {
            task.remainingSeconds * 1000L
        }
        if (remainingMillis <= 0L) {
            clearLimitedReplyReward()
            scheduleLimitedRewardReload()
            return
        }
        limitedRewardTaskId = task.taskId
        limitedRewardTargetUid = task.targetUid
        limitedRewardCount = task.rewardCount
        // The deadline is kept on the elapsedRealtime clock, so wall-clock changes on the device
        // do not stretch or shorten it.
        limitedRewardExpireAt = SystemClock.elapsedRealtime() + remainingMillis
        LimitedReplyRewardClientState.update(
            UserSession.userId().trim().toLongOrNull() ?: 0L,
            limitedRewardTaskId,
            limitedRewardTargetUid,
            limitedRewardCount,
            remainingMillis
        )
        // The first value shown is at least 1 second. For example 1 ms left still shows 1 until
        // the ticker's next pass clears it.
        val remainingSeconds = ((remainingMillis + 999L) / 1000L).coerceAtLeast(1L)
        recentListAdapter()?.setLimitedReplyReward(
            limitedRewardTargetUid,
            limitedRewardCount,
            remainingSeconds
        )
        // Removing before posting keeps exactly one ticker chain running even when a task is
        // applied twice.
        view?.removeCallbacks(limitedRewardRunnable)
        view?.post(limitedRewardRunnable)
    }

    fun checkLimitedRewardValid() {
        // With no task shown there is nothing to validate. Otherwise the shown task is dropped
        // when the shared state no longer names it as current for this user id, for example after
        // an account switch.
        if (limitedRewardTaskId <= 0L) return
        val currentSelfImUserId = UserSession.userId().trim().toLongOrNull() ?: 0L
        if (!LimitedReplyRewardClientState.isCurrentTask(
                currentSelfImUserId,
                limitedRewardTaskId
            )
        ) {
            clearLimitedReplyReward()
        }
    }

    fun clearLimitedReplyReward() {
        view?.removeCallbacks(limitedRewardRunnable)
        // The shared client state is cleared with the old task id before the local id is zeroed.
        LimitedReplyRewardClientState.clearCurrent(limitedRewardTaskId)
        limitedRewardTaskId = 0L
        limitedRewardTargetUid = 0L
        limitedRewardCount = 0
        limitedRewardExpireAt = 0L
        recentListAdapter()?.clearLimitedReplyReward()
    }

    fun clearLocalUnread() {
        // Each reset runs separately so one failing store does not stop the rest or the events.
        runCatching { OnlineNotifyUnreadCounter.INSTANCE.clear() }
        runCatching { ImSystemMessageManager.INSTANCE.markAllRead() }
        UserSession.setSystemUnreadCount(0)
        EventBus.getDefault().post(UnreadSysMsgEvent())
        EventBus.getDefault().post(MsReadClearAll())
    }

    fun updateFirstRechargeEntry() {
        val isSoftStyle = UserSession.isSoftFirstRecharge()
        val snapshot = if (isSoftStyle) {
            FirstRechargeCountDownManager.getSoftSnapshot()
        } else {
            FirstRechargeCountDownManager.getSnapshot()
        }
        val shouldShow = shouldShowFirstRechargeEntry() &&
            (isSoftStyle || snapshot.isActive)
        val wasVisible = firstRechargeLayout?.visibility == View.VISIBLE
        firstRechargeLayout?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // Bottom padding is recomputed only when visibility actually flips, to avoid relayouts
        // every second.
        if (wasVisible != shouldShow) {
            setPaddingForBottom(manageMode)
        }
        countdownView?.text = if (isSoftStyle) {
            FirstRechargeCountDownManager.formatHourMinuteSecond(snapshot.remainMs)
        } else {
            FirstRechargeCountDownManager.formatMinuteSecond(snapshot.remainMs)
        }
    }

    fun shouldShowFirstRechargeEntry(): Boolean {
        return UserSession.userType() == "1" &&
            !UserSession.isRecharged() &&
            !UserSession.isInReview() &&
            !manageMode &&
            UserSession.isMessageFirstRechargeEntryShown() &&
            UserSession.isFirstRechargeAvailable() &&
            !FirstRechargeIconDismissManager.isFirstDismissed()
    }

    fun updateFirstRechargeVisibility() {
        if (shouldShowFirstRechargeEntry()) {
            startCountdownTicker()
            return
        }
        firstRechargeLayout?.visibility = View.GONE
        stopCountdownTicker()
        setPaddingForBottom(manageMode)
    }

    fun startCountdownTicker() {
        // Stopping first keeps one posted runnable at a time. Nothing is posted while paused, and
        // onResume restarts the ticker.
        stopCountdownTicker()
        updateFirstRechargeEntry()
        if (isResumed) {
            countdownView?.post(countdownRunnable)
        }
    }

    fun stopCountdownTicker() {
        countdownView?.removeCallbacks(countdownRunnable)
    }

    fun cancelPendingCallbacks() {
        view?.removeCallbacks(limitedRewardRunnable)
        view?.removeCallbacks(limitedRewardReloadRunnable)
    }

    /** 让首充入口可拖动，松手后吸附到左右边缘。 */
    fun bindFirstRechargeDrag() {
        val entry = firstRechargeLayout ?: return
        val container = entry.parent as? ViewGroup ?: return
        val touchSlop = ViewConfiguration.get(entry.context).scaledTouchSlop
        var downRawX = 0f
        var downRawY = 0f
        var startX = 0f
        var startY = 0f
        var dragging = false
        entry.setOnTouchListener { touchedView, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    if (container.width > 0 && container.height > 0) {
                        entry.animate().cancel()
                        downRawX = event.rawX
                        downRawY = event.rawY
                        startX = entry.x
                        startY = entry.y
                        dragging = false
                        true
                    } else {
                        false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downRawX
                    val dy = event.rawY - downRawY
                    if (!dragging && (abs(dx) > touchSlop.toFloat() || abs(dy) > touchSlop.toFloat())) {
                        dragging = true
                    }
                    if (dragging) {
                        val bounds = getDragBounds(container, entry)
                        entry.x = (startX + dx).coerceIn(bounds.left, bounds.right)
                        entry.y = (startY + dy).coerceIn(bounds.top, bounds.bottom)
                    }
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        snapFirstRechargeToEdge(entry, container)
                    } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                        touchedView.performClick()
                    }
                    dragging = false
                    true
                }
                else -> false
            }
        }
    }

    fun snapFirstRechargeToEdge(view: View, group: ViewGroup) {
        val bounds = getDragBounds(group, view)
        val targetX = if (view.x + view.width / 2.0f < group.width / 2.0f) bounds.left else bounds.right
        val targetY = view.y.coerceIn(bounds.top, bounds.bottom)
        view.animate().x(targetX).y(targetY).setDuration(180L).start()
    }

    fun getDragBounds(group: ViewGroup, view: View): RectF {
        val margin = resources.getDimension(R.dimen.dp_10)
        val maxX = (group.width - view.width).coerceAtLeast(0).toFloat()
        val maxY = (group.height - view.height).coerceAtLeast(0).toFloat()
        val left = margin.coerceAtMost(maxX / 2.0f)
        val right = (maxX - margin).coerceAtLeast(left)
        val top = margin.coerceAtMost(maxY / 2.0f)
        val bottom = (maxY - margin).coerceAtLeast(top)
        return RectF(left, top, right, bottom)
    }

    fun checkAccountStatus(conversation: ConversationInfo) {
        val currentAccountId = UserSession.userId()
        val currentLoginUserSig = UserSession.userSig()
        val currentView = view ?: return
        // The sequence number is taken before the previous call is cancelled. A cancelled call's
        // callback then fails the seq check even if it still arrives.
        val seq = ++requestSeq
        pendingChatHeadCall?.cancel()
        val call = ApiService.instance().checkChatHead(mapOf("toUid" to conversation.id))
        pendingChatHeadCall = call
        call.enqueue(object : RetrofitCallback<ResponseMsg<ChatHeadBean>>() {
            override fun onFailure(call: Call<ResponseMsg<ChatHeadBean>>, t: Throwable) {
                if (!isStillCurrentRequest(currentView, seq, currentAccountId, currentLoginUserSig, conversation)) return
                pendingChatHeadCall = null
                ToastUtils.showShort("暂时无法确认账号状态，请稍后重试")
            }

            override fun onResponse(call: Call<ResponseMsg<ChatHeadBean>>, response: Response<ResponseMsg<ChatHeadBean>>) {
                if (!isStillCurrentRequest(currentView, seq, currentAccountId, currentLoginUserSig, conversation)) return
                pendingChatHeadCall = null
                val responseBody = response.body()
                // A ban result is checked before the uid match. A banned peer is marked and the
                // dialog shown even when the body carries no data.
                if (response.isSuccessful &&
                    responseBody != null &&
                    BannedUserDialog.INSTANCE.isBannedMessage(responseBody.code, responseBody.msg)
                ) {
                    PeerBanHelper.ban(requireContext(), conversation.id)
                    BannedUserDialog.INSTANCE.showBannedDialog(activity) {
                    }
                    return
                }
                val chatHeadBean = responseBody?.data
                val isUserIdPass = chatHeadBean?.uid == conversation.id

                // The conversation opens only on HTTP success, code 200 and a returned uid equal
                // to the conversation id. Every other outcome, including an empty body, shows the
                // retry toast.
                if (response.isSuccessful && responseBody?.code == 200 && isUserIdPass) {
                    PeerBanHelper.clearBan(requireContext(), conversation.id)
                    recentList?.pollIfCurrent(currentAccountId.toLongOrNull() ?: 0L)
                    openConversationInternal(conversation)
                } else {
                    ToastUtils.showShort("暂时无法确认账号状态，请稍后重试")
                }
            }
        })
    }

    private fun isStillCurrentRequest(
        view: View,
        seq: Long,
        currentAccountId: String,
        currentLoginUserSig: String,
        conversation: ConversationInfo
    ): Boolean {
        // A late chat-head response is acted on only if nothing has moved on since it was sent.
        // The fragment must still be added and resumed and hold the same view instance. No newer
        // request may have bumped requestSeq, the account id and sig must be unchanged, and the
        // peer must still be in the recent list. If any check fails the callback returns without
        // touching pendingChatHeadCall, because a newer request may own it.
        return isAdded &&
            isResumed &&
            this.view === view &&
            seq == requestSeq &&
            currentAccountId == UserSession.userId() &&
            currentLoginUserSig == UserSession.userSig() &&
            recentList?.isPeerManaged(conversation.id.toLong()) == true
    }

    fun openConversationInternal(conversationInfo: ConversationInfo) {
        // Each open attempt invalidates any account check still in flight, so only the most recent
        // tap can open a conversation.
        requestSeq++
        pendingChatHeadCall?.cancel()
        pendingChatHeadCall = null
        // Self-IM peer conversations follow these rules in order. The peer must still be in the
        // recent list. A peer flagged for a pending ban check is verified first. An id with the
        // "legacy_" prefix opens the older chat screen. A draft with no server message id opens
        // the plain chat. Anything else opens the self-IM chat at that message id.
        if (conversationInfo.isSelfIm &&
            !ImSystemMessageManager.INSTANCE.isKnown(conversationInfo.id)
        ) {
            val listView = recentList ?: return
            if (!listView.isPeerManaged(conversationInfo.id.toLong())) {
                return
            }
            if (PeerBanHelper.isBanned(requireContext(), conversationInfo.id)) {
                checkAccountStatus(conversationInfo)
                return
            }
            if (conversationInfo.conversationId.startsWith("legacy_")) {
                Navigator.openLegacyChat(
                    conversationInfo.id.toLong(),
                    conversationInfo.title
                )
                return
            }
            // A blank selfImMessageId with a draft means the conversation exists only locally, so
            // there is no message to anchor the self-IM screen to.
            if (conversationInfo.draft != null && conversationInfo.selfImMessageId.isBlank()) {
                Navigator.openChat(
                    conversationInfo.id,
                    conversationInfo.title
                )
                return
            }
            Navigator.openSelfImChat(
                conversationInfo.id.toLong(),
                conversationInfo.selfImMessageId,
                conversationInfo.title
            )
            return
        }
        when (conversationInfo.id) {
            "groupgreeting" -> RouteNavigator.navigate("/chat/GroupGreetingRecordsActivity")
            "look" -> {
                Analytics.onEvent("clcik_seen")
                RouteNavigator.navigateWithParams(
                    "/usercenter/UserSeenHistoryActivity",
                    mapOf("initialTab" to "visitors")
                )
                markC2CAsRead(conversationInfo.id)
            }
            "system" -> {
                Analytics.onEvent("clcik_systemmessage")
                Navigator.openChat(
                    conversationInfo.id,
                    "官方小秘书"
                )
            }
            "onlinenotify" -> RouteNavigator.navigate("/chat/OnlineNotifyActivity")
            "recentchat" -> RouteNavigator.navigate("/main/RecentChatActivity")
            "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW" -> Navigator.openChat(
                conversationInfo.id,
                "在线客服"
            )
            else -> {
                Analytics.onEvent("click_message")
                openChatDetails(conversationInfo)
                markC2CAsRead(conversationInfo.id)
            }
        }
    }

    fun markPeerVip(conversationInfo: ConversationInfo) {
        // Only one-to-one chats with localVip 1 are recorded.
        if (conversationInfo.isGroup || conversationInfo.localVip != 1) {
            return
        }
        val peerId = extractUserIdDigits(conversationInfo.id)
        if (peerId.isEmpty()) {
            return
        }
        UserSession.putBoolean("userLocal_ChatPeerVip_$peerId", true)
    }

    fun extractUserIdDigits(source: String?): String {
        val normalized = source?.trim().orEmpty()
        if (normalized.isEmpty()) {
            return ""
        }
        // Examples: "123" stays "123", "c2c_45a6" gives "456", "ab7c8" gives "78", "abc" is
        // returned unchanged, and null or blank gives "".
        if (normalized.all(Character::isDigit)) {
            return normalized
        }

        val digitsAfterSeparator = normalized
            .substringAfter('_', missingDelimiterValue = "")
            .filter(Character::isDigit)
        if (digitsAfterSeparator.isNotEmpty()) {
            return digitsAfterSeparator
        }

        val allDigits = normalized.filter(Character::isDigit)
        return allDigits.ifEmpty { normalized }
    }

    fun markC2CAsRead(userId: String) {
        if (!Environment2.isTimEnabled()) {
            return
        }
        // The read result is ignored. This is only attempted when that IM is enabled.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    fun openChatDetails(conversationInfo: ConversationInfo) {
        markPeerVip(conversationInfo)
        val params = HashMap<String, Any?>().apply {
            put("chatType", if (conversationInfo.isGroup) 2 else 1)
            put("chatId", conversationInfo.id)
            put("chatName", conversationInfo.title)
            conversationInfo.draft?.let { draft ->
                put("draftText", draft.draftText)
                put("draftTime", draft.draftTime)
            }
            put("isTopChat", conversationInfo.isTop)
        }
        RouteNavigator.navigateWithParams("/chat/ChatDetailsActivity", params)
    }

    fun autoCleanExpiredConversations() {
        try {
            if (!UserSession.isAutoCleanEnabled()) return
            val today = CdxDateUtils.timestampToStr(System.currentTimeMillis().toString(), "yyyy-MM-dd")
            val lastCleanDate = UserSession.autoCleanDate()
            // The daily "cleaned" flag is reset when the stored date is blank or not today.
            if (lastCleanDate.isBlank() || lastCleanDate != today) {
                UserSession.setAutoCleanDate(today)
                UserSession.setAutoCleaned(false)
            }
            // An older stored version forces one more clean even if today was already marked.
            if (UserSession.autoCleanVersion() < CLEAN_FLAG_VERSION) {
                UserSession.setAutoCleaned(false)
                UserSession.setAutoCleanVersion(CLEAN_FLAG_VERSION)
                Logger2.log("ChatMsgFragment", "autoClean reset old clean flag version=$CLEAN_FLAG_VERSION")
            }
            if (UserSession.isAutoCleaned()) {
                Logger2.log("ChatMsgFragment", "autoClean skip: already cleaned date=$today")
                return
            }
            // The clean runs only when CdxDateUtils.timeCompare accepts the stored clean time. Any
            // exception is swallowed so onResume carries on.
            if (!CdxDateUtils.timeCompare(UserSession.autoCleanTime())) return
            mConversationLayout.conversationList.loadConversation(0L)
        } catch (_: Exception) {
        }
    }

    fun applySortMode(mode: String, scrollTop: Boolean = false) {
        sortMode = UserSession.userId()
        UserSession.saveConversationSortMode(mode)
        recentListAdapter()?.setConversationSortMode(mode)
        applyFilterBar()
        when {
            // The remote page loads need a view because viewLifecycleOwner throws without one.
            mode.trim().equals("friend_unreplied", ignoreCase = true) &&
                view != null -> loadFriendUnrepliedPage()

            mode.trim().equals("followed", ignoreCase = true) &&
                view != null -> loadFollowedPage()
        }
        if (scrollTop) {
            mConversationLayout?.conversationList?.scrollToPosition(0)
        }
    }

    fun loadFriendUnrepliedPage() {
        viewLifecycleOwner.lifecycleScope.launch {
            SelfImFriendsLoader(Selfim.Session(this), this@ChatMsgFragment).load()
        }
    }

    fun loadFollowedPage() {
        // The flag blocks overlapping followed loads; the loader resets it when it ends, even on
        // failure.
        if (followLoading) return
        followLoading = true
        viewLifecycleOwner.lifecycleScope.launch {
            FollowedUsersLoader(Selfim.Session(this), this@ChatMsgFragment).load()
        }
    }

    fun initFilterClicks() {
        sortMode = UserSession.userId()
        tvFilterAll?.setOnClickListener { applySortMode("time", scrollTop = true) }
        tvFilterChatted?.setOnClickListener { applySortMode("chatted", scrollTop = true) }
        tvFilterUnread?.setOnClickListener { applySortMode("wait_reply", scrollTop = true) }
        tvFilterFollowed?.setOnClickListener { applySortMode("followed", scrollTop = true) }
        applyFilterBar()
    }

    fun applyFilterBar() {
        val filterBar = llQuickFilterBar ?: return
        val shouldShowFilterBar = !manageMode && UserSession.isQuickFilterEnabled()
        filterBar.visibility = if (shouldShowFilterBar) View.VISIBLE else View.GONE
        val normalizedSortMode = getSortMode().lowercase(Locale.ROOT)
        // With the quick filter off, the chatted and followed modes fall back to time in the
        // adapter only. The saved mode and the tab styles are left unchanged.
        if (!UserSession.isQuickFilterEnabled() && (normalizedSortMode == "chatted" || normalizedSortMode == "followed")) {
            recentListAdapter()?.setConversationSortMode("time")
            return
        }
        // "heart" mode highlights the All tab.
        applyFilterStyle(tvFilterAll, normalizedSortMode == "time" || normalizedSortMode == "heart")
        applyFilterStyle(tvFilterChatted, normalizedSortMode == "chatted")
        applyFilterStyle(tvFilterUnread, normalizedSortMode == "wait_reply")
        applyFilterStyle(tvFilterFollowed, normalizedSortMode == "followed")
    }

    private fun applyFilterStyle(textView: TextView?, selected: Boolean) {
        if (textView == null) return
        textView.setBackgroundResource(
            if (selected) {
                com.tencent.qcloud.tuikit.tuiconversation.R.drawable.conversation_bg_quick_filter_selected
            } else {
                com.tencent.qcloud.tuikit.tuiconversation.R.drawable.conversation_bg_quick_filter_unselected
            }
        )
        textView.setTextColor(Color.parseColor(if (selected) "#FFFFFFFF" else "#FF4E5969"))
        textView.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    fun getSortMode(): String = recentListAdapter()?.getConversationSortMode() ?: "time"

    fun loadChatBanner() {
        (parentFragment as? MsgFragment)?.getChatBanner(object : CommonResCallback<ChatBannerBean> {
            override fun onCommonCb(data: ChatBannerBean) {
                chatBanner = data
                refreshMessageActivityBanner()
            }
        })
    }

    /** 获取已选中的可管理会话数量 */
    val selectedManageableCount: Int
        get() = recentListAdapter()?.getSelectedManageableCount() ?: 0

    fun isAllSelected(): Boolean {
        val currentAdapter = recentListAdapter() ?: return false
        val manageableCount = currentAdapter.getManageableConversationCount()
        // Nothing manageable counts as not all selected.
        return manageableCount > 0 && currentAdapter.getSelectedManageableCount() >= manageableCount
    }

    /**
     * 全选/取消全选
     * @return 当前勾选后的全选状态，true=全选，false=全不选
     */
    fun toggleSelectAll(): Boolean {
        val currentAdapter = recentListAdapter() ?: return false
        val manageableCount = currentAdapter.getManageableConversationCount()
        if (manageableCount <= 0) {
            ToastUtils.showShort("暂无可删除会话")
            return false
        }
        // Everything is selected unless everything already is, in which case all are cleared.
        val shouldSelectAll = currentAdapter.getSelectedManageableCount() < manageableCount
        currentAdapter.selectAllManageable(shouldSelectAll)
        updateParentFragmentState()
        return shouldSelectAll
    }

    /** 通知父 Fragment 刷新管理状态 */
    fun updateParentFragmentState() {
        (parentFragment as? MsgFragment)?.updateBottomBarActions()
    }

    private fun getSelectedItems(): List<ConversationInfo> {
        return recentListAdapter()?.getSelectedManageableItems().orEmpty()
    }

    /**
     * 删除选中的会话：
     * - 自建 IM 会话走隐藏接口
     * - 其余会话走 IM 删除
     * @return 本次提交删除的会话数量
     */
    fun deleteSelectedConversations(): Int {
        // Protected conversations are dropped even if selected. The return value counts every
        // remaining selection, including items not sent to the server.
        val selected = getSelectedItems().filter { !isProtectedConversation(it) }
        if (selected.isEmpty()) {
            ToastUtils.showShort("请选择要删除的会话")
            return 0
        }
        val currentUserId = UserSession.userId().toLongOrNull() ?: 0L
        val selfImItems = selected.filter { it.isSelfIm }
        val imItems = selected.filter { !it.isSelfIm }
        if (imItems.isNotEmpty() && Environment2.isTimEnabled()) {
            imItems.forEach { mConversationLayout.deleteConversation(it) }
        }
        var failedCount = 0
        // Without a valid current user id, no self-IM hides are sent. Self and non-positive ids
        // are removed, and duplicates are collapsed so each peer is hidden once.
        val targetUserIds = if (currentUserId > 0L) {
            selfImItems.mapNotNull { item ->
                item.id?.toLongOrNull()?.takeIf { it > 0L && it != currentUserId }
            }.distinct()
        } else {
            emptyList()
        }
        var pendingCount = targetUserIds.size
        for (targetUserId in targetUserIds) {
            SelfImPinController.INSTANCE.sendOperationRequest(currentUserId, targetUserId, "HIDE", null) { success ->
                if (!success) {
                    failedCount++
                }
                // The countdown makes the refresh and any failure toast happen once, after the
                // last answer.
                if (--pendingCount <= 0 && isAdded) {
                    if (failedCount > 0) {
                        ToastUtils.showShort("部分会话删除未完成，请稍后重试")
                    }
                    refreshSelfMessages2(true)
                }
            }
        }
        // Manage mode is left at once without waiting for the server answers.
        exitManageMode()
        if (targetUserIds.isEmpty()) {
            // With no server calls to wait for, a forced refresh is still scheduled after 500 ms.
            ThreadExecutors.MAIN_HANDLER.postDelayed({ refreshSelfMessages2(true) }, 500L)
        }
        return selected.size
    }

    /** 系统保留的会话，不参与管理模式下的删除。 */
    fun isProtectedConversation(info: ConversationInfo?): Boolean {
        // A missing row is treated as protected so it can never be deleted.
        if (info == null) return true
        return isSpecialConversation(info) ||
            info.id == "ia8MX3PtPoWKkgKtwCrXwB8iHhElsjIW" ||
            info.id == "dynamic" ||
            info.id == "signalling" ||
            info.id == "topLine"
    }

    /** 进入编辑管理模式 */
    fun enterManageMode() {
        manageMode = true
        llTopNotify?.visibility = View.GONE
        applyFilterBar()
        recentListAdapter()?.setConversationManageMode(true)
        setPaddingForBottom(true)
        updateFirstRechargeVisibility()
        updateParentFragmentState()
    }

    /** 退出编辑管理模式 */
    fun exitManageMode() {
        manageMode = false
        NotificationTipHelper.updateNotificationTipVisibility(context, llTopNotify)
        applyFilterBar()
        recentListAdapter()?.setConversationManageMode(false)
        setPaddingForBottom(false)
        updateFirstRechargeVisibility()
        updateParentFragmentState()
    }

    fun setPaddingForBottom(isManaging: Boolean) {
        val conversationList = mConversationLayout?.conversationList ?: return
        // A negative value marks "not captured yet". The list's own bottom padding and clipping
        // are recorded once and restored whenever neither manage mode nor the entry needs extra
        // room.
        if (paddingBottom < 0) {
            paddingBottom = conversationList.paddingBottom
            clipToPadding = conversationList.clipToPadding
        }
        val showFirstRechargeEntry = firstRechargeLayout?.visibility == View.VISIBLE
        // Clipping is turned off whenever extra bottom room is added, so rows scroll underneath
        // the manage bar or the recharge entry.
        conversationList.setClipToPadding(
            if (isManaging || showFirstRechargeEntry) {
                false
            } else {
                clipToPadding
            }
        )
        val topPadding = conversationList.paddingTop
        val rightPadding = conversationList.paddingRight
        val bottomPadding = if (isManaging) {
            resources.getDimensionPixelSize(R.dimen.dp_110)
        } else {
            var normalBottomPadding = paddingBottom
            if (showFirstRechargeEntry) {
                // With the entry visible, the bottom padding is at least dp_96 but never less than
                // the original padding.
                normalBottomPadding = Math.max(
                    normalBottomPadding,
                    resources.getDimensionPixelSize(R.dimen.dp_96)
                )
            }
            normalBottomPadding
        }
        conversationList.setPadding(
            conversationList.paddingLeft,
            topPadding,
            rightPadding,
            bottomPadding
        )
    }

    fun initNotificationTip() {
        if (llTopNotify == null || ivCloseNotify == null || tvToOpen == null) return
        NotificationTipHelper.initNotificationTip(
            context,
            llTopNotify,
            ivCloseNotify,
            tvToOpen
        )
    }

    fun showInvalidMessageTip() {
        if (GApplication.isInvalidMessageCleaned()) {
            ToastUtils.showLong("已为您清理了无效消息")
            GApplication.setInvalidMessageCleaned(false)
        }
    }

    fun bindFirstRechargeClick() {
        firstRechargeLayout?.setOnClickListener {
            if (ClickGuard.isFastClick()) return@setOnClickListener
            onFirstRechargeEntryClick()
        }
        updateFirstRechargeVisibility()
    }

    private fun onFirstRechargeEntryClick() {
        // Recharge status is checked again at click time. A user who has already paid just loses
        // the entry.
        if (UserSession.isRecharged()) {
            updateFirstRechargeVisibility()
            return
        }
        Analytics.onEvent("click_first_charge")
        homeFirstModule.firstRechargeList { data: FirstRechargeBean ->
            ThreadExecutors.MAIN_HANDLER.post {
                showFirstRechargeDialog(data)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun allReadEvent(all: MsgAsReadAll) {
        val currentUserId = UserSession.userId().toLongOrNull() ?: 0L
        // optType 1 marks everything read and optType 2 deletes everything. Local badges are
        // cleared first in both cases. The server call is made only with a valid user id, and the
        // list is rebuilt again when it answers.
        if (all.optType == 1) {
            clearLocalUnread()
            rebuildConversationListFromOwner()
            if (Environment2.isTimEnabled()) {
                markAllMessageAsRead()
            }
            if (currentUserId > 0L) {
                SelfImPinController.INSTANCE.sendOperationRequest(currentUserId, 0L, "IGNORE_UNREAD", null) { success ->
                    if (isAdded) {
                        rebuildConversationListFromOwner()
                        ToastUtils.showShort(if (success) "已全部标为已读" else "操作未完成，请稍后重试")
                    }
                }
            }
        } else if (all.optType == 2) {
            clearLocalUnread()
            rebuildConversationListFromOwner()
            if (Environment2.isTimEnabled()) {
                deleteConversationAll()
            }
            if (currentUserId > 0L) {
                SelfImPinController.INSTANCE.sendOperationRequest(currentUserId, 0L, "DELETE_ALL", null) { success ->
                    if (isAdded) {
                        rebuildConversationListFromOwner()
                        ToastUtils.showShort(if (success) "已清空全部消息" else "操作未完成，请稍后重试")
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appInit2UpdatedEvent(event: AppInit2UpdatedEvent) {
        applyFilterBar()
        updateFirstRechargeVisibility()
        refreshMessageActivityBanner()
        loadChatBanner()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun auditStateChangedEvent(event: AuditStateChangedEvent) {
        refreshMessageActivityBanner()
        updateFirstRechargeVisibility()
        if (manageMode) {
            llTopNotify?.visibility = View.GONE
            return
        }
        NotificationTipHelper.updateNotificationTipVisibility(context, llTopNotify)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeFirstRechargeEvent(event: CloseFirstPayIconEvent) {
        updateFirstRechargeVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firstRechargePaySuccessEvent(event: PayResEvent) {
        firstRechargeLayout?.visibility = View.GONE
        stopCountdownTicker()
        setPaddingForBottom(manageMode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImAccountPolicyChanged(event: AccountPolicyEvent) {
        val currentUserId = UserSession.userId().toLongOrNull()
        // The event is for the logged-in account; without one it is ignored.
        if (currentUserId == null) {
            return
        }
        rebuildConversationListFromOwner()
        refreshSelfMessages2(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImHistoryChanged(event: SelfImHistoryChangedEvent) {
        recentList?.pollIfCurrent(event.ownerUid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImSystemChanged(event: InboxChangedEvent) {
        val currentUserId = UserSession.userId().toLongOrNull()
        if (currentUserId != null && event.userId == currentUserId) {
            rebuildConversationListFromOwner()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImUiChanged(event: SelfImOperationEvent) {
        recentList?.handleConversationAction(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImUnreadChanged(event: ConversationChangedEvent) {
        recentList?.pollIfCurrent(event.ownerUid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnreadConversationEvent(event: RfMsgUnreadEvent) {
        // Unread events are ignored in the background. onResume refreshes anyway.
        if (!isResumed) {
            return
        }
        val conversationId = event.conversationId
        if (!conversationId.isNullOrBlank()) {
            refreshSelfMessages2()
        }
    }

    @Subscribe
    fun allReadEvent(event: LoadConversationEvent) {
        if (parentFragment != null && parentFragment is MsgFragment) {
            try {
                if (!event.hasLoad) {
                    // With no conversations loaded, the parent's loading state is hidden after 200
                    // ms instead of at once.
                    ThreadExecutors.MAIN_HANDLER.postDelayed({ hideParentLoading() }, 200L)
                    return
                }
                if (parentFragment != null && (parentFragment as MsgFragment).isAdded) {
                    (parentFragment as MsgFragment).showLoading(false)
                }
            } catch (e: Exception) {
                Logger2.logError("ChatMsgFragment_allReadEvent", e.message)
            }
        }
    }

    private fun hideParentLoading() {
        if (parentFragment != null && (parentFragment as MsgFragment).isAdded) {
            (parentFragment as MsgFragment).showLoading(false)
        }
    }

    fun initBanner() {
        // Listeners are added once per view. onDestroyView resets the flag so a recreated view
        // gets them again.
        if (!bannerInitialized) {
            bannerInitialized = true
            mTopBanner?.let { banner ->
                if (!banner.isLaidOut || banner.isLayoutRequested) {
                    banner.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                        val viewWidth = right - left
                        // The height keeps the 686:140 design ratio, rounded to the nearest pixel.
                        // For example a width of 1080 gives (151200 + 343) / 686 = 220.
                        val calculatedHeight =
                            (viewWidth * BANNER_DESIGN_HEIGHT + BANNER_DESIGN_WIDTH / 2) /
                                BANNER_DESIGN_WIDTH
                        // The height is written only when it differs, so the layout this triggers
                        // does not loop back into another update.
                        if (calculatedHeight > 0 && view.layoutParams.height != calculatedHeight) {
                            view.layoutParams = view.layoutParams.apply {
                                height = calculatedHeight
                            }
                        }
                    }
                } else {
                    val calculatedHeight =
                        (banner.width * BANNER_DESIGN_HEIGHT + BANNER_DESIGN_WIDTH / 2) /
                            BANNER_DESIGN_WIDTH
                    if (calculatedHeight > 0 && banner.layoutParams.height != calculatedHeight) {
                        banner.layoutParams = banner.layoutParams.apply {
                            height = calculatedHeight
                        }
                    }
                }
            }
            mTopBanner?.setLoopTime(BANNER_INTERVAL_MS)
                ?.addOnPageChangeListener(bannerPageListener)
                ?.addBannerLifecycleObserver(this)
        }
        refreshMessageActivityBanner()
        loadChatBanner()
    }

    private fun showFirstRechargeDialog(firstRecharge: FirstRechargeBean) {
        if (!isAdded || activity == null) {
            return
        }
        if (UserSession.isRecharged()) {
            updateFirstRechargeVisibility()
            return
        }
        // An empty offer list shows a toast instead of an empty dialog.
        if (firstRecharge.list.isEmpty()) {
            ToastUtils.showShort("暂不满足条件")
            return
        }
        RechargeFirstDialog(requireActivity(), firstRecharge).show()
    }
}
