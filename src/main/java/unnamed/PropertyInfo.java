/*
 * Immutable description of one reflected property: owner class, getter, backing field, names,
 * value class and generic type, a flag word and a description. Annotation lookup prefers the
 * getter and falls back to the field. Nullability is read from one bit of the flags.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class PropertyInfo {
    public final Class ownerClass;
    public final Method getterMethod;
    public final Field backingField;
    public final String propertyName;
    public final String serializedName;
    public final Class valueClass;
    public final Type valueType;
    /**
     * Bit set consulted by isNullable; other bits are stored but not read here.
     */
    public final long flags;
    public final String description;

    public PropertyInfo(Class ownerClass, Method getterMethod, Field backingField, String propertyName, String serializedName, Class valueClass, Type valueType, long flags, String description) {
        this.ownerClass = ownerClass;
        this.getterMethod = getterMethod;
        this.backingField = backingField;
        this.propertyName = propertyName;
        this.serializedName = serializedName;
        this.valueClass = valueClass;
        this.valueType = valueType;
        this.flags = flags;
        this.description = description;
    }

    public <T extends Annotation> T getAnnotation(Class<T> cls) {
        Method method = this.getterMethod;
        // Getter annotation wins. The field is consulted only when the getter is null or lacks the
        // annotation, and null is returned when neither has it.
        T t = method != null ? (T)method.getAnnotation(cls) : null;
        if (t == null) {
            Field field = this.backingField;
            if (field != null) {
                return field.getAnnotation(cls);
            }
        }
        return t;
    }

    public Class<?> getOwnerClass() {
        return this.ownerClass;
    }

    public long getFlags() {
        return this.flags;
    }

    public Field getBackingField() {
        return this.backingField;
    }

    public Class<?> getValueClass() {
        return this.valueClass;
    }

    public Type getValueType() {
        return this.valueType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getSerializedName() {
        return this.serializedName;
    }

    public Method getGetterMethod() {
        return this.getterMethod;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    public boolean isNullable() {
        // The mask is a single bit, 1L << 50; other flag bits do not affect the result.
        return (1125899906842624L & this.flags) != 0;
    }
}
