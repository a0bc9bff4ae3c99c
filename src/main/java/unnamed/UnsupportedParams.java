/*
 * Always rejects the given parameters by throwing InvalidAlgorithmParameterException with their
 * text appended to a fixed message.
 */
package unnamed;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;

public final class UnsupportedParams {
    public static void rejectParameters(AlgorithmParameters algorithmParameters) throws InvalidAlgorithmParameterException {
        // A null argument throws NullPointerException here, while a null toString result becomes
        // "null".
        String string = String.valueOf(algorithmParameters.toString());
        // The second branch runs only when toString returns an empty string; both branches produce
        // the same prefix text.
        string = string.length() != 0 ? "can't handle parameter ".concat(string) : new String("can't handle parameter ");
        throw new InvalidAlgorithmParameterException(string);
    }
}
