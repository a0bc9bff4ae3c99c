/*
 * Generated error of LiveKit's Rust-core data-track bindings, written from DataTrackErrorConverter
 * (eight variants, each with a message) and its callers: CONVERTER lifts one from an error buffer.
 */
package uniffi.livekit_datatrack;

/**
 * Each variant only passes its message up to Exception, so getMessage returns the text the
 * converter supplied; callers tell the variants apart by subclass, since no code field exists.
 */
public abstract class DataTrackError extends Exception {
    public static final DataTrackErrorConverter CONVERTER = new DataTrackErrorConverter();

    public DataTrackError(String message) {
        super(message);
    }

    public static final class Closed extends DataTrackError {
        public Closed(String message) {
            super(message);
        }
    }

    public static final class Timeout extends DataTrackError {
        public Timeout(String message) {
            super(message);
        }
    }

    public static final class Full extends DataTrackError {
        public Full(String message) {
            super(message);
        }
    }

    public static final class Invalid extends DataTrackError {
        public Invalid(String message) {
            super(message);
        }
    }

    public static final class Busy extends DataTrackError {
        public Busy(String message) {
            super(message);
        }
    }

    public static final class NotReady extends DataTrackError {
        public NotReady(String message) {
            super(message);
        }
    }

    public static final class Internal extends DataTrackError {
        public Internal(String message) {
            super(message);
        }
    }

    public static final class Unknown extends DataTrackError {
        public Unknown(String message) {
            super(message);
        }
    }

    /**
     * This nested class has the same simple name as the package-level DataTrackErrorConverter, so
     * the call below must spell out the package; the bare name would resolve to this nested class,
     * which has no INSTANCE.
     */
    public static final class DataTrackErrorConverter {
        public DataTrackError liftError(RustBuffer.ByValue errorBuf) {
            // The lifted value comes back as Object and is cast, so a buffer that holds anything
            // other than a DataTrackError throws ClassCastException here instead of returning.
            return (DataTrackError) uniffi.livekit_datatrack.DataTrackErrorConverter.INSTANCE.liftRustBuffer(errorBuf);
        }
    }
}
