/*
 * Holds a 32-bit result and its call status in one native struct, returnValue first. UniffiByValue
 * is the by-value form, and uniffiSetValue copies another instance's fields.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultU32 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    // Stored in a signed int, so the bits 0xFFFFFFFF read as -1, and Integer.toUnsignedLong gives
    // 4294967295.
    public int returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultU32(int i, UniffiRustCallStatus.ByValue byValue, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // i2 is the mask: bit 1 resets i to 0, and bit 2 swaps the status argument for a new one.
        this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultU32 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    // Both defaults apply, so callStatus is never null after this.
    public UniffiForeignFutureResultU32() {
        this(0, null, 3, null);
    }

    public UniffiForeignFutureResultU32(int i, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = i;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultU32 implements Structure.ByValue {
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
