/*
 * Converts WsClientInterface values to and from 64-bit handles for the native boundary. A
 * native-backed WsClient is lowered by cloning its handle, and any other implementation is
 * inserted into the shared static handleMap with its key sent instead. liftHandle reverses this
 * using the handle's low bit. In buffers a client always occupies eight bytes, with write and read
 * built directly on lower and liftHandle.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.NoHandle;
import unnamed.WsClientInterface;

public final class FfiConverterWsClient implements ResourceIds {
    public static final FfiConverterWsClient INSTANCE = new FfiConverterWsClient();
    /**
     * Static, so one map holds every locally implemented client for all uses of this converter.
     */
    public static final HandleMap<WsClientInterface> handleMap = new HandleMap<>();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((WsClientInterface) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((WsClientInterface) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((WsClientInterface) o);
    }

    @Override
    public Object lift(Object o) {
        return liftHandle(((Number) o).longValue());
    }

    public long allocationSize(WsClientInterface client) {
        return 8L;
    }

    public final HandleMap<WsClientInterface> getHandleMap() {
        return handleMap;
    }

    // Even handles wrap a native object; odd ones come from the local handle map
    public WsClientInterface liftHandle(long n) {
        // Handle 10 has a clear low bit and becomes a new WsClient wrapping 10; handle 11 is
        // fetched from handleMap.
        return ((1L & n) == 0)
            ? new WsClient(NoHandle.INSTANCE, n)
            : getHandleMap().get(n);
    }

    @Override
    public WsClientInterface liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return ResourceIds.HELPERS.lift(this, byValue);
    }

    public Long lower(WsClientInterface client) {
        if (client instanceof WsClient) {
            // Sends a clone from the native side, not the object's own handle field.
            return ((WsClient) client).cloneHandle();
        }
        // Registers the implementation and sends its key, which liftHandle treats as odd.
        return getHandleMap().insert(client);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(WsClientInterface client) {
        return ResourceIds.HELPERS.lowerWithChecks(this, client);
    }

    @Override
    public Object lower(Object o) {
        return lower((WsClientInterface) o);
    }

    @Override
    public WsClientInterface read(ByteBuffer byteBuffer) {
        return liftHandle(byteBuffer.getLong());
    }

    public void write(WsClientInterface client, ByteBuffer byteBuffer) {
        // Goes through lower, so writing a non-native client also adds it to handleMap.
        byteBuffer.putLong(lower(client).longValue());
    }
}
