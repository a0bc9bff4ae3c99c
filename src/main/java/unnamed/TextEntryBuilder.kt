/*
 * Builds a JSON text-message request for one peer and passes it to the store's enqueue, returning
 * the pending entry that call produces; send state is reported before the request is built.
 */
package unnamed

import com.google.gson.JsonObject
import com.torletor.lib_http.bean.SelfImRouteBean

internal suspend fun buildTextEntry(
    sender: GroupGreetingExtraSender,
    store: SelfImStore,
    peer: Long,
    route: SelfImRouteBean,
    text: String,
): EncryptedOutbox.PendingEntry {
    sender.reportSendState()
    val request =
        JsonObject().apply {
            addProperty("toUid", peer)
            // getValue throws NoSuchElementException when no id is held for this peer, so one must
            // be stored before calling.
            addProperty("clientMessageId", sender.messageIds.getValue(peer))
            addProperty("routeVersion", route.routeVersion)
            addProperty("platform", "ANDROID")
            addProperty("clientVersion", AppInfo.getVersionCode(sender.appContext))
            addProperty("protocolVersion", 1)
            addProperty("messageType", "TEXT")
            // The text is nested inside a body object, as in {"text":"hi"}, rather than at the top
            // level.
            add("body", JsonObject().apply { addProperty("text", text) })
        }
    return store.enqueue(request)
}
