/*
 * Maps Class keys to values of that class by wrapping a delegate map. Each value is checked with
 * Class.cast against the class that PrimitiveWrappers.wrap returns for its key. put, putInstance,
 * putAll, and setValue on entries reached through entrySet's iterator run this check before
 * storing. A mismatched value throws ClassCastException and is not stored; null values pass.
 * Serialization goes through SerializedForm, which holds the delegate map and rebuilds an instance
 * around it.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NonnullByDefault2
public final class TypeSafeClassMap<B> extends com.google.common.collect.x<Class<? extends B>, B> implements ClassKeyedMap<B>, Serializable {
    private final Map<Class<? extends B>, B> delegate;

    @CheckForNull
    public static <T> T castValue(Class<T> type, @CheckForNull Object value) {
        return PrimitiveWrappers.wrap(type).cast(value);
    }

    /**
     * Keeps the given map as the delegate without copying it, so later changes to that map show
     * through. copyOf and readResolve use this same path.
     */
    public TypeSafeClassMap(Map<Class<? extends B>, B> delegate) {
        this.delegate = (Map) Preconditions4.checkNotNull(delegate);
    }

    public static <B> TypeSafeClassMap<B> create() {
        return new TypeSafeClassMap<>(new HashMap<>());
    }

    public static <B> TypeSafeClassMap<B> copyOf(Map<Class<? extends B>, B> map) {
        return new TypeSafeClassMap<>(map);
    }

    @Override
    public Map<Class<? extends B>, B> delegate() {
        return this.delegate;
    }

    @Override
    public Set<Map.Entry<Class<? extends B>, B>> entrySet() {
        // Entries are wrapped as they are iterated, so setValue on any of them is type-checked
        // before it writes through to the delegate.
        return new ForwardingSet<Map.Entry<Class<? extends B>, B>>() {
            @Override
            public Set<Map.Entry<Class<? extends B>, B>> delegate() {
                return TypeSafeClassMap.this.delegate().entrySet();
            }

            @Override
            public Iterator<Map.Entry<Class<? extends B>, B>> iterator() {
                return new TransformedIterator<Map.Entry<Class<? extends B>, B>, Map.Entry<Class<? extends B>, B>>(delegate().iterator()) {
                    @Override
                    public Map.Entry<Class<? extends B>, B> transform(Map.Entry<Class<? extends B>, B> from) {
                        return TypeSafeClassMap.wrapEntry(from);
                    }
                };
            }

            @Override
            public Object[] toArray() {
                // Built from this set's own iterator, so the returned arrays hold the wrapped
                // entries.
                return standardToArray();
            }

            @Override
            public <T> T[] toArray(T[] tArr) {
                return (T[]) standardToArray(tArr);
            }
        };
    }

    @Override
    public void putAll(Map<? extends Class<? extends B>, ? extends B> map) {
        // Takes a snapshot first and checks every value in it before anything is inserted. A bad
        // entry therefore throws with the map unchanged, and the entries inserted are the ones
        // that were checked.
        Map<? extends Class<? extends B>, ? extends B> copy = new LinkedHashMap<>(map);
        for (Map.Entry<? extends Class<? extends B>, ? extends B> entry : copy.entrySet()) {
            Class<? extends B> type = entry.getKey();
            B value = entry.getValue();
            castValue(type, value);
        }
        super.putAll(copy);
    }

    @Override
    @CheckForNull
    public <T extends B> T putInstance(Class<T> type, @Nullable2 T value) {
        // put returns the previous value, which is cast back to T; the result is null if there was
        // none.
        return (T) castValue(type, put(type, value));
    }

    @Override
    @CheckForNull
    public <T extends B> T getInstance(Class<T> type) {
        return (T) castValue(type, get(type));
    }

    @Override
    @CheckForNull
    public B put(Class<? extends B> key, @Nullable2 B value) {
        // Throws before super.put, so a rejected value is never stored.
        castValue(key, value);
        return (B) super.put(key, value);
    }

    public static <B> Map.Entry<Class<? extends B>, B> checkedEntry(Map.Entry<Class<? extends B>, B> entry) {
        return new ForwardingMapEntry<Class<? extends B>, B>() {
            @Override
            @Nullable2
            public B setValue(@Nullable2 B value) {
                // Checks the value against this entry's own key before the delegate entry is
                // changed.
                TypeSafeClassMap.checkedPut((Class) getKey(), value);
                return super.setValue(value);
            }

            @Override
            public Map.Entry<Class<? extends B>, B> delegate() {
                return entry;
            }
        };
    }

    public static Object checkedPut(Class type, Object value) {
        return castValue(type, value);
    }

    public static Map.Entry wrapEntry(Map.Entry entry) {
        return checkedEntry(entry);
    }

    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        // Direct deserialization is refused; only the replacement written by writeReplace is
        // accepted.
        throw new InvalidObjectException("Use SerializedForm");
    }

    private Object writeReplace() {
        return new SerializedForm<>(delegate());
    }

    public static final class SerializedForm<B> implements Serializable {
        private static final long serialVersionUID = 0;
        private final Map<Class<? extends B>, B> backingMap;

        public SerializedForm(Map<Class<? extends B>, B> backingMap) {
            this.backingMap = backingMap;
        }

        /**
         * Rebuilds the map around the deserialized backing map. The entries are not type-checked
         * again on this path.
         */
        public Object readResolve() {
            return TypeSafeClassMap.copyOf(this.backingMap);
        }
    }
}
