/*
 * Generated converter of LiveKit's Rust-core bindings, written from its callers: passes an
 * IncomingDataStreamManagerDelegate as a handle. A Rust-backed delegate passes a clone of its own
 * handle; any other implementation is kept in the handle map, whose key is sent.
 */
package io.livekit.uniffi;

import unnamed.HandleMap;
import unnamed.IncomingDataStreamManagerDelegate;

public final class IncomingDataStreamManagerDelegateConverter {
    public static final IncomingDataStreamManagerDelegateConverter INSTANCE = new IncomingDataStreamManagerDelegateConverter();
    public static final HandleMap<IncomingDataStreamManagerDelegate> handleMap = new HandleMap<>();

    public final HandleMap<IncomingDataStreamManagerDelegate> getHandleMap() {
        return handleMap;
    }

    public long lower(IncomingDataStreamManagerDelegate value) {
        if (value instanceof IncomingDataStreamManagerDelegateHandle) {
            return ((IncomingDataStreamManagerDelegateHandle) value).cloneHandle();
        }
        return handleMap.insert(value);
    }
}
