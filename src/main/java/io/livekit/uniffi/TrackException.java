package io.livekit.uniffi;

import unnamed.gr2;

/**
 * Base of the errors lifted from Rust for track calls. The shared CONVERTER decodes the concrete
 * subclass from a RustBuffer.
 */
public abstract class TrackException extends Exception {
    public static final TrackExceptionConverter CONVERTER = new TrackExceptionConverter(null);

    public TrackException() {
    }

    public TrackException(gr2 constructorMarker) {
        this();
    }

    public static final class TrackExceptionConverter implements ErrorHandler<TrackException> {
        public TrackExceptionConverter(gr2 constructorMarker) {
            this();
        }

        public TrackExceptionConverter() {
        }

        @Override
        public TrackException liftError(RustBuffer.ByValue buf) {
            return (TrackException) ErrorEnumConverter.INSTANCE.liftToObject(buf);
        }
    }

    public static final class TrackReasonException extends TrackException {
        private final String reason;

        public final String getReason() {
            return this.reason;
        }

        public TrackReasonException(String reason) {
            super((gr2) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            // String concatenation renders a null reason as "reason=null".
            return "reason=" + this.reason;
        }
    }
}
