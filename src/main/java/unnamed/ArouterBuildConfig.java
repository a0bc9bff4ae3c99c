/*
 * Release build constants for the ARouter package, with debugging turned off.
 */
package unnamed;

public final class ArouterBuildConfig {
    public static final boolean DEBUG = false;
    public static final String AROUTER_PACKAGE = "com.alibaba.android.arouter";
    public static final String BUILD_TYPE = "release";
}
