/*
 * Contract for a barcode decoder: decode a binary bitmap, optionally guided by a hint map, and
 * reset it between uses.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface BarcodeReader2 {
    Result decode(BinaryBitmap binaryBitmap) throws NotFoundException, FormatException, ChecksumException;

    /**
     * Takes decode hints keyed by hint type.
     */
    Result decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException, ChecksumException;

    void reset();
}
