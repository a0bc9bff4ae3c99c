/*
 * Stores a 16-bit result beside its call status, in native order returnValue then callStatus.
 * UniffiByValue is for by-value passing, and uniffiSetValue copies fields from another instance.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultU16 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    // A Java short is signed, so the bit pattern 0xFFFF reads back as -1 here, and (s & 0xFFFF)
    // recovers 65535.
    public short returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultU16(short s, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (short) 0 : s, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    // Copies the value and shares the status reference.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultU16 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultU16() {
        // Mask 3 gives value 0 and a new status object in place of the null argument.
        this((short) 0, null, 3, null);
    }

    public UniffiForeignFutureResultU16(short s, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = s;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultU16 implements Structure.ByValue {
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
