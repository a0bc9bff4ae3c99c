package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Has no members and exists only for the annotations it carries.
 */
@ParametersAreNonnullByDefault
@Annotation2
public interface NonNullParams
{
    // Just a marker
}
