/*
 * Adapts the Boolean converter to a one-argument function, so that the isOpen call can turn the
 * raw byte its Rust future returns into a Boolean.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanFromByte extends Lambda implements Function1 {
    public static final BooleanFromByte INSTANCE = new BooleanFromByte();

    public BooleanFromByte() {
        super(1);
    }

    public final Boolean lift(byte b) {
        return FfiConverterBoolean.INSTANCE.lift(b);
    }

    @Override
    public Object invoke(Object b) {
        return lift(((Number) b).byteValue());
    }
}
