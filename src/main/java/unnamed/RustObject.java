/* Generated object interface of LiveKit's Rust-core bindings, written from its implementer OutgoingPacketQueue: the queue of a manager's outgoing packets. */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface RustObject {
    void closeQueue();

    Object nextPackets(Continuation<? super List<byte[]>> continuation);
}
