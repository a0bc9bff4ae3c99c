/*
 * JNA callback that takes a long handle and returns a long.
 */
package uniffi.livekit_net;

import com.sun.jna.Callback;

import unnamed.NullArgumentException;

public interface UniffiCallbackInterfaceClone extends Callback {
    long callback(long handle) throws NullArgumentException;
}
