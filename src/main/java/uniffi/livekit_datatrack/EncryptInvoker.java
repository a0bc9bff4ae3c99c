/*
 * Deferred call used by the encrypt callback: when invoked it lifts the raw payload buffer into a
 * byte array through the livekit_common converter and passes it to SubscriberHandle.encrypt,
 * returning the PublishOptions result.
 */
package uniffi.livekit_datatrack;

import uniffi.livekit_datatrack.PublishOptions;
import uniffi.livekit_datatrack.SubscriberHandle;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class EncryptInvoker extends Lambda<PublishOptions> implements Function0<PublishOptions> {
    final SubscriberHandle obj;
    final uniffi.livekit_common.RustBuffer.ByValue payload;

    public EncryptInvoker(SubscriberHandle obj, uniffi.livekit_common.RustBuffer.ByValue payload) {
        super(0);
        this.obj = obj;
        this.payload = payload;
    }

    @Override
    public final PublishOptions invoke() {
        byte[] lvPayload = (byte[]) uniffi.livekit_common.ByteArrayConverter.INSTANCE.liftRustBuffer(payload);
        return obj.encrypt(lvPayload);
    }
}
