/*
 * Source-only marker. The empty Java target list keeps it out of Java code, while Kotlin may place
 * it on a whole file.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({})
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FILE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface FileLevelMarker {
}
