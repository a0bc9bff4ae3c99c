/*
 * Exception family with one concrete kind, MessageKeyException, holding only a message. The
 * ErrorLifter in COMPANION builds it from an error buffer through
 * StreamErrorConverter.liftRustBuffer and a cast.
 */
package uniffi.livekit_datatrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class KeyException extends Exception {
   public KeyException(String message) {
        super(message);
    }

    /**
     * Ignores the marker and forwards to the message constructor; the subclass passes null.
     */
    public KeyException(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    public static final KeyException.ErrorLifter COMPANION = new ErrorLifter(null);

     public static final class MessageKeyException extends KeyException {
        public MessageKeyException(String message) {
            super(message, null);
        }
    }

    public static final class ErrorLifter implements Lifter<KeyException> {
        public ErrorLifter(DefaultConstructorMarker marker) {
            this();
        }

        public ErrorLifter() {
        }

        @Override
        public KeyException lift(RustBuffer.ByValue errorBuf) {
            RustBuffer.ByValue buf = errorBuf;
            // Any converter result that is not a KeyException fails this cast with
            // ClassCastException.
            return (KeyException)StreamErrorConverter.INSTANCE.liftRustBuffer(buf);
          }
    }
}
