/*
 * A Short-valued field writer that gets its value by calling the given Mapper on the object. Its
 * superclass gets Short.class, a null field and the method.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ShortFieldColumn<T>
        extends ShortFieldWriter<T> {

    public final Mapper<T, Short> converter;

    public ShortFieldColumn(
            String fieldType, int ordinalScale, long features, String label, String description,
            Method method, Mapper<T, Short> converter) {
        super(fieldType, ordinalScale, features, label, description, Short.class, null, method);
        this.converter = converter;
    }

    @Override
    public Object getFieldValue(T object) {
        return converter.apply(object);

    }
}
