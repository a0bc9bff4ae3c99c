package unnamed;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Decoder for a binary image; the map form also takes zxing decode hints.
 */
public interface BarcodeReader2 {
    Result2 decode(BinaryBitmap binaryBitmap) throws JsonParseException, FormatError, ValidationException;

    Result2 decode(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws JsonParseException, FormatError, ValidationException;

    void reset();
}
