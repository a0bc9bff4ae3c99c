/*
 * Success continuation for the decrypt callback: it lowers the byte array result into a
 * livekit_common RustBuffer.ByValue and stores it in the out-parameter outReturn, so the native
 * caller reads the result from that buffer rather than from a return value.
 */
package uniffi.livekit_datatrack;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DecryptResultHandler extends Lambda implements Function1 {
    final uniffi.livekit_common.RustBuffer outReturn;

    public DecryptResultHandler(uniffi.livekit_common.RustBuffer outReturn) {
        super(1);
        this.outReturn = outReturn;
    }

    public final void accept(byte[] lvReturnValue) {
        uniffi.livekit_common.RustBuffer.ByValue rvBuf = ((uniffi.livekit_common.RustBufferConverter) uniffi.livekit_common.ByteArrayConverter.INSTANCE).lower((Object) lvReturnValue);
        outReturn.setValue$livekit_uniffi_android_release(rvBuf);
    }

    @Override
    public Object invoke(Object lvReturnValue) {
        accept((byte[]) lvReturnValue);
        return Unit.INSTANCE;
    }
}
