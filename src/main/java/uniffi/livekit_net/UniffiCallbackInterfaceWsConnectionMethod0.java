/* JNA callback: Rust asks a foreign WsConnection to send a frame. */
package uniffi.livekit_net;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceWsConnectionMethod0 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue frame, UniffiForeignFutureCompleteVoid uniffiFutureCallback,
            long uniffiCallbackData, UniffiForeignFutureDroppedCallbackStruct uniffiOutReturn);
}
