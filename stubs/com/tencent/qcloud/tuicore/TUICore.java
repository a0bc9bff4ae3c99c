/*
 * Stand-in for TUICore (Tencent TUIKit, not served): a registry of named services and of event
 * subscribers, and activity start by the activity's simple class name among the app's declared activities.
 */
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * In this stub, services and event subscribers sit in two in-memory maps, with events keyed by key
 * and subKey joined with a slash. startActivity resolves a simple name by scanning the app's
 * declared activities for one whose name ends in a dot plus that name.
 */
public class TUICore {
    private static final String TAG = "TUICore";
    private static final Map<String, ITUIService> SERVICES = new ConcurrentHashMap<>();
    private static final Map<String, List<ITUINotification>> EVENTS = new ConcurrentHashMap<>();

    public static void registerService(String serviceName, ITUIService service) {
        if (serviceName != null && service != null) SERVICES.put(serviceName, service);
    }

    public static void unregisterService(String serviceName) {
        SERVICES.remove(serviceName);
    }

    public static ITUIService getService(String serviceName) {
        return SERVICES.get(serviceName);
    }

    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        ITUIService service = SERVICES.get(serviceName);
        if (service == null) {
            Log.w(TAG, "callService: no service " + serviceName);
            return null;
        }
        return service.onCall(method, param);
    }

    public static void registerEvent(String key, String subKey, ITUINotification notification) {
        if (notification == null) return;
        List<ITUINotification> list = EVENTS.get(key + "/" + subKey);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            EVENTS.put(key + "/" + subKey, list);
        }
        if (!list.contains(notification)) list.add(notification);
    }

    public static void unRegisterEvent(String key, String subKey, ITUINotification notification) {
        List<ITUINotification> list = EVENTS.get(key + "/" + subKey);
        if (list != null) list.remove(notification);
    }

    public static void notifyEvent(String key, String subKey, Map<String, Object> param) {
        List<ITUINotification> list = EVENTS.get(key + "/" + subKey);
        if (list == null) return;
        for (ITUINotification n : new ArrayList<>(list)) n.onNotifyEvent(key, subKey, param);
    }

    /** starter: an Activity, a Fragment or any Context; activityName: the simple name of a declared activity. */
    public static void startActivity(Object starter, String activityName, Bundle param) {
        Context context = starter instanceof Fragment ? ((Fragment) starter).getContext()
                : starter instanceof Context ? (Context) starter : TUILogin.getAppContext();
        if (context == null) return;
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.w(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent().setClassName(context, className);
        if (param != null) intent.putExtras(param);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param);
    }

    private static String findActivity(Context context, String simpleName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities == null) return null;
            for (ActivityInfo a : info.activities) {
                if (a.name.endsWith("." + simpleName)) return a.name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "findActivity", e);
        }
        return null;
    }
}
