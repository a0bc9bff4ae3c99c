/*
 * Converts PublisherHandle objects to 64-bit handles and back. A handle whose low bit is clear is
 * wrapped in a new DecryptionProvider; any other handle is looked up in a static HandleMap that
 * holds Java-side objects registered by lower. Lowering reverses this: a DecryptionProvider yields
 * its cloneHandle(), and any other value is inserted into the map, whose returned key is used.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.HandleMarker;
import unnamed.HandleMap;
import uniffi.livekit_datatrack.PublisherHandle;

public final class PublisherHandleConverter implements Converter {

    public static final PublisherHandleConverter INSTANCE = new PublisherHandleConverter();

    /**
     * The field is static, so every instance and getHandleMap share one registry.
     */
    public static final HandleMap<PublisherHandle> handleMap = new HandleMap<>();

    public final HandleMap<PublisherHandle> getHandleMap() {
        return handleMap;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((PublisherHandle) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((PublisherHandle) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((PublisherHandle) obj);
    }

    public Object lift(Object rbuf) {
        // Any Number is accepted here, and its long value is used.
        return liftHandle(((Number) (rbuf)).longValue());
    }

    @NonNull
    public PublisherHandle liftHandle(long handle) {
        // Handles with the low bit clear belong to the native side
        boolean handleIsClone = ((1L & handle) == 0L);
        // For example, handle 6 (binary 110) has bit 0 clear and becomes a DecryptionProvider,
        // while handle 7 is looked up in handleMap.
        if (handleIsClone) {
            return new DecryptionProvider(HandleMarker.INSTANCE, handle);
        } else {
            return handleMap.get(handle);
        }
    }

    @Override
    @NonNull
    public PublisherHandle liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (PublisherHandle) Converter.ConverterHelpers.liftFromBuffer(this, rbuf);
    }

    public Long lower(@NonNull PublisherHandle value) {
        if (value instanceof DecryptionProvider) {
            return ((DecryptionProvider) value).cloneHandle();
        }
        return handleMap.insert(value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull PublisherHandle value) {
        return Converter.ConverterHelpers.lowerIntoBuffer(this, value);
    }

    @Override
    @NonNull
    public PublisherHandle read(@NonNull ByteBuffer buf) {
        return liftHandle(buf.getLong());
    }

    /**
     * Writing calls lower, so serialising a value that is not a DecryptionProvider also inserts it
     * into handleMap.
     */
    public void writeValue(@NonNull PublisherHandle value, @NonNull ByteBuffer buf) {
        buf.putLong(lower(value));
    }

    /**
     * A handle is always one 8-byte long, matching putLong and getLong.
     */
    public long computeSize(@NonNull PublisherHandle value) {
        return 8L;
    }

    @Override
    public Object lower(Object o) {
        return lower((PublisherHandle) o);
    }
}
