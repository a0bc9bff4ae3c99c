/*
 * Throws an InvalidAlgorithmParameterException carrying the given message, so fail never returns
 * normally.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;

public final class CryptoErrors {
    public static void fail(String message) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException(message);
    }
}
