/*
 * Pairs a RustBuffer.ByValue result with its call status, laid out as returnValue then callStatus.
 * Unlike the primitive result structs, both fields here are structures. UniffiByValue is the
 * by-value form, and uniffiSetValue copies another instance's references in.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultRustBuffer extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    // Holds the capacity, len and data of the returned buffer inline within this struct.
    public RustBuffer.ByValue returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultRustBuffer(RustBuffer.ByValue byValue, UniffiRustCallStatus.ByValue byValue2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 3, used by the no-arg constructor, replaces both null arguments with new empty
        // structs, so neither field starts out null.
        this((i & 1) != 0 ? new RustBuffer.ByValue() : byValue, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue2);
    }

    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultRustBuffer uniffiOther) {
        // Both fields are assigned by reference, so the returned buffer's data pointer is then
        // held by two structs.
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultRustBuffer() {
        this(null, null, 3, null);
    }

    public UniffiForeignFutureResultRustBuffer(RustBuffer.ByValue returnValue, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = returnValue;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultRustBuffer implements Structure.ByValue {
        public UniffiByValue(RustBuffer.ByValue byValue, UniffiRustCallStatus.ByValue byValue2, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? new RustBuffer.ByValue() : byValue, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue2);
        }

        public UniffiByValue() {
            this(null, null, 3, null);
        }

        public UniffiByValue(RustBuffer.ByValue returnValue, UniffiRustCallStatus.ByValue callStatus) {
            super(returnValue, callStatus);
        }
    }
}
