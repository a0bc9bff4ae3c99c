/*
 * Converts SubscriberHandle objects to 64-bit handles and back. If bit 0 of a handle is clear, it
 * is wrapped in a new EncryptionProvider; otherwise it is looked up in a static HandleMap filled
 * by lower. Lowering goes the other way: an EncryptionProvider gives its cloneHandle(), and any
 * other value is inserted into the map, with the returned key used as the handle.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.HandleMarker;
import unnamed.HandleMap;
import uniffi.livekit_datatrack.SubscriberHandle;

public final class SubscriberHandleConverter implements Converter {

    public static final SubscriberHandleConverter INSTANCE = new SubscriberHandleConverter();

    /**
     * Because the field is static, every instance and getHandleMap see the same registry.
     */
    public static final HandleMap<SubscriberHandle> handleMap = new HandleMap<>();

    public final HandleMap<SubscriberHandle> getHandleMap() {
        return handleMap;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((SubscriberHandle) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((SubscriberHandle) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((SubscriberHandle) obj);
    }

    public Object lift(Object rbuf) {
        // Any Number works here, since only its long value is used.
        return liftHandle(((Number) (rbuf)).longValue());
    }

    @NonNull
    public SubscriberHandle liftHandle(long handle) {
        // Handles with the low bit clear belong to the native side
        boolean handleIsClone = ((1L & handle) == 0L);
        // For example, handle 4 (binary 100) is even and becomes an EncryptionProvider, while
        // handle 5 is odd and is fetched from handleMap.
        if (handleIsClone) {
            return new EncryptionProvider(HandleMarker.INSTANCE, handle);
        } else {
            return handleMap.get(handle);
        }
    }

    @Override
    @NonNull
    public SubscriberHandle liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (SubscriberHandle) Converter.ConverterHelpers.liftFromBuffer(this, rbuf);
    }

    public Long lower(@NonNull SubscriberHandle value) {
        if (value instanceof EncryptionProvider) {
            return ((EncryptionProvider) value).cloneHandle();
        }
        return handleMap.insert(value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull SubscriberHandle value) {
        return Converter.ConverterHelpers.lowerIntoBuffer(this, value);
    }

    @Override
    @NonNull
    public SubscriberHandle read(@NonNull ByteBuffer buf) {
        return liftHandle(buf.getLong());
    }

    /**
     * Because writeValue goes through lower, writing a value that is not an EncryptionProvider
     * registers it in handleMap.
     */
    public void writeValue(@NonNull SubscriberHandle value, @NonNull ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    /**
     * The size is always 8 bytes, the width of the long written and read.
     */
    public long computeSize(@NonNull SubscriberHandle value) {
        return 8L;
    }

    @Override
    public Object lower(Object o) {
        return lower((SubscriberHandle) o);
    }
}
