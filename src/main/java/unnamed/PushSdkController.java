package unnamed;

import android.content.Context;

import com.ralbelia.pei.pushim.TIMAppService;

/**
 * Starts the push SDKs (once; later calls re-check): the chat kit's push service, which picks the
 * vendor channel of UserSession.getMsgPushProvider().
 */
public final class PushSdkController {
    private PushSdkController() {
    }

    public static void start(Context context) {
        TIMAppService service = TIMAppService.getInstance();
        if (service != null) {
            service.ensureRuntimePushInitialized();
        }
    }
}
