/*
 * Build settings for a library module: debugging is off and the build type is release.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.scwang.smart.drawable.path";
  public static final String BUILD_TYPE = "release";
}
