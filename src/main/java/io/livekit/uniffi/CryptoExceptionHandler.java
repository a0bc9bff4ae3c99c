package io.livekit.uniffi;

public final class CryptoExceptionHandler implements ErrorHandler<uniffi.livekit_datatrack.CryptoException> {
    public static final CryptoExceptionHandler INSTANCE = new CryptoExceptionHandler();

    @Override
    public uniffi.livekit_datatrack.CryptoException liftError(RustBuffer.ByValue buf) {
        uniffi.livekit_datatrack.CryptoException.ErrorLifter companion = uniffi.livekit_datatrack.CryptoException.COMPANION;
        // The data track module has its own RustBuffer type, so the buffer fields are copied over
        uniffi.livekit_datatrack.RustBuffer.ByValue copy = new uniffi.livekit_datatrack.RustBuffer.ByValue();
        copy.capacity = buf.capacity;
        copy.len = buf.len;
        // Same field-by-field copy as the data track handler; data is shared as a pointer, so no
        // bytes are duplicated here.
        copy.data = buf.data;
        return companion.lift(copy);
    }
}
