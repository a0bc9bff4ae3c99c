/*
 * Compile-time build constants: application id, release build type, debug off, and the two flavor
 * parts with their combination.
 */
package unnamed;

public final class BuildConfig2 {
    public static final String applicationId = "com.example.lib_center";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String flavorCombined = "cdxGuanwang";
    public static final String flavorFirstPart = "cdx";
    public static final String flavorSecondPart = "guanwang";
}
