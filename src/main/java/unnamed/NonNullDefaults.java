package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters in scope are non-null unless marked otherwise.
 */
@ParametersAreNonnullByDefault
@TypeMarker
public interface NonNullDefaults {}
