package unnamed;

import java.lang.reflect.Method;

/**
 * Exposes the accessor method together with its return type.
 */
public interface PropertyAccessor extends MemberAccessor {
    Method getAccessorMethod();

    Class getReturnType();
}
