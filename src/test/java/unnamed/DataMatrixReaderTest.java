/*
 * Round-trips Data Matrix codes through zxing. The library's writer draws one at 120 by 120, and
 * DataMatrixReader, given the PURE_BARCODE hint, must read the text back. The image helper turns a
 * BitMatrix into a BinaryBitmap by writing black for set bits and white for clear ones. A blank
 * matrix must raise NotFoundException rather than return a result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.util.Collections;

import org.junit.Test;

/** The pure-barcode path: module size from the top edge, then one sample per module. */
public class DataMatrixReaderTest {

    /**
     * Pixels are stored row by row at index y*w+x, so a 120 by 120 matrix gives 14400 of them.
     */
    private static BinaryBitmap image(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // HybridBinarizer turns the luminance back into bits, and with only pure black and white
        // each set bit stays set.
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    @Test
    public void aScaledPureCodeIsSampledBackToItsText() throws Exception {
        // Asking for 120 by 120 makes the writer scale each module up to several pixels, which the
        // reader then has to sample back down.
        BitMatrix code = new DataMatrixWriter().encode("rest-part 42", BarcodeFormat.DATA_MATRIX, 120, 120);
        String text = new DataMatrixReader()
                .decode(image(code), Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE))
                .getText();
        assertEquals("rest-part 42", text);
    }

    @Test(expected = NotFoundException.class)
    public void aBlankImageHasNoCode() throws Exception {
        // A new BitMatrix has every bit clear, so the image is all white.
        new DataMatrixReader().decode(image(new BitMatrix(60, 60)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }
}
