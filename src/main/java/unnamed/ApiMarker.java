package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a class or member that is part of a module's public API (kept as it is, read at run time). */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiMarker {
}
