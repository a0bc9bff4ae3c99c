/*
 * Field reader whose value parsing is handed entirely to JSONReader.B3; the constructor passes
 * fieldClass as both the field type and the field class.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.util.Locale;

public final class ObjectFieldReader<T>
        extends ObjectFieldReaderBase<T> {
    public ObjectFieldReader(String fieldName, Class fieldClass, String label, int ordinal, long features, String format, Locale locale, Object o) {
        super(fieldName, fieldClass, fieldClass, label, ordinal, features, format, locale, o);
    }

    @Override
    public Object readValue(JSONReader jsonReader) {
        return jsonReader.B3();
    }
}
