/*
 * Converts HttpClientInterface values to and from the 64-bit handles that cross the native
 * boundary. Lowering a native-backed HttpClient sends a newly cloned handle. Any other
 * implementation is stored in the shared static handleMap, and its key is sent instead. Lifting
 * picks between the two by the handle's low bit. In buffers a client always takes exactly eight
 * bytes, so write and read mirror lower and liftHandle through putLong and getLong.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.HttpClientInterface;
import unnamed.NoHandle;

public final class FfiConverterHttpClient implements ResourceIds {
    public static final FfiConverterHttpClient INSTANCE = new FfiConverterHttpClient();
    /**
     * Static, so every use of this converter shares one map of locally implemented clients.
     */
    public static final HandleMap<HttpClientInterface> handleMap = new HandleMap<>();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((HttpClientInterface) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((HttpClientInterface) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((HttpClientInterface) o);
    }

    @Override
    public Object lift(Object o) {
        return liftHandle(((Number) o).longValue());
    }

    public long allocationSize(HttpClientInterface client) {
        return 8L;
    }

    public final HandleMap<HttpClientInterface> getHandleMap() {
        return handleMap;
    }

    // Even handles wrap a native object; odd ones come from the local handle map
    public HttpClientInterface liftHandle(long n) {
        // For example, handle 6 has its low bit clear and becomes a new HttpClient wrapping 6,
        // while handle 7 is looked up in handleMap.
        return ((1L & n) == 0)
            ? new HttpClient(NoHandle.INSTANCE, n)
            : getHandleMap().get(n);
    }

    @Override
    public HttpClientInterface liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return ResourceIds.HELPERS.lift(this, byValue);
    }

    public Long lower(HttpClientInterface client) {
        if (client instanceof HttpClient) {
            // Sends a fresh clone obtained from the native side rather than the object's own
            // handle field.
            return ((HttpClient) client).cloneHandle();
        }
        // Registers the implementation and sends the returned key, which liftHandle expects to be
        // odd.
        return getHandleMap().insert(client);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(HttpClientInterface client) {
        return ResourceIds.HELPERS.lowerWithChecks(this, client);
    }

    @Override
    public Object lower(Object o) {
        return lower((HttpClientInterface) o);
    }

    @Override
    public HttpClientInterface read(ByteBuffer byteBuffer) {
        return liftHandle(byteBuffer.getLong());
    }

    public void write(HttpClientInterface client, ByteBuffer byteBuffer) {
        // Because this goes through lower, writing a non-native client inserts it into handleMap
        // as a side effect.
        byteBuffer.putLong(lower(client).longValue());
    }
}
