/*
 * Mirrors a native buffer record of capacity, length and data pointer, and gives Java a big-endian
 * ByteBuffer view over its first len bytes. Allocator gets and releases such buffers through
 * UniffiLib. Each of those calls gets a fresh UniffiRustCallStatus, which checkRustCall then
 * checks with NullRustCallErrorHandler. create only fills in a struct and calls no native code.
 */
package uniffi.livekit_net;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Errors;

/**
 * FieldOrder fixes the native layout as capacity, len, data, even though data is declared first
 * here.
 */
@Structure.FieldOrder({"capacity", "len", "data"})
public class RustBuffer extends Structure {
    public static final Allocator Companion = new Allocator(null);

    public Pointer data;

    public long capacity = 0;

    public long len = 0;

    public static final class ByValue extends RustBuffer implements Structure.ByValue {
    }

    public static final class ByReference extends RustBuffer implements Structure.ByReference {
    }

    // Returns null when data is null. Otherwise it wraps len bytes from offset 0 of the native
    // memory, so reads go straight to that memory; a len of 5 gives a 5-byte view.
    public final ByteBuffer asByteBuffer() {
        Pointer pointer = this.data;
        if (pointer != null) {
            ByteBuffer byteBufferByteBuffer = pointer.getByteBuffer(0L, this.len);
            if (byteBufferByteBuffer != null) {
                byteBufferByteBuffer.order(ByteOrder.BIG_ENDIAN);
                return byteBufferByteBuffer;
            }
        }
        return null;
    }

    // Copies the three fields, so both structs then refer to the same native memory.
    public final void setValue$livekit_uniffi_android_release(RustBuffer value) {
        this.capacity = value.capacity;
        this.len = value.len;
        this.data = value.data;
    }

    public static final class Allocator {
        public Allocator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Allocator() {
        }

        // Bit 0 of the mask selects the default size of 0
        public static ByValue allocDefault$default(Allocator allocator, long j, int i, Object obj) {
            if ((i & 1) != 0) {
                j = 0;
            }
            return allocator.alloc(j);
        }

        public final ByValue alloc(long j) {
            NullRustCallErrorHandler errorHandler = NullRustCallErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            ByValue uniffiRustBufferAlloc = UniffiLib.INSTANCE.ffi_livekit_net_rustbuffer_alloc(j, uniffiRustCallStatus);
            LivekitNetKt.checkRustCall(errorHandler, uniffiRustCallStatus);
            if (uniffiRustBufferAlloc.data != null) {
                return uniffiRustBufferAlloc;
            }
            // A null data pointer from the native allocation is reported through Errors.fail, with
            // the requested size in the message.
            Errors.fail("RustBuffer.alloc() returned null data pointer (size=" + Long.toUnsignedString(j) + ")");
            return null;
        }

        public final ByValue create(long capacity, long len, Pointer data) {
            ByValue byValue = new ByValue();
            byValue.capacity = capacity;
            byValue.len = len;
            byValue.data = data;
            return byValue;
        }

        public final void free(ByValue buf) {
            NullRustCallErrorHandler errorHandler = NullRustCallErrorHandler.INSTANCE;
            UniffiRustCallStatus uniffiRustCallStatus = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.ffi_livekit_net_rustbuffer_free(buf, uniffiRustCallStatus);
            LivekitNetKt.checkRustCall(errorHandler, uniffiRustCallStatus);
        }
    }
}
