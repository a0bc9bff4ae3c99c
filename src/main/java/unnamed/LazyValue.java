/*
 * Computes a value on the first getValue call with the stored initializer, caches it in place of a
 * sentinel, then drops the initializer; isInitialized and toString read the cache without forcing
 * it. Serialization writes the computed value through a replacement object, and direct
 * deserialization of this class is refused.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyValue<T> implements Lazy<T>, Serializable {
    private Function0<? extends T> initializer;
    /**
     * Holds the UNINITIALIZED_VALUE sentinel until computed, so a computed null still counts as
     * initialized.
     */
    private Object _value;

    public LazyValue(Function0<? extends T> initializer) {
        Objects.requireNonNull(initializer);
        this.initializer = initializer;
        this._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // Forces computation so the stream carries the value, not the initializer.
        return new kotlin.InitializedLazyImpl<>(getValue());
    }

    @Override
    public T getValue() {
        Object current = this._value;
        if (current == kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            Function0<? extends T> callback2 = this.initializer;
            Objects.requireNonNull(callback2);
            current = callback2.invoke();
            this._value = current;
            this.initializer = null;
        }
        return (T) current;
    }

    @Override
    public boolean isInitialized() {
        return this._value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
