/*
 * Marker annotation with no members, for Java methods and Kotlin properties and functions. It is
 * kept in class files but cannot be read through reflection at runtime.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface MethodAnnotation{ }
