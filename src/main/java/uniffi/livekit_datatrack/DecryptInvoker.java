/*
 * Deferred call used by the decrypt callback: it holds a handle object and two raw native buffers,
 * and only when invoked lifts them into a PublishOptions and a String and passes both to
 * PublisherHandle.decrypt, returning the resulting bytes.
 */
package uniffi.livekit_datatrack;

import uniffi.livekit_datatrack.PublishOptions;
import uniffi.livekit_datatrack.PublisherHandle;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DecryptInvoker extends Lambda<byte[]> implements Function0<byte[]> {
    final PublisherHandle obj;
    final RustBuffer.ByValue payload;
    final RustBuffer.ByValue senderIdentity;

    public DecryptInvoker(PublisherHandle obj, RustBuffer.ByValue payload, RustBuffer.ByValue senderIdentity) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.obj = obj;
        this.payload = payload;
        this.senderIdentity = senderIdentity;
    }

    @Override
    public final byte[] invoke() {
        PublishOptions lvPayload = (PublishOptions) PublishOptionsConverter.INSTANCE.liftRustBuffer(payload);
        String lvSenderIdentity = StringConverter.INSTANCE.lift(senderIdentity);
        return obj.decrypt(lvPayload, lvSenderIdentity);
    }
}
