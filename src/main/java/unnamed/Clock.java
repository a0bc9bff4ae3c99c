/*
 * Declares uptime and realtime readings, handler creation and sleeping, with a shared DEFAULT
 * instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface Clock {
    Clock DEFAULT = new SystemClock2();

    long uptimeMillis();

    long elapsedRealtime();

    MessageHandler createHandler(Looper loop, Handler.Callback callback);

    void sleep(long ms);
}
