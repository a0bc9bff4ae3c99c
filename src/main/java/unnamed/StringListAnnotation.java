/*
 * Checker Framework Index Checker qualifier, a subtype of LTEqLengthOf, for type uses and type
 * parameters. Its value and offset elements are marked as Java expressions, and offset defaults to
 * empty.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.index.qual.LTEqLengthOf;
import org.checkerframework.framework.qual.JavaExpression;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(LTEqLengthOf.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringListAnnotation {
    @JavaExpression
    String[] offset() default {};

    @JavaExpression
    String[] value();
}
