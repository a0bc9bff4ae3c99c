/*
 * Converts WsConnectionInterface values to and from 64-bit handles passed across the native
 * boundary. Native-backed WsConnection objects are lowered as freshly cloned handles, and other
 * implementations are stored in the shared static handleMap with their key sent instead.
 * liftHandle chooses a new wrapper or a map lookup by the low bit. A connection always takes eight
 * bytes in a buffer, and FfiConverterRecordHandle relies on these same read and write methods.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.NoHandle;
import unnamed.WsConnectionInterface;

public final class FfiConverterWsConnection implements ResourceIds {
    public static final FfiConverterWsConnection INSTANCE = new FfiConverterWsConnection();
    /**
     * Static, so all converter calls share one map of locally implemented connections.
     */
    public static final HandleMap<WsConnectionInterface> handleMap = new HandleMap<>();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((WsConnectionInterface) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((WsConnectionInterface) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((WsConnectionInterface) o);
    }

    @Override
    public Object lift(Object o) {
        return liftHandle(((Number) o).longValue());
    }

    public long allocationSize(WsConnectionInterface connection) {
        return 8L;
    }

    public final HandleMap<WsConnectionInterface> getHandleMap() {
        return handleMap;
    }

    // Even handles wrap a native object; odd ones come from the local handle map
    public WsConnectionInterface liftHandle(long n) {
        // Handle 4 has a clear low bit and is wrapped in a new WsConnection; handle 5 is looked up
        // in handleMap.
        return ((1L & n) == 0)
            ? new WsConnection(NoHandle.INSTANCE, n)
            : getHandleMap().get(n);
    }

    @Override
    public WsConnectionInterface liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return ResourceIds.HELPERS.lift(this, byValue);
    }

    public Long lower(WsConnectionInterface connection) {
        if (connection instanceof WsConnection) {
            // Sends a newly cloned handle rather than the object's own handle field.
            return ((WsConnection) connection).cloneHandle();
        }
        // Registers the implementation and sends the returned key, which liftHandle expects to be
        // odd.
        return getHandleMap().insert(connection);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(WsConnectionInterface connection) {
        return ResourceIds.HELPERS.lowerWithChecks(this, connection);
    }

    @Override
    public Object lower(Object o) {
        return lower((WsConnectionInterface) o);
    }

    @Override
    public WsConnectionInterface read(ByteBuffer byteBuffer) {
        return liftHandle(byteBuffer.getLong());
    }

    public void write(WsConnectionInterface connection, ByteBuffer byteBuffer) {
        // Because this calls lower, writing a non-native connection inserts it into handleMap as a
        // side effect.
        byteBuffer.putLong(lower(connection).longValue());
    }
}
