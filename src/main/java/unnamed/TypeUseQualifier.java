/*
 * Checker Framework qualifier placed below CalledMethods and CalledMethodsPredicate in the type
 * hierarchy; it may be written only on explicit lower and upper bounds of type uses and type
 * parameters, and stays visible at runtime.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.checker.calledmethods.qual.CalledMethods;
import org.checkerframework.checker.calledmethods.qual.CalledMethodsPredicate;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;

@SubtypeOf({CalledMethods.class, CalledMethodsPredicate.class})

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})

@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})

@Retention(RetentionPolicy.RUNTIME)

@Documented
public @interface TypeUseQualifier {
}
