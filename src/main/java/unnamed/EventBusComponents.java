/*
 * Detects at run time, through reflection only, whether Android support is present. It probes for
 * the Android components implementation class, builds one through its public no-argument
 * constructor, and asks android.os.Looper for a main looper. Each check turns failure into false
 * or null rather than an exception, so callers can run where those classes are absent.
 */
package unnamed;

import org.greenrobot.eventbus.android.AndroidComponents;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provides availability of Android-specific features from the Android SDK (like Handler and Looper).
 */
public class EventBusComponents {

    public static final String ANDROID_IMPL = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    /**
     * At least the AndroidComponents class was available.
     */
    public static boolean isAvailable() {
        try {
            Class.forName(ANDROID_IMPL);
            return true;
        } catch (ClassNotFoundException ignored) {
            return false;
        }
    }

    public static AndroidComponents createComponents() {
        try {
            Class<?> impl = Class.forName(ANDROID_IMPL);
            return (AndroidComponents) impl.getConstructor().newInstance();
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean hasMainLooper() {
        boolean hasMainLooper = false;
        try {
            final Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // getMainLooper is static, so invoke takes null as the receiver; a null result leaves
            // the flag false.
            Object mainLooper = getMainLooper.invoke(null);
            hasMainLooper = mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return hasMainLooper;
    }
}
