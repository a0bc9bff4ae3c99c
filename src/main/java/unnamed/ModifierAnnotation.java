/*
 * Meta-annotation, allowed only on annotation types, that carries a list of Error Prone Modifier
 * values, empty by default, and is kept in class files but not at runtime.
 */
package unnamed;

import com.google.errorprone.annotations.Modifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface ModifierAnnotation {
    Modifier[] modifier() default {};
}
