/*
 * Release build constants with debugging off; the deprecated legacy name equals the library
 * package name, version name and flavor are empty, and UNSET_INT is -1.
 */
package unnamed;


public final class ModuleBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "me.tatarka.bindingcollectionadapter2.recyclerview";

  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "me.tatarka.bindingcollectionadapter2.recyclerview";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "";

  public static final int UNSET_INT = -1;

  public static final String FLAVOR = "";
}
