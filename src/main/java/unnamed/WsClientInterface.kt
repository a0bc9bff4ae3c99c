// The net component's WebSocket client, handed to Rust by setWsClient: it opens a connection to
// url with the given headers within timeoutMs milliseconds.
package unnamed

import uniffi.livekit_net.HttpError

interface WsClientInterface {
    @Throws(HttpError::class)
    suspend fun connect(url: String, headers: List<Header3>, timeoutMs: Long): Handle
}
