/*
 * Declares build constants as strings: a build tag, minor version, commit hash and flag.
 */
package unnamed;

public interface BuildInfo {
    public static final String BUILD_TAG = "M144";

    public static final String VERSION_MINOR = "14";

    public static final String COMMIT_HASH = "df1011beabae993c555f7c11a7a4b8e8fa62480d";

    public static final String FLAG = "0";
}
