/*
 * Holds one public static string tag, which is not final and can be reassigned.
 */
package unnamed;

public abstract class ChannelTags {
    public static String ANALYTICS_TAG = "cl_jm_a1";

}
