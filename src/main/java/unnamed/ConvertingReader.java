/*
 * Reads a value and runs it through converter: K and N both return null when reader.D1() is true,
 * and otherwise return converter.apply(reader.C3()).
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

public final class ConvertingReader<T> extends js8<T> {
    public final s07<T> converter;

    public ConvertingReader(Class<T> targetType, s07 converter) {
        super(targetType);
        this.converter = converter;
    }

    @Override
    public T K(JSONReader reader, Type fieldType, Object fieldName, long features) {
        if (reader.D1()) {
            return null;
        }
        return converter.apply(reader.C3());
    }

    @Override
    public T N(JSONReader reader, Type fieldType, Object fieldName, long features) {
        if (reader.D1()) {
            return null;
        }
        // Only N has this case: when b_3 is AtomicLong.class and both reader checks hold, it
        // passes reader.Z(reader.S()) to j66.a and returns null without converting.
        if (b_3 == AtomicLong.class
                && reader.A0((byte) -110)
                && reader.z4() != -1591858996898070466L) {
            j66.a(reader.Z(reader.S()));
            return null;
        }
        return converter.apply(reader.C3());
    }
}
