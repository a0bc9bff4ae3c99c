/*
 * Repeatable, runtime-visible method annotation pairing a qualifier annotation type with
 * expression strings and an expected boolean result; the compiler gathers repeated uses into
 * Requirements2.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.MustBeDocumented
@Documented
@Repeatable(Requirement.Requirements2.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Requirement {

    Class<? extends Annotation> qualifier();

    String[] expression();

    boolean result();

    @kotlin.annotation.MustBeDocumented
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Requirements2 {
        /**
         * Holds each repeated Requirement on one method, in source order.
         */
        Requirement[] value();
    }
}
