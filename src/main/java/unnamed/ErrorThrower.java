/*
 * Always throws an IOException whose message is the prefix followed directly by id1, id2 and num
 * with no separators; for example, "x", 1, 2, 3 gives "x123".
 */
package unnamed;

import java.io.IOException;

public final class ErrorThrower {
  public static void throwIOException(String prefix, Object id1, Object id2, int num) throws IOException {
    StringBuilder sb = new StringBuilder(prefix);
    sb.append(id1);
    sb.append(id2);
    sb.append(num);
    throw new IOException(sb.toString());
  }
}
