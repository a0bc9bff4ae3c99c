/*
 * Exception family with two concrete kinds, MessageFailureException and MessageException, each
 * holding only a message. The ErrorLifter in COMPANION builds them from an error buffer through
 * ErrorEnumConverter.liftRustBuffer.
 */
package uniffi.livekit_datatrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DataTrackException extends Exception {
   public DataTrackException(String message) {
        super(message);
    }

    /**
     * Ignores the marker and forwards to the message constructor; both subclasses pass null.
     */
    public DataTrackException(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    public static final DataTrackException.ErrorLifter COMPANION = new ErrorLifter(null);

     public static final class MessageFailureException extends DataTrackException {
        public MessageFailureException(String message) {
            super(message, null);
        }
    }

    public static final class MessageException extends DataTrackException {
        public MessageException(String message) {
            super(message, null);
        }
    }

    public static final class ErrorLifter implements Lifter<DataTrackException> {
        public ErrorLifter(DefaultConstructorMarker marker) {
            this();
        }

        public ErrorLifter() {
        }

        @Override
        public DataTrackException lift(RustBuffer.ByValue errorBuf) {
            RustBuffer.ByValue buf = errorBuf;
            // A converter result of any other type fails this cast with ClassCastException.
            return (DataTrackException)ErrorEnumConverter.INSTANCE.liftRustBuffer(buf);
          }
    }
}
