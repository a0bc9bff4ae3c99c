/*
 * Maps every error buffer to the same internal error, freeing the buffer first because its
 * contents are never read.
 */
package io.livekit.uniffi;

import unnamed.InternalException;

public final class CallErrorHandler implements ErrorHandler<InternalException> {
    public static final CallErrorHandler INSTANCE = new CallErrorHandler();

    @Override
    public InternalException liftError(RustBuffer.ByValue error_buf) {
        RustBuffer.Companion.free(error_buf);
        return new InternalException("Unexpected CALL_ERROR");
    }
}
