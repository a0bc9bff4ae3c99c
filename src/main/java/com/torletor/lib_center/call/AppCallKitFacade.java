/*
 * Builds facades around a context and an optional call bean, and routes one-to-one, group and join
 * calls either to a self-hosted RTC launcher or to TUICallKit. dialGuarded first checks that the
 * launching activity is still the live foreground page, then claims a call application from the
 * bean. Kit entries are preferred when they are found by reflection: a four-argument calls or a
 * two-argument join, with each argument converted to that method's own parameter types (enum by
 * name, field-by-field copy, proxied callback); otherwise the typed kit methods are used. Static
 * state is shared by all instances: the V2 switch flags, the face-renderer flag with its lock, and
 * the map of PC-answer-only call ids.
 */
package com.torletor.lib_center.call;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.torletor.lib_http.bean.CallApplication;
import com.torletor.lib_http.bean.CallResBean;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKitImpl;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.Logger2;
import unnamed.AppLifecycleTracker;
import unnamed.UserSession;

/**
 * Entry point for launching and recovering TUICallKit calls. Kit entries that
 * differ between versions are looked up and invoked through reflection.
 */
public final class AppCallKitFacade {

    // Value sent with the forceUseV2API experimental switch; off by default.
    public static volatile boolean forceV2Api = false;
    // Whether the experimental V2 switch has already been applied.
    public static volatile boolean experimentalApiEnabled = false;
    // Set once FURenderer has been set up; guards against duplicate setup.
    public static volatile boolean faceRenderReady = false;
    /**
     * Monitor for the double-checked face-renderer setup in initFaceRenderer, so that concurrent
     * facades run the setup at most once per successful attempt.
     */
    public static final Object faceSetupLock = new Object();

    // Call ids marked as PC-answer-only, mapped to their expiry time.
    public static final long PENDING_CALL_TTL_MS = 2 * 60 * 1000L;
    /**
     * Values are absolute wall-clock expiry times (now + 120000 ms); entries leave the map only
     * through markPendingCall(id, false) or when applyPendingPcAnswerOnly consumes them.
     */
    public static final ConcurrentHashMap<String, Long> pendingCallIds = new ConcurrentHashMap<>();

    /**
     * Application context, so holding it does not pin an activity; toasts, the kit and the engine
     * are all created from it.
     */
    public final Context appContext;
    // Weak so the facade does not keep the activity alive.
    public final WeakReference<Activity> activityRef;
    /**
     * May be null; dialGuarded reports an error and dials nothing until a bean is attached through
     * withBean.
     */
    public final CallResBean callBean;

    public AppCallKitFacade(Context context) {
        // Facades built this way have no bean, so their dial methods fail until withBean is used.
        this(context, null);
    }

    public AppCallKitFacade(Context context, CallResBean callBean) {
        this.appContext = context.getApplicationContext();
        this.callBean = callBean;
        // A non-activity context leaves the reference empty, which makes every guarded dial fail
        // the page check.
        this.activityRef = new WeakReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public static AppCallKitFacade from(Context context) {
        AppCallKitFacade facade = new AppCallKitFacade(context);
        // Face setup runs here, but the static flag limits it to once per process after it first
        // succeeds.
        facade.initFaceRenderer();
        return facade;
    }

    public AppCallKitFacade withBean(@Nullable CallResBean resBean) {
        if (resBean == null) {
            Logger2.warn("Call application required");
            // Callers must handle the null result; no facade is returned without a bean.
            return null;
        }
        Activity activity = activityRef.get();
        // The fields are final, so a new facade is built instead. It keeps the activity while it
        // is alive and otherwise uses the application context, which then fails the page check in
        // dialGuarded.
        return new AppCallKitFacade(activity == null ? appContext : activity, resBean);
    }

    public static void setForceV2Api(boolean enable) {
        forceV2Api = enable;
        // Re-apply the experimental switch on the next call launch.
        experimentalApiEnabled = false;
    }

    public final void initFaceRenderer() {
        // Unlocked fast path on the volatile flag; the check is repeated under the lock below so
        // only one thread performs the setup.
        if (faceRenderReady)
            return;
        // Setup is skipped entirely when the session reports the face feature as off.
        if (!UserSession.isFaceUnityEnabledWith(true))
            return;
        synchronized (faceSetupLock) {
            if (faceRenderReady)
                return;
            try {
                // Loaded by name so the renderer module can be absent; any failure leaves the flag
                // false and a later facade tries again.
                Class<?> renderClass = Class.forName("com.torvavio.faceunity.nama.FURenderer");
                Object instance = renderClass.getDeclaredMethod("getInstance").invoke(null);
                // Prefer setupAsync, falling back to setup on builds without it.
                Method setup = null;
                try {
                    setup = renderClass.getDeclaredMethod("setupAsync", Context.class);
                } catch (NoSuchMethodException ignored) {
                    // If neither method exists, this NoSuchMethodException reaches the outer catch
                    // and the flag stays false.
                    setup = renderClass.getDeclaredMethod("setup", Context.class);
                }
                setup.invoke(instance, appContext);
                // Set only after the setup call returned without throwing.
                faceRenderReady = true;
            } catch (Throwable ignored) {
                // Optional face-engine integration; absence must not break calls.
            }
        }
    }

    /**
     * Shared TUICallKitImpl instance.
     */
    public final TUICallKitImpl getCallKit() {
        // Every kit-facing method here obtains the kit through this call rather than caching it.
        return TUICallKitImpl.createInstance(appContext);
    }

    /**
     * Dial a 1v1 video call with default parameters.
     */
    public void dialVideo(String targetUserId) {
        dialMedia(targetUserId, TUICallDefine.MediaType.Video);
    }

    public void dialAudio(String targetUserId) {
        dialMedia(targetUserId, TUICallDefine.MediaType.Audio);
    }

    public void dialMedia(String targetUserId, TUICallDefine.MediaType mediaType) {
        // With no callback, failures in dialGuarded surface as a toast instead.
        dialWithParams(targetUserId, mediaType, null, null);
    }

    /**
     * Dial with optional call parameters and callback.
     */
    public void dialWithParams(String userId, TUICallDefine.MediaType mediaType,
                               TUICallDefine.CallParams callParams, TUICommonDefine.Callback callback) {
        // Passing no liveness flag leaves only the activity, foreground and current-page checks.
        dialGuarded(userId, mediaType, callParams, callback, null);
    }

    /**
     * Claims a call application from the bean, then dials through the self-hosted
     * RTC launcher or TUICallKit. Fails when the calling page is gone or is no
     * longer the current foreground activity.
     */
    public void dialGuarded(String userId, TUICallDefine.MediaType mediaType,
                            TUICallDefine.CallParams callParams, TUICommonDefine.Callback callback,
                            @Nullable AtomicBoolean activityAlive) {
        CallApplication application = null;
        // Without a bean no application can be claimed; the error goes to the callback with code
        // 409 or, lacking one, to a toast.
        if (callBean == null) {
            if (callback != null)
                callback.onError(409, "请重新申请通话线路");
            else
                Toast.makeText(appContext, "请重新申请通话线路", Toast.LENGTH_SHORT).show();
            return;
        }
        Activity activity = activityRef.get();
        try {
            // Any failed condition throws into the catch below, so a stale page is reported
            // exactly like a failed claim: the same 409 code, and nothing is dialled.
            if ((activityAlive != null && !activityAlive.get()) || activity == null || activity.isFinishing()
                    || activity.isDestroyed() || !AppLifecycleTracker.isForeground()
                    || AppLifecycleTracker.activityTracker.getCurrentActivity() != activity) {
                throw new IllegalStateException("Call page changed");
            }
            // Video maps to 3, Audio to 2 and any other media type to 0; this code is passed to
            // claimApplication.
            int mediaTypeCode = mediaType == TUICallDefine.MediaType.Video ? 3
                    : (mediaType == TUICallDefine.MediaType.Audio ? 2 : 0);
            UserSession userSession = UserSession.INSTANCE;
            // The claim uses the session's own user and session id, the callee and the monotonic
            // clock; an exception thrown here is also handled by the catch below.
            application = callBean.claimApplication(
                    userSession.userId(), userSession.currentSessionId(),
                    userId, mediaTypeCode, SystemClock.elapsedRealtime());
        } catch (Exception e) {
            if (callback != null)
                callback.onError(409, "通话申请已失效，请重新拨打");
            else
                Toast.makeText(appContext, "通话申请已失效，请重新拨打", Toast.LENGTH_SHORT).show();
            return;
        }

        // Self-hosted calls leave through the RTC launcher and never reach TUICallKit; the camera
        // argument is the negation of the no-face-answer camera-disabled setting.
        if (application.isSelfIm()) {
            SelfRtcCallLauncher.dial(activity, application,
                    !TUICallingStatusManager.sharedInstance(appContext).isNoFaceAnswerCameraDisabled(),
                    callback, activityAlive);
            return;
        }

        if (application.getPcAnswerOnly()) {
            // Adds pcAnswerOnly to the JSON userData and clears the offline push info; params is
            // created if it was null.
            callParams = withPcAnswerOnly(callParams);
        }
        // Prefer the reflective calls() entry; fall back to call().
        if (!tryGroupCallReflective(Collections.singletonList(userId), mediaType, callParams, callback)) {
            getCallKit().call(userId, mediaType, callParams, callback);
        }
    }

    public boolean isRecentIncomingCallActive() {
        return getCallKit().isRecentIncomingCallActive();
    }

    /**
     * Group call; prefers the reflective calls() entry and falls back to groupCall.
     */
    public void groupCall(String groupId, List<String> userIdList, TUICallDefine.MediaType mediaType) {
        // Always yields a params object, which carries the group id when one is given.
        TUICallDefine.CallParams callParams = attachGroupId(null, groupId);
        if (tryGroupCallReflective(userIdList, mediaType, callParams, null)) {
            return;
        }
        // Fallback when calls() is missing or fails: the typed groupCall with the group id and no
        // params or callback.
        getCallKit().groupCall(groupId, userIdList, mediaType);
    }

    public void groupCallWithParams(String groupId, List<String> userIdList, TUICallDefine.MediaType mediaType,
                                    TUICallDefine.CallParams callParams, TUICommonDefine.Callback callback) {
        if (tryGroupCallReflective(userIdList, mediaType, attachGroupId(callParams, groupId), callback)) {
            return;
        }
        getCallKit().groupCall(groupId, userIdList, mediaType, callParams, callback);
    }

    /**
     * Marks a call id as PC-answer-only for two minutes, or clears the mark.
     */
    public static void markPendingCall(@Nullable String callId, boolean pending) {
        // Null or blank ids are ignored, and ids are trimmed: " abc " is stored as "abc" with
        // expiry now + 120000.
        String id = callId == null ? "" : callId.trim();
        if (id.isEmpty())
            return;
        if (pending)
            pendingCallIds.put(id, System.currentTimeMillis() + PENDING_CALL_TTL_MS);
        else
            pendingCallIds.remove(id);
    }

    /**
     * Consumes the mark for the call id and, if it has not expired, applies the
     * PC-answer-only flag to the parameters.
     */
    public final TUICallDefine.CallParams applyPendingPcAnswerOnly(@Nullable String callId,
                                                                   TUICallDefine.CallParams callParams) {
        String id = callId == null ? "" : callId.trim();
        // remove both reads and consumes the mark, so it applies at most once; an expired mark is
        // discarded too. Marked at t, applied at t+90 s, the flag is added; applied at t+150 s,
        // params come back unchanged.
        Long expiresAt = id.isEmpty() ? null : pendingCallIds.remove(id);
        if (expiresAt != null && expiresAt >= System.currentTimeMillis()) {
            return withPcAnswerOnly(callParams);
        }
        return callParams;
    }

    public final TUICallDefine.CallParams attachGroupId(@Nullable TUICallDefine.CallParams callParams, @Nullable String groupId) {
        // A caller's params object is modified in place and returned, not copied.
        TUICallDefine.CallParams params = callParams == null ? new TUICallDefine.CallParams() : callParams;
        if (groupId != null && !groupId.trim().isEmpty()) {
            TUICallKitImpl.attachCompatChatGroupId(params, groupId);
        }
        return params;
    }

    /**
     * Join an existing call by id.
     */
    public void joinCall(String callId, TUICommonDefine.Callback callback) {
        // Joining only works through a reflective join(callId, callback); otherwise only a warning
        // is logged.
        if (tryJoinReflective(callId, callback)) {
            return;
        }
        Logger2.warn("Current TUICallKit does not support join(callId)");
    }

    public void queryOfflineCall() {
        getCallKit().queryOfflineCall();
    }

    /**
     * Marks the given call id for recovery after an offline push click.
     */
    public void recoverOfflinePushClick(String promptCallId) {
        getCallKit().markOfflinePushClickRecovery(promptCallId);
    }

    /**
     * Restores the active call UI after a notification click.
     */
    public boolean recoverActiveCallUi(String promptCallId) {
        return getCallKit().recoverActiveCallUiFromNotificationClick(promptCallId);
    }

    public boolean recoverActiveCall(String promptCallId) {
        // Same behaviour as recoverActiveCallUi.
        return recoverActiveCallUi(promptCallId);
    }

    public final TUICallDefine.CallParams withPcAnswerOnly(@Nullable TUICallDefine.CallParams callParams) {
        TUICallDefine.CallParams params = callParams == null ? new TUICallDefine.CallParams() : callParams;
        try {
            // Existing userData must parse as a JSON object to be kept. For example, {"a":2}
            // becomes {"a":2,"pcAnswerOnly":1}.
            JSONObject custom = params.userData == null || params.userData.trim().isEmpty()
                    ? new JSONObject() : new JSONObject(params.userData);
            custom.put("pcAnswerOnly", 1);
            params.userData = custom.toString();
            // Offline push info is cleared along with the flag.
            params.offlinePushInfo = null;
        } catch (Exception e) {
            // If userData is not a JSON object, it is replaced outright and its previous content
            // is lost.
            params.userData = "{\"pcAnswerOnly\":1}";
            params.offlinePushInfo = null;
        }
        return params;
    }

    /**
     * Double-checked on the class monitor, so the switch is sent at most once until setForceV2Api
     * resets the flag.
     */
    public final void enableExperimentalApi(Object callKitImpl) {
        if (experimentalApiEnabled)
            return;
        synchronized (AppCallKitFacade.class) {
            if (experimentalApiEnabled)
                return;
            // Kits without the calls() entry do not get the switch.
            if (findMethod(callKitImpl.getClass(), "calls", 4) == null)
                return;
            try {
                // Payload: {"api":"forceUseV2API","params":{"enable":forceV2Api}}.
                JSONObject params = new JSONObject();
                params.put("enable", forceV2Api);
                JSONObject api = new JSONObject();
                api.put("api", "forceUseV2API");
                api.put("params", params);
                // The kit's own one-argument callExperimentalAPI is preferred; the engine instance
                // is used only when the kit has none.
                Method experimental = findMethod(callKitImpl.getClass(), "callExperimentalAPI", 1);
                if (experimental != null) {
                    experimental.invoke(callKitImpl, api.toString());
                } else {
                    TUICallEngine.createInstance(appContext).callExperimentalAPI(api.toString());
                }
                // Set only after a successful send; any throwable is swallowed and the next call
                // retries.
                experimentalApiEnabled = true;
            } catch (Throwable ignored) {
            }
        }
    }

    public final boolean tryGroupCallReflective(List<String> userIdList, TUICallDefine.MediaType mediaType,
                                                @Nullable TUICallDefine.CallParams callParams, TUICommonDefine.Callback callback) {
        // An empty list returns false, so callers fall back to their typed kit call.
        if (userIdList == null || userIdList.isEmpty()) return false;
        TUICallKitImpl kit = getCallKit();
        Method groupCall = findMethod(kit.getClass(), "calls", 4);
        if (groupCall == null) return false;
        enableExperimentalApi(kit);
        try {
            // Parameter positions are assumed: list, media type, params, callback.
            Class<?>[] params = groupCall.getParameterTypes();
            Object media = convertValue(mediaType, params[1]);
            // Missing params become a fresh no-argument instance of the kit's own params type; a
            // null here means that could not be built.
            Object callParamsValue = callParams == null ? newInstanceOf(params[2]) : convertValue(callParams, params[2]);
            Object callbackValue = adaptCallback(callback, params[3]);
            // The list is copied, so the kit gets its own ArrayList, not the caller's list.
            groupCall.invoke(kit, new ArrayList<>(userIdList), media, callParamsValue, callbackValue);
            return true;
        } catch (Exception ignored) {
            // Any exception, including one thrown inside the kit method, returns false and leads
            // the caller to its fallback.
            return false;
        }
    }

    public final boolean tryJoinReflective(String callId, TUICommonDefine.Callback callback) {
        // Blank ids are rejected, but a valid id is passed on untrimmed.
        if (callId == null || callId.trim().isEmpty()) return false;
        TUICallKitImpl kit = getCallKit();
        Method join = findMethod(kit.getClass(), "join", 2);
        if (join == null) return false;
        enableExperimentalApi(kit);
        try {
            Class<?>[] params = join.getParameterTypes();
            Object callbackValue = adaptCallback(callback, params[1]);
            join.invoke(kit, callId, callbackValue);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Nullable
    public static Method findMethod(Class<?> clazz, String name, int paramCount) {
        Class<?> cursor = clazz;
        while (cursor != null) {
            for (Method method : cursor.getDeclaredMethods()) {
                if (name.equals(method.getName()) && method.getParameterTypes().length == paramCount) {
                    method.setAccessible(true);
                    return method;
                }
            }
            cursor = cursor.getSuperclass();
        }
        return null;
    }

    @Nullable
    public final Object adaptCallback(@Nullable TUICommonDefine.Callback callback, Class<?> targetType) {
        // Null stays null; a callback of the target type is passed through as is; a non-interface
        // type cannot be proxied and gives null.
        if (callback == null) return null;
        if (targetType.isInstance(callback)) return callback;
        if (!targetType.isInterface()) return null;

        // Only onSuccess and onError are forwarded; every other proxied method, including
        // toString, just returns a default. onError with args [1001, "x"] calls onError(1001,
        // "x"); missing args give -1 and "".
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if ("onSuccess".equals(name)) {
                    callback.onSuccess();
                } else if ("onError".equals(name)) {
                    int code = args != null && args.length > 0 && args[0] instanceof Number
                            ? ((Number) args[0]).intValue() : -1;
                    String message = args != null && args.length > 1 ? String.valueOf(args[1]) : "";
                    callback.onError(code, message);
                }
                // Returns a default for the target method's return type so the proxy never hands
                // null back to a primitive return.
                return defaultValue(method.getReturnType());
            }
        };
        return Proxy.newProxyInstance(targetType.getClassLoader(), new Class[]{targetType}, handler);
    }

    @Nullable
    public final Object defaultValue(Class<?> returnType) {
        // Void and any non-primitive return type get null; the primitive types get a zero or false
        // value.
        if (returnType == void.class) return null;
        if (returnType == boolean.class) return false;
        if (returnType == int.class || returnType == short.class || returnType == byte.class || returnType == char.class) return 0;
        if (returnType == long.class) return 0L;
        if (returnType == float.class) return 0f;
        if (returnType == double.class) return 0d;
        return null;
    }

    @Nullable
    public final Object convertValue(@Nullable Object source, Class<?> targetType) {
        if (source == null || targetType == null) return null;
        if (targetType.isInstance(source)) return source;
        if (targetType.isEnum() && source instanceof Enum<?>) {
            try {
                // Converts across enum types by constant name, so Video maps to the target's
                // Video; a name the target lacks gives null.
                return Enum.valueOf((Class<Enum>) targetType, ((Enum<?>) source).name());
            } catch (Exception ignored) {
                return null;
            }
        }
        if (targetType == String.class) return String.valueOf(source);
        if ((targetType == int.class || targetType == Integer.class) && source instanceof Number) {
            return ((Number) source).intValue();
        }
        if ((targetType == long.class || targetType == Long.class) && source instanceof Number) {
            return ((Number) source).longValue();
        }
        if ((targetType == boolean.class || targetType == Boolean.class) && source instanceof Boolean) {
            return source;
        }
        if (List.class.isAssignableFrom(targetType) && source instanceof List) {
            return source;
        }

        // The fallback needs a no-argument constructor; without one the result is null.
        Object target = newInstanceOf(targetType);
        if (target == null) return null;
        copyFields(source, target);
        return target;
    }

    @Nullable
    public final Object newInstanceOf(Class<?> targetType) {
        try {
            // Private no-argument constructors are also used, via setAccessible.
            Constructor<?> constructor = targetType.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception ignored) {
            return null;
        }
    }

    public final void copyFields(Object source, Object target) {
        // Walks the source class and its superclasses; null source values are skipped so the
        // target keeps its defaults, and a failure on one field does not stop the rest.
        Class<?> clazz = source.getClass();
        while (clazz != null) {
            for (Field field : clazz.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object sourceValue = field.get(source);
                    if (sourceValue == null) continue;
                    // Falls back to a public setter when no same-named field can take the value.
                    if (setFieldReflective(target, field.getName(), sourceValue)) continue;
                    setViaSetter(target, field.getName(), sourceValue);
                } catch (Exception ignored) {
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    /**
     * Looks up a same-named field up the target's hierarchy and converts the value to that field's
     * type, so nested objects are copied recursively through convertValue.
     */
    public final boolean setFieldReflective(Object target, String fieldName, Object sourceValue) {
        Class<?> cursor = target.getClass();
        while (cursor != null) {
            try {
                Field targetField = cursor.getDeclaredField(fieldName);
                targetField.setAccessible(true);
                Object converted = convertValue(sourceValue, targetField.getType());
                // A null cannot go into a primitive field; returning false lets the caller try a
                // setter.
                if (converted == null && targetField.getType().isPrimitive()) return false;
                targetField.set(target, converted);
                return true;
            } catch (NoSuchFieldException ignored) {
                cursor = cursor.getSuperclass();
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }

    public final boolean setViaSetter(Object target, String fieldName, Object sourceValue) {
        // A field named userData gives setUserData; only public methods, including inherited ones,
        // are checked.
        String setterName = "set" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        for (Method method : target.getClass().getMethods()) {
            if (!setterName.equals(method.getName()) || method.getParameterTypes().length != 1) continue;
            try {
                Object converted = convertValue(sourceValue, method.getParameterTypes()[0]);
                // A null cannot be passed to a primitive parameter, so the next candidate setter
                // is tried instead.
                if (converted == null && method.getParameterTypes()[0].isPrimitive()) continue;
                method.invoke(target, converted);
                return true;
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
