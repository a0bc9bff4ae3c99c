/*
 * Success continuation for the encrypt callback: it serializes the PublishOptions result with
 * PublishOptionsConverter and writes the buffer into outReturn, the out-parameter the native
 * caller reads; invoke returns Unit because the value travels only through that buffer.
 */
package uniffi.livekit_datatrack;

import uniffi.livekit_datatrack.PublishOptions;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class EncryptResultHandler extends Lambda implements Function1 {
    final RustBuffer outReturn;

    public EncryptResultHandler(RustBuffer outReturn) {
        super(1);
        this.outReturn = outReturn;
    }

    public final void accept(PublishOptions lvReturnValue) {
        RustBuffer.ByValue rvBuf = ((ValueConverter) PublishOptionsConverter.INSTANCE).lower((Object) lvReturnValue);
        outReturn.setValue$livekit_uniffi_android_release(rvBuf);
    }

    @Override
    public Object invoke(Object lvReturnValue) {
        accept((PublishOptions) lvReturnValue);
        return Unit.INSTANCE;
    }
}
