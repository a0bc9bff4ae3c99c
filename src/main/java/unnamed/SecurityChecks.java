package unnamed;

import org.bouncycastle.crypto.CryptoServiceConstraintsException;

public final class SecurityChecks {
    // Always throws; reports the requested and the available security strength.
    public static void checkSecurityStrength(int bitsOfSecurity, int maxBitsOfSecurity) {
        // Both arguments are used only for the message. No comparison is made here.
        throw new CryptoServiceConstraintsException("service does not provide " + bitsOfSecurity + " bits of security only " + maxBitsOfSecurity);
    }
}
