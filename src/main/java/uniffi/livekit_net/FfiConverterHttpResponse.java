/*
 * Serializes an HttpResponse as three consecutive fields: the status code as an unsigned 16-bit
 * value, the header list through PairListConverter, and the body through ByteArrayConverter. write
 * and read must handle the fields in that same order, since the layout has no field markers beyond
 * each converter's own encoding. allocationSize adds the three sizes so a buffer can be sized
 * before writing. The RustBuffer entry points delegate to FfiConverter.HELPERS.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.HttpResponse;
import unnamed.Sizes;
import unnamed.UnsignedLong;

public final class FfiConverterHttpResponse implements FfiConverter {
    public static final FfiConverterHttpResponse INSTANCE = new FfiConverterHttpResponse();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((HttpResponse) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((HttpResponse) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((HttpResponse) o);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public Object liftBuffer(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(HttpResponse response) {
        // Two bytes for the status plus what the header and body converters report; each partial
        // sum passes through Sizes.checked.
        return Sizes.checked(Sizes.checked(
            FfiConverterUShort.INSTANCE.allocationSize(response.getStatusCode()) +
                PairListConverter.INSTANCE.allocationSize(response.getHeaderList())
        ) + ByteArrayConverter.INSTANCE.allocationSize(response.getBodyBytes()));
    }

    public HttpResponse lift(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.lift(this, byValue);
    }

    @Override
    public HttpResponse liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.liftWithChecks(this, byValue);
    }

    public RustBuffer.ByValue lower(HttpResponse response) {
        return FfiConverter.HELPERS.lower(this, response);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(HttpResponse response) {
        return FfiConverter.HELPERS.lowerWithChecks(this, response);
    }

    @Override
    public HttpResponse read(ByteBuffer byteBuffer) {
        // Java evaluates constructor arguments left to right, so this call itself fixes the read
        // order of status, headers and body.
        return new HttpResponse(
            FfiConverterUShort.INSTANCE.readWire(byteBuffer),
            PairListConverter.INSTANCE.read(byteBuffer),
            ByteArrayConverter.INSTANCE.read(byteBuffer)
        );
    }

    public void write(HttpResponse response, ByteBuffer byteBuffer) {
        // Must stay in the same order as read: status, then headers, then body.
        FfiConverterUShort.INSTANCE.writeWire(response.getStatusCode(), byteBuffer);
        PairListConverter.INSTANCE.write(response.getHeaderList(), byteBuffer);
        ByteArrayConverter.INSTANCE.write(response.getBodyBytes(), byteBuffer);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((HttpResponse) o);
    }
}
