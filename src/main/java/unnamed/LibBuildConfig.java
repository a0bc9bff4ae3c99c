/*
 * Release build constants for the resources library; FLAVOR is the brand followed by the
 * capitalized channel.
 */
package unnamed;

public final class LibBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIB_PACKAGE = "com.torletor.lib_resources";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "cdxGuanwang";
    public static final String BRAND = "cdx";
    public static final String CHANNEL = "guanwang";
}
