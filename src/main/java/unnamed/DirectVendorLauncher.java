/*
 * Starts LaunchActivity from a string map of values, but only when its direct_vendor entry equals
 * "1"; with a null context or map, or any other direct_vendor value, it returns false and starts
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralbelia.pei.LaunchActivity;

import java.util.Map;

public final class DirectVendorLauncher {

    public static final String TAG = "DirectVendorClick";

    /**
     * Opens LaunchActivity with the known extras copied from the map when "direct_vendor" is "1".
     */
    public static boolean openDirectVendor(Context context, Map<String, String> dataMap) {
        if (context == null || dataMap == null) {
            return false;
        }

        if (!"1".equals(dataMap.get("direct_vendor"))) {
            return false;
        }

        Intent intent = new Intent(context, LaunchActivity.class);
        // NEW_TASK lets the start work from a non-Activity context, and CLEAR_TOP with SINGLE_TOP
        // reuses a running LaunchActivity at the top of the stack instead of stacking another
        // copy.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
        );

        // Null or empty values are skipped, so the activity finds those extras missing rather than
        // set to an empty string.
        for (String key : new String[]{"ext", "source", "fromUid", "toUid", "action", "callType", "inviteID"}) {
            String value = dataMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                intent.putExtra(key, value);
            }
        }

        // A RuntimeException from the start, such as no matching activity, is logged by class name
        // only and reported as false instead of propagating.
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "open failed type=" + e.getClass().getSimpleName());
            return false;
        }
    }

}
