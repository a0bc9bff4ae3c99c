/*
 * Generated interface of LiveKit's Rust-core bindings, written from its implementer
 * io.livekit.uniffi.OutgoingPacketQueue: a queue of a local data track's outgoing packets.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RustObject {
    void closeQueue();

    Object nextPackets(Continuation<? super List<byte[]>> continuation);
}
