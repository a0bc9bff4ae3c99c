package com.torletor.module_main.widge

import com.torletor.lib_http.bean.ChatHeadBean
import com.torletor.lib_http.bean.SelfImSendBean
import com.torletor.lib_http.net.ResultBean.ResponseMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiHolder
import unnamed.AppLifecycleTracker
import unnamed.ChatNotifyInfo
import unnamed.DoNotDisturb
import unnamed.Logger4
import unnamed.RetrofitCallback
import unnamed.SelfImHistoryChangedEvent
import unnamed.UserSession

/**
 * Gate of the in-app notice popups (chat and speed-dating): the home screen creates it when it
 * starts, marks it ready once its first frames are up, and asks it to show what it held back until
 * then. While the app is in front, a new one-to-one text from another user (not the chat open, not
 * during a call) shows in ChatNotifyPop on the top activity.
 */
class ImNotifyManager private constructor() {
    @Volatile
    var isReady = false
        private set

    /** The chat notice that came before the manager was ready. */
    private var pendingChat: ChatNotifyInfo? = null
    private var chatPop: ChatNotifyPop? = null

    fun markReady(reason: String) {
        isReady = true
        Logger4.log(TAG, "notify_ready|reason=$reason")
    }

    fun flushPendingSpeedInvite(reason: String) {
        Logger4.log(TAG, "speed_invite_flush|reason=$reason|ready=$isReady")
        val held = pendingChat ?: return
        if (!isReady) return
        pendingChat = null
        notifyChat(held)
    }

    /** A self-IM hint of a new message from a peer: the message is read by its id and, a text, noticed under the peer's chat head. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelfImHistoryChanged(event: SelfImHistoryChangedEvent) {
        val messageId = event.messageId
        val peer = event.peerUid
        if (messageId.isNullOrEmpty() || peer <= 0L || event.ownerUid.toString() != UserSession.getUid() || !canNotify(peer.toString())) return
        ApiHolder.getApi().getSelfImMessage(messageId).enqueue(object : RetrofitCallback<ResponseMsg<SelfImSendBean>>() {
            override fun handleResponse(call: Call<ResponseMsg<SelfImSendBean>>, response: Response<ResponseMsg<SelfImSendBean>>) {
                val message = response.body()?.takeIf { it.code == 200 }?.data ?: return
                val text = message.body?.get("text") as? String
                if (message.fromUid != peer || message.messageType != "TEXT" || message.revokedAt > 0L || text.isNullOrBlank()) return
                ApiHolder.getApi().getChatHead(mapOf("toUid" to peer.toString())).enqueue(object : RetrofitCallback<ResponseMsg<ChatHeadBean>>() {
                    override fun handleResponse(call: Call<ResponseMsg<ChatHeadBean>>, response: Response<ResponseMsg<ChatHeadBean>>) {
                        val head = response.body()?.takeIf { it.code == 200 }?.data
                        notifyChat(ChatNotifyInfo(peer.toString(), head?.userName?.takeIf { it.isNotEmpty() } ?: peer.toString(),
                            head?.avatar, head?.sex ?: -1, text))
                    }
                })
            }
        })
    }

    /** Shows the notice on the top activity once ready (held until then), while the checks still hold. */
    fun notifyChat(info: ChatNotifyInfo) {
        if (!canNotify(info.userId)) return
        if (!isReady) {
            pendingChat = info
            return
        }
        val activity = AppLifecycleTracker.activityTracker.getTopActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        chatPop?.dismissIfShowing()
        val pop = ChatNotifyPop(activity, info)
        chatPop = pop
        pop.showWhenReady { if (!activity.isFinishing) pop.showPopupWindow() }
        Logger4.log(TAG, "chat_notify|from=${info.userId}")
    }

    /** In front, not in a call, and not from the chat the user has open. */
    private fun canNotify(peer: String) =
        AppLifecycleTracker.isForeground() && !DoNotDisturb.isActiveCall() && UserSession.currentChatId != peer

    companion object {
        private const val TAG = "ImNotifyManager"

        @Volatile
        private var instance: ImNotifyManager? = null

        fun init() {
            val manager = getInstance()
            if (!EventBus.getDefault().isRegistered(manager)) EventBus.getDefault().register(manager)
        }

        fun getInstance(): ImNotifyManager =
            instance ?: synchronized(this) { instance ?: ImNotifyManager().also { instance = it } }
    }
}
