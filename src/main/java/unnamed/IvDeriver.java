package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** TripleDesCipher's initialisation vector: the text's bytes, cut or zero-padded to the cipher's block size. */
public final class IvDeriver {
    private IvDeriver() {
    }

    public static byte[] deriveIv(javax.crypto.Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
