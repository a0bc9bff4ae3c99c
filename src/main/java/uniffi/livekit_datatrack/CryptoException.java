/*
 * Exception family for crypto failures with four concrete kinds: cipher, key, nonce and message,
 * each holding only a message. The ErrorLifter in COMPANION builds one of them from an error
 * buffer by delegating to PublishErrorConverter.liftRustBuffer and casting the result.
 */
package uniffi.livekit_datatrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CryptoException extends Exception {
   public CryptoException(String message) {
        super(message);
    }

    /**
     * The marker is ignored and this overload only forwards to the message constructor; every
     * subclass calls it with null.
     */
    public CryptoException(String message, DefaultConstructorMarker marker) {
        this(message);
    }

    public static final CryptoException.ErrorLifter COMPANION = new ErrorLifter(null);

     public static final class CipherCryptoException extends CryptoException {
        public CipherCryptoException(String message) {
            super(message, null);
        }
    }

    public static final class KeyCryptoException extends CryptoException {
        public KeyCryptoException(String message) {
            super(message, null);
        }
    }

    public static final class NonceCryptoException extends CryptoException {
        public NonceCryptoException(String message) {
            super(message, null);
        }
    }

    public static final class MessageCryptoException extends CryptoException {
        public MessageCryptoException(String message) {
            super(message, null);
        }
    }

    public static final class ErrorLifter implements Lifter<CryptoException> {
        public ErrorLifter(DefaultConstructorMarker marker) {
            this();
        }

        public ErrorLifter() {
        }

        @Override
        public CryptoException lift(RustBuffer.ByValue errorBuf) {
            RustBuffer.ByValue buf = errorBuf;
            // The cast requires the converter to return a CryptoException; any other type throws
            // ClassCastException here.
            return (CryptoException)PublishErrorConverter.INSTANCE.liftRustBuffer(buf);
          }
    }
}
