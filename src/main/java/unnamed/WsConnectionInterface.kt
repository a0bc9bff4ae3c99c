// An open WebSocket of the net component: send and receive frames, close. WsConnection holds
// one in Rust; the callback interface hands a foreign one to Rust.
package unnamed

import uniffi.livekit_net.HttpError

interface WsConnectionInterface {
    suspend fun closeAsync()

    @Throws(HttpError::class)
    suspend fun sendAsync(data: ByteArray)

    @Throws(HttpError::class)
    suspend fun recvAsync(): ByteArray
}
