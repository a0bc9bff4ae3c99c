/*
 * Exception family with one concrete kind, MessageEncryptionException, holding only a message. The
 * ErrorLifter in COMPANION builds it from an error buffer through
 * ConnectErrorConverter.liftRustBuffer and a cast.
 */
package uniffi.livekit_datatrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EncryptionException extends Exception {
   public EncryptionException(String message) {
        super(message);
    }

    /**
     * Ignores the marker and forwards to the message constructor; the subclass passes null.
     */
    public EncryptionException(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    public static final EncryptionException.ErrorLifter COMPANION = new ErrorLifter(null);

     public static final class MessageEncryptionException extends EncryptionException {
        public MessageEncryptionException(String message) {
            super(message, null);
        }
    }

    public static final class ErrorLifter implements Lifter<EncryptionException> {
        public ErrorLifter(DefaultConstructorMarker marker) {
            this();
        }

        public ErrorLifter() {
        }

        @Override
        public EncryptionException lift(RustBuffer.ByValue errorBuf) {
            RustBuffer.ByValue buf = errorBuf;
            // A converter result that is not an EncryptionException fails this cast with
            // ClassCastException.
            return (EncryptionException)ConnectErrorConverter.INSTANCE.liftRustBuffer(buf);
          }
    }
}
