/*
 * Checker Framework qualifier that is the default in its hierarchy, is the qualifier given to null
 * literals, is applied by default to lower bounds, and is left out of checker messages. Its empty
 * @SubtypeOf makes it the top of the hierarchy, and RUNTIME retention keeps it readable through
 * reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;

@InvisibleQualifier
@DefaultQualifierInHierarchy
@QualifierForLiterals(LiteralKind.NULL)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@SubtypeOf({})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
public @interface NullableTypeAnnotation {
}
