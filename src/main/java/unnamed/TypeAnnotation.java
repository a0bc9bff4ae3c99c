/*
 * Signedness qualifier declared a subtype of both Unsigned and Signed, so the checker accepts an
 * annotated type where either is expected. It applies to type uses and type parameters and is kept
 * at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.signedness.qual.Signed;
import org.checkerframework.checker.signedness.qual.Unsigned;
import org.checkerframework.framework.qual.SubtypeOf;

@SubtypeOf(value={Unsigned.class, Signed.class})
@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(value=RetentionPolicy.RUNTIME)
@Documented
public @interface TypeAnnotation {
}
