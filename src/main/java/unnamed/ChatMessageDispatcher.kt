package unnamed

import org.greenrobot.eventbus.EventBus
import org.jivesoftware.smack.packet.Message
import org.json.JSONObject

/**
 * Chat messages from the server's domain on the self-IM connection that change a conversation
 * rather than add to it: a JSON body {"action", "peerUid"} becomes a ConversationChangedEvent for
 * the chat screens (HIDE and DELETE_ALL drop what they cached for that peer).
 */
object ChatMessageDispatcher {
    fun dispatch(message: Message, userId: Long, deviceId: String, domain: String, current: () -> Boolean) {
        if (message.type != Message.Type.chat || message.from?.domain?.toString() != domain) return
        val json = runCatching { JSONObject(message.body ?: return) }.getOrNull() ?: return
        val action = json.optString("action").takeIf { it.isNotEmpty() } ?: return
        if (!current()) return
        EventBus.getDefault().post(ConversationChangedEvent(userId, json.optLong("peerUid"), action))
    }
}
