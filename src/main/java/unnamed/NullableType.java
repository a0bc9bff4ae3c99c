/*
 * Type-use annotation acting as a nullable qualifier for the Checker Framework, declared a subtype
 * of its Nullable and kept at runtime for reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.nullness.qual.Nullable;
import org.checkerframework.framework.qual.SubtypeOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(Nullable.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullableType {
}
