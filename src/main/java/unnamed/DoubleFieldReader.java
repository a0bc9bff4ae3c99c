package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Method;

public final class DoubleFieldReader<T>
        extends l14<T> {
    public final DoubleSetter<T> setter;

    public DoubleFieldReader(String fieldName, int ordinal, Double defaultValue, Method method, DoubleSetter<T> setter) {
        // Both type arguments are the primitive double class.
        super(fieldName, double.class, double.class, ordinal, 0L, null, null, defaultValue, method, null);
        this.setter = setter;
    }

    @Override
    public Object I(JSONReader jsonReader) {
        // Boxes the double read from the JSON reader.
        return Double.valueOf(jsonReader.h3());
    }

    @Override
    public void J(JSONReader jsonReader, T o) {
        this.setter.accept(o, jsonReader.h3());
    }

    @Override
    public void c(T o, double d) {
        this.setter.accept(o, d);
    }

    @Override
    public void g(T o, Object value) {
        // Any incoming value is converted to a primitive double before the setter sees it.
        double d = NumberChecks.toDouble(value);
        this.setter.accept(o, d);
    }
}
