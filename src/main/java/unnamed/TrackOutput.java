/*
 * Sink for one track's extracted media: its format, sample bytes taken either from a buffer or
 * straight from an input, and per-sample metadata with optional encryption details held in
 * CryptoInfo.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.Arrays;

public interface TrackOutput {
    void format(Format format);

    void sampleData(ParsableByteArray data, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoInfo);

    int sampleData(ExtractorInput input, int length, boolean allowEndOfInput) throws IOException, InterruptedException;

    final class CryptoInfo {
        public final byte[] iv;
        public final int mode;
        public final int numClearBlocks;
        public final int numEncryptedBlocks;

        public CryptoInfo(int mode, byte[] iv, int numEncryptedBlocks, int numClearBlocks) {
            this.mode = mode;
            // The array is kept without copying, so later changes by the caller alter equals and
            // hashCode results.
            this.iv = iv;
            this.numEncryptedBlocks = numEncryptedBlocks;
            this.numClearBlocks = numClearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Exact class match rather than instanceof; because the class is final the two checks
            // agree.
            if (obj == null || CryptoInfo.class != obj.getClass()) {
                return false;
            }
            CryptoInfo cryptoInfo = (CryptoInfo) obj;
            // The iv is compared by content with Arrays.equals, so two infos holding equal but
            // distinct arrays are equal.
            return this.mode == cryptoInfo.mode && this.numEncryptedBlocks == cryptoInfo.numEncryptedBlocks && this.numClearBlocks == cryptoInfo.numClearBlocks && Arrays.equals(this.iv, cryptoInfo.iv);
        }

        @Override
        public int hashCode() {
            // Folds mode, iv contents, then the encrypted and clear block counts with factor 31,
            // covering the same fields as equals.
            return (((((this.mode * 31) + Arrays.hashCode(this.iv)) * 31) + this.numEncryptedBlocks) * 31) + this.numClearBlocks;
        }
    }
}
