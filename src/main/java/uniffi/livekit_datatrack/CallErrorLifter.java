/*
 * Turns an unexpected call-error buffer into an InternalException with a fixed message, freeing
 * the buffer without reading it.
 */
package uniffi.livekit_datatrack;

import unnamed.InternalException;

public final class CallErrorLifter implements Lifter<InternalException> {
    public static final CallErrorLifter INSTANCE = new CallErrorLifter();

    @Override
    public InternalException lift(RustBuffer.ByValue errorBuf) {
        errorBuf.getClass();
        // The payload is never read, so it is freed here to release the native memory.
        RustBuffer.Companion.free(errorBuf);
        return new InternalException("Unexpected CALL_ERROR");
    }
}
