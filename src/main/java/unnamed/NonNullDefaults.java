/*
 * A marker interface whose annotations declare parameters non-null by default and return values as
 * ones the caller must use.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;
import com.google.errorprone.annotations.CheckReturnValue;

@ParametersAreNonnullByDefault
@CheckReturnValue
public interface NonNullDefaults {}
