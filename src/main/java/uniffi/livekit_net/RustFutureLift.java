/*
 * Turns the RustBuffer from a completed request future into an HttpResponse, using
 * FfiConverterHttpResponse to read the status, headers and body in that order.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import unnamed.HttpResponse;
import kotlin.jvm.internal.Lambda;

public final class RustFutureLift extends Lambda<HttpResponse> implements Function1<RustBuffer.ByValue, HttpResponse> {
    public static final RustFutureLift INSTANCE = new RustFutureLift();

    public RustFutureLift() {
        super(1);
    }

    @Override
    public final HttpResponse invoke(RustBuffer.ByValue buffer) {
        return (HttpResponse) FfiConverterHttpResponse.INSTANCE.liftBuffer(buffer);
    }
}
