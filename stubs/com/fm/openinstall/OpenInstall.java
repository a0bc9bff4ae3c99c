/*
 * Stand-in for the OpenInstall attribution SDK (vendor jar, not served): the members the app calls.
 * It keeps its state in memory: no install link was followed on this machine, so the install and
 * wake-up queries answer with empty attribution data; reported register and effect events are
 * kept in order in events().
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OpenInstall {
    private static boolean serial = true;
    private static boolean preInitDone;
    private static boolean initDone;
    private static final List<String> events = new ArrayList<>();

    private OpenInstall() {
    }

    public static void serialEnabled(boolean enabled) {
        serial = enabled;
    }

    public static void preInit(Context context) {
        preInitDone = true;
    }

    public static void init(Context context) {
        if (!preInitDone) throw new IllegalStateException("OpenInstall.preInit must run before init");
        initDone = true;
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        // Only an intent that carries OpenInstall link data is a wake-up; this machine has none.
    }

    public static void getInstall(AppInstallListener listener) {
        checkInit();
        listener.onInstallFinish(new AppData(), null);
    }

    public static synchronized void reportRegister() {
        checkInit();
        events.add("register");
    }

    public static synchronized void reportEffectPoint(String pointId, long value, Map<String, String> extras) {
        checkInit();
        events.add("effect:" + pointId + ":" + value + ":" + extras);
    }

    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    private static void checkInit() {
        if (!initDone) throw new IllegalStateException("OpenInstall not initialized");
    }
}
