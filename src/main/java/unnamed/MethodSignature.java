/*
 * Read-only reflective description of a method, pairing its name and declared types with the
 * AspectJ advice kind that applies to it.
 */
package unnamed;

import java.lang.reflect.Type;

import org.aspectj.lang.reflect.AdviceKind;

public interface MethodSignature {

    Class getReturnType();

    String getName();

    Class getDeclaringType();

    Class<?>[] getParameterTypes();

    Type[] getGenericParameterTypes();

    Class<?>[] getExceptionTypes();

    AdviceKind getKind();

}
