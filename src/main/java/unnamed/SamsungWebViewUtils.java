package unnamed;

import android.os.Build;
import android.view.View;

public class SamsungWebViewUtils {

    public static final String TAG = "SamsungUtils";

    /**
     * Switches the given view to a software layer when {@link #needsSoftwareLayer()} is true.
     */
    public static void forceSoftwareLayer(final View webView) {
        // Null views are ignored. Any exception from setLayerType is logged and swallowed, so
        // callers never see it.
        if (webView != null && needsSoftwareLayer()) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                AppHolder.log.info(TAG, "set web view layer type to software");
            } catch (Exception ex) {
                AppHolder.log.error(TAG, ex);
            }
        }
    }

    public static boolean isSamsung() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            // The comparison result is not used; this always reports false.
            manufacturer.equals("samsung");
        }
        return false;
    }

    public static boolean needsSoftwareLayer() {
        return isSamsung();
    }
}
