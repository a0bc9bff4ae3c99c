/*
 * A marker annotation with no members for methods and constructors. It is kept in class files but
 * not visible by reflection at run time, and its Kotlin target and retention settings match.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@KotlinMetadata
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Target(allowedTargets={AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface TargetedMarker {
}
