/*
 * Fixed constants for a release, non-debug library build with an empty flavor, an empty version
 * name and version code 12.
 */
package unnamed;

public final class RxPermissionsBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.tbruyelle.rxpermissions";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "";
}
