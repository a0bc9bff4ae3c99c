package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Each method suspends in continuation-passing form; the result is delivered through the
 * continuation.
 */
public interface RoomService {
    Object joinRoom(SessionRequest request, Continuation<? super io.livekit.uniffi.m3> continuation);

    Object leaveRoom(ConnectionInfo connectionInfo, Continuation<? super io.livekit.uniffi.e> continuation);

    Object publishTrack(
            String trackName,
            SessionRequest intent,
            Continuation<? super TokenSource2> continuation);

    Object sendData(String data, ConnectionInfo connectionInfo, Continuation<? super Frame> continuation);

    Object sendBytes(byte[] data, ConnectionInfo connectionInfo, Continuation<? super Frame> continuation);

    /**
     * DEFAULT_INSTANCE is the singleton Companion, which declares no members.
     */
    Companion DEFAULT_INSTANCE = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
