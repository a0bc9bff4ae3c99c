package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;

/**
 * a() always returns the class given to the constructor; subclasses supply N.
 */
public abstract class ObjectDeserializer<T> implements so8<T> {
    public final Class clazz;

    public ObjectDeserializer(final Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Class a() {
        return this.clazz;
    }

    @Override
    public abstract T N(final JSONReader p0, final Type p1, final Object p2, final long p3);
}
