package uniffi.livekit_datatrack;

import uniffi.livekit_datatrack.PublishOptions;
import unnamed.fje;
import unnamed.fl6;
import unnamed.xs4;

/**
 * Success handler for encrypt. It lowers the returned PublishOptions into the native out
 * parameter.
 */
public final class EncryptResultHandler extends fl6 implements xs4 {
    final RustBuffer outReturn;

    public EncryptResultHandler(RustBuffer outReturn) {
        super(1);
        this.outReturn = outReturn;
    }

    public final void accept(PublishOptions lvReturnValue) {
        RustBuffer.ByValue rvBuf = ((ValueConverter) PublishOptionsConverter.INSTANCE).lower((Object) lvReturnValue);
        // The buffer is stored in outReturn because the native callback reads its result from
        // there.
        outReturn.setValue$livekit_uniffi_android_release(rvBuf);
    }

    @Override
    public Object invoke(Object lvReturnValue) {
        accept((PublishOptions) lvReturnValue);
        return fje.a;
    }
}
