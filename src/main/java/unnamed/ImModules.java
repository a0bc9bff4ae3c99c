/*
 * Defines runtime-retained, type-level annotations: ImModules lists module classes, and its two
 * nested markers carry no members.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.TYPE})
@Retention(value=RetentionPolicy.RUNTIME)
@Documented
public @interface ImModules {
    // Defaults to an empty array, so the bare annotation names no classes.
    public Class<?>[] modules() default {};

    @Target(value={ElementType.TYPE})
    @Retention(value=RetentionPolicy.RUNTIME)
    @Documented
    public static @interface ScopeMarkerA {
    }

    @Target(value={ElementType.TYPE})
    @Retention(value=RetentionPolicy.RUNTIME)
    @Documented
    public static @interface ScopeMarkerB {
    }
}
