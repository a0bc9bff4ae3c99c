/* The result of a foreign future with no value: only its call status. */
package uniffi.livekit_net;

import com.sun.jna.Structure;

/**
 * JNA lays the struct out in this field order, so it must match the native record; here it is only
 * the call status.
 */
@Structure.FieldOrder({"callStatus"})
public class UniffiForeignFutureResultVoid extends Structure {
    public UniffiRustCallStatus.ByValue callStatus;

    public UniffiForeignFutureResultVoid(UniffiRustCallStatus.ByValue callStatus) {
        this.callStatus = callStatus;
    }

    // The no-argument form starts with an empty status whose code is 0, so it reads as success
    // until the caller sets it.
    public UniffiForeignFutureResultVoid() {
        this(new UniffiRustCallStatus.ByValue());
    }

    // JNA copies a Structure.ByValue into the native call instead of passing a pointer, which is
    // how UniffiForeignFutureCompleteVoid takes its result.
    public static final class UniffiByValue extends UniffiForeignFutureResultVoid implements Structure.ByValue {
        public UniffiByValue(UniffiRustCallStatus.ByValue callStatus) {
            super(callStatus);
        }

        public UniffiByValue() {
        }
    }
}
