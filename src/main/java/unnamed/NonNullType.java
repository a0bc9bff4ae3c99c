/*
 * Type-use annotation marking a type as non-null for the Checker Framework, placed below
 * TypeUseMarker4 in its qualifier hierarchy and kept at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.SubtypeOf;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@SubtypeOf(TypeUseMarker4.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NonNullType {
}
