/*
 * Suspend-style interface: each operation takes a Kotlin Continuation as its last parameter and
 * returns Object, which from Kotlin is either the result or the suspension marker. The
 * continuation's type gives each result type.
 */
package unnamed;

import io.livekit.uniffi.ByteStreamWriter;
import io.livekit.uniffi.ClientException;
import io.livekit.uniffi.TextStreamWriter;
import kotlin.coroutines.Continuation;

public interface RoomService {
    Object joinRoom(SessionRequest request, Continuation<? super TextStreamWriter> continuation) throws ClientException;

    Object leaveRoom(ConnectionInfo connectionInfo, Continuation<? super ByteStreamWriter> continuation) throws ClientException;

    Object publishTrack(
            String trackName,
            SessionRequest intent,
            Continuation<? super Token> continuation) throws ClientException;

    Object sendData(String data, ConnectionInfo connectionInfo, Continuation<? super Frame> continuation) throws ClientException;

    Object sendBytes(byte[] data, ConnectionInfo connectionInfo, Continuation<? super Frame> continuation) throws ClientException;

    /**
     * DEFAULT_INSTANCE points at a Companion singleton that has no members.
     */
    Companion DEFAULT_INSTANCE = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
