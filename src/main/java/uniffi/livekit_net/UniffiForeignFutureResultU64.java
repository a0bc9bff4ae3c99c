/*
 * Pairs a 64-bit result with its call status, laid out returnValue then callStatus. UniffiByValue
 * is for passing by value, and uniffiSetValue copies fields across.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultU64 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    // A signed long carries the bits, so 0xFFFFFFFFFFFFFFFF reads as -1, and Long.toUnsignedString
    // gives 18446744073709551615.
    public long returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultU64(long j, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    // Shallow copy: callStatus ends up shared between the two structs.
    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultU64 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultU64() {
        // Mask 3 selects both defaults: returnValue 0 and a newly built status rather than null.
        this(0L, null, 3, null);
    }

    public UniffiForeignFutureResultU64(long j, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = j;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultU64 implements Structure.ByValue {
        public UniffiByValue(long j, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // Applies the same mask rule as the outer constructor, for the by-value subclass.
            this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this(0L, null, 3, null);
        }

        public UniffiByValue(long j, UniffiRustCallStatus.ByValue callStatus) {
            super(j, callStatus);
        }
    }
}
