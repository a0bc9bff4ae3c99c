/*
 * Interface that exposes AspectJ reflective data: a type, a pointcut expression, and a loading
 * call that may throw ClassNotFoundException.
 */
package unnamed;

import org.aspectj.lang.reflect.AjType;
import org.aspectj.lang.reflect.PointcutExpression;

public interface ClassProvider {
    AjType getClassInfo();

    PointcutExpression getTypeInfo();

    AjType loadClassInfo() throws ClassNotFoundException;
}
