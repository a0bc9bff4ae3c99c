/*
 * Turns a completed future's RustBuffer into a byte array by handing it to
 * ByteArrayConverter.lift, packaged as a one-argument Kotlin function.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiftBytesFn extends Lambda<byte[]> implements Function1<RustBuffer.ByValue, byte[]> {
    public static final LiftBytesFn INSTANCE = new LiftBytesFn();

    @Override
    public final byte[] invoke(RustBuffer.ByValue byValue) {
        return ByteArrayConverter.INSTANCE.lift(byValue);
    }

    public LiftBytesFn() {
        super(1);
    }
}
