/*
 * Empty interface carrying non-null-parameter and checked-return-value defaults for static
 * analysis.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;
import com.google.errorprone.annotations.CheckReturnValue;

@ParametersAreNonnullByDefault
@CheckReturnValue
public interface NonNullDefaults3 { }
