/*
 * Deserializer that produces Object[] from fastjson2 readers. The text path reads a bracketed list
 * one element at a time into a growing buffer, choosing a reader from each element's first
 * character, and then trims the buffer. The binary path gets the element count up front and
 * chooses a reader from each element's type byte. Both paths return null for a null value, and
 * createInstance builds an array from an existing collection.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReader;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Reads JSON arrays into Object[] from text input (readObject) or binary input (readJSONBObject).
 */
public final class ObjectArrayCodec extends ObjectDeserializer {

    public final static ObjectArrayCodec INSTANCE = new ObjectArrayCodec();
    /**
     * The same value that readJSONBObject passes to checkAutoType along with Object[].class.
     */
    public final static long TYPE_HASH = 20315L;

    public ObjectArrayCodec() {
        super(Object[].class);
    }

    @Override
    public Object readObject(final JSONReader jsonReader, final Type fieldType, final Object fieldName, final long features) {
        Object value;
        // When nextIfNull reports true the result is null rather than an empty array.
        if (jsonReader.nextIfNull()) {
            return null;
        }
        // Anything other than null or an opening bracket falls through to the error at the end.
        if (jsonReader.nextIfArrayStart()) {
            // The buffer starts at 16 and grows by half, but at least to count + 1: 16, 24, 36.
            Object[] values = new Object[16];
            int count = 0;
            while (true) {
                // For [] this exits at once and a zero-length array is returned.
                if (jsonReader.nextIfArrayEnd()) {
                    break;
                }
                // Capacity is checked before each store so that values[count] is always in range;
                // the 17th element, read when count is 16, raises the capacity to 24.
                int nextCount = count + 1;
                int overflow = nextCount - values.length;
                if (overflow > 0) {
                    int oldCapacity = values.length;
                    int newCapacity = oldCapacity + (oldCapacity >> 1);
                    if (newCapacity - nextCount < 0) {
                        newCapacity = nextCount;
                    }
                    values = Arrays.copyOf(values, newCapacity);
                }
                // The first character picks the reader: quote for strings, digit, sign or dot for
                // numbers, brackets for nested values, t and f via readBoolValue, n for null, S for a Set.
                char ch = jsonReader.current();
                if (ch == '\"') {
                    value = jsonReader.readString();
                } else if (ch != '+') {
                    // S starts a Set: nextIfSet must accept it, and the whole Set is read as a
                    // HashSet and stored as one element.
                    if (ch != 'S') {
                        if (ch != '[') {
                            if (ch != 'f') {
                                if (ch != 'n') {
                                    if (ch != 't') {
                                        if (ch != '{') {
                                            // Minus, dot and the digits below all go to
                                            // readNumber.
                                            if (ch == '-' || ch == '.') {
                                                value = jsonReader.readNumber();
                                            } else {
                                                switch (ch) {
                                                    case '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> value = jsonReader.readNumber();
                                                    default -> {
                                                        // Any other first character is an error; if
                                                        // throwError returns, the whole result is null.
                                                        ThrowHelper.throwError(jsonReader.info());
                                                        return null;
                                                    }
                                                }
                                            }
                                        } else {
                                            value = jsonReader.readObject();
                                        }
                                    } else {
                                        value = jsonReader.readBoolValue();
                                    }
                                } else {
                                    // readNull consumes the literal, so the element is stored as
                                    // null and still counts toward the length.
                                    jsonReader.readNull();
                                    value = null;
                                }
                            } else {
                                value = jsonReader.readBoolValue();
                            }
                        } else {
                            value = jsonReader.readArray();
                        }
                    } else if (!jsonReader.nextIfSet()) {
                        // If this call returns, the whole result is null.
                        ThrowHelper2.throwWithMessage("Expected Set format but parsing failed: ", jsonReader.info());
                        return null;
                    } else {
                        value = jsonReader.read(HashSet.class);
                    }
                } else {
                    value = jsonReader.readNumber();
                }
                // The value is stored before count advances, so count always equals the number of
                // elements held.
                values[count] = value;
                count = nextCount;
            }
            // Called after the closing bracket, so a comma that follows the array is consumed here
            // before returning.
            jsonReader.nextIfComma();
            // Trims the buffer to the count elements read.
            return Arrays.copyOf(values, count);
        }
        // When nextIfArrayStart is false the input is rejected.
        ThrowHelper.throwError(jsonReader.info("TODO"));
        return null;
    }

    @Override
    public Object readJSONBObject(final JSONReader jsonReader, final Type fieldType, final Object fieldName, final long features) {

        // A leading type byte of -110 lets checkAutoType choose the reader for Object[]; any other
        // reader takes over the whole value, while this reader goes on below.
        if (jsonReader.getType() == -110) {
            ObjectReader reader = jsonReader.checkAutoType(Object[].class, 20315L, features);
            if (reader != this) {
                return reader.readJSONBObject(jsonReader, fieldType, fieldName, features);
            }
        }

        // startArray gives the element count, and -1 means null.
        final int size = jsonReader.startArray();
        if (size == -1) {
            return null;
        }

        // Sized exactly, so this path needs no growth.
        Object objArr[] = new Object[size];
        for (int i = 0; i < size; ++i) {
            Object object;
            byte type = jsonReader.getType();
            // Type bytes 73 through 125 inclusive are read as strings.
            if (type >= 73 && type <= 125) {
                object = jsonReader.readString();
            } else if (type == -110) {
                // For an element with type -110, checkAutoType is asked for a reader with hash 0,
                // and without one the element goes to readAny.
                ObjectReader reader2 = jsonReader.checkAutoType(Object.class, 0L, features);
                if (reader2 != null) {
                    Object value = reader2.readJSONBObject(jsonReader, null, null, features);
                    object = value;
                } else {
                    Object value = jsonReader.readAny();
                    object = value;
                }
            } else if (type == -81) {
                // For -81, -79 and -80, next() skips the single byte, and null, TRUE or FALSE is
                // stored.
                jsonReader.next();
                object = null;
            } else if (type == -79) {
                jsonReader.next();
                object = Boolean.TRUE;
            } else if (type == -80) {
                jsonReader.next();
                object = Boolean.FALSE;
            } else if (type == -66) {
                // -66 is read as a 64-bit value and stored as a boxed Long.
                Long value = jsonReader.readInt64();
                object = value;
            } else {
                // Any other type byte is left to readAny.
                Object value = jsonReader.readAny();
                object = value;
            }
            objArr[i] = object;
        }
        return objArr;
    }

    @Override
    public Object[] createInstance(final Collection collection, final long features) {
        // Copies the elements in iteration order into an array sized from size() taken before
        // copying.
        final Object[] array = new Object[collection.size()];
        final Iterator iterator = collection.iterator();
        int n2 = 0;
        while (iterator.hasNext()) {
            array[n2] = iterator.next();
            ++n2;
        }
        return array;
    }
}
