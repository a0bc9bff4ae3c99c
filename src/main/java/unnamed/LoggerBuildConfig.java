/*
 * Build constants for a release build with debugging off; FLAVOR_NAME joins CHANNEL and FLAVOR.
 */
package unnamed;

public final class LoggerBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torletor.lib_logger";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_NAME = "cdxGuanwang";
  public static final String CHANNEL = "cdx";
  public static final String FLAVOR = "guanwang";
}
