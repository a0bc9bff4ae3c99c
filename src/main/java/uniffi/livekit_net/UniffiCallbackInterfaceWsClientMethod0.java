/* JNA callback: Rust asks a foreign WsClient to connect (url, headers, timeout in ms). */
package uniffi.livekit_net;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceWsClientMethod0 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue url, RustBuffer.ByValue headers, long timeoutMs,
            UniffiForeignFutureCompleteRustBuffer uniffiFutureCallback, long uniffiCallbackData,
            UniffiForeignFutureDroppedCallbackStruct uniffiOutDroppedCallback);
}
