/*
 * Generated callback interface of LiveKit's Rust-core bindings, written from its callers
 * (ObjectHandleMapConverter, OutgoingDataStreamManager, the outgoing delegate's v-table callback):
 * what the outgoing data-stream manager hands its packets to. A Kotlin interface, because the
 * v-table callback calls onPacketsAvailable as a suspend function.
 */
package io.livekit.uniffi

interface ObjectInterface {
    @Throws(TrackException::class)
    suspend fun onPacketsAvailable(packets: List<ByteArray>)
}
