/*
 * Checker Framework type qualifier for type uses and type parameters, kept at run time, that
 * carries a ConversionCategory array and sits below UnknownFormat in its hierarchy.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.checker.formatter.qual.ConversionCategory;
import org.checkerframework.checker.formatter.qual.UnknownFormat;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(UnknownFormat.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface FormatConversion {
    ConversionCategory[] value();
}
