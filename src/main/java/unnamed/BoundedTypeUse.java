/*
 * Checker Framework type qualifier that is kept at runtime and placed on type uses or type
 * parameters. It has no supertypes, so it tops its own hierarchy, is the default qualifier there,
 * and is left out of printed types.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

/**
 * Only explicit lower and upper bounds may carry it.
 */
@TargetLocations(value={TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@InvisibleQualifier
@SubtypeOf({})
@DefaultQualifierInHierarchy
public @interface BoundedTypeUse {
}
