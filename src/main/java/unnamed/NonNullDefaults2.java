package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Marker interface carrying default non-null annotations for parameters; it declares no members.
 */
@ParametersAreNonnullByDefault
@NonNullDefaults
public interface NonNullDefaults2 {
}
