package unnamed;

import org.aspectj.lang.reflect.AjType;
import org.aspectj.lang.reflect.InterTypeDeclaration;

import java.lang.reflect.Type;

/**
 * Member with parameters, exposed as generic types and as AjType arrays.
 */
public interface ExecutableSignature extends InterTypeDeclaration {

    Type[] getGenericParameterTypes();

    AjType<?>[] getParameterTypes();

    AjType<?>[] getParameterTokens();
}
