/*
 * Generated converter of the LiveKit Rust-core bindings (common component), written from its one
 * caller, PublishOptionsConverter, which reads and writes the record's common value with it. No
 * caller shows that value's type beyond this package, whose one other converter carries plain
 * bytes, so it is bytes here too, in the same wire form (a 4-byte length, then the bytes).
 */
package uniffi.livekit_common;

import java.nio.ByteBuffer;

import uniffi.livekit_datatrack.BytesConverter;

public final class CommonTypeConverter {
    public static final CommonTypeConverter INSTANCE = new CommonTypeConverter();

    public long computeSize(byte[] value) {
        return BytesConverter.INSTANCE.allocationSize(value);
    }

    public byte[] read(ByteBuffer buf) {
        return BytesConverter.INSTANCE.read(buf);
    }

    public void writeValue(byte[] value, ByteBuffer buf) {
        BytesConverter.INSTANCE.write(value, buf);
    }
}
