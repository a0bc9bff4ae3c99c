package com.ralbelia.pei;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Every Robolectric start (the harness's and each test's): Retrofit sees Android, as on a phone, so its
 * answers come back on the main looper. Retrofit picks its platform once per class loader from the VM's
 * name, which on the JVM isn't Android's, so the name is Android's while Retrofit's platform loads.
 * Registered in META-INF/services; the program's own client is unchanged.
 */
public final class RetrofitOnMainLooper implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Android's executor holds the main looper, which the sandbox's first start prepares only after this.
        if (Looper.getMainLooper() == null) Looper.prepareMainLooper();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
