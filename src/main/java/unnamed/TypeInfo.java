package unnamed;

import java.lang.annotation.Documented;

/** A type annotation that ScopedProvider carries; no caller reads a member of it. */
@Documented
public @interface TypeInfo {
}
