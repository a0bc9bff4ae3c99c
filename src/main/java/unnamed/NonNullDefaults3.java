package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Method parameters in this type count as non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
@Annotation2
public interface NonNullDefaults3 { }
