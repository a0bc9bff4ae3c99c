/*
 * Repeatable runtime annotation for methods and constructors that the Checker Framework treats as
 * a postcondition with qualifier KeyFor. After the call, each expression in value is a key for the
 * maps named in map, whose Java expressions become KeyFor's value argument. Repeated uses are
 * gathered into MappingContainer.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.nullness.qual.KeyFor;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.MustBeDocumented
@Repeatable(Mapping.MappingContainer.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@PostconditionAnnotation(qualifier = KeyFor.class)
public @interface Mapping {
    @JavaExpression
    @QualifierArgument("value")
    String[] map();

    String[] value();

    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @kotlin.annotation.MustBeDocumented
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @PostconditionAnnotation(qualifier = KeyFor.class)
    @interface MappingContainer {
        Mapping[] value();
    }
}
