/*
 * Coordinates the chat screen's surrounding UI: the quick-reply strip, the notice banner, equipped
 * decorations, the peer's muted looping video preview, and the more-menu, add-friend and report
 * dialogs. Quick replies come from a cached and recommended candidate pool, topped up to two
 * legacy entries, or from up to three inspiration replies tied to the peer's latest text message;
 * anything the user has already sent is filtered out. The preview plays only while the page is
 * visible, no bottom panel is open, and the preview is neither dragged nor suspended by scrolling.
 * Async results carry a serial number that is checked again in the callback, so bumping a serial
 * (as resetState does) discards replies from requests already in flight. The host drives it
 * through bindHead, onResume, onMessagesLoaded, updateMode, and resetState or release.
 */
package com.torletor.module_chat.view.act

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.torletor.lib_common.bean.ReportInfoBean
import com.torletor.lib_common.commonui.utils.CoinNotEnoughRechargeDialogHelper
import com.torletor.lib_common.commonui.utils.ImageThumbnailRequests
import com.torletor.lib_common.commonui.utils.audio.ExoPlayerManger
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil
import com.torletor.lib_http.bean.ChatFriendInfoBean
import com.torletor.lib_http.bean.ChatHeadBean
import com.torletor.lib_http.bean.DecorationEquippedBean
import com.torletor.module_chat.R
import com.torletor.module_chat.view.adapter.ChatLegacyQuickSendAdapter
import com.torletor.module_chat.view.adapter.ChatQuickSendAdapter
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import com.tencent.qcloud.tuicore.CusSpUtils
import com.tencent.qcloud.tuikit.tuichat.custom.report.ReportComDialog
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.ApiHolder
import unnamed.UserSession
import unnamed.AppDialog
import unnamed.Navigator
import unnamed.CallNoticeParser
import unnamed.BusinessNoticeValidator
import unnamed.ChatPresenter2
import unnamed.ChatMessageWrapper
import unnamed.ChatPresenter
import unnamed.DecorationEffectManager
import unnamed.RecordSectionController
import unnamed.RemoteConfig
import unnamed.GuardNoticeParser
import unnamed.SelfImPinController
import unnamed.SelfImQuickReplyCache
import unnamed.SwipeDragController
import com.torletor.lib_common.R as CommonR
import com.tencent.qcloud.tuikit.tuichat.R as TuiChatR

/**
 * Owns the IM page chrome around TUIKit: quick replies, the peer video preview,
 * the more-menu, add-friend and report dialogs, and the bottom panel state.
 */
class SelfImChatChrome(
    val hostActivity: AppCompatActivity,
    val rootView: View,
    private val selfUid: Long,
    val peerUid: Long,
    val isPageActive: () -> Boolean,
    private val isPageVisible: () -> Boolean,
    private val onQuickSendSelected: (String) -> Unit,
    val onFriendAdded: () -> Unit,
    private val onBlacklistChanged: (Boolean) -> Unit,
    onLayoutChanged: () -> Unit,
    onUnreadCount: (Long) -> Unit,
    private val onPreviewClick: () -> Unit,
    private val onFeatureBlocked: () -> Unit,
    private val onQuickSendChanged: () -> Unit = {}
) {
    // Copy of the reply state that restoreSnapshot reads back; candidates defaults to the legacy
    // list and sentTexts to empty when a caller omits them.
    data class ReplySnapshot(
        val legacy: List<String>,
        val inspiration: List<String>,
        val peerTextKey: String,
        val hiddenReplyKey: String?,
        val candidates: List<String> = legacy,
        val sentTexts: List<String> = emptyList()
    )

    // Becomes true on the first onMessagesLoaded or restoreSnapshot and is never cleared
    // afterwards; refreshQuickSend keeps the strip hidden until this or inspirationDirty is set.
    private var inspirationLoaded = false
    // Bumped by each loadRecommendations and by resetState; a recommendation callback whose
    // captured value no longer matches is dropped before it touches any state.
    private var recommendSerial = 0L
    // Bumped when the peer's latest text message changes and in resetState, so an inspiration
    // reply for an older message is ignored.
    private var replySerial = 0L
    // Holds the peerTextKey current when the user sent something or called restoreCandidates;
    // while it equals peerTextKey, the inspiration list is treated as hidden.
    private var hiddenReplyKey: String? = null
    // True while a recommendation request is in flight; it blocks a second request and, together
    // with empty lists, drives isLoadingQuickReplies.
    private var recommendLoading = false
    private var recommendPending = false
    // Lets the strip show legacy replies before any messages have loaded; it is set only while
    // inspirationLoaded is false and is cleared when messages arrive.
    private var inspirationDirty = false
    // Holds the id of the peer message that last triggered an inspiration request, not the text,
    // so each peer message is requested at most once.
    private var lastReplyText: String? = null
    // Kept so later legacy refreshes can call setList on the same adapter instead of building a
    // new one.
    private var legacyQuickSendAdapter: ChatLegacyQuickSendAdapter? = null
    // Together with pendingPreviewTask this marks an active preview; when both are null,
    // updatePlayer does nothing.
    private var previewPlayer: ExoPlayer? = null
    // Runnable posted by bindVideo that creates the player on a later frame; releasePreview
    // removes it from the queue.
    private var pendingPreviewTask: Runnable? = null
    // The last rendered (inspiration mode, list) pair; an equal pair makes refreshQuickSend skip
    // rebuilding the adapter and the layout.
    private var quickSendState: Pair<Boolean, List<String>>? = null
    // Mirrors the input bar state passed to updateMode; with extraPanelVisible it makes up
    // isAnyBottomPanelVisible.
    var inputBarAttached = false
        private set
    private var extraPanelVisible = false
    // False until the first updateMode and again after resetState, so the next updateMode call
    // always pushes panel state to presenter and recordManager.
    private var panelStateApplied = false
    // Time of the last onResume that did a full refresh; a second call within 1500 ms skips the
    // blacklist query and the record refresh.
    private var lastRefreshTime = 0L
    // Set only after a decoration fetch returns at least one bean; loadDecorations returns early
    // for 60 seconds after that.
    private var lastDecorationLoadTime = 0L
    // Set by the swipe controller while the preview is dragged; updatePlayer pauses playback
    // during the drag.
    private var previewDragging = false
    // Guards attachLayoutListeners so layoutChangeListener is registered only once per attach, and
    // resetState knows whether there is anything to remove.
    private var layoutListenerAttached = false
    // Bumped per decoration request, by resetState and by clearForAccountChange; isStillCurrent
    // compares against it.
    private var decorationSerial = 0L
    // Nothing resets this, so the mount effect plays at most once per instance.
    private var mountAnimPlayed = false
    var selfDecoration: DecorationEquippedBean? = null
        private set
    // Peer header data set by bindHead, bindChatHead or onHeartBottleFriendClick; the dialogs, the
    // preview and featureChecker's degree lambda all read it.
    private var peerProfile: ChatHeadBean? = null
    var peerDecoration: DecorationEquippedBean? = null
        private set
    private var moreMenuDialog: Dialog? = null
    private var addFriendDialog: Dialog? = null
    private var reportDialog: ReportComDialog? = null
    // Last known blacklist state, from the onResume query or from the more-menu actions; while
    // true, quick-send taps are ignored.
    private var blacklisted = false
    var noticeDismissed = false
        private set
    // True while the scroll state passed to setPlayerSuspended is non-zero; playback is paused
    // during that time.
    private var playerSuspended = false
    // Bumped on a blacklist tap, in resetState and in clearForAccountChange, so a queryPeerBlack
    // result that arrives late cannot overwrite newer state.
    private var actionSerial = 0L

    // Fetched from the activity's ViewModelProvider, so it is the same ChatViewModel instance the
    // host activity gets for this class.
    val chatViewModel = ViewModelProvider(hostActivity)[ChatViewModel::class.java]
    // The lambdas are evaluated on each use, so the checker always sees the current peerProfile
    // degree, falling back to 0.0 before any profile is bound.
    private val featureChecker = ChatPresenter2(
        chatViewModel,
        { hostActivity },
        { peerUid.toString() },
        isPageActive,
        { peerProfile?.degreeValue ?: 0.0 },
        { _: String -> onFeatureBlocked() }
    )
    private val presenter = ChatPresenter(hostActivity, rootView, chatViewModel, isPageActive, onLayoutChanged)
    // Nullable because the layout may lack this view; updateListPadding returns early when it is
    // null.
    private val messageList: RecyclerView? = rootView.findViewById(R.id.rvChatMessage)
    // Whenever the record section shows or hides, the message list's bottom padding is recomputed.
    private val recordManager = RecordSectionController(
        rootView,
        selfUid,
        peerUid,
        chatViewModel,
        isPageActive,
        onUnreadCount
    ).apply {
        setVisibilityListener { hasRecords ->
            updateListPadding(hasRecords)
        }
    }

    // At most two entries, always passed through filterTexts; this is the horizontal list shown
    // when no inspiration replies exist.
    private var legacyReplies: List<String> = emptyList()
    // Pool that fillLegacyReplies draws from at random; it grows from the cache and from
    // recommendations, and sent texts are filtered out.
    private var candidates: List<String> = emptyList()
    // Every non-blank text the user has sent to this peer, trimmed, in insertion order;
    // filterTexts and both click handlers exclude these.
    private val sentTexts: MutableSet<String> = LinkedHashSet()
    // Up to three server replies for the peer's latest message; when this is non-empty, the strip
    // switches to the vertical inspiration card.
    private var inspirationReplies: List<String> = emptyList()
    // Id of the latest text message, kept only when the peer sent it; empty when there is none.
    private var peerTextKey: String = ""

    private val quickSendList = rootView.findViewById<RecyclerView>(TuiChatR.id.cusQuickSend)
    private val quickSendContainer = rootView.findViewById<LinearLayout>(TuiChatR.id.llQuickSend)
    private val previewContainer = rootView.findViewById<View>(R.id.flPreview)
    private val previewPlayerView = rootView.findViewById<PlayerView>(R.id.pvPreview)
    private val previewCover = rootView.findViewById<ImageView>(R.id.ivPreviewCover)
    // Key is the peer uid, a pipe, then the video URL; an empty value means no preview is bound,
    // because releasePreview clears it.
    private var previewUrlKey: String = ""
    // Key of the preview the user closed; bindVideo refuses to start that same key again for this
    // instance.
    private var dismissedPreviewKey: String = ""
    // Starts at -1 so the first refreshQuickSend always installs a layout manager.
    private var quickSendOrientation = -1
    // Snapshot of the preview setting, compared in onResume so a change made elsewhere triggers
    // onVideoEnabledChanged.
    private var lastVideoEnabled = UserSession.isVideoPreviewEnabled()

    // Dragging is allowed only while the page is active and no bottom panel is open; its drag
    // callback flips previewDragging and reapplies the play state.
    private val previewSwipeController = SwipeDragController(
        rootView,
        previewContainer,
        { isPageActive() && !isAnyBottomPanelVisible() },
        252, 300, 10, false, false, { false }, { _: Float -> },
        { dragging: Boolean ->
            previewDragging = dragging
            updatePlayer()
        }
    )

    // Built on first use and never rebuilt; distinct keeps the listener from being added twice if
    // two lookups return the same view.
    val layoutViews: List<View> by lazy(LazyThreadSafetyMode.NONE) {
        listOfNotNull<View>(
            rootView,
            rootView.findViewById(R.id.llInputArea),
            messageList,
            rootView.findViewById(R.id.clBottomArea)
        ).distinct()
    }

    // Fires on every layout pass but acts only when a view's bounds really changed, then
    // repositions the preview and the presenter's layout.
    private val layoutChangeListener = View.OnLayoutChangeListener {
        _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return@OnLayoutChangeListener
        updatePlayer()
        presenter.updateLayout()
    }

    private val mountContainer = rootView.findViewById<ViewGroup>(R.id.flMount)

    init {
        rootView.findViewById<View>(R.id.ivReport).setOnClickListener { showReportDialog() }
        // Dismissal is kept in noticeDismissed, so later noticeVisibility calls keep the banner
        // hidden.
        rootView.findViewById<View>(R.id.ivNoticeClose).setOnClickListener {
            noticeDismissed = true
            rootView.findViewById<View>(R.id.llNotice).visibility = View.GONE
        }
        rootView.findViewById<View>(R.id.tvAddFriend).setOnClickListener { showAddFriendDialog() }
        val addFriendEntry: View? = rootView.findViewById(R.id.llAddFriend)
        addFriendEntry?.setOnClickListener { showAddFriendDialog() }
        // The key is saved before releasePreview, because releasePreview clears previewUrlKey;
        // bindVideo then sees this key as dismissed.
        rootView.findViewById<View>(R.id.ivPreviewClose).setOnClickListener {
            dismissedPreviewKey = previewUrlKey
            releasePreview()
            previewContainer.visibility = View.GONE
        }
        // Every preview view gets the drag listeners, so a drag can start from any of them.
        val previewViews = listOf<View>(
            previewContainer,
            previewPlayerView,
            previewCover,
            rootView.findViewById(R.id.vPreviewMask),
            rootView.findViewById(R.id.ivPreviewPlay)
        )
        for (view in previewViews) {
            previewSwipeController.attachListeners(view) {
                // A tap is forwarded only while the preview setting is on and a player exists or
                // is about to be created.
                if (UserSession.isVideoPreviewEnabled() && (previewPlayer != null || pendingPreviewTask != null)) {
                    onPreviewClick()
                }
            }
        }
        // No item animator, so adapter swaps and setList updates redraw without animation.
        quickSendList.itemAnimator = null
        quickSendList.isNestedScrollingEnabled = false
        // Uses the no-records padding until recordManager reports records through its visibility
        // listener.
        updateListPadding(false)
        recordManager.render()
    }

    // True only while recommendations are loading and neither reply list has anything to show yet.
    fun isLoadingQuickReplies(): Boolean {
        return recommendLoading && legacyReplies.isEmpty() && inspirationReplies.isEmpty()
    }

    // extraVisible defaults to the current value, so callers that change only the input bar leave
    // the extra panel alone. When nothing changed since the last applied state, it only relayouts
    // the preview and presenter; otherwise it stores the new flags and pushes panel visibility to
    // presenter and recordManager.
    fun updateMode(inputVisible: Boolean, extraVisible: Boolean = extraPanelVisible) {
        if (panelStateApplied && inputBarAttached == inputVisible && extraPanelVisible == extraVisible) {
            updatePlayer()
            presenter.updateLayout()
            return
        }
        panelStateApplied = true
        inputBarAttached = inputVisible
        extraPanelVisible = extraVisible
        // For example, inputVisible false and extraVisible true still gives hasPanel true, which
        // hides the preview in updatePlayer.
        val hasPanel = isAnyBottomPanelVisible()
        presenter.setPanelVisible(hasPanel)
        updatePlayer()
        presenter.updateLayout()
        recordManager.setPanelVisible(hasPanel)
    }

    // The preview's parts under the names VideoPlayerListener reads them by.
    fun getPreviewPlayer() = previewPlayer
    fun getIsPageVisible() = isPageVisible
    fun getPreviewCover() = previewCover
    fun refreshPlayerState() = updatePlayer()

    // Shows the preview only when the page is visible, no bottom panel is open, the setting is on
    // and the swipe controller reports bounds. Otherwise the container becomes INVISIBLE, which
    // keeps its layout space, and any drag is stopped. Playback also needs the player not
    // suspended by scrolling and not being dragged.
    fun updatePlayer() {
        val player = previewPlayer
        // With no player and no pending start there is nothing to show or pause, so the
        // container's visibility is left untouched.
        if (player == null && pendingPreviewTask == null) {
            return
        }
        val shouldShow = isPageVisible() && !isAnyBottomPanelVisible() &&
            UserSession.isVideoPreviewEnabled() && (previewSwipeController.computeBounds() != null)
        previewContainer.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        if (!shouldShow) {
            previewSwipeController.stopTracking()
        }
        // A null player means creation is still pending; the start task calls updatePlayer again
        // once the player exists.
        player?.playWhenReady = shouldShow && !playerSuspended && !previewDragging
    }

    // Fetches both users' equipped decorations in one coroutine on the activity's lifecycle scope,
    // at most once per minute after a successful fetch. onChanged runs only when either stored
    // decoration differs afterwards.
    fun loadDecorations(onChanged: () -> Unit) {
        if (lastDecorationLoadTime > 0L &&
            SystemClock.elapsedRealtime() - lastDecorationLoadTime < 60 * 1000L
        ) {
            return
        }
        // Pre-increment, so this request owns the newest serial and any earlier request fails
        // isStillCurrent.
        val requestSerial = ++decorationSerial
        hostActivity.lifecycleScope.launch {
            // The two calls run one after the other; a failing call becomes null instead of
            // aborting the coroutine.
            val self = runCatching { ApiHolder.get().getDecorationEquipped(selfUid.toString()) }.getOrNull()
            val peer = runCatching { ApiHolder.get().getDecorationEquipped(peerUid.toString()) }.getOrNull()
            // Drops the result if the page went inactive or a newer request or a reset bumped the
            // serial during the calls.
            if (!isStillCurrent(requestSerial)) {
                return@launch
            }
            // When both calls fail, the timestamp stays unset, so the next call retries
            // immediately.
            if (self != null || peer != null) {
                lastDecorationLoadTime = SystemClock.elapsedRealtime()
            }
            // Old values are captured before updateDecorations overwrites them, so the change
            // check below can compare.
            val oldSelf = selfDecoration
            val oldPeer = peerDecoration
            updateDecorations(self, peer)
            // Plays the self mount effect on the first load that has one; the predicate passed in
            // lets the effect check whether this request is still current.
            if (!mountAnimPlayed) {
                selfDecoration?.find("mount")?.let { mount ->
                    mountAnimPlayed = true
                    DecorationEffectManager.playMountItem(hostActivity, mountContainer, mount) {
                        isStillCurrent(requestSerial)
                    }
                }
            }
            if (oldSelf != selfDecoration || oldPeer != peerDecoration) {
                onChanged()
            }
        }
    }

    // A request counts as current only while the page is active and no newer decoration request or
    // reset has happened.
    private fun isStillCurrent(requestSerial: Long): Boolean {
        return isPageActive() && requestSerial == decorationSerial
    }

    // Hides the inspiration card for the peer message being answered, then records the sent text.
    // For example, legacy ["hi","hello"] and sending " hi " adds "hi"; the refill drops it and
    // keeps "hello" plus one random candidate. If fewer than two remain, more recommendations are
    // fetched.
    fun onMessageSent(rawText: String? = null) {
        hiddenReplyKey = peerTextKey
        val sentText = rawText?.trim()?.takeIf { it.isNotEmpty() }
        // add returns false for a text already recorded, and a null or blank text never reaches
        // add, so textChanged is false in both cases.
        val textChanged = sentText?.let { sentTexts.add(it) } == true
        if (textChanged) {
            fillLegacyReplies()
        }
        refreshQuickSend()
        onQuickSendChanged()
        if (textChanged && legacyReplies.size < 2) {
            loadRecommendations()
        }
    }

    // Receives the loaded timeline. It records the user's own texts to this peer as sent,
    // re-filters the reply lists the first time or when new sent texts appear, and then tracks the
    // peer's latest text message to request inspiration replies for it.
    fun onMessagesLoaded(messages: List<ChatMessageWrapper.TimelineItem>) {
        val wasLoaded = inspirationLoaded
        inspirationLoaded = true
        inspirationDirty = false
        // Only non-revoked text messages from self to this peer count; their trimmed non-blank
        // text joins sentTexts.
        val added = sentTexts.addAll(
            messages
                .filter { !it.revoked && it.fromUid == selfUid && it.toUid == peerUid && it.messageType == "TEXT" }
                .mapNotNull { (it.body?.get("text") as? String)?.trim()?.takeIf { text -> text.isNotEmpty() } }
        )

        // The first load always re-filters, because sentTexts may have grown from history since
        // the lists were built.
        if (!wasLoaded || added) {
            legacyReplies = legacyReplies.filterTexts().take(2)
            if (legacyReplies.size < 2) {
                fillLegacyReplies()
            }
            // Inspiration replies are filtered but not truncated here; the server path already
            // limited them to three.
            inspirationReplies = inspirationReplies.filterTexts()
            if (legacyReplies.size < 2) {
                loadRecommendations()
            }
            // false skips onQuickSendChanged when the state is unchanged, leaving the layout pass
            // to the host that is loading messages.
            refreshQuickSend(false)
        }

        // Latest plain text message, kept only when the peer sent it.
        val sourceMessage = messages.lastOrNull {
            // Excludes any text message that one of the notice or guard parsers recognizes, so the
            // system-style messages handled by those parsers are skipped.
            !it.revoked &&
                it.messageType == "TEXT" &&
                it.body?.get("text") is String &&
                GuardNoticeParser.parseSystemNotice(it.messageType, it.body) == null &&
                GuardNoticeParser.parseGuardAction(it.messageType, it.body, it.fromUid, it.toUid) == null &&
                BusinessNoticeValidator.validate(it.messageType, it.body, it.fromUid, it.toUid) == null &&
                CallNoticeParser.validateCallNotice(it.messageType, it.body, it.fromUid, it.toUid) == null
        }?.takeIf { it.fromUid == peerUid }
        // Empty when the last qualifying message came from self or there is none, which also
        // clears inspiration below.
        val messageKey = sourceMessage?.id.orEmpty()
        // A new peer message drops the old inspiration replies, allows a new request and bumps
        // replySerial so a reply still in flight for the old message is discarded.
        if (messageKey != peerTextKey) {
            peerTextKey = messageKey
            inspirationReplies = emptyList()
            lastReplyText = null
            replySerial += 1
            refreshQuickSend(false)
        }
        // Requests inspiration at most once per peer message id, and only while the page is
        // active.
        if (sourceMessage != null && isPageActive() && lastReplyText != messageKey) {
            lastReplyText = messageKey
            // The callback is posted to the main thread and applied only if the serial and the
            // message key are both still the ones captured here.
            val requestSerial = replySerial
            chatViewModel.chatInspirationReply(
                peerUid.toString(),
                sourceMessage.body?.get("text") as? String
            ) { reply ->
                rootView.post {
                    if (isPageActive() && requestSerial == replySerial && messageKey == peerTextKey) {
                        // A disabled reply clears the card; an enabled one keeps up to three
                        // unsent, distinct, trimmed lines.
                        inspirationReplies = if (reply.enabled) {
                            reply.list.filterTexts().take(3)
                        } else {
                            emptyList()
                        }
                        refreshQuickSend()
                    }
                }
            }
        }
    }

    // Idempotent: after the first attach, calls return early until resetState removes the
    // listeners and clears the flag.
    fun attachLayoutListeners() {
        if (!isPageActive() || layoutListenerAttached) {
            return
        }
        layoutViews.forEach { view ->
            view.addOnLayoutChangeListener(layoutChangeListener)
        }
        layoutListenerAttached = true
        updatePlayer()
        presenter.updateLayout()
    }

    fun refreshLayout() {
        updatePlayer()
        presenter.updateLayout()
    }

    // Delegates to featureChecker with the peer id; isStillValid lets the caller cancel handling
    // of a late result.
    fun checkFeature(featureType: Int, isStillValid: () -> Boolean) {
        featureChecker.requestContactInfo(peerUid.toString(), featureType, isStillValid)
    }

    // Opens the add-friend dialog only for the heart_bottle template, when the entry is visible or
    // the users are already or paid friends; any other case shows a short toast. The profile
    // passed in becomes peerProfile before the dialog reads it.
    fun onHeartBottleFriendClick(profile: ChatHeadBean) {
        if (!isPageActive()) {
            return
        }
        val shouldOpenDialog = profile.friendInfo.paidFriend ||
            profile.friendInfo.alreadyFriend ||
            profile.isFriend == 1
        if (profile.friendInfo.templateMode == "heart_bottle" &&
            (profile.friendInfo.visible || shouldOpenDialog)
        ) {
            Analytics.track("click_addfriend")
            peerProfile = profile
            showAddFriendDialog()
        } else {
            ToastUtils.showShort("当前暂不可使用加好友功能")
        }
    }

    // With inspiration replies present, this sets hiddenReplyKey to the current peer key, which
    // makes refreshQuickSend hide the inspiration card; with none, it does nothing.
    fun restoreCandidates() {
        if (inspirationReplies.isNotEmpty()) {
            hiddenReplyKey = peerTextKey
            refreshQuickSend()
        }
    }

    // Any open input bar or extra panel counts; the preview, swipe dragging and list padding all
    // consult this.
    fun isAnyBottomPanelVisible(): Boolean {
        return inputBarAttached || extraPanelVisible
    }

    // Tears down per-visit state: bumps every serial so pending callbacks are ignored, removes
    // layout listeners, clears records, presenter and mount effects, closes dialogs and releases
    // the preview. With forceReset on an active page, the report dialog stays open and a showing
    // strip turns INVISIBLE to keep its space instead of GONE.
    fun resetState(forceReset: Boolean = false) {
        featureChecker.reset()
        actionSerial += 1
        lastRefreshTime = 0L
        lastDecorationLoadTime = 0L
        // Forces the next updateMode to apply panel state fully even if the flags look unchanged.
        panelStateApplied = false
        extraPanelVisible = false
        if (layoutListenerAttached) {
            layoutViews.forEach { view ->
                view.removeOnLayoutChangeListener(layoutChangeListener)
            }
        }
        layoutListenerAttached = false
        recordManager.clear()
        presenter.release()
        decorationSerial += 1
        with(DecorationEffectManager) { mountContainer.clear() }
        replySerial += 1
        recommendSerial += 1
        // Cleared here because the serial bump above makes the old callback return before it would
        // clear the flag itself.
        recommendLoading = false
        // With inspiration replies still held, the message id is kept so onMessagesLoaded does not
        // request the same message again.
        if (inspirationReplies.isEmpty()) {
            lastReplyText = null
        }
        moreMenuDialog?.dismiss()
        addFriendDialog?.dismiss()
        moreMenuDialog = null
        addFriendDialog = null
        if (!forceReset || !isPageActive()) {
            reportDialog?.dismiss()
            reportDialog = null
        }
        releasePreview()
        previewContainer.visibility = View.GONE
        quickSendContainer.visibility = if (forceReset && quickSendContainer.visibility != View.GONE) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }

    // Reapplies the cached notice for this user; when the cache has none, the banner keeps its
    // current text and visibility.
    fun refreshNotice() {
        val notice = SelfImQuickReplyCache.getNoticeText(selfUid)
        if (notice != null) {
            rootView.findViewById<TextView>(R.id.tvNotice).apply {
                // Text and visibility are written only when they differ, to avoid needless
                // relayouts.
                if (text.toString() != notice) {
                    text = notice
                }
            }
            rootView.findViewById<View>(R.id.llNotice).apply {
                val nextVisibility = noticeVisibility(notice)
                if (visibility != nextVisibility) {
                    visibility = nextVisibility
                }
            }
        }
        refreshRecommendations()
        recordManager.render()
    }

    // Merges cached replies into the candidate pool and, when no legacy replies exist yet, picks
    // up to two through the cache. An empty cache returns before the strip is refreshed.
    fun refreshRecommendations() {
        val cached = SelfImQuickReplyCache.getQuickReplies(selfUid).filterTexts()
        if (cached.isEmpty()) return
        candidates = (candidates + cached).filterTexts()
        // Existing legacy replies are kept so the visible strip does not reshuffle on each
        // refresh.
        if (legacyReplies.isEmpty()) {
            legacyReplies = SelfImQuickReplyCache.pickReplies(selfUid, sentTexts)
                .filterTexts()
                .take(2)
            if (legacyReplies.size < 2) {
                fillLegacyReplies()
            }
        }
        // Lets the strip show before messages load, since there is now something to display.
        if (legacyReplies.isNotEmpty() && !inspirationLoaded) {
            inspirationDirty = true
        }
        refreshQuickSend()
    }

    // Keeps the current entries first and tops up from a shuffled pool. For example, legacy ["a"]
    // and candidates ["a","b","c"] could give ["a","c"]; the duplicate "a" is removed by
    // filterTexts.
    fun fillLegacyReplies() {
        legacyReplies = (legacyReplies + candidates.shuffled()).filterTexts().take(2)
    }

    fun refreshRecords() {
        recordManager.refresh()
    }

    // Decides whether the strip shows and in which mode, and rebuilds the adapter, layout manager,
    // padding, background and margins only when the (mode, list) pair changed. forceLayout
    // controls whether onQuickSendChanged runs afterwards.
    fun refreshQuickSend(forceLayout: Boolean = true) {
        // Any inspiration reply switches the whole strip to inspiration mode; legacy replies are
        // not shown alongside it.
        val inspirationMode = inspirationReplies.isNotEmpty()
        val list = if (inspirationMode) inspirationReplies else legacyReplies
        // Inspiration mode also needs hiddenReplyKey to differ from peerTextKey; once the user
        // replied to this peer message, the card stays hidden.
        val canShowQuickSend = isPageVisible() &&
            (inspirationLoaded || inspirationDirty) &&
            list.isNotEmpty() &&
            (!inspirationMode || hiddenReplyKey != peerTextKey)
        val nextVisibility = if (canShowQuickSend) View.VISIBLE else View.GONE
        val visibleChanged = quickSendContainer.visibility != nextVisibility
        if (visibleChanged) {
            quickSendContainer.visibility = nextVisibility
        }
        // Pair and List compare by content, so a new list with the same texts and mode counts as
        // unchanged.
        val stateKey = inspirationMode to list
        if (quickSendState == stateKey) {
            // Even without a rebuild, a visibility flip still changes the layout, so the host is
            // told when forceLayout is set.
            if (visibleChanged && forceLayout) {
                onQuickSendChanged()
            }
            return
        }
        quickSendState = stateKey
        rootView.findViewById<View>(TuiChatR.id.llQuickSendTitle).apply {
            val titleVisibility = if (inspirationMode) View.VISIBLE else View.GONE
            if (visibility != titleVisibility) {
                visibility = titleVisibility
            }
        }
        val orientation = if (inspirationMode) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        // A new layout manager is made only when the orientation flips or none is set.
        if (quickSendOrientation != orientation || quickSendList.layoutManager == null) {
            quickSendOrientation = orientation
            quickSendList.layoutManager = LinearLayoutManager(
                hostActivity,
                orientation,
                false
            )
        }
        val legacyAdapter = legacyQuickSendAdapter
        if (inspirationMode) {
            // Inspiration mode always gets a new adapter bound to this exact list; clicks are
            // checked against the list the adapter was built from.
            val adapter = ChatQuickSendAdapter(list)
            quickSendList.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                if (!isPageActive() || blacklisted || position !in list.indices || list[position] in sentTexts) {
                    return@setOnItemClickListener
                }
                onQuickSendSelected(list[position])
            }
        } else if (legacyAdapter != null && quickSendList.adapter === legacyAdapter) {
            legacyAdapter.setList(list)
        } else {
            val adapter = ChatLegacyQuickSendAdapter(list.toMutableList()).apply {
                setOnItemClickListener { adapter, _, position ->
                    val text = (adapter.data.getOrNull(position) as? String)
                        ?.trim()
                        .orEmpty()
                    if (isPageActive() && !blacklisted && text.isNotEmpty() && text !in sentTexts) {
                        onQuickSendSelected(text)
                    }
                }
            }
            legacyQuickSendAdapter = adapter
            quickSendList.adapter = adapter
        }
        val dp = rootView.resources.displayMetrics.density
        // Inspiration mode uses 14 dp horizontal and 12 dp vertical padding; legacy mode has none.
        val paddingPx = if (inspirationMode) (14f * dp).toInt() else 0
        val verticalPaddingPx = if (inspirationMode) (12f * dp).toInt() else 0
        if (quickSendContainer.paddingLeft != paddingPx ||
            quickSendContainer.paddingTop != verticalPaddingPx ||
            quickSendContainer.paddingRight != paddingPx ||
            quickSendContainer.paddingBottom != verticalPaddingPx
        ) {
            quickSendContainer.setPadding(paddingPx, verticalPaddingPx, paddingPx, verticalPaddingPx)
        }
        quickSendContainer.background = if (inspirationMode) {
            hostActivity.getDrawable(TuiChatR.mipmap.chat_inspiration_card_bg)
        } else {
            null
        }
        (quickSendContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val sidePx = dpToPx(if (inspirationMode) 16 else 10)
            // Inspiration mode uses margins of 16, 6 and 8 dp; legacy mode uses 10, 5 and 5 dp.
            // They are reassigned only on change to avoid a relayout.
            val topPx = dpToPx(if (inspirationMode) 6 else 5)
            val bottomPx = dpToPx(if (inspirationMode) 8 else 5)
            if (params.leftMargin != sidePx ||
                params.topMargin != topPx ||
                params.rightMargin != sidePx ||
                params.bottomMargin != bottomPx
            ) {
                params.setMargins(sidePx, topPx, sidePx, bottomPx)
                quickSendContainer.layoutParams = params
            }
        }
        (quickSendList.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val topMarginPx = dpToPx(if (inspirationMode) 6 else 0)
            // The inspiration card wraps its rows; the legacy strip uses a fixed height from
            // resources.
            val heightPx = if (inspirationMode) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                rootView.resources.getDimensionPixelSize(R.dimen.quick_send_list_height)
            }
            if (params.topMargin != topMarginPx || params.height != heightPx) {
                params.topMargin = topMarginPx
                params.height = heightPx
                quickSendList.layoutParams = params
            }
        }
        quickSendList.overScrollMode = if (inspirationMode) {
            View.OVER_SCROLL_NEVER
        } else {
            View.OVER_SCROLL_IF_CONTENT_SCROLLS
        }
        // false is used by onMessagesLoaded, where the host handles layout itself.
        if (forceLayout) {
            onQuickSendChanged()
        }
    }

    // Each list is copied with toList, so later changes here do not alter the snapshot.
    fun createSnapshot(): ReplySnapshot {
        return ReplySnapshot(
            legacy = legacyReplies.toList(),
            inspiration = inspirationReplies.toList(),
            peerTextKey = peerTextKey,
            hiddenReplyKey = hiddenReplyKey,
            candidates = candidates.toList(),
            sentTexts = sentTexts.toList()
        )
    }

    // Replaces any open report dialog with a new one for the peer, using report type 4.
    fun showReportDialog() {
        if (!isPageActive()) {
            return
        }
        Analytics.track("click_report")
        reportDialog?.dismiss()
        val reportInfo = ReportInfoBean()
        reportInfo.reportType = 4
        reportInfo.beUid = peerUid.toString()
        val dialog = ReportComDialog(hostActivity, reportInfo)
        // Clears the field only if it still points at this dialog, so dismissing an old dialog
        // cannot clear a newer one.
        dialog.setOnDismissListener {
            if (reportDialog === dialog) {
                reportDialog = null
            }
        }
        reportDialog = dialog
        dialog.show()
    }

    // Fetches recommended texts unless a request is already running or the page is inactive. The
    // result is stored in the cache, put in front of the existing candidates, and used to top up
    // the legacy list to two.
    fun loadRecommendations() {
        if (!isPageActive() || recommendLoading) {
            return
        }
        recommendPending = false
        recommendLoading = true
        val requestSerial = ++recommendSerial
        chatViewModel.chatRecommendText { recommended ->
            rootView.post {
                // A stale callback returns without clearing recommendLoading, because a newer
                // request or a reset now owns that flag.
                if (requestSerial != recommendSerial) {
                    return@post
                }
                recommendLoading = false
                if (!isPageActive()) {
                    return@post
                }
                SelfImQuickReplyCache.storeReplies(selfUid, recommended.list)
                // New texts go first. For example, candidates ["x"] and recommended ["y","x"] give
                // ["y","x"] after distinct.
                candidates = (recommended.list.orEmpty() + candidates).filterTexts()
                legacyReplies = legacyReplies.filterTexts().take(2)
                if (legacyReplies.size < 2) {
                    fillLegacyReplies()
                }
                if (legacyReplies.isNotEmpty() && !inspirationLoaded) {
                    inspirationDirty = true
                }
                refreshQuickSend()
                onQuickSendChanged()
            }
        }
    }

    // The banner shows only outside teen mode, when not dismissed and when the notice has
    // non-blank text.
    fun noticeVisibility(notice: String?): Int {
        val visible = !UserSession.isTeenMode() && !noticeDismissed && !notice.isNullOrBlank()
        return if (visible) View.VISIBLE else View.GONE
    }

    // A bean whose uid does not match the expected user is stored as null.
    fun updateDecorations(
        self: DecorationEquippedBean?,
        peer: DecorationEquippedBean?
    ) {
        selfDecoration = self?.takeIf { it.uid == selfUid }
        peerDecoration = peer?.takeIf { it.uid == peerUid }
    }

    // Unlike bindHead, this always writes the text and visibility and can override
    // noticeDismissed.
    fun bindChatHead(profile: ChatHeadBean, noticeDismissed: Boolean = this.noticeDismissed) {
        peerProfile = profile
        this.noticeDismissed = noticeDismissed
        SelfImQuickReplyCache.storeNotice(selfUid, profile.chatPageNoticeText)
        rootView.findViewById<TextView>(R.id.tvNotice).text = profile.chatPageNoticeText
        rootView.findViewById<View>(R.id.llNotice).visibility = noticeVisibility(profile.chatPageNoticeText)
        recordManager.render()
    }

    // A null snapshot falls back to the cache through refreshRecommendations. Otherwise it
    // restores sent texts first, so that the later filterTexts calls exclude them, then the
    // candidates merged with the cache, the legacy and inspiration lists, and the peer keys.
    fun restoreSnapshot(snapshot: ReplySnapshot?) {
        if (snapshot == null) {
            refreshRecommendations()
            return
        }
        sentTexts.clear()
        sentTexts.addAll(snapshot.sentTexts)
        candidates = (snapshot.candidates + SelfImQuickReplyCache.getQuickReplies(selfUid)).filterTexts()
        legacyReplies = snapshot.legacy.filterTexts().take(2)
        if (legacyReplies.size < 2 && candidates.isNotEmpty()) {
            fillLegacyReplies()
        }
        inspirationReplies = snapshot.inspiration.filterTexts()
        peerTextKey = snapshot.peerTextKey
        hiddenReplyKey = snapshot.hiddenReplyKey
        // Clearing the message id lets the next onMessagesLoaded request inspiration for the
        // current peer message again.
        lastReplyText = null
        recommendPending = true
        // Marks messages as loaded so the restored strip can show at once.
        inspirationLoaded = true
        inspirationDirty = false
        refreshQuickSend()
    }

    // Runs only while the page is active. It attaches layout listeners, catches a preview setting
    // changed elsewhere, rate-limits the blacklist and record refresh, rebinds the peer video, and
    // tops up legacy replies from the cache or the network.
    fun onResume() {
        if (!isPageActive()) {
            return
        }
        attachLayoutListeners()
        if (UserSession.isVideoPreviewEnabled() != lastVideoEnabled) {
            onVideoEnabledChanged()
        }
        val now = SystemClock.elapsedRealtime()
        // For example, resuming at 10 000 ms after 9 000 ms is within 1500 ms, so the query is
        // skipped; the time is still updated to 10 000.
        val recentlyRefreshed = lastRefreshTime > 0L && now - lastRefreshTime < 1500L
        lastRefreshTime = now
        if (!recentlyRefreshed) {
            // A null result leaves the blacklist state unchanged; a newer action or reset bumps
            // actionSerial and voids this callback.
            val requestSerial = ++actionSerial
            chatViewModel.queryPeerBlack(peerUid) { isBlacklisted ->
                if (!isPageActive() || requestSerial != actionSerial || isBlacklisted == null) {
                    return@queryPeerBlack
                }
                blacklisted = isBlacklisted
                onBlacklistChanged(isBlacklisted)
            }
            recordManager.refresh()
        }
        // Without a bound profile, the degree and the video are left as they are.
        peerProfile?.let { profile ->
            presenter.updateDegree(profile.degreeValue)
            bindVideo(profile)
        }
        recommendPending = false
        // Tries the cache first and goes to the network only if there are still fewer than two
        // legacy replies; otherwise it just lets the cache prefetch.
        if (legacyReplies.size < 2) {
            val list = SelfImQuickReplyCache.getQuickReplies(selfUid).filterTexts()
            if (list.isNotEmpty()) {
                candidates = (candidates + list).filterTexts()
                fillLegacyReplies()
                if (legacyReplies.isNotEmpty() && !inspirationLoaded) {
                    inspirationDirty = true
                }
            }
            if (legacyReplies.size < 2) {
                loadRecommendations()
            } else {
                SelfImQuickReplyCache.prefetchIfNeeded()
            }
        } else {
            SelfImQuickReplyCache.prefetchIfNeeded()
        }
        refreshQuickSend()
    }

    // Any non-zero state pauses playback; zero resumes it and also relayouts, since the list may
    // have moved.
    fun setPlayerSuspended(scrollState: Int) {
        playerSuspended = scrollState != 0
        updatePlayer()
        if (scrollState == 0) {
            presenter.updateLayout()
        }
    }

    // Builds a bottom-sheet menu for the peer with profile, remark, pin, hide-from, report and
    // blacklist actions. Each action checks that the page is still active, because the dialog can
    // outlive it.
    fun showMoreMenu() {
        if (!isPageActive()) {
            return
        }
        moreMenuDialog?.dismiss()
        val dialog = AppDialog(hostActivity, CommonR.style.ShareDialog)
        moreMenuDialog = dialog
        dialog.setContentView(CommonR.layout.common_dialog_chat_more_menu_lay)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // A non-blank remark is shown instead of the user name.
        val remark = peerProfile?.notes.orEmpty().trim()
        dialog.findViewById<TextView>(CommonR.id.tvUserName).text = remark.ifEmpty {
            peerProfile?.userName.orEmpty()
        }

        dialog.findViewById<TextView>(CommonR.id.tvCurrentRemark)?.apply {
            text = remark.ifEmpty { "未设置" }
            setTextColor(Color.parseColor(if (remark.isEmpty()) "#86909C" else "#FF4A8F"))
        }

        // Female placeholder when the peer's sex is 0, or when it is unknown (neither 0 nor 1) and
        // self sex is 1; for example, peer 2 and self 1 gives female.
        val defaultAvatar = if (peerProfile?.sex == 0 || (peerProfile?.sex != 1 && UserSession.getSelfSex() == 1)) {
            R.drawable.avatar_female
        } else {
            R.drawable.avatar_male
        }
        val avatarView = dialog.findViewById<ImageView>(CommonR.id.civUserAvatar)
        ImageThumbnailRequests.request(avatarView, peerProfile?.avatar)
            .placeholder(defaultAvatar)
            .error(defaultAvatar)
            .into(avatarView)

        dialog.findViewById<View>(CommonR.id.llUserProfile).setOnClickListener {
            if (isPageActive()) {
                Navigator.openUserProfile(peerUid.toString())
            }
            dialog.dismiss()
        }
        dialog.findViewById<View>(CommonR.id.tvSetRemark).setOnClickListener {
            dialog.dismiss()
            if (!isPageActive()) {
                return@setOnClickListener
            }
            AlterDialogUtil.showRemarkNicknameDialog(hostActivity, remark, NoteCallback(this))
        }

        val pinSwitch = dialog.findViewById<Switch>(CommonR.id.switchPinMessage)
        pinSwitch.isChecked = SelfImPinController.INSTANCE.isMessagePinned(selfUid, peerUid)
        // Set around writes made in code, so the listener ignores them and does not send another
        // pin request.
        var isPinToggleProgrammatic = false
        pinSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isPinToggleProgrammatic) {
                return@setOnCheckedChangeListener
            }
            // The switch is disabled until the request answers; on failure it snaps back to the
            // stored pin state.
            if (isPageActive() && pinSwitch.isEnabled) {
                pinSwitch.isEnabled = false
                SelfImPinController.INSTANCE.pinMessage(selfUid, peerUid, isChecked) { success ->
                    if (isPageActive() && dialog.isShowing) {
                        pinSwitch.isEnabled = true
                        if (!success) {
                            isPinToggleProgrammatic = true
                            pinSwitch.isChecked = SelfImPinController.INSTANCE.isMessagePinned(selfUid, peerUid)
                            isPinToggleProgrammatic = false
                            ToastUtils.showShort("置顶未完成，请稍后重试")
                        }
                    }
                }
                return@setOnCheckedChangeListener
            }
            // When the page is inactive or a request is pending, the user's toggle is undone.
            isPinToggleProgrammatic = true
            pinSwitch.isChecked = SelfImPinController.INSTANCE.isMessagePinned(selfUid, peerUid)
            isPinToggleProgrammatic = false
        }
        dialog.findViewById<View>(CommonR.id.llPinMessage).setOnClickListener {
            if (isPageActive() && pinSwitch.isEnabled) {
                pinSwitch.toggle()
            }
        }

        // The hide-from row and its divider show only when self sex is 1; the switch listener
        // checks the same flag.
        val shouldShowHideFromTa = UserSession.getSelfSex() == 1
        val llHideFromTa = dialog.findViewById<View>(CommonR.id.llHideFromTa)
        val divHideFromTa = dialog.findViewById<View>(CommonR.id.divHideFromTa)
        llHideFromTa?.visibility = if (shouldShowHideFromTa) View.VISIBLE else View.GONE
        divHideFromTa?.visibility = if (shouldShowHideFromTa) View.VISIBLE else View.GONE

        val hideSwitch = dialog.findViewById<Switch>(CommonR.id.switchHideFromTa)
        hideSwitch.isChecked = peerProfile?.hide == 1
        var isHideToggleProgrammatic = false
        // Blocks new toggles while a hide request is pending, in addition to disabling the switch.
        var isHideMutationInFlight = false

        // Resets the switch to the profile's stored hide value without triggering the listener.
        fun syncHideSwitch() {
            isHideToggleProgrammatic = true
            hideSwitch.isChecked = peerProfile?.hide == 1
            isHideToggleProgrammatic = false
        }

        hideSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isHideToggleProgrammatic) {
                return@setOnCheckedChangeListener
            }
            if (!isPageActive() || !shouldShowHideFromTa || isHideMutationInFlight) {
                syncHideSwitch()
                return@setOnCheckedChangeListener
            }
            // Either a local VIP flag or a session value of 1 counts as membership; non-members
            // see the member dialog and the switch snaps back.
            val isMember = CusSpUtils.isVipSelf(hostActivity) || UserSession.getInt("vip_status") == 1
            if (!isMember) {
                syncHideSwitch()
                AlterDialogUtil.showByVipDialog(hostActivity, "开通会员，可以设置对Ta隐藏。")
                return@setOnCheckedChangeListener
            }
            isHideMutationInFlight = true
            hideSwitch.isEnabled = false
            chatViewModel.chatCheck(
                peerUid.toString(),
                if (isChecked) 1 else 0,
                {
                    isHideMutationInFlight = false
                    if (isPageActive()) {
                        // The new value is written into peerProfile so that syncHideSwitch and a
                        // reopened menu agree; onFriendAdded is then called as the refresh hook.
                        peerProfile?.hide = if (isChecked) 1 else 0
                        hideSwitch.isEnabled = true
                        onFriendAdded()
                    }
                },
                { code, _ ->
                    isHideMutationInFlight = false
                    if (isPageActive()) {
                        syncHideSwitch()
                        hideSwitch.isEnabled = true
                        // On code 209, the local VIP flag is cleared and the member dialog shown,
                        // so the next toggle fails the membership check before any request.
                        if (code == 209 && shouldShowHideFromTa) {
                            CusSpUtils.setSelfVip(hostActivity, false)
                            AlterDialogUtil.showByVipDialog(hostActivity, "开通会员，可以设置对Ta隐藏。")
                        }
                    }
                }
            )
        }
        llHideFromTa?.setOnClickListener {
            if (isPageActive() && shouldShowHideFromTa && !isHideMutationInFlight && hideSwitch.isEnabled) {
                hideSwitch.toggle()
            }
        }

        dialog.findViewById<View>(CommonR.id.tvReport).setOnClickListener {
            dialog.dismiss()
            showReportDialog()
        }

        val blacklistView = dialog.findViewById<ViewGroup>(CommonR.id.tvBlacklist)
        // Uses the label view if the layout has one, else the first TextView child of the
        // blacklist row.
        val blacklistText = dialog.findViewById<TextView>(CommonR.id.tvBlacklistLabel)
            ?: (0 until blacklistView.childCount)
                .map { blacklistView.getChildAt(it) }
                .filterIsInstance<TextView>()
                .firstOrNull()
        blacklistText?.text = if (blacklisted) "取消拉黑" else "拉黑"

        // Bumping actionSerial first makes a blacklist query started by onResume discard its
        // result, so it cannot overwrite the outcome here.
        blacklistView.setOnClickListener {
            actionSerial += 1
            dialog.dismiss()
            if (!isPageActive()) {
                return@setOnClickListener
            }
            if (blacklisted) {
                chatViewModel.delUserBlack(
                    peerUid.toString(),
                    {
                        if (isPageActive()) {
                            blacklisted = false
                            onBlacklistChanged(false)
                            ToastUtils.showShort("取消拉黑成功")
                        }
                    },
                    { _, message ->
                        if (isPageActive()) {
                            ToastUtils.showShort(if (message.isNullOrBlank()) "取消拉黑失败，请稍后重试" else message)
                        }
                    }
                )
            } else {
                // The confirm dialog replaces the menu in moreMenuDialog, so resetState and
                // clearForAccountChange dismiss it too.
                moreMenuDialog = AlterDialogUtil.commonDialogKind_2(
                    hostActivity,
                    "确定拉黑对方？拉黑后将无法继续聊天。",
                    "取消",
                    "确认拉黑",
                    { confirmDialog, _ ->
                        confirmDialog.dismiss()
                    },
                    { confirmDialog, _ ->
                        confirmDialog.dismiss()
                        if (isPageActive()) {
                            chatViewModel.addUserBlack(
                                peerUid.toString(),
                                {
                                    if (isPageActive()) {
                                        blacklisted = true
                                        onBlacklistChanged(true)
                                        ToastUtils.showShort("拉黑成功")
                                    }
                                },
                                { _, message ->
                                    if (isPageActive()) {
                                        ToastUtils.showShort(if (message.isNullOrBlank()) "拉黑失败，请稍后重试" else message)
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }
        dialog.findViewById<View>(CommonR.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }
        // The width and height are set after show; -1 and -2 are the MATCH_PARENT and WRAP_CONTENT
        // constants.
        dialog.show()
        dialog.window?.setLayout(-1, -2)

        (dialog.findViewById<View>(CommonR.id.llUserProfile)?.parent?.parent as? View)
            ?.setBackgroundResource(CommonR.drawable.common_draw_white_top_r15)
    }

    // Needs a bound peerProfile. Users who are already friends see a continue dialog. Others see a
    // ready or low description depending on whether the degree meets the threshold, and only the
    // ready case pays on confirm.
    fun showAddFriendDialog() {
        val profile = peerProfile ?: return
        if (!isPageActive()) {
            return
        }
        val friendInfo = profile.friendInfo
        val isFriend = friendInfo.paidFriend || friendInfo.alreadyFriend || profile.isFriend == 1
        // The small epsilon absorbs rounding: a degree of 9.99995 against a threshold of 10 gives
        // 10.00005 and counts as enough.
        val canPay = profile.degreeValue + 0.0001 >= friendInfo.degreeThreshold
        addFriendDialog?.dismiss()
        val dialog = Dialog(hostActivity, CommonR.style.ShareDialog)
        addFriendDialog = dialog
        dialog.setContentView(R.layout.dialog_add_friend)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<TextView>(R.id.tvTitle).text = if (isFriend) {
            RemoteConfig.getString("friendAlreadyTitle", "已经是好友")
        } else {
            friendInfo.dialogTitle
        }
        // Templates fall back to the plain description when blank; the friend texts come from
        // remote config with built-in defaults.
        val description = when {
            isFriend -> {
                if (friendInfo.paidFriend) {
                    RemoteConfig.getString(
                        "paidFriendDescription",
                        "你们已经付费成为好友，后续发送文字、图片消息永久免费，不受关注或取关状态影响。"
                    )
                } else {
                    RemoteConfig.getString("friendDescription", "你们已经是好友，后续发送文字、图片消息永久免费。")
                }
            }
            canPay -> {
                fillTemplate(
                    profile,
                    friendInfo,
                    friendInfo.readyDescriptionTemplate.ifBlank { friendInfo.readyDescription }
                )
            }
            else -> {
                fillTemplate(
                    profile,
                    friendInfo,
                    friendInfo.lowDescriptionTemplate.ifBlank { friendInfo.lowDescription }
                )
            }
        }
        dialog.findViewById<TextView>(R.id.tvDescription).apply {
            text = SpannableString(description).apply {
                // Colours every regex match, for example a figure such as 36.5 directly followed
                // by ℃; range.last is inclusive, hence the plus one.
                Regex("心动值|\\d+(?:\\.\\d+)?℃|永久免费|免费").findAll(description).forEach { match ->
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF506D")),
                        match.range.first,
                        match.range.last + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        val confirmView = dialog.findViewById<TextView>(R.id.tvConfirm)
        val confirmText = if (isFriend) {
            RemoteConfig.getString("friendContinueText", "继续聊天")
        } else if (canPay) {
            fillTemplate(
                profile,
                friendInfo,
                friendInfo.readyButtonTemplate.ifBlank { friendInfo.readyButtonText }
            )
        } else {
            friendInfo.lowButtonText
        }
        confirmView.text = confirmText
        val riskView = dialog.findViewById<TextView>(R.id.tvRisk)
        riskView.text = friendInfo.riskTip
        // The risk tip is shown only next to a paying confirm button.
        riskView.visibility = if (!isFriend && canPay) View.VISIBLE else View.GONE

        dialog.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        // Swallows taps so they do not reach the dialog background.
        dialog.findViewById<View>(R.id.llDialogContent).setOnClickListener { }
        // When not paying, the button just closes the dialog.
        confirmView.setOnClickListener {
            if (!isPageActive()) {
                return@setOnClickListener
            }
            if (!isFriend && canPay) {
                // Disabled so repeat taps cannot start a second payment; it is re-enabled only on
                // an ordinary failure.
                confirmView.isEnabled = false
                chatViewModel.paidAddFriend(peerUid.toString()) { success, code, message ->
                    if (!isPageActive() || addFriendDialog !== dialog) {
                        return@paidAddFriend
                    }
                    if (success) {
                        dialog.dismiss()
                        Analytics.track("successful_addfriend")
                        onFriendAdded()
                        ToastUtils.showShort(RemoteConfig.getString("paidFriendSuccessText", "付费好友开通成功，文字和图片聊天已免费"))
                    } else if (code == 208) {
                        dialog.dismiss()
                        CoinNotEnoughRechargeDialogHelper.show(
                            hostActivity,
                            targetAvatarUrl = profile.avatar,
                            targetUserName = profile.userName
                        )
                    } else {
                        confirmView.isEnabled = true
                        ToastUtils.showShort(if (message.isNullOrBlank()) "添加好友失败，请稍后重试" else message)
                    }
                }
                return@setOnClickListener
            }
            dialog.dismiss()
        }
        // Outside taps do not close it; closing needs the close icon or the confirm button.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.setLayout(-1, -1)
    }

    // Stores the profile and the notice, updates the banner only where it differs, keeps
    // noticeDismissed, then attaches layout listeners and binds the degree and the video.
    fun bindHead(profile: ChatHeadBean) {
        peerProfile = profile
        SelfImQuickReplyCache.storeNotice(selfUid, profile.chatPageNoticeText)
        val notice = rootView.findViewById<View>(R.id.llNotice)
        rootView.findViewById<TextView>(R.id.tvNotice).run {
            if (text.toString() != profile.chatPageNoticeText) {
                text = profile.chatPageNoticeText
            }
        }
        notice.apply {
            val nextVisibility = noticeVisibility(profile.chatPageNoticeText)
            if (visibility != nextVisibility) {
                visibility = nextVisibility
            }
        }
        attachLayoutListeners()
        presenter.updateDegree(profile.degreeValue)
        bindVideo(profile)
    }

    // Shows the peer's video as a muted looping preview only when every gate passes: page active,
    // not in teen mode, the setting on, self sex 1, peer sex 0 or 2, an http or https URL, and a
    // key the user has not closed. Otherwise the preview is torn down. The player is created in a
    // task posted to the next frame.
    fun bindVideo(profile: ChatHeadBean) {
        // A parse failure yields null, which fails the scheme check below.
        val uri = try {
            Uri.parse(profile.videoUrl)
        } catch (e: Exception) {
            null
        }
        // For example, peer 42 gives "42|" followed by the video URL, so a new URL or a new peer
        // makes a new key.
        val key = peerUid.toString() + "|" + profile.videoUrl
        if (!isPageActive() || UserSession.isTeenMode() || !UserSession.isVideoPreviewEnabled() ||
            UserSession.getSelfSex() != 1 || profile.sex !in listOf(0, 2) ||
            uri?.scheme !in listOf("http", "https") || key == dismissedPreviewKey
        ) {
            releasePreview()
            previewContainer.visibility = View.GONE
            return
        }
        val player = previewPlayer
        // The same key with a live or pending player is reused; a player in an error state is
        // prepared again to retry.
        if (previewUrlKey == key && (player != null || pendingPreviewTask != null)) {
            if (player?.playerError != null) {
                runCatching { player.prepare() }
            }
            if (player != null) {
                updatePlayer()
            }
            return
        }
        // Starting a new key tears down the old player and any pending start first.
        releasePreview()
        previewUrlKey = key
        ImageThumbnailRequests.request(previewCover, profile.avatar)
            .into(previewCover)
        previewCover.visibility = View.VISIBLE
        previewPlayerView.visibility = View.VISIBLE
        previewPlayerView.useController = false
        val shouldShow = isPageVisible() && !isAnyBottomPanelVisible() &&
            UserSession.isVideoPreviewEnabled() && (previewSwipeController.computeBounds() != null)
        previewContainer.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
        // A null uri has a null scheme, which fails the scheme check above, so uri is not null at
        // this point.
        val videoUri = uri!!
        // The gates are checked again when the task runs, since the page, the setting or the key
        // may have changed since it was posted.
        val startTask = Runnable {
            pendingPreviewTask = null
            if (isPageActive() && previewUrlKey == key && key != dismissedPreviewKey &&
                !UserSession.isTeenMode() && UserSession.isVideoPreviewEnabled()
            ) {
                val newPlayer = ExoPlayerManger.createMutedLoopPreviewPlayer()
                previewPlayer = newPlayer
                previewPlayerView.player = newPlayer
                // Both callbacks act only if this player is still the current one, so events from
                // a replaced player are ignored.
                newPlayer.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        if (previewPlayer === newPlayer) {
                            releasePreview()
                            previewContainer.visibility = View.GONE
                        }
                    }

                    override fun onRenderedFirstFrame() {
                        if (previewPlayer === newPlayer) {
                            updatePlayer()
                        }
                    }
                })
                try {
                    // A failure while setting the source or preparing tears the preview down.
                    newPlayer.setMediaSource(ExoPlayerManger.getCacheMediaSource(videoUri))
                    newPlayer.prepare()
                    updatePlayer()
                } catch (e: Exception) {
                    releasePreview()
                    previewContainer.visibility = View.GONE
                }
                return@Runnable
            }
            releasePreview()
            previewContainer.visibility = View.GONE
        }
        // Saved so releasePreview can cancel it and updatePlayer sees a preview on the way.
        pendingPreviewTask = startTask
        previewContainer.post(startTask)
    }

    // Like resetState(false), and also closes the report dialog; resetState already does that when
    // forceReset is false.
    fun release() {
        resetState(false)
        reportDialog?.dismiss()
        reportDialog = null
    }

    // Saves the new setting first so onResume does not fire again, then rebinds, which starts or
    // tears down the preview.
    fun onVideoEnabledChanged() {
        if (!isPageActive()) {
            return
        }
        lastVideoEnabled = UserSession.isVideoPreviewEnabled()
        peerProfile?.let { profile ->
            presenter.updateDegree(profile.degreeValue)
            bindVideo(profile)
        }
    }

    // Truncates toward zero; for example, 10 dp at density 2.75 is 27 px.
    fun dpToPx(dp: Int): Int {
        return (dp * rootView.resources.displayMetrics.density).toInt()
    }

    // Cancels a pending start, detaches the view before releasing the player, and clears the key
    // so the next bindVideo starts fresh.
    fun releasePreview() {
        pendingPreviewTask?.let(previewContainer::removeCallbacks)
        pendingPreviewTask = null
        previewSwipeController.stopTracking()
        previewPlayerView.player = null
        previewPlayer?.release()
        previewPlayer = null
        previewUrlKey = ""
    }

    fun updateListPadding(hasRecords: Boolean) {
        val list = messageList ?: return
        // 8 dp when there are no records and a panel is open or the bottom bar is off; 46 dp in
        // every other case.
        val extraPadding = if (!hasRecords && (isAnyBottomPanelVisible() || !UserSession.isBottomBarEnabled())) 8 else 46
        val padding = dpToPx(extraPadding)
        if (list.paddingBottom != padding) {
            list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, padding)
        }
    }

    // Trims, drops blanks and sent texts, then removes duplicates in order; for example, ["
    // a","a","b"] with "b" sent gives ["a"].
    fun List<String>.filterTexts(): List<String> {
        return map { it.trim() }.filter { it.isNotEmpty() && it !in sentTexts }.distinct()
    }

    // A lighter reset than resetState: it voids pending actions and decorations and closes the
    // menus, but keeps the preview, the replies and the layout listeners. The report dialog stays
    // open while the page is active.
    fun clearForAccountChange() {
        featureChecker.reset()
        actionSerial += 1
        decorationSerial += 1
        lastRefreshTime = 0L
        lastDecorationLoadTime = 0L
        moreMenuDialog?.dismiss()
        addFriendDialog?.dismiss()
        moreMenuDialog = null
        addFriendDialog = null
        if (!isPageActive()) {
            reportDialog?.dismiss()
            reportDialog = null
        }
    }

    private fun formatDegree(value: Double): String {
        // Whole numbers drop the decimals and others keep one: 37.0 gives "37" and 36.4 gives
        // "36.4".
        return if (value % 1.0 == 0.0) value.toLong().toString() else String.format(Locale.CHINA, "%.1f", value)
    }

    // Replaces each placeholder with the formatted current degree, the formatted threshold and the
    // price; other text is left as is.
    private fun fillTemplate(
        profile: ChatHeadBean,
        friendInfo: ChatFriendInfoBean,
        template: String
    ): String {
        return template
            .replace("{currentDegree}", formatDegree(profile.degreeValue))
            .replace("{requiredDegree}", formatDegree(friendInfo.degreeThreshold))
            .replace("{price}", friendInfo.price.toString())
    }
}
