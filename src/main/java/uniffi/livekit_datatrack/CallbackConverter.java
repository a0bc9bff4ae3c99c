/*
 * Passes callback objects across the boundary as 64-bit handles. lower stores the object in
 * handleMap and returns the key, lift looks that key up again, and read and write move the key as
 * an 8-byte long. Each converter instance owns one map, and remove drops an entry by its handle.
 */
package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;

import unnamed.HandleMap;

public abstract class CallbackConverter<CallbackInterface> implements Converter<CallbackInterface, Long> {
    public final HandleMap<CallbackInterface> handleMap = new HandleMap<>();

    public final void remove(long handle) {
        this.handleMap.remove(handle);
    }

    public final HandleMap<CallbackInterface> getHandleMap() {
        return this.handleMap;
    }

    public CallbackInterface lift(long value) {
        return (CallbackInterface)this.handleMap.get(value);
    }

    public Long lower(CallbackInterface value) {
        value.getClass();
        return this.handleMap.insert(value);
    }

    public CallbackInterface read(ByteBuffer buffer) {
        buffer.getClass();
        return this.lift(buffer.getLong());
    }

    public long allocationSize(CallbackInterface value) {
        value.getClass();
        // The size is always 8 bytes, matching the long handle that write puts into the buffer.
        return 8L;
    }

    public void write(CallbackInterface value, ByteBuffer buffer) {
        value.getClass();
        buffer.getClass();
        // Writing has a side effect: it inserts the value into handleMap through lower.
        buffer.putLong(this.lower(value));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(CallbackInterface value) {
        return Converter.ConverterHelpers.lowerIntoBuffer(this, value);
    }

    public CallbackInterface liftFromRustBuffer(RustBuffer.ByValue buf) {
        return Converter.ConverterHelpers.liftFromBuffer(this, buf);
    }

    /**
     * Unboxes the Long and delegates to the primitive overload, which reads handleMap.
     */
    public CallbackInterface lift(Long value) {
        return this.lift(((Number)value).longValue());
    }
}
