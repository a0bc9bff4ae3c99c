/*
 * Type-use annotation, kept at runtime, that carries an int range whose bounds default to 0 and
 * Integer.MAX_VALUE; the Checker Framework treats it as a subtype of TypeParameterMarker.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@org.checkerframework.framework.qual.SubtypeOf(TypeParameterMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
public @interface IntRange {
    int from() default 0;
    int to() default Integer.MAX_VALUE;
}
