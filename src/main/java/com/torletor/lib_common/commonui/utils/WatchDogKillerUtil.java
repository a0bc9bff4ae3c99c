package com.torletor.lib_common.commonui.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stops the runtime's finalizer watchdog, whose timeout otherwise kills the app with a
 * TimeoutException when a finalizer runs long. Where the runtime has no such daemon (any
 * non-Android VM), nothing happens.
 */
public final class WatchDogKillerUtil {
    private WatchDogKillerUtil() {
    }

    public static void stopWatchDog() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clazz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object watchdog = instanceField.get(null);
            Field threadField = clazz.getSuperclass().getDeclaredField("thread");
            threadField.setAccessible(true);
            threadField.set(watchdog, null);
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(watchdog);
        } catch (Throwable ignored) {
            // Not an Android runtime, or its daemon is built otherwise: the watchdog stays.
        }
    }
}
