package io.livekit.uniffi;

import uniffi.livekit_datatrack.DataTrackError;

/**
 * Lifts a DataTrackError raised by calls from this package into the data track module's error
 * type.
 */
public final class DataTrackConverter implements ErrorHandler<DataTrackError> {
    public static final DataTrackConverter INSTANCE = new DataTrackConverter();

    @Override
    public DataTrackError liftError(RustBuffer.ByValue buf) {
        DataTrackError.DataTrackErrorConverter converter = DataTrackError.CONVERTER;

        // The data track module has its own RustBuffer type, so the fields are copied over
        uniffi.livekit_datatrack.RustBuffer.ByValue tempBuf = new uniffi.livekit_datatrack.RustBuffer.ByValue();
        tempBuf.capacity = buf.capacity;
        tempBuf.len = buf.len;
        tempBuf.data = buf.data;

        // tempBuf points at the same data as buf. No bytes are copied.
        return converter.liftError(tempBuf);
    }

}
