/* Stand-in for the MSA OAID SDK's loader (vendor AAR, not served; the real one loads native code): nothing to load here. */
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
