/*
 * Abstract Map.Entry that forwards getKey, getValue, setValue, equals and hashCode to the entry
 * that delegate() returns, which subclasses supply. The standard methods rebuild equals, hashCode
 * and toString from getKey and getValue, so a subclass that overrides those accessors can still
 * keep the entry contract.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public abstract class ForwardingMapEntry<K, V> extends com.google.common.collect.ForwardingObject implements Map.Entry<K, V> {

    @Override
    public abstract Map.Entry<K, V> delegate();

    @Override
    public boolean equals(@CheckForNull Object object) {
        return delegate().equals(object);
    }

    @Override
    @org.checkerframework.checker.nullness.qual.Nullable
    public K getKey() {
        return delegate().getKey();
    }

    @Override
    @org.checkerframework.checker.nullness.qual.Nullable
    public V getValue() {
        return delegate().getValue();
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override
    @org.checkerframework.checker.nullness.qual.Nullable
    public V setValue(@org.checkerframework.checker.nullness.qual.Nullable V value) {
        return delegate().setValue(value);
    }

    /**
     * Equal only to another Map.Entry whose key and value both match under null-safe equality.
     */
    public boolean standardEquals(@CheckForNull Object object) {
        boolean z;
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            if (com.google.common.base.Objects.equal(getKey(), entry.getKey()) && com.google.common.base.Objects.equal(getValue(), entry.getValue())) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * XOR of the key and value hashes, counting null as 0; a null key with a value that hashes to
     * 7 gives 7.
     */
    public int standardHashCode() {
        K key = getKey();
        V value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    /**
     * Formats as key=value and prints null for a missing key or value.
     */
    public String standardToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getKey());
        sb.append("=");
        sb.append(getValue());
        return sb.toString();
    }
}
