/*
 * Runtime-retained marker annotation for classes and interfaces. Through @Inherited, subclasses of
 * a marked class also report it under reflection.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
// 可以标记类和接口
@Target(ElementType.TYPE)
public @interface InheritedTypeMarker {
}
