/*
 * Defines the checked exception family for failures reported across the native boundary: an
 * abstract base with four final message-carrying kinds. A Companion serves as the ErrorHandler
 * that turns an error buffer into one of them through ErrorKindConverter.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FfiException extends Exception {
    public static final Companion Companion = new Companion(null);

    public static final class Companion implements ErrorHandler<FfiException> {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public FfiException liftError(RustBuffer.ByValue byValue) {
            byValue.getClass();
            // The cast throws ClassCastException if the converter yields anything other than an
            // FfiException.
            return (FfiException) ErrorKindConverter.INSTANCE.liftToObject(byValue);
        }
    }

    public static final class Failed extends FfiException {
        public Failed(String str) {
            // Each kind rejects a null message with NullPointerException before reaching the base
            // constructor.
            str.getClass();
            super(str, null);
        }
    }

    public static final class Internal extends FfiException {
        public Internal(String str) {
            str.getClass();
            super(str, null);
        }
    }

    public static final class Invalid extends FfiException {
        public Invalid(String str) {
            str.getClass();
            super(str, null);
        }
    }

    public static final class Unsupported extends FfiException {
        public Unsupported(String str) {
            str.getClass();
            super(str, null);
        }
    }

    public FfiException(String str) {
        super(str);
    }

    public FfiException(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }
}
