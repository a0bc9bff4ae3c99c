package unnamed;

import android.app.Application;

import com.torletor.lib_common.commonui.utils.BlankjKeyboardLeakPatch;

/**
 * Installs the app's hooks into every activity's lifecycle: the patch over the utility library's
 * activity callbacks (its keyboard listeners leaked activities).
 */
public final class ActivityHooks {
    private ActivityHooks() {
    }

    public static void install(Application application) {
        BlankjKeyboardLeakPatch.install(application);
    }
}
