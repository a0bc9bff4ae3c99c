/*
 * Holds a double result beside its call status, so both travel as one native struct, returnValue
 * first and callStatus second. UniffiByValue is the variant used for by-value passing.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF64 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public double returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultF64(double d, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 1 resets d to 0.0 but keeps the given status, while mask 2 keeps d and
        // builds a new status.
        this((i & 1) != 0 ? 0.0d : d, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    // After the copy the status reference is shared, not duplicated.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultF64 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    // The null argument never reaches the field, since mask 3 replaces it with a new status.
    public UniffiForeignFutureResultF64() {
        this(0.0d, null, 3, null);
    }

    public UniffiForeignFutureResultF64(double d, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = d;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultF64 implements Structure.ByValue {
        public UniffiByValue(double d, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? 0.0d : d, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this(0.0d, null, 3, null);
        }

        public UniffiByValue(double d, UniffiRustCallStatus.ByValue callStatus) {
            super(d, callStatus);
        }
    }
}
