package uniffi.livekit_datatrack;

import unnamed.fje;
import unnamed.fl6;
import unnamed.xs4;

/**
 * Success handler for decrypt. It lowers the returned bytes and stores them in the out parameter
 * the native side reads.
 */
public final class DecryptResultHandler extends fl6 implements xs4 {
    final uniffi.livekit_common.RustBuffer outReturn;

    public DecryptResultHandler(uniffi.livekit_common.RustBuffer outReturn) {
        super(1);
        this.outReturn = outReturn;
    }

    public final void accept(byte[] lvReturnValue) {
        uniffi.livekit_common.RustBuffer.ByValue rvBuf = ((uniffi.livekit_common.RustBufferConverter) uniffi.livekit_common.ByteArrayConverter.INSTANCE).lower((Object) lvReturnValue);
        // The result goes into outReturn rather than being returned, because the callback's native
        // signature returns nothing.
        outReturn.setValue$livekit_uniffi_android_release(rvBuf);
    }

    @Override
    public Object invoke(Object lvReturnValue) {
        accept((byte[]) lvReturnValue);
        return fje.a;
    }
}
