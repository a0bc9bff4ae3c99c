package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierNickname;
import javax.annotation.meta.When;

/**
 * On a return, parameter or field of a type variable T: nullable exactly when T is, so no default
 * non-null rule applies to it (NullHelper's pass-through and null casts).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@TypeQualifierNickname
@Nonnull(when = When.UNKNOWN)
public @interface UncheckedNullness {
}
