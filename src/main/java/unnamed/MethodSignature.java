package unnamed;

import java.lang.reflect.Type;

import org.aspectj.lang.reflect.AdviceKind;

/**
 * Method signature paired with the AspectJ advice kind returned by getKind.
 */
public interface MethodSignature {

    ClassInfo2 getReturnType();

    String getName();

    TypeInfo2 getDeclaringType();

    ClassInfo2<?>[] getParameterTypes();

    Type[] getGenericParameterTypes();

    ClassInfo2<?>[] getExceptionTypes();

    AdviceKind getKind();

}
