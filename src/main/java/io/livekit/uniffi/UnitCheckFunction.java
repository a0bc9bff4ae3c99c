/*
 * Acts as the result-lifting step that the async driver applies to a finished void future: it
 * accepts Unit, does nothing with it and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Lifts the empty result of a finished void future. */
public final class UnitCheckFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final UnitCheckFunction INSTANCE = new UnitCheckFunction();

    public UnitCheckFunction() {
        super(1);
    }

    public final void checkUnit(Unit value) {}

    @Override public Object invoke(Object value) {
        checkUnit((Unit) value);
        return Unit.INSTANCE;
    }
}
