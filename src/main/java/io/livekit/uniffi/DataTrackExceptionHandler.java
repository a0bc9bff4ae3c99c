package io.livekit.uniffi;

public final class DataTrackExceptionHandler implements ErrorHandler<uniffi.livekit_datatrack.DataTrackException> {
    public static final DataTrackExceptionHandler INSTANCE = new DataTrackExceptionHandler();

    @Override
    public uniffi.livekit_datatrack.DataTrackException liftError(RustBuffer.ByValue buf) {
        uniffi.livekit_datatrack.DataTrackException.ErrorLifter companion = uniffi.livekit_datatrack.DataTrackException.COMPANION;
        // The data track module has its own RustBuffer type, so the buffer fields are copied over
        uniffi.livekit_datatrack.RustBuffer.ByValue copy = new uniffi.livekit_datatrack.RustBuffer.ByValue();
        copy.capacity = buf.capacity;
        copy.len = buf.len;
        // copy.data takes the same pointer as buf.data, so both structs refer to one native
        // allocation and the bytes themselves are not duplicated.
        copy.data = buf.data;
        return companion.lift(copy);
    }
}
