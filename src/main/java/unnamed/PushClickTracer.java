/*
 * Registers a string logger callback with TimPushConfig that treats each non-empty string as
 * offline push extension data and passes it to PushClickRouter.handleOfflineExt with a null second
 * argument. Null or empty input only logs a warning. registerNotificationReceiver only logs a skip
 * message, and describeIntent builds a one-line intent summary.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.ralbelia.pei.pushim.OfflinePushLocalReceiver;

public class PushClickTracer {
   public static final String TRACE_TAG = "PUSH_CLICK_TRACE";
   public static final String TAG = "u39";

   public void registerPushListener() {
      TimPushConfig.setLogger(new TimPushConfig.StringCallback() {
         @Override
         public void onResult(String ext) {
            if (ext == null) {
               // Null is mapped to empty so that the single isEmpty check below covers both cases.
               ext = "";
            }

            if (!TextUtils.isEmpty(ext)) {
               // Only the length of the extension text goes to the log, not its content.
               Logger4.info("PUSH_CLICK_TRACE", "pushListener_route_ext|extLen=" + ext.length());
               PushClickRouter.handleOfflineExt(ext, null);
            } else {
               Logger4.warn("PUSH_CLICK_TRACE", "pushListener_missing_ext");
            }

         }
      });
   }

   public void registerNotificationReceiver(Context context, OfflinePushLocalReceiver receiver) {
      Logger4.info(TAG, "registerNotificationReceiver skip: TIMPush listener mode");
   }

   public final String describeIntent(Intent intent) {
      if (intent == null) {
         return "null";
      } else {
         BaseBundle extras = intent.getExtras();
         StringBuilder builder = new StringBuilder();
         // Produces, for example, action=VIEW|data=null|extras=[a, b], or extras=null when the
         // intent carries no bundle.
         builder.append("action=").append(intent.getAction()).append("|data=").append(intent.getDataString()).append("|extras=").append(extras != null ? extras.keySet() : "null");
         return builder.toString();
      }
   }
}
