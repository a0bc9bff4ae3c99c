/*
 * Creates one shared instance on the first getInstance and, at that moment, opens the private
 * preferences file and a single editor, all kept in static fields. Later calls ignore their
 * context argument.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences wrapper singleton. */
public class JmPrefs {

    public static volatile JmPrefs instance;
    public static SharedPreferences sharedPreferences;
    public static Context context;
    public static SharedPreferences.Editor editor;

    public static JmPrefs getInstance(Context context) {
        // Double-checked locking: the volatile instance lets calls skip the lock once it is set.
        if (instance == null) {
            synchronized (JmPrefs.class) {
                if (instance == null) {
                    JmPrefs.context = context;
                    sharedPreferences = context.getSharedPreferences("cl_jm_file", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    instance = new JmPrefs();
                }
            }
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        // Falls back to a fresh editor only if the shared one is null.
        return editor == null ? sharedPreferences.edit() : editor;
    }

    public SharedPreferences getPreferences() {
        // Falls back to reopening the same file through the saved context when the preferences
        // field is null.
        return sharedPreferences == null ? context.getSharedPreferences("cl_jm_file", Context.MODE_PRIVATE) : sharedPreferences;
    }
}
