/*
 * Checker Framework type qualifier that carries an array of doubles and sits under UnknownVal in
 * its hierarchy. It applies to type uses and type parameters and is kept at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.common.value.qual.UnknownVal;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(UnknownVal.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface DoubleArrayAnnotation {
    double[] value();
}
