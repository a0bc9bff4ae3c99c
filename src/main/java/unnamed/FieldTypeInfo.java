/*
 * Runtime-visible field annotation that carries a required string and an optional class.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={ElementType.FIELD})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface FieldTypeInfo {
    public String value();

    // When omitted, this reads back as FieldTypeInfo.class.
    public Class defaultImpl() default FieldTypeInfo.class;
}
