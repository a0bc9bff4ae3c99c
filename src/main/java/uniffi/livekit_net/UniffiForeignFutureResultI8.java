/*
 * Bundles a byte result with a call status, in native order returnValue then callStatus, so both
 * can be filled and read as one struct. UniffiByValue is the by-value variant.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI8 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public byte returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultI8(byte b, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 resets the byte to 0 and bit 2 builds a new status; for example, mask 2 keeps the
        // given byte b and ignores the status argument.
        this((i & 1) != 0 ? (byte) 0 : b, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultI8 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        // Assigns the status reference, so later changes made through either struct are seen by
        // both.
        this.callStatus = uniffiOther.callStatus;
    }

    // Yields value 0 with a fresh status.
    public UniffiForeignFutureResultI8() {
        this((byte) 0, null, 3, null);
    }

    public UniffiForeignFutureResultI8(byte b, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = b;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultI8 implements Structure.ByValue {
        public UniffiByValue(byte b, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? (byte) 0 : b, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this((byte) 0, null, 3, null);
        }

        public UniffiByValue(byte b, UniffiRustCallStatus.ByValue callStatus) {
            super(b, callStatus);
        }
    }
}
