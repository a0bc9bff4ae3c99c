/*
 * loadModules reads the package's application meta-data and, for each key whose value prints as
 * "AppModule", loads the key as a class name and instantiates it. Any failure to read the
 * meta-data gives an empty list. A key whose class can't be found, built or cast is logged and
 * skipped, so the others still load.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the app's modules: each application meta-data entry whose value is "AppModule" names an
 * AppModule class, which is created with its no-argument constructor.
 */
public final class ModuleLoader {
    private static final String TAG = "ModuleLoader";
    private static final String MODULE_VALUE = "AppModule";
    private final Context context;

    public ModuleLoader(Context context) {
        this.context = context;
    }

    public List<AppModule> loadModules() {
        List<AppModule> modules = new ArrayList<>();
        Bundle metaData;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return modules;
        }
        if (metaData == null) return modules;
        for (String key : metaData.keySet()) {
            // String.valueOf lets a non-string value be compared by its text. Module order follows
            // the Bundle's keySet iteration.
            if (!MODULE_VALUE.equals(String.valueOf(metaData.get(key)))) continue;
            try {
                // The class needs an accessible no-argument constructor. An exception thrown
                // inside that constructor arrives as InvocationTargetException and is caught below
                // as well.
                modules.add((AppModule) Class.forName(key).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w(TAG, "cannot load module " + key, e);
            }
        }
        return modules;
    }
}
