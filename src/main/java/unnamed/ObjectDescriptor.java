/*
 * Runtime-visible type annotation holding an int tag array and an objectTypeIndication that
 * defaults to -1.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ObjectDescriptor {
	
	int[] tags();
	
	int objectTypeIndication() default -0x1;

}
