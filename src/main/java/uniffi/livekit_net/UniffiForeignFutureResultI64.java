/*
 * Holds a long result beside its call status, ordered returnValue then callStatus in native
 * memory. UniffiByValue is the by-value form, and uniffiSetValue overwrites both fields from
 * another instance.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Native layout order, independent of the order in which the fields are declared.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultI64 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public long returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultI64(long j, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0L : j, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultI64 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    public UniffiForeignFutureResultI64() {
        // Mask 3 selects both defaults, so returnValue is 0 and callStatus is a new
        // UniffiRustCallStatus.ByValue, never the null passed here.
        this(0L, null, 3, null);
    }

    public UniffiForeignFutureResultI64(long j, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = j;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultI64 implements Structure.ByValue {
        public UniffiByValue(long j, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            // UniffiByValue follows the same mask rule, so its no-arg form is also zeroed and has
            // a non-null status.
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
