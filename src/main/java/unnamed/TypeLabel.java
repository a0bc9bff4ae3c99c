package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.checker.i18nformatter.qual.I18nUnknownFormat;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * A {@link TypeQualifier} with {@code RUNTIME} retention that annotates type uses
 * {@link ElementType#TYPE_USE} and type variables {@link ElementType#TYPE_PARAMETER}.
 *
 * @see SubtypeOf
 */
@SubtypeOf(I18nUnknownFormat.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeLabel {
  // The label text is required because it has no default, e.g. @TypeLabel("x") on a type use.
  String value();
}
