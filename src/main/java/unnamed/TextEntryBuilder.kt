package unnamed

import com.google.gson.JsonObject
import com.torletor.lib_http.bean.SelfImRouteBean

internal suspend fun buildTextEntry(
    sender: GroupGreetingExtraSender,
    store: SelfImStore,
    peer: Long,
    route: SelfImRouteBean,
    text: String,
): MessageCodec.ParsedMessage {
    // Runs before the request is built, so the send state is reported even if building the request
    // below fails.
    reportSendStateBridge(sender)
    val request =
        JsonObject().apply {
            addProperty("toUid", peer)
            // Expects an id already registered for this peer.
            addProperty("clientMessageId", getMessageIds(sender).getValue(peer))
            addProperty("routeVersion", route.routeVersion)
            addProperty("platform", "ANDROID")
            addProperty("clientVersion", AppInfo.getVersionCode(getAppContext(sender)))
            addProperty("protocolVersion", 1)
            addProperty("messageType", "TEXT")
            add("body", JsonObject().apply { addProperty("text", text) })
        }
    return store.insertPending(request)
}
