package unnamed;

import android.content.Context;

/**
 * TIMAppService's push channel. start() runs once the runtime is ready and privacy is agreed;
 * register() ties the logged-in user to the device's vendor push on the server through
 * VivoPushRegistrar, with or without start().
 */
public final class PushManager {
    private final Context context;

    public PushManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Where the vendor push SDKs would start; they are stand-ins in this build, so nothing opens. */
    public void start() {
    }

    public void register() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        VivoPushRegistrar.register(context, UserSession.getUserId());
    }
}
