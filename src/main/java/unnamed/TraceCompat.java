/*
 * Wraps android.os.Trace sections; the IfSupported variants call through only on API 18 or later,
 * where Trace exists. Begin and end calls must be paired on the same thread.
 */
package unnamed;

import android.os.Build;

import android.os.Trace;

public final class TraceCompat {

    public static void beginSectionIfSupported(String section) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            beginSection(section);
        }
    }

    public static void beginSection(String section) {
        Trace.beginSection(section);
    }

    public static void endSectionIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            endSection();
        }
    }

    public static void endSection() {
        Trace.endSection();
    }
}
