/*
 * Reflective Type whose implementers must supply getTypeName themselves.
 */
package unnamed;

import java.lang.reflect.Type;

public interface NamedType extends Type {

    @Override
    String getTypeName();
}
