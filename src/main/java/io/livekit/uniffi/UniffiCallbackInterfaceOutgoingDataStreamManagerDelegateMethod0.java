/* Generated v-table callback of LiveKit's Rust-core bindings, written from its implementer: Rust hands a foreign outgoing-stream delegate its packets. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceOutgoingDataStreamManagerDelegateMethod0 extends Callback {
    void callback(long uniffiHandle, RustBuffer.ByValue packets, UniffiForeignFutureCompleteVoid uniffiFutureCallback,
            long uniffiCallbackData, UniffiForeignFutureDroppedCallbackStruct uniffiOutReturn);
}
