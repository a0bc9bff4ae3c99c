/*
 * An AspectJ code signature that also exposes an accessor Method and return type.
 */
package unnamed;

import org.aspectj.lang.reflect.CodeSignature;

import java.lang.reflect.Method;

public interface PropertyAccessor extends CodeSignature {
    Method getAccessorMethod();

    Class getReturnType();
}
