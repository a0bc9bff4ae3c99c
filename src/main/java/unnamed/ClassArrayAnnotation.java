/*
 * Meta-annotation, kept at runtime and documented, that may be placed only on annotation types and
 * lists annotation classes in value.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@java.lang.annotation.Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassArrayAnnotation {
    Class<? extends Annotation>[] value();
}
