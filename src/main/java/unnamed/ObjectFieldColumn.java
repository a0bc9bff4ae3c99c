/*
 * Describes one column with the same metadata PropertyInfo2 takes, including field, method and
 * value class. It overrides getFieldValue so the value comes from calling the given Mapper on the
 * object.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class ObjectFieldColumn
        extends PropertyInfo2 {

    public final Mapper converter;

    public ObjectFieldColumn(
            String fieldType, int ordinalScale, long features, String label, String description,
            Type fieldClass, Class fieldClassType, Field field, Method method, Mapper converter,
            Class<?> thisValueClass) {
        super(fieldType, ordinalScale, features, label, description, fieldClass, fieldClassType, field, method, thisValueClass);
        this.converter = converter;
    }

    @Override
    public Object getFieldValue(Object object) {
        return converter.apply(object);
    }
}
