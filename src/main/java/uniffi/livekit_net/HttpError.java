/*
 * The error the net component's HTTP and WebSocket calls declare, with the five variants its
 * converter reads and writes. ErrorHandler lifts it from a failed call's error buffer.
 */
package uniffi.livekit_net;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class HttpError extends Exception {
    /**
     * FfiConverterHttpError's lift reads the error buffer and decides which variant comes back.
     */
    public static final RustCallErrorHandler<HttpError> ErrorHandler =
            errorBuf -> FfiConverterHttpError.INSTANCE.lift(errorBuf);

    /**
     * The constructor is package-private, so only classes in this package can subclass it
     * directly.
     */
    HttpError(String message) {
        super(message);
    }

    public static final class Cancelled extends HttpError {
        public Cancelled() {
            super("cancelled");
        }
    }

    public static final class Request extends HttpError {
        /**
         * Request keeps its own copy of the message, and getMessage returns that copy.
         */
        private final String message;

        public Request(String message) {
            super(message);
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    public static final class Status extends HttpError {
        private final short status;

        public Status(short status, DefaultConstructorMarker marker) {
            // The status is an unsigned 16-bit value held in a short, and toUnsignedInt prints it
            // without a sign: a stored (short) -1 reads as status=65535, and 404 stays 404.
            super("status=" + Short.toUnsignedInt(status));
            this.status = status;
        }

        /**
         * Returns the raw short, so values above 32767 come back negative unless the caller
         * applies Short.toUnsignedInt.
         */
        public short getStatus() {
            return status;
        }
    }

    /**
     * Timeout, like Cancelled, carries a fixed message and no data.
     */
    public static final class Timeout extends HttpError {
        public Timeout() {
            super("timeout");
        }
    }

    public static final class Io extends HttpError {
        private final String message;

        public Io(String message) {
            super(message);
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
