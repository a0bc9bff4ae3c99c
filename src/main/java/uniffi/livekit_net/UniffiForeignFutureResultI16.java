/*
 * Carries a short result and its UniffiRustCallStatus.ByValue together, in the native layout
 * returnValue then callStatus. Both constructors that take a mask fill unset fields with defaults,
 * and UniffiByValue is the form used when the struct is passed by value.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI16 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public short returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultI16(short s, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With mask 1, only the value resets to 0 and the given status is kept; with mask 2, a new
        // status replaces the argument.
        this((i & 1) != 0 ? (short) 0 : s, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    // callStatus is copied by reference, so afterwards both structs share one status object.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultI16 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultI16() {
        this((short) 0, null, 3, null);
    }

    public UniffiForeignFutureResultI16(short s, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = s;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultI16 implements Structure.ByValue {
        public UniffiByValue(short s, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? (short) 0 : s, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this((short) 0, null, 3, null);
        }

        public UniffiByValue(short s, UniffiRustCallStatus.ByValue callStatus) {
            super(s, callStatus);
        }
    }
}
