package unnamed

import org.greenrobot.eventbus.EventBus
import org.jivesoftware.smack.packet.Message
import org.json.JSONObject

/**
 * The server's control headlines on the self-IM connection: a headline from the credential's
 * domain whose body is one JSON object. "rtc_signal" carries a call signal for this device
 * (TaskRunner's fields), handed to the call directory as a DelayedTask; "account_policy" tells the
 * screens that show the account's policy to read it again.
 */
object ControlMessageHandler {
    fun handleHeadline(message: Message, userId: Long, deviceId: String, domain: String, active: () -> Boolean) {
        if (message.type != Message.Type.headline || message.from?.domain?.toString() != domain) return
        val json = runCatching { JSONObject(message.body ?: return) }.getOrNull() ?: return
        if (!active()) return
        when (json.optString("type")) {
            "rtc_signal" -> {
                val fields = json.keys().asSequence().associateWith { json.get(it) }
                val signal = runCatching { TaskRunner.fromMap(fields) }.getOrNull() ?: return
                if (signal.targetDeviceId == deviceId) EventBus.getDefault().post(DelayedTask(userId, signal))
            }
            "account_policy" -> EventBus.getDefault().post(AccountPolicyEvent.instance)
        }
    }
}
