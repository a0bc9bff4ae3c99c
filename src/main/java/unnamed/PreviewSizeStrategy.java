package unnamed;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

public class PreviewSizeStrategy extends PreviewScalingStrategy {

    public static final String TAG = "qa4";

    @Override
    public float getScore(Size previewSize, Size displaySize) {
        // Non-positive sizes score 0, which also avoids dividing by zero below.
        if (previewSize.width <= 0 || previewSize.height <= 0)
            return 0;
        Size scaledSize = previewSize.scaleFit(displaySize);

        // Score the ratio of the scaled width to the preview width; scaling up is penalised.
        float wValue = scaledSize.width * 1.0f / previewSize.width;
        if (wValue > 1) {
            // Penalises scaling up: a ratio of 2 becomes 0.5^1.1 ≈ 0.47.
            wValue = (float) (Math.pow(1 / wValue, 1.1));
        }

        // Ratio of the display area to the scaled preview area.
        float areaOffset = (displaySize.width * 1.0f / scaledSize.width)
                * (displaySize.height * 1.0f / scaledSize.height);

        // Score the size closeness as 1/areaOffset^3.
        float areaScore = 1 / areaOffset;
        // Gives 1/areaOffset^3: an areaOffset of 2 scores 0.125.
        areaScore = areaScore / areaOffset / areaOffset;

        return wValue * areaScore;
    }

    @Override
    public Rect scalePreview(Size previewSize, Size displaySize) {
        Size scaledSize = previewSize.scaleFit(displaySize);
        Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + scaledSize + "; Want: " + displaySize);
        // Centres the scaled preview on the display. Scaled 1200 on display 1080 gives offset 60
        // and spans -60 to 1140.
        int offsetX = (scaledSize.width - displaySize.width) / 2;
        int offsetY = (scaledSize.height - displaySize.height) / 2;
        return new Rect(-offsetX, -offsetY, scaledSize.width - offsetX,
                scaledSize.height - offsetY);
    }

}
