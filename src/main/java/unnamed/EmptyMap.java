/*
 * An immutable, always-empty Map singleton. Lookups find nothing, the views return Kotlin's empty
 * set and empty list singletons, and every mutator throws UnsupportedOperationException. size,
 * entrySet, keySet, values and containsValue route through small helper methods that return fixed
 * results. readResolve makes deserialization return INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.EmptySet;
import kotlin.collections.EmptyList;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class EmptyMap implements Map, Serializable, KMappedMarker {
    public static final EmptyMap INSTANCE = new EmptyMap();
    private static final long serialVersionUID = 8246714829545688274L;

    @Override // java.util.Map
    public final Set<Map.Entry> entrySet() {
        return emptyEntries();
    }

    @Override // java.util.Map
    public final Set<Object> keySet() {
        return emptyKeys();
    }

    @Override // java.util.Map
    public final Collection values() {
        return emptyValues();
    }

    @Override // java.util.Map
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsKey(Object key) {
        return false;
    }

    public final boolean containsValue(Object value) {
        // Only a Void argument reaches containsNullValue, which also returns false. Every other
        // value returns false directly, so no value is ever reported as present.
        if (value instanceof Void) {
            return containsNullValue((Void) value);
        }
        return false;
    }

    public boolean equals(Object other) {
        // Equal to any empty Map of any implementation. This agrees with hashCode returning 0,
        // since the Map contract gives an empty map a hash of 0.
        return (other instanceof Map) && ((Map) other).isEmpty();
    }

    public Void get(Object key) {
        // Returns null for every key, the same result an absent key gives.
        return null;
    }

    public int hashCode() {
        return 0;
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return true;
    }

    @Override // java.util.Map
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public String toString() {
        return "{}";
    }

    @Override // java.util.Map
    public final int size() {
        return computeSize();
    }

    /**
     * Deserialized copies resolve to the shared INSTANCE instead of a new object.
     */
    private final Object readResolve() {
        return INSTANCE;
    }

    public Void remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Backs entrySet. keySet uses the same empty set singleton.
     */
    public Set<Map.Entry> emptyEntries() {
        return EmptySet.INSTANCE;
    }

    public Set<Object> emptyKeys() {
        return EmptySet.INSTANCE;
    }

    public Collection emptyValues() {
        return EmptyList.INSTANCE;
    }

    public int computeSize() {
        return 0;
    }

    public Void putValue(Object key, Void value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsNullValue(Void value) {
        return false;
    }
}
