package unnamed;

import android.content.Context;

/**
 * Re-applies the push channel after the server named a (new) push provider: the push SDK start
 * picks its channel from UserSession.getMsgPushProvider(). Isolated runs start no push SDK.
 */
public final class ChannelUpdater {
    private ChannelUpdater() {
    }

    public static void refresh(Context context) {
        if (context == null || RuntimeGuard.isIsolated()) return;
        PushSdkController.start(context);
    }
}
