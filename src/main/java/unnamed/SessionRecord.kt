package unnamed

import org.json.JSONObject

/**
 * An account warning as the server words it (a system "warning" message's raw JSON, or the
 * self-IM account restriction): its title and message, the link of its action, and whether that
 * action waits until the dialog is closed.
 */
class SessionRecord(
    val title: String,
    val message: String,
    val url: String,
    val isDeferred: Boolean,
) {
    fun isEmpty(): Boolean = title.isBlank() && message.isBlank()

    fun toJson(): String = JSONObject().put("title", title).put("message", message).put("url", url)
        .put("deferred", isDeferred).toString()

    companion object {
        @JvmStatic
        fun parse(raw: String?): SessionRecord {
            val json = JSONObject(raw ?: "{}")
            return SessionRecord(
                json.optString("title"),
                json.optString("message").ifEmpty { json.optString("content") },
                json.optString("url").ifEmpty { json.optString("link") },
                json.optBoolean("deferred"),
            )
        }
    }
}
