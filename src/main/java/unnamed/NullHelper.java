/*
 * passThrough returns its argument unchanged and nullValue returns null; both are marked
 * UncheckedNullness.
 */
package unnamed;

import javax.annotation.CheckForNull;

@NonNullByDefault
public final class NullHelper {

  @UncheckedNullness
  public static <T> T passThrough(@CheckForNull T value) {
    return value;
  }

  @UncheckedNullness
  public static <T> T nullValue() {
    return null;
  }

}
