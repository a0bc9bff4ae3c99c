package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Lift step for isOpen. It leaves the byte-to-Boolean rule to FfiConverterBoolean.
 */
public final class BooleanFromByte extends LambdaBase implements Function1 {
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
