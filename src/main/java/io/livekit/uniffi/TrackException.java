/*
 * Defines the checked error a Rust track call can raise: an abstract base plus
 * TrackReasonException, which carries a reason string. CONVERTER lifts an error RustBuffer through
 * ErrorEnumConverter and casts the result to TrackException, which throws ClassCastException if
 * the lifted object is not one.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TrackException extends Exception {
    public static final TrackExceptionConverter CONVERTER = new TrackExceptionConverter(null);

    public TrackException() {
    }

    public TrackException(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class TrackExceptionConverter implements ErrorHandler<TrackException> {
        public TrackExceptionConverter(DefaultConstructorMarker constructorMarker) {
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
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            // A null reason prints as reason=null.
            return "reason=" + this.reason;
        }
    }
}
