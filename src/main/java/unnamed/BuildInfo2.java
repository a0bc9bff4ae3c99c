package unnamed;

/**
 * Build constants of the com.chad.library library.
 */
public final class BuildInfo2 {
  public static final String LIBRARY_PACKAGE = "com.chad.library";

  /**
   * A compile-time constant, so checks against it are folded at compile time.
   */
  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
