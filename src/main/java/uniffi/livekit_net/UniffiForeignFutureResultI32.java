/*
 * Groups an int result with a call status in one native struct laid out as returnValue then
 * callStatus. The nested UniffiByValue subclass is for passing it by value, and uniffiSetValue
 * copies another instance's fields in.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI32 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public int returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultI32(int i, UniffiRustCallStatus.ByValue byValue, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Here i2 is the mask and i the value. The no-arg constructor passes 3, which gives 0 and
        // a new status instead of the null argument.
        this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    // A shallow copy: the status reference is shared, not duplicated.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultI32 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultI32() {
        this(0, null, 3, null);
    }

    public UniffiForeignFutureResultI32(int i, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = i;
        this.callStatus = callStatus;
    }

    // Mirrors the outer constructor's mask handling for the by-value subclass.
    public static final class UniffiByValue extends UniffiForeignFutureResultI32 implements Structure.ByValue {
        public UniffiByValue(int i, UniffiRustCallStatus.ByValue byValue, int i2, DefaultConstructorMarker defaultConstructorMarker) {
            this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this(0, null, 3, null);
        }

        public UniffiByValue(int i, UniffiRustCallStatus.ByValue callStatus) {
            super(i, callStatus);
        }
    }
}
