package unnamed;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReader;

import java.lang.reflect.Type;

/**
 * getObjectClass() always returns the class given to the constructor; subclasses supply
 * readJSONBObject.
 */
public abstract class ObjectDeserializer<T> implements ObjectReader<T> {
    public final Class clazz;

    public ObjectDeserializer(final Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public Class getObjectClass() {
        return this.clazz;
    }

    @Override
    public abstract T readJSONBObject(final JSONReader p0, final Type p1, final Object p2, final long p3);
}
