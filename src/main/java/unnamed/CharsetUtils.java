package unnamed;

import java.nio.charset.Charset;

/**
 * This class contains helper functions for the {@link Charset} class.
 */
public final class CharsetUtils {
  /**
   * Unknown names or illegal names throw, as Charset.forName does.
   */
  public static final Charset forName(String charsetName) {
    Charset charset = Charset.forName(charsetName);
    return charset;
  }
}
