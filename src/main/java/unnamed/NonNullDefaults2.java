/*
 * Marker type carrying defaults of non-null parameters and checked return values.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;
import com.google.errorprone.annotations.CheckReturnValue;

@ParametersAreNonnullByDefault
@CheckReturnValue
public interface NonNullDefaults2 {
}
