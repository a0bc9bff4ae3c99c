/* Generated object interface of LiveKit's Rust-core bindings, written from its implementer IncomingDataStreamManager. */
package unnamed;

import io.livekit.uniffi.EncryptionType;
import kotlin.ULong;
import kotlin.coroutines.Continuation;

public interface IncomingDataStreamManagerInterface {
    Object openStreamCount(Continuation<? super ULong> continuation);

    void handlePacketReceived(byte[] data, EncryptionType encryption);

    void abortAllStreams();

    void abortStreamsFrom(String identity);
}
