/*
 * Repeatable runtime annotation for methods and constructors that states, as a Checker Framework
 * postcondition, which fields are initialized once the call returns. Repeated uses are gathered
 * into the nested FieldBindings container.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.common.initializedfields.qual.InitializedFields;
import org.checkerframework.framework.qual.PostconditionAnnotation;
import org.checkerframework.framework.qual.QualifierArgument;

@kotlin.annotation.MustBeDocumented
@Documented
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(FieldBinding.FieldBindings.class)
@PostconditionAnnotation(qualifier = InitializedFields.class)
public @interface FieldBinding {

    // Supplies the qualifier's value argument, that is, the field names.
    @QualifierArgument("value")
    String[] fields();

    // The expressions the postcondition applies to; defaults to this.
    String[] value() default "this";


    @kotlin.annotation.MustBeDocumented
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
    @PostconditionAnnotation(qualifier = InitializedFields.class)
    @interface FieldBindings {
        FieldBinding[] value();
    }
}
