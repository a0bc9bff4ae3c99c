/*
 * Checker Framework conditional postcondition: when the annotated method or constructor returns
 * the given result, the listed methods are deemed called on each named expression, in
 * CalledMethods terms. It is inherited by overriding methods, kept at runtime, and can be repeated
 * through the nested container.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.calledmethods.qual.CalledMethods;
import org.checkerframework.framework.qual.ConditionalPostconditionAnnotation;
import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@ConditionalPostconditionAnnotation(
    qualifier = CalledMethods.class
)
@InheritedAnnotation
@Documented
@Repeatable(MethodCheck.MethodCheckContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodCheck {

  @ConditionalPostconditionAnnotation(
      qualifier = CalledMethods.class
  )
  @InheritedAnnotation
  @Documented
  @Retention(RetentionPolicy.RUNTIME)
  @Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
  public @interface MethodCheckContainer {
    // Holds the repeated MethodCheck uses placed on one method or constructor.
    MethodCheck[] value();
  }

  boolean result();

  // Supplies the value argument of the CalledMethods qualifier.
  @QualifierArgument("value")
  String[] methods();

  String[] expression();
}
