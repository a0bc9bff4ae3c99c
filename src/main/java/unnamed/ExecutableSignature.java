package unnamed;

import java.lang.reflect.Type;

/**
 * Member with parameters, exposed as generic types and as ClassInfo2 arrays.
 */
public interface ExecutableSignature extends TypedMember {

    Type[] getGenericParameterTypes();

    ClassInfo2<?>[] getParameterTypes();

    ClassInfo2<?>[] getParameterTokens();
}
