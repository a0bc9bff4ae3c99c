/*
 * Lifts a finished RustBuffer into a list of byte arrays through BytesListConverter, serving as
 * the lift step for the rust-buffer future. A null buffer fails with NullPointerException first.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RustBufferToByteListFunction extends Lambda<List<? extends byte[]>> implements Function1<RustBuffer.ByValue, List<? extends byte[]>> {
    public static final RustBufferToByteListFunction INSTANCE = new RustBufferToByteListFunction();

    public RustBufferToByteListFunction() {
        super(1);
    }

    @Override
    public final List<byte[]> invoke(RustBuffer.ByValue byValue) {
        byValue.getClass();
        return (List) BytesListConverter.INSTANCE.liftToObject(byValue);
    }
}
