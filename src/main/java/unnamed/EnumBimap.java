/*
 * Two-way map between two enum types, backed by one EnumMap per direction and handed to
 * AbstractBiMap. The enum classes are kept in their own fields so that the maps can be rebuilt
 * after deserialization. writeObject writes the key class and then the value class after the
 * default fields, and readObject reads them in that same order before restoring the delegates and
 * entries.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

@NonnullByDefault2
public final class EnumBimap<K extends Enum<K>, V extends Enum<V>> extends AbstractBiMap<K, V> {

    private static final long serialVersionUID = 0;

    /**
     * Transient because writeObject writes it explicitly and readObject restores it.
     */
    public transient Class<K> keyType;

    public transient Class<V> valueType;

    public static <K extends Enum<K>, V extends Enum<V>> EnumBimap<K, V> create(Class<K> keyType, Class<V> valueType) {
        return new EnumBimap<>(keyType, valueType);
    }

    public static <K extends Enum<K>, V extends Enum<V>> EnumBimap<K, V> copyOf(Map<K, V> map) {
        EnumBimap<K, V> bimap = create(inferKeyType(map), inferValueType(map));
        bimap.putAll(map);
        return bimap;
    }

    /**
     * Uses the stored class of an EnumBimap or EnumHashBimap. Any other map must be non-empty,
     * because the class is read from its first key; an empty plain map fails checkArgument.
     */
    public static <K extends Enum<K>> Class<K> inferKeyType(Map<K, ?> map) {
        if (map instanceof EnumBimap) {
            return ((EnumBimap) map).keyType();
        } else if (map instanceof EnumHashBimap) {
            return ((EnumHashBimap) map).keyType;
        } else {
            Preconditions4.checkArgument(!map.isEmpty());
            return EnumUtil.getDeclaringClass(map.keySet().iterator().next());
        }
    }

    /**
     * Only an EnumBimap supplies a stored value class here; any other map, EnumHashBimap included,
     * must be non-empty so the class can come from its first value.
     */
    public static <V extends Enum<V>> Class<V> inferValueType(Map<?, V> map) {
        if (map instanceof EnumBimap) {
            return ((EnumBimap) map).valueType();
        }
        Preconditions4.checkArgument(!map.isEmpty());
        return EnumUtil.getDeclaringClass(map.values().iterator().next());
    }

    public EnumBimap(Class<K> keyType, Class<V> valueType) {
        super(new EnumMap(keyType), new EnumMap(valueType));
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public K checkKey(K key) {
        // Null keys and, below, null values are rejected through checkNotNull.
        return Preconditions4.checkNotNull(key);
    }

    @Override
    public V checkValue(V value) {
        return Preconditions4.checkNotNull(value);
    }

    public Class<K> keyType() {
        return this.keyType;
    }

    public Class<V> valueType() {
        return this.valueType;
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();

        // Must match writeObject: the key class first, then the value class, then the entries.
        Object keyClass = stream.readObject();
        Objects.requireNonNull(keyClass);
        this.keyType = (Class<K>) keyClass;

        Object valueClass = stream.readObject();
        Objects.requireNonNull(valueClass);
        this.valueType = (Class<V>) valueClass;
        // Fresh empty EnumMaps are installed before the entries are read back into them.
        setDelegates(new EnumMap<>(keyType), new EnumMap<>(valueType));

        com.google.common.collect.o1.b(this, stream);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(keyType);
        stream.writeObject(valueType);

        com.google.common.collect.o1.i(this, stream);
    }
}
