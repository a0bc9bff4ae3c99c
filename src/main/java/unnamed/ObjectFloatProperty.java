/*
 * Adapts android.util.Property to float values: the boxed set(T, Float) unboxes the value and
 * forwards it to the subclass's primitive setValue.
 */
package unnamed;

import android.util.Property;

public abstract class ObjectFloatProperty<T> extends Property<T, Float> {
    public abstract void setValue(T object, float value);

    public ObjectFloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
