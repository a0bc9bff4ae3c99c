/* Generated callback interface of LiveKit's Rust-core bindings, written from its callers: what the incoming data-stream manager tells the app of its streams. */
package unnamed;

import io.livekit.uniffi.ByteStreamReader;
import io.livekit.uniffi.TextStreamReader;

public interface IncomingDataStreamManagerDelegate {
    void onByteStreamOpened(ByteStreamReader reader, String participantIdentity);

    void onTextStreamOpened(TextStreamReader reader, String participantIdentity);

    void onStreamClosed(String participantIdentity, String streamId);
}
