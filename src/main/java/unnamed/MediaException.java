/*
 * Checked base exception for media failures, with five final subclasses for decode, encode,
 * storage, network and crypto errors, each carrying a message and an optional cause. The
 * constructors that take an int mask and a DefaultConstructorMarker follow the Kotlin
 * default-argument convention. In them a set bit 2 replaces the given cause with null, and the
 * marker is never read.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MediaException extends Exception {
    public MediaException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The marker argument is ignored; it only gives this overload its own signature.
     */
    public MediaException(String message, Throwable cause, DefaultConstructorMarker marker) {
        this(message, cause);
    }

    // Bit 2 of the mask selects the default (null) cause.
    public MediaException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 2 or 3 drops the cause, while 0 or 1 keeps it.
        this(message, (mask & 2) != 0 ? null : cause, (DefaultConstructorMarker)null);
    }

    public static final class DecodeFailure extends MediaException {
        public DecodeFailure(String message, Throwable cause) {
            // Each subclass reaches the base through the marker overload, which just forwards the
            // message and cause.
            super(message, cause, (DefaultConstructorMarker)null);
        }

        public DecodeFailure(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : cause);
        }
    }

    public static final class EncodeFailure extends MediaException {
        public EncodeFailure(String message, Throwable cause) {
            super(message, cause, (DefaultConstructorMarker)null);
        }

        public EncodeFailure(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : cause);
        }
    }

    public static final class StorageFailure extends MediaException {
        public StorageFailure(String message, Throwable cause) {
            super(message, cause, (DefaultConstructorMarker)null);
        }

        public StorageFailure(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : cause);
        }
    }

    public static final class NetworkFailure extends MediaException {
        public NetworkFailure(String message, Throwable cause) {
            super(message, cause, (DefaultConstructorMarker)null);
        }

        public NetworkFailure(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : cause);
        }
    }

    public static final class CryptoFailure extends MediaException {
        public CryptoFailure(String message, Throwable cause) {
            super(message, cause, (DefaultConstructorMarker)null);
        }

        public CryptoFailure(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
            this(message, (mask & 2) != 0 ? null : cause);
        }
    }
}
