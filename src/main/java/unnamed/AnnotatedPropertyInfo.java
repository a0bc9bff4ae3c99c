/*
 * Adds no behaviour of its own: the constructor forwards every argument unchanged, in the same
 * order, to PropertyInfo2, whose handling is defined there.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class AnnotatedPropertyInfo extends PropertyInfo2 {
    public AnnotatedPropertyInfo(String str, int i, long j, String str2, String str3, Type type, Class cls, Field field, Method method, Class<?> cls2) {
        super(str, i, j, str2, str3, type, cls, field, method, cls2);
    }
}
