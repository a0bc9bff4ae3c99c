/*
 * Marks a type with one associated Class given as its value.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * With no Retention annotation, the default CLASS retention applies, so runtime reflection cannot
 * read this.
 */
@Target(ElementType.TYPE)
public @interface ClassBinding {

    Class<?> value();

}
