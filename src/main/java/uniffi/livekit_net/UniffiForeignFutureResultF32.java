/*
 * Holds one float result together with a call status in the native layout, so a float outcome and
 * its status are exchanged as a single struct. The nested UniffiByValue is the form passed by
 * value, and uniffiSetValue copies another instance's fields in.
 */
package uniffi.livekit_net;

import com.sun.jna.Structure;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * JNA lays the struct out in this order, returnValue then callStatus, whatever order the fields
 * are declared in.
 */
@Structure.FieldOrder({"returnValue", "callStatus"})
public class UniffiForeignFutureResultF32 extends Structure {

    public UniffiRustCallStatus.ByValue callStatus;

    public float returnValue;

    // Bits set in the mask select the default for the matching argument
    public UniffiForeignFutureResultF32(float f, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
    }

    public final void uniffiSetValue$livekit_uniffi_android_release(UniffiForeignFutureResultF32 uniffiOther) {
        this.returnValue = uniffiOther.returnValue;
        this.callStatus = uniffiOther.callStatus;
    }

    // Mask 3 sets both bits, so this yields returnValue 0.0 and a freshly built status instead of
    // the null passed in.
    public UniffiForeignFutureResultF32() {
        this(0.0f, null, 3, null);
    }

    public UniffiForeignFutureResultF32(float f, UniffiRustCallStatus.ByValue callStatus) {
        this.returnValue = f;
        this.callStatus = callStatus;
    }

    public static final class UniffiByValue extends UniffiForeignFutureResultF32 implements Structure.ByValue {
        public UniffiByValue(float f, UniffiRustCallStatus.ByValue byValue, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? 0.0f : f, (i & 2) != 0 ? new UniffiRustCallStatus.ByValue() : byValue);
        }

        public UniffiByValue() {
            this(0.0f, null, 3, null);
        }

        public UniffiByValue(float f, UniffiRustCallStatus.ByValue callStatus) {
            super(f, callStatus);
        }
    }
}
