/*
 * Generated runtime type of the LiveKit Rust-core bindings (common component), written from its
 * callers: the native buffer record (capacity, len, data) of package livekit_common, in which the
 * data-track providers pass their plain byte payloads.
 */
package uniffi.livekit_common;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"capacity", "len", "data"})
public class RustBuffer extends Structure {
    public static final Companion Companion = new Companion();

    public long capacity;

    public long len;

    public Pointer data;

    public static class ByValue extends RustBuffer implements Structure.ByValue {
    }

    public final void setValue$livekit_uniffi_android_release(RustBuffer value) {
        capacity = value.capacity;
        len = value.len;
        data = value.data;
    }

    public static final class Companion {
        public final ByValue create(long capacity, long len, Pointer data) {
            ByValue buffer = new ByValue();
            buffer.capacity = capacity;
            buffer.len = len;
            buffer.data = data;
            return buffer;
        }
    }
}
