/*
 * Fixed constants for a release, non-debug library build with an empty flavor, version code 34 and
 * version name "4.1.9".
 */
package unnamed;


public final class PickerViewBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bigkoo.pickerview";
  @Deprecated
  public static final String APPLICATION_ID = "com.bigkoo.pickerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 34;
  public static final String VERSION_NAME = "4.1.9";
}
