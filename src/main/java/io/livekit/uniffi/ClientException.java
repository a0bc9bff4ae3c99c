/*
 * Defines the checked errors a Rust client call can raise on the JVM: an abstract base, one final
 * subclass per error case, and a converter that rebuilds the matching subclass from a RustBuffer.
 * CONVERTER hands the buffer to ErrorEnumFfiConverter and casts the result, so the buffer layout
 * is decided there. Subclasses with data keep it in final fields set once in the constructor and
 * build getMessage from them. The cases without data return an empty message.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ClientException extends Exception {
    /**
     * One shared converter for lifting ClientException errors; it is built through the marker
     * constructor, which only defers to the no-argument one.
     */
    public static final ClientExceptionConverter CONVERTER = new ClientExceptionConverter(null);

    public ClientException() {
    }

    /**
     * Each subclass calls this with a null marker; it does nothing beyond the no-argument
     * constructor.
     */
    public ClientException(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * As an ErrorHandler it lets the generic call code turn an error RustBuffer into a typed
     * ClientException.
     */
    public static final class ClientExceptionConverter implements ErrorHandler<ClientException> {
        public ClientExceptionConverter(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public ClientExceptionConverter() {
        }

        @Override
        public ClientException liftError(RustBuffer.ByValue buf) {
            // The cast throws ClassCastException if the lifted object is not a ClientException;
            // which subclass comes back depends entirely on how the enum converter reads the
            // buffer.
            return (ClientException) ErrorEnumFfiConverter.INSTANCE.liftToObject(buf);
        }
    }

    /**
     * Carries the two EncryptionType values that disagreed, both fixed at construction.
     */
    public static final class EncryptionMismatchException extends ClientException {
        private final EncryptionType expected;
        private final EncryptionType received;

        public final EncryptionType getExpected() {
            return this.expected;
        }

        public final EncryptionType getReceived() {
            return this.received;
        }

        public EncryptionMismatchException(EncryptionType expected, EncryptionType received) {
            super((DefaultConstructorMarker) null);
            this.expected = expected;
            this.received = received;
        }

        @Override
        public String getMessage() {
            // Both values go through string concatenation, so a null field prints as the text null
            // instead of throwing.
            return "expected=" + this.expected + ", received=" + this.received;
        }
    }

    /**
     * Holds a free-text reason; getMessage prefixes it with reason=, and a null reason prints as
     * reason=null.
     */
    public static final class ClientReasonException extends ClientException {
        private final String reason;

        public final String getReason() {
            return this.reason;
        }

        public ClientReasonException(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            return "reason=" + this.reason;
        }
    }

    /**
     * Same shape as ClientReasonException: a single reason string, shown as reason= followed by
     * its value.
     */
    public static final class InternalException extends ClientException {
        private final String reason;

        public final String getReason() {
            return this.reason;
        }

        public InternalException(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            return "reason=" + this.reason;
        }
    }

    /**
     * A case without data, whose getMessage returns an empty string rather than null; every later
     * data-free subclass in this class does the same.
     */
    public static final class UnsupportedException extends ClientException {
        public UnsupportedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class AlreadyExistsException extends ClientException {
        public AlreadyExistsException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NotFoundException extends ClientException {
        public NotFoundException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class PermissionDeniedException extends ClientException {
        public PermissionDeniedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    /**
     * Carries the reason text; a null reason prints as reason=null.
     */
    public static final class IoException extends ClientException {
        private final String reason;

        public final String getReason() {
            return this.reason;
        }

        public IoException(String reason) {
            super((DefaultConstructorMarker) null);
            this.reason = reason;
        }

        @Override
        public String getMessage() {
            return "reason=" + this.reason;
        }
    }

    public static final class InvalidStateException extends ClientException {
        public InvalidStateException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class TimeoutException extends ClientException {
        public TimeoutException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class DisconnectedException extends ClientException {
        public DisconnectedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class SubscribeFailedException extends ClientException {
        public SubscribeFailedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class PublishFailedException extends ClientException {
        public PublishFailedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class NotConnectedException extends ClientException {
        public NotConnectedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

    public static final class ConnectionClosedException extends ClientException {
        public ConnectionClosedException() {
            super((DefaultConstructorMarker) null);
        }

        @Override
        public String getMessage() {
            return "";
        }
    }

}
