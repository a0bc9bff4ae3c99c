/* JNA callback through which a foreign future hands Rust its lowered result. */
package uniffi.livekit_net;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteRustBuffer extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultRustBuffer.UniffiByValue result);
}
