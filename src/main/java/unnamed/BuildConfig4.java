/*
 * Fixed build constants; DEBUG is false because Boolean.parseBoolean(null) returns false.
 */
package unnamed;

public final class BuildConfig4 {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.contrarywind.view";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cdx";
}
