/*
 * Builds a CRLException message from a reason followed by a value, then always throws it.
 */
package unnamed;

import java.security.cert.CRLException;

public final class CrlFailure {
    public static void throwError(String reason, Object value) throws CRLException {
        StringBuilder sb = new StringBuilder(reason);
        sb.append(value);
        throw new CRLException(sb.toString());
    }
}
