package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public abstract class ForwardingMapEntry<K, V> extends DelegatingObject implements Map.Entry<K, V> {

    @Override
    public abstract Map.Entry<K, V> delegate();

    /**
     * equals and hashCode forward to the delegate, not to standardEquals and standardHashCode.
     */
    @Override
    public boolean equals(@CheckForNull Object object) {
        return delegate().equals(object);
    }

    @Override
    @Nullable2
    public K getKey() {
        return delegate().getKey();
    }

    @Override
    @Nullable2
    public V getValue() {
        return delegate().getValue();
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override
    @Nullable2
    public V setValue(@Nullable2 V value) {
        return delegate().setValue(value);
    }

    /**
     * Entry equality built on getKey and getValue, so overriding those changes the result.
     */
    public boolean standardEquals(@CheckForNull Object object) {
        boolean z;
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            if (ObjectHelper.equal(getKey(), entry.getKey()) && ObjectHelper.equal(getValue(), entry.getValue())) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    public int standardHashCode() {
        K key = getKey();
        V value = getValue();
        // A null key or value counts as 0; key hash 3 and value hash 5 give 3 ^ 5 = 6.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    public String standardToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getKey());
        sb.append("=");
        sb.append(getValue());
        return sb.toString();
    }
}
