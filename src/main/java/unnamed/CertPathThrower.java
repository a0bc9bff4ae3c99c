/*
 * Raises a CertPathValidatorException built from the given message, cause, certificate path and
 * index; the method never returns normally, so a call to it acts as a throw.
 */
package unnamed;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;

/**
 * 辅助抛出CertPath相关异常分发器
 */
public final class CertPathThrower {
    public static void throwCertPathException(String message,
                                              Throwable cause,
                                              CertPath certPath,
                                              int index) throws CertPathValidatorException {
        throw new CertPathValidatorException(message, cause, certPath, index);
    }
}
