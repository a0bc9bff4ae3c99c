/*
 * Reads a JSON or JSONB array into an Object[] where item i is read as the i-th type of the
 * MultiType, so one array can hold values of different types. readObject and readJSONBObject share
 * the per-index reader cache that getItemReader fills, and both accept references in place of
 * items.
 */
package unnamed;

import com.alibaba.fastjson2.JSONPath;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReader;
import com.alibaba.fastjson2.util.MultiType;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ArrayObjectReader implements ObjectReader {
    /**
     * Its length sets the length of every result array, so trailing items missing from the input
     * stay null.
     */
    public final Type[] itemTypes;
    public final ObjectReader[] itemReaders;

    public ArrayObjectReader(MultiType typeSequence) {
        Type[] types = new Type[typeSequence.size()];
        for (int i = 0; i < typeSequence.size(); i++) {
            types[i] = typeSequence.getType(i);
        }
        this.itemTypes = types;
        // Starts all null and runs parallel to itemTypes, with one reader slot per position.
        this.itemReaders = new ObjectReader[types.length];
    }

    // Item readers are resolved lazily and cached per index.
    public ObjectReader getItemReader(JSONReader reader, int index) {
        ObjectReader itemReader = this.itemReaders[index];
        if (itemReader != null) {
            return itemReader;
        }
        // Asked from the JSONReader on first use, then reused for every later array.
        ObjectReader resolvedReader = reader.getObjectReader(this.itemTypes[index]);
        this.itemReaders[index] = resolvedReader;
        return resolvedReader;
    }

    @Override
    public Object createInstance(Collection collection, long features) {
        // Ignores both arguments and returns an array of nulls sized to itemTypes; three types
        // give new Object[3].
        return new Object[this.itemTypes.length];
    }

    @Override
    public Object readJSONBObject(JSONReader reader, Type type, Object fieldName, long features) {
        int count = reader.startArray();
        // A count of -1 ends the read with null rather than an array.
        if (count == -1) {
            return null;
        }
        Object[] values = new Object[this.itemTypes.length];
        for (int i = 0; i < count; i++) {
            Object value = null;
            if (reader.isReference()) {
                String reference = reader.readReference();
                // ".." puts the array being built into its own slot. Other references leave the
                // slot null and go to reader.addResolveTask with array and index.
                if ("..".equals(reference)) {
                    value = values;
                } else {
                    reader.addResolveTask(values, i, JSONPath.of(reference));
                }
            } else {
                // The position is passed as the field name, so item readers see Integer 0, 1, 2
                // and so on.
                value = getItemReader(reader, i).readObject(reader, this.itemTypes[i], Integer.valueOf(i), features);
            }
            values[i] = value;
        }
        return values;
    }

    @Override
    public Object readObject(JSONReader reader, Type type, Object fieldName, long features) {
        // Redirects to readJSONBObject, dropping the caller's feature flags.
        if (reader.jsonb) {
            return readJSONBObject(reader, type, fieldName, 0L);
        }
        // A JSON null gives null, not an array of nulls.
        if (reader.nextIfNull()) {
            return null;
        }
        Object[] values = new Object[this.itemTypes.length];
        if (reader.nextIfArrayStart()) {
            int i = 0;
            // i follows the item position, and the comma after each item is consumed before the
            // next check for the closing bracket.
            while (!reader.nextIfArrayEnd()) {
                Object value = null;
                if (reader.isReference()) {
                    String reference = reader.readReference();
                    if ("..".equals(reference)) {
                        value = values;
                    } else {
                        reader.addResolveTask(values, i, JSONPath.of(reference));
                    }
                } else {
                    value = getItemReader(reader, i).readObject(reader, this.itemTypes[i], Integer.valueOf(i), features);
                }
                values[i] = value;
                reader.nextIfComma();
                i++;
            }
            // Consumes a comma after the closing bracket, so an enclosing array or object resumes
            // at its next item.
            reader.nextIfComma();
            return values;
        }
        // Input that is neither null nor array-shaped ends in ThrowHelper.throwError.
        ThrowHelper.throwError(reader.info("TODO"));
        return null;
    }
}
