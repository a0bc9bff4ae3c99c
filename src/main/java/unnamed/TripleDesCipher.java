/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, keyed by the raw bytes of
 * the key string and an IV that IvDeriver builds from the cipher and the iv string. The string
 * methods wrap the byte methods: encryptString encrypts the text's bytes and Base64-encodes them,
 * and decryptString Base64-decodes, decrypts and builds a String. Every failure surfaces as
 * IllegalStateException.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesCipher {

    /**
     * Public and mutable, and read each time a cipher is created, so a change here affects every
     * later call.
     */
    public static String transformation = "DESede/CBC/PKCS5Padding";

    public static String decryptString(String encryptionKey, String encryptedText, String iv) {
        try {
            byte[] encryptedBytes = Base64Codec.decode(encryptedText);

            byte[] decryptedBytes = decryptBytes(encryptionKey, encryptedBytes, iv);

            // Uses the platform default charset, as getBytes does in encryptString, so both sides
            // must share that charset for text to round-trip.
            return new String(decryptedBytes);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
    }

    public static byte[] decryptBytes(String encryptionKey, byte[] data, String iv) {
        try {
            // A key string whose bytes have a length DESede does not accept makes init throw,
            // which is rethrown as IllegalStateException.
            SecretKeySpec spec = new SecretKeySpec(encryptionKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(IvDeriver.deriveIv(cipher, iv)));

            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
    }

    public static String encryptString(String encryptionKey, String unencryptedText, String iv) {
        try {
            byte[] encryptedBytes = encryptBytes(encryptionKey, unencryptedText.getBytes(), iv);

            return Base64Codec.encode(encryptedBytes);
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public static byte[] encryptBytes(String encryptionKey, byte[] data, String iv) {
        try {
            SecretKeySpec spec = new SecretKeySpec(encryptionKey.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(IvDeriver.deriveIv(cipher, iv)));

            byte[] encryptedBytes = cipher.doFinal(data);

            return encryptedBytes;
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }
}
