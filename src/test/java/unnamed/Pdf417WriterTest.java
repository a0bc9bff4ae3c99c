/*
 * Encodes text with Pdf417Writer, turns the bit matrix into a bitmap and reads it back with
 * ZXing's PDF417Reader. A wide box gives a wide code that decodes to its text, a tall box gives a
 * code taller than it is wide, and any format other than PDF_417 throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import org.junit.Test;

/** Encoding: orientation follows the requested box, the scale fits it, the margin is added. */
public class Pdf417WriterTest {

    /**
     * Paints set bits opaque black and unset bits opaque white, at index y*w+x, one row after
     * another. HybridBinarizer then turns the luminance back into bits for the reader.
     */
    private static BinaryBitmap image(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    @Test
    public void aWideCodeReadsBackToItsText() throws Exception {
        BitMatrix code = new Pdf417Writer().encode("rest-part 42", BarcodeFormat.PDF_417, 600, 200);
        // With a 600x200 box the code comes out wider than it is tall.
        assertTrue(code.getWidth() > code.getHeight());
        assertEquals("rest-part 42", new PDF417Reader().decode(image(code)).getText());
    }

    @Test
    public void aTallBoxTurnsTheCode() throws Exception {
        // The box from the first test with width and height swapped: the code is turned so that
        // its long side runs along the height.
        BitMatrix code = new Pdf417Writer().encode("rest-part 42", BarcodeFormat.PDF_417, 200, 600);
        assertTrue(code.getHeight() > code.getWidth());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() throws Exception {
        new Pdf417Writer().encode("x", BarcodeFormat.QR_CODE, 100, 100);
    }
}
