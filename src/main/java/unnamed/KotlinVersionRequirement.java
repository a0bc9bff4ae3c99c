/*
 * Declares a source-only annotation carrying a required Kotlin version, its kind, a message, a
 * severity level and an error code, usable on Java types, methods and constructors.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.DeprecationLevel;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.internal.RequireKotlinVersionKind;

@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.CLASS,
                AnnotationTarget.FUNCTION,
                AnnotationTarget.PROPERTY,
                AnnotationTarget.CONSTRUCTOR,
                AnnotationTarget.TYPEALIAS}
)
@kotlin.annotation.Repeatable
@kotlin.annotation.Retention(
        AnnotationRetention.SOURCE
)
@Repeatable(KotlinVersionRequirement.Container.class)
@Retention(value = RetentionPolicy.SOURCE)
@Target(value = {ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface KotlinVersionRequirement {
    String version();

    RequireKotlinVersionKind versionKind() default RequireKotlinVersionKind.LANGUAGE_VERSION;

    String message() default "";

    DeprecationLevel level() default DeprecationLevel.ERROR;

    // -1 is the value used when no error code is given.
    int errorCode() default -1;

    @Retention(value = RetentionPolicy.SOURCE)
    @Target(value = {ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
    @kotlin.annotation.Target(
            allowedTargets = {AnnotationTarget.CLASS,
                    AnnotationTarget.FUNCTION,
                    AnnotationTarget.PROPERTY,
                    AnnotationTarget.CONSTRUCTOR,
                    AnnotationTarget.TYPEALIAS}
    )
    @kotlin.jvm.internal.RepeatableContainer
    @kotlin.annotation.Retention(
            AnnotationRetention.SOURCE
    )
    public @interface Container {
        KotlinVersionRequirement[] value();
    }

}
