package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * What the Application sets up in attachBaseContext, before any other code asks for it: the
 * utility library's application (its toasts, process and key-value helpers use it).
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void initialize(Application application) {
        Utils.init(application);
    }
}
