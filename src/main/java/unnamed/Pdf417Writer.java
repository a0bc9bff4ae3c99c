/*
 * Renders text as a PDF417 barcode BitMatrix for ZXing's Writer interface. encode reads hints into
 * a PDF417 encoder. encodeToMatrix builds the symbol, rotates it when its orientation disagrees
 * with the requested box, and picks the largest whole scale that fits. toBitMatrix then copies it
 * into a BitMatrix with a blank margin on every side.
 */
package unnamed;

import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.PDF417;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Dimensions;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.pdf417.encoder.Compaction;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
    /**
     * Blank border, in matrix cells, added on every side when no MARGIN hint is given.
     */
    public static final int defaultMargin = 30;
    public static final int defaultErrorCorrection = 2;

    /**
     * Rotates a row-major grid a quarter turn clockwise, so [[a,b,c],[d,e,f]] becomes
     * [[d,a],[e,b],[f,c]]. Every row must be as long as the first.
     */
    public static byte[][] rotate(byte[][] input) {
        byte[][] result = new byte[input[0].length][input.length];
        for (int x = 0; x < input.length; x++) {
            int y = (input.length - x) - 1;
            for (int x2 = 0; x2 < input[0].length; x2++) {
                result[x2][y] = input[x][x2];
            }
        }
        return result;
    }

    /**
     * Input row 0 lands on the bottom line inside the margin and later rows move up, so the image
     * is flipped vertically. With margin 30 and 3 rows the output is 63 high and row 0 sits at y
     * 32.
     */
    public static BitMatrix toBitMatrix(byte[][] input, int margin) {
        BitMatrix output = new BitMatrix(input[0].length + (margin * 2), input.length + (margin * 2));
        output.clear();
        int y = output.getHeight() - margin - 1;
        for (byte[] row : input) {
            for (int x2 = 0; x2 < input[0].length; x2++) {
                if (row[x2] == 1) {
                    output.set(x2 + margin, y);
                }
            }
            y--;
        }
        return output;
    }

    public static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        boolean rotated;
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Unit matrix, with each module 1 cell wide and each row 4 cells tall, used to test
        // orientation and compute the scale.
        byte[][] byteMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Rotate when the requested orientation differs from the barcode's
        if (height > width != byteMatrix[0].length < byteMatrix.length) {
            byteMatrix = rotate(byteMatrix);
            rotated = true;
        } else {
            rotated = false;
        }
        // Each axis gets a whole-number fit and the smaller one wins. Width 400 over 100 columns
        // gives 4 and height 200 over 40 rows gives 5, so the scale is 4. The margin is not
        // counted, so the output exceeds the request by twice the margin.
        int scaleX = width / byteMatrix[0].length;
        int scaleY = height / byteMatrix.length;
        int scale = Math.min(scaleX, scaleY);
        // At scale 0 or 1 the unit matrix is used as is, so a box too small for the symbol still
        // yields the symbol at its minimum size.
        if (scale > 1) {
            // Regenerated from the encoder instead of enlarging the rotated grid, which keeps the
            // 1:4 module shape, then rotated again if needed.
            byte[][] inputData = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                inputData = rotate(inputData);
            }
            return toBitMatrix(inputData, margin);
        }
        return toBitMatrix(byteMatrix, margin);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (barcodeFormat == BarcodeFormat.PDF_417) {
            PDF417 encoder = new PDF417();
            int margin = defaultMargin;
            int errorCorrection = 2;
            // Most hint values go through toString, so either a Boolean or a String parses.
            // DIMENSIONS must be an actual Dimensions object because it is cast.
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                    encoder.setCompact(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
                }
                if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                    // Compaction.valueOf throws IllegalArgumentException for an unknown name.
                    encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
                }
                if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                    Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                    encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // The parsed level goes straight to generateBarcodeLogic without a range check
                    // here.
                    errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                    encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
                }
            }
            return encodeToMatrix(encoder, contents, errorCorrection, width, height, margin);
        }
        // Only PDF_417 is encoded; any other format is refused.
        throw new IllegalArgumentException("Can only encode PDF_417, but got " + barcodeFormat);
    }
}
