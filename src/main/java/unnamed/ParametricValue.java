package unnamed;

import java.lang.annotation.Documented;

/** Marks the value parameter of BufferWriter.encodeValue; nothing reads it. */
@Documented
public @interface ParametricValue {
}
