package com.torletor.module_chat.view.frag

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.torletor.lib_center.call.AppCallKitFacade
import com.torletor.lib_common.bean.AvdInputClickEvent
import com.torletor.lib_common.commonui.widget.commdialog.MaleVideoCallPromptHelper
import com.torletor.lib_http.bean.CallResBean
import com.torletor.lib_http.bean.RtcChatPriceBean
import com.torletor.module_chat.view.viewmodel.ChatViewModel
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.Navigator
import unnamed.UserSession

/**
 * The one-to-one page of a Tencent-IM chat (ChatDetailsActivity): the chat kit's C2C page with the
 * app's call start (apply, optional price check, dial), the peer's block state and the lookups
 * that its callbacks (CallInviteCallback, BlockResultCallback, ConversationCallback, the pin,
 * hide and notes callbacks) hand back to.
 */
class ChatC2CFragment : TUIC2CChatFragment() {
    private val chatVm by lazy { ViewModelProvider(requireActivity())[ChatViewModel::class.java] }
    // True while a call request is on its way, so a second tap starts no second call.
    private var voiceEnabled = false
    private var blocked = false
    private var currentChatId = ""
    private var lastRequestTime = 0L
    private var firstShown = false
    private var pendingExit = false

    fun getChatViewModel(): ChatViewModel = chatVm

    override fun initView() {
        super.initView()
        // A call invite card's voice (5) and video (6) buttons start the same calls as the input bar's; a tip's
        // 在线客服 (7) opens the online service.
        chatView?.messageLayout?.setOnItemClickListener(object : OnItemClickListener {
            override fun customMsgClick(type: Int, messageBean: TUIMessageBean?) {
                if (type == 5 || type == 6) EventBus.getDefault().post(AvdInputClickEvent(if (type == 6) 1 else 2))
                if (type == 7) Navigator.openOnlineService()
            }
        })
    }

    fun setVoiceEnabled(enabled: Boolean) {
        voiceEnabled = enabled
    }

    fun setBlocked(value: Boolean) {
        blocked = value
    }

    fun setCurrentChatId(id: String) {
        currentChatId = id
        UserSession.setCurrentChatId(id)
    }

    fun setLastRequestTime(time: Long) {
        lastRequestTime = time
    }

    /** Reloads the peer's head info, which carries the block, notes and hide state. */
    fun refreshChatState() {
        lastRequestTime = System.currentTimeMillis()
        chatVm.loadUserChatInfo(chatInfo?.id)
    }

    fun onPeerInfoUpdated(targetId: String?, reason: String) {
        if (targetId == chatInfo?.id) blocked = false
        refreshChatState()
    }

    fun getCurrentTitle(): String = chatInfo?.chatName ?: ""

    /** The text shown for a failed send: the server's own text, or a code-based fallback. */
    fun buildErrorMessage(code: Int, message: String?): String? =
        if (!message.isNullOrBlank()) message else "发送失败($code)"

    /** The granted video call that waits for its price prompt. */
    private var pricedCall: CallResBean? = null

    /** A video call without a free card first shows its price. */
    fun canMakeCall(bean: CallResBean): Boolean = (bean.hasCard == 0).also { if (it) pricedCall = bean }

    /** The price prompt of the man's video call (MaleVideoCallPromptHelper): its confirm dials at that price; without a prompt the call goes at once. */
    fun setPriceCallback(onPrice: (RtcChatPriceBean?) -> Unit) {
        if (!MaleVideoCallPromptHelper.showIfNeeded(activity, chatInfo?.id, pricedCall, { voiceEnabled = false }, onConfirmCall = onPrice)) {
            onPrice(null)
        }
    }

    fun startCallInvite(callType: String, bean: CallResBean, priceBean: RtcChatPriceBean? = null) {
        voiceEnabled = false
        val peer = chatInfo?.id ?: return
        val facade = AppCallKitFacade(requireContext(), bean)
        if (callType == "video") facade.dialVideo(peer) else facade.dialAudio(peer)
    }

    /** The call buttons: apply for the call, then CallInviteCallback dials or shows why not. */
    fun startCall(callType: String) {
        val peer = chatInfo?.id ?: return
        if (voiceEnabled || blocked) return
        voiceEnabled = true
        chatVm.videoChatCallApply(peer, callType, CallInviteCallback(callType, false, this))
    }

    fun handleFirstShow() {
        if (firstShown) return
        firstShown = true
        refreshChatState()
        refreshDynamicList()
    }

    fun showInputKeyboard() {
        val input = chatView?.inputLayout ?: return
        input.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(input.findFocus() ?: input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun isKeyboardShown(): Boolean = chatView?.inputLayout?.hasFocus() == true

    fun refreshDynamicList() {
        chatVm.loadLatestPeerDynamic(chatInfo?.id)
    }

    fun isReady(): Boolean = isAdded && view != null && !pendingExit

    fun markPendingExit() {
        pendingExit = true
    }

    fun onRefreshRequested() {
        refreshChatState()
    }

    companion object {
        /** Sets the pin switch without the change counting as a tap. */
        fun updatePinSwitch(suppress: Ref.BooleanRef, pinSwitch: Switch, checked: Boolean) {
            suppress.element = true
            pinSwitch.isChecked = checked
            suppress.element = false
        }

        fun setPinRowEnabled(row: View, pinSwitch: Switch, enabled: Boolean) {
            row.isEnabled = enabled
            pinSwitch.isEnabled = enabled
        }

        fun setHideRowEnabled(row: View, hideSwitch: Switch, enabled: Boolean) {
            row.isEnabled = enabled
            hideSwitch.isEnabled = enabled
        }

        /** One page of the conversation list, looking for userId's conversation. */
        fun fetchConversationPage(
            fragment: ChatC2CFragment,
            userId: String,
            nextSeq: Long,
            attempt: Int,
            callback: (V2TIMConversation?, String?) -> Unit,
        ) {
            V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, 100, ConversationCallback(callback, nextSeq, fragment, userId, attempt))
        }

        fun matchConversation(fragment: ChatC2CFragment, conversation: V2TIMConversation, userId: String): Boolean =
            conversation.userID == userId
    }
}
