package io.livekit.uniffi;

// Turns the error buffer of a failed native call into an error value.
public interface ErrorHandler<E> {
    /**
     * CallErrorHandler frees this buffer before returning its error.
     */
    E liftError(RustBuffer.ByValue errorBuffer);
}
