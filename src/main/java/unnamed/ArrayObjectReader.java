package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads a JSON array into an Object[] with one declared type per position.
 */
public final class ArrayObjectReader implements ValueReader {
    public final Type[] itemTypes;
    public final ValueReader[] itemReaders;

    public ArrayObjectReader(TypeSequence typeSequence) {
        Type[] types = new Type[typeSequence.getTypeCount()];
        for (int i = 0; i < typeSequence.getTypeCount(); i++) {
            types[i] = typeSequence.getType(i);
        }
        this.itemTypes = types;
        this.itemReaders = new ValueReader[types.length];
    }

    // Item readers are resolved lazily and cached per index.
    public ValueReader getItemReader(JSONReader reader, int index) {
        ValueReader itemReader = this.itemReaders[index];
        if (itemReader != null) {
            return itemReader;
        }
        // Resolved on first use of each index, then reused for every later read.
        ValueReader resolvedReader = reader.N(this.itemTypes[index]);
        this.itemReaders[index] = resolvedReader;
        return resolvedReader;
    }

    @Override
    public Object createArray(Collection collection, long features) {
        // The collection is ignored; the array is always sized to the declared types.
        return new Object[this.itemTypes.length];
    }

    @Override
    public Object readArray(JSONReader reader, Type type, Object fieldName, long features) {
        // A count of -1 yields null.
        int count = reader.K4();
        if (count == -1) {
            return null;
        }
        // Sized to the declared types, not to count. Count must not exceed them, and positions
        // past count stay null.
        Object[] values = new Object[this.itemTypes.length];
        for (int i = 0; i < count; i++) {
            Object value = null;
            if (reader.l0()) {
                String reference = reader.v4();
                // ".." puts the array being built into its own slot. Other references leave the
                // slot null and go to reader.e with array and index.
                if ("..".equals(reference)) {
                    value = values;
                } else {
                    reader.e(values, i, com.alibaba.fastjson2.g.b(reference));
                }
            } else {
                value = getItemReader(reader, i).readObject(reader, this.itemTypes[i], Integer.valueOf(i), features);
            }
            values[i] = value;
        }
        return values;
    }

    @Override
    public Object readObject(JSONReader reader, Type type, Object fieldName, long features) {
        // Redirects to readArray, dropping the caller's feature flags.
        if (reader.x) {
            return readArray(reader, type, fieldName, 0L);
        }
        if (reader.E1()) {
            return null;
        }
        Object[] values = new Object[this.itemTypes.length];
        if (reader.x0()) {
            int i = 0;
            while (!reader.w0()) {
                Object value = null;
                if (reader.l0()) {
                    String reference = reader.v4();
                    if ("..".equals(reference)) {
                        value = values;
                    } else {
                        reader.e(values, i, com.alibaba.fastjson2.g.b(reference));
                    }
                } else {
                    value = getItemReader(reader, i).readObject(reader, this.itemTypes[i], Integer.valueOf(i), features);
                }
                values[i] = value;
                reader.y0();
                i++;
            }
            reader.y0();
            return values;
        }
        // Input that is neither null nor array-shaped ends in JsonErrors.raise.
        JsonErrors.raise(reader.Z("TODO"));
        return null;
    }
}
