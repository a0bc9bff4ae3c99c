/*
 * Finds several barcodes in one image by decoding the whole bitmap with a single-code reader, then
 * recursively decoding the strips to the left of, above, right of and below each code found.
 * decodeMultiple starts the recursion at depth zero with no offset and collects results in a
 * shared list. decodeRegion skips a code whose text is already in that list, and translateResult
 * shifts the points of codes found in cropped strips back into the coordinates of the full image.
 * An empty list at the end raises NotFoundException.
 */
package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.multi.MultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MultipleBarcodeDecoder implements MultipleBarcodeReader {
    public static final Result[] EMPTY_RESULTS = new Result[0];
    public static final int MAX_DEPTH = 4;
    public static final int MIN_SPLIT_SIZE = 100;
    /**
     * Single-code reader; its decode throws ReaderException when the region holds no code, which
     * ends that branch of the search.
     */
    public final BarcodeReader2 detector;

    public MultipleBarcodeDecoder(BarcodeReader2 detector) {
        this.detector = detector;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap binaryBitmap, Map<DecodeHintType, ?> map) throws NotFoundException {
        List arrayList = new ArrayList();
        decodeRegion(binaryBitmap, map, arrayList, 0, 0, 0);
        if (arrayList.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        // toArray with an empty array allocates a new array of the right size.
        return (Result[]) arrayList.toArray(EMPTY_RESULTS);
    }

    // Decodes the image, then recursively searches the regions left, above, right and below the found code
    public final void decodeRegion(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int xOffset, int yOffset, int currentDepth) {
        // Depths 0 through 4 are decoded, so the recursion goes at most five levels deep.
        if (currentDepth <= 4) {
            Result result;
            try {
                result = this.detector.decode(image, hints);
            } catch (ReaderException ignored) {
                return;
            }
            // Duplicates are judged by text alone, so the same code seen again in a sub-region is
            // not added twice, but the search still recurses around it.
            Iterator it = results.iterator();
            boolean found = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Result) it.next()).getText().equals(result.getText())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                results.add(translateResult(result, xOffset, yOffset));
            }
            ResultPoint[] resultPoints = result.getResultPoints();
            if (resultPoints != null && resultPoints.length != 0) {
                int width = image.getWidth();
                int height = image.getHeight();
                // Min starts at the image size and max at zero so the first non-null point sets
                // all four; null points are skipped.
                float minX = (float) width;
                float minY = (float) height;
                float maxX = 0.0f;
                float maxY = 0.0f;
                for (ResultPoint point : resultPoints) {
                    if (point != null) {
                        float x = point.getX();
                        float y = point.getY();
                        if (x < minX) {
                            minX = x;
                        }
                        if (y < minY) {
                            minY = y;
                        }
                        if (x > maxX) {
                            maxX = x;
                        }
                        if (y > maxY) {
                            maxY = y;
                        }
                    }
                }
                // A strip is searched only if it is more than 100 pixels wide or tall. The left
                // and top strips start at the crop origin, so the offsets pass through unchanged.
                if (minX > 100.0f) {
                    decodeRegion(image.crop(0, 0, (int) minX, height), hints, results, xOffset, yOffset, currentDepth + 1);
                }
                if (minY > 100.0f) {
                    decodeRegion(image.crop(0, 0, width, (int) minY), hints, results, xOffset, yOffset, currentDepth + 1);
                }
                // The right strip starts at the code's right edge, so its origin is added to
                // xOffset. Example: width 640 and maxX 300.7 give newOriginX 300, a crop 340 wide,
                // and points shifted by 300.
                if (maxX < ((float) (width - 100))) {
                    int newOriginX = (int) maxX;
                    decodeRegion(image.crop(newOriginX, 0, width - newOriginX, height), hints, results, xOffset + newOriginX, yOffset, currentDepth + 1);
                }
                if (maxY < ((float) (height - 100))) {
                    int newOriginY = (int) maxY;
                    decodeRegion(image.crop(0, newOriginY, width, height - newOriginY), hints, results, xOffset, yOffset + newOriginY, currentDepth + 1);
                }
            }
        }
    }

    /**
     * Shifts every point by the offsets and keeps null points as null. A result with no points
     * array is returned unchanged. Metadata from getResultMetadata() is copied onto the new result.
     */
    public static Result translateResult(Result oldResult, int xOffset, int yOffset) {
        ResultPoint[] oldResultPoints = oldResult.getResultPoints();
        if (oldResultPoints == null) {
            return oldResult;
        }
        ResultPoint[] newResultPoints = new ResultPoint[oldResultPoints.length];
        for (int i = 0; i < oldResultPoints.length; i++) {
            ResultPoint oldPoint = oldResultPoints[i];
            if (oldPoint != null) {
                newResultPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
            }
        }
        Result newResult = new Result(oldResult.getText(), oldResult.getRawBytes(), oldResult.getNumBits(), newResultPoints, oldResult.getBarcodeFormat(), oldResult.getTimestamp());
        newResult.putAllMetadata(oldResult.getResultMetadata());
        return newResult;
    }
}
