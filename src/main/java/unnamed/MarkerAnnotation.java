/*
 * Class-only annotation stored in the class file but not visible at runtime, matching Kotlin
 * BINARY retention. Its markerClass element has no default, so every use must list the annotation
 * types it refers to.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.Metadata
@Documented
@Retention(value=RetentionPolicy.CLASS)
@Target(value={ElementType.TYPE})
@kotlin.annotation.Target(allowedTargets={AnnotationTarget.CLASS})
@kotlin.annotation.Retention(value=AnnotationRetention.BINARY)
public @interface MarkerAnnotation {
    public Class<? extends Annotation>[] markerClass();
}
