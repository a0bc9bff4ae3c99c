/*
 * Generated runtime type of the LiveKit Rust-core bindings (data-track component), written from its callers: the native
 * buffer record (capacity, len, data) that carries lowered values, with a big-endian view of its
 * bytes. Companion allocates and frees such buffers through UniffiLib.
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Structure.FieldOrder({"capacity", "len", "data"})
public class RustBuffer extends Structure {
    public static final Companion Companion = new Companion();

    public long capacity;

    public long len;

    public Pointer data;

    public static class ByValue extends RustBuffer implements Structure.ByValue {
    }

    // The view covers len bytes, not capacity, so a reader sees only what was written. When data
    // is null the method returns null, and callers must check for that before they read.
    // Big-endian order makes getInt read the bytes 00 00 00 05 as 5.
    public final ByteBuffer asByteBuffer() {
        if (data == null) {
            return null;
        }
        ByteBuffer buffer = data.getByteBuffer(0L, len);
        buffer.order(ByteOrder.BIG_ENDIAN);
        return buffer;
    }

    // Copies the three fields from another record, so both records share one native pointer; the
    // bytes themselves are not copied.
    public final void setValue$livekit_uniffi_android_release(RustBuffer value) {
        capacity = value.capacity;
        len = value.len;
        data = value.data;
    }

    public static final class Companion {
        /**
         * The status check runs before the null test, so a native failure goes through
         * checkCallStatus first. A call that succeeds but returns null data still throws, with the
         * requested size in the message.
         */
        public final ByValue alloc(long size) {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            ByValue buffer = UniffiLib.INSTANCE.ffi_livekit_datatrack_rustbuffer_alloc(size, status);
            UniffiHelper.checkCallStatus(CallErrorLifter.INSTANCE, status);
            if (buffer.data == null) {
                throw new RuntimeException("RustBuffer.alloc() returned null data pointer (size=" + size + ")");
            }
            return buffer;
        }

        /**
         * Only wraps the given values and makes no native call, so the memory stays with whoever
         * produced the pointer.
         */
        public final ByValue create(long capacity, long len, Pointer data) {
            ByValue buffer = new ByValue();
            buffer.capacity = capacity;
            buffer.len = len;
            buffer.data = data;
            return buffer;
        }

        /**
         * Passes the record by value to the native free and then gives its status to the same
         * CallErrorLifter check that alloc uses.
         */
        public final void free(ByValue buffer) {
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.ffi_livekit_datatrack_rustbuffer_free(buffer, status);
            UniffiHelper.checkCallStatus(CallErrorLifter.INSTANCE, status);
        }
    }
}
