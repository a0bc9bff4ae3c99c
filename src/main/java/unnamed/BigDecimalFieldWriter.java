/*
 * Writes one BigDecimal property of a bean through fastjson2's JSONWriter. Every override gets the
 * value from the converter given at construction. The superclass receives BigDecimal as both
 * declared types, a null in place of a field and only the Method.
 */
package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public final class BigDecimalFieldWriter<T>
        extends d54<T> {
    public final Mapper<T, BigDecimal> converter;

    public BigDecimalFieldWriter(String fieldName, int ordinal, long features, String format, String label, Method method, Mapper<T, BigDecimal> converter) {
        super(fieldName, ordinal, features, format, label, BigDecimal.class, BigDecimal.class, null, method);
        this.converter = converter;
    }

    @Override
    public void T(JSONWriter writer, T t) {
        BigDecimal v = converter.apply(t);
        writer.X0(v, this.e, this.h);
    }

    @Override
    public Object a(T t) {
        return converter.apply(t);
    }

    @Override
    public boolean p(JSONWriter writer, T bean) {
        BigDecimal v;
        // If extraction throws, the exception propagates unless writer.C() is true, in which case
        // false is returned and nothing is written.
        try {
            v = converter.apply(bean);
        } catch (RuntimeException ex) {
            if (!writer.C()) {
                throw ex;
            }
            return false;
        }
        // A null value goes to H(writer) and its result instead of being written as a number.
        if (v == null) {
            return H(writer);
        }
        D(writer);
        writer.X0(v, e, h);

        return true;
    }
}
