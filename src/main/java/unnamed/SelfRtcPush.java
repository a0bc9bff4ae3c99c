/*
 * Recognises self_rtc_call pushes in Android intents, raw JSON or maps and posts an incoming-call
 * notification. extractPayload gathers candidate JSON strings, and SelfRtcPayload.Companion.parse
 * turns them into a ParseResult. acceptPayload and showIncomingCall accept only valid results and
 * first run cancelStaleCall, which bumps the RtcCallDirectoryManager revision when the call
 * targets the signed-in user. showIncomingCall then deduplicates through the shared recentPayloads
 * map, locked on itself, before building a notification. That notification's intent carries the
 * call back in an "ext" extra that extractPayload reads.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SelfRtcPush {
    public static final SelfRtcPush INSTANCE = new SelfRtcPush();

    /**
     * Maps "uid/callId" to the call's expiry in millis; insertion order lets the size cap drop the
     * oldest key, and every access happens while holding this map's lock.
     */
    public static final LinkedHashMap<String, Long> recentPayloads = new LinkedHashMap();

    @JvmStatic
    public static final boolean isSelfRtcIntent(Intent intent) {
        SelfRtcPush selfRtcPush = INSTANCE;
        // Unlike hasValidPayload, this path also runs cancelStaleCall when the payload is valid.
        return selfRtcPush.acceptPayload(selfRtcPush.extractPayload(intent));
    }

    @JvmStatic
    public static final boolean hasValidPayload(Intent intent) {
        return INSTANCE.extractPayload(intent).isValid();
    }

    @JvmStatic
    public static final boolean isSelfRtcJson(String raw) {
        return INSTANCE.acceptPayload(SelfRtcPayload.Companion.parse(raw));
    }

    @JvmStatic
    public static final boolean isValidJsonPayload(String raw) {
        return SelfRtcPayload.Companion.parse(raw).isValid();
    }

    @JvmStatic
    public static final SelfRtcPayload.ParseResult parsePayload(Map<String, String> data) {
        // A null map is passed on to parse as null; otherwise the map is serialised to a JSON
        // string first.
        return SelfRtcPayload.Companion.parse(data != null ? new JSONObject(data).toString() : null);
    }

    public final boolean acceptPayload(SelfRtcPayload.ParseResult result) {
        if (!result.isValid()) {
            return false;
        }
        // Runs only for valid results, so an invalid payload never touches the call directory.
        SelfRtcPush.INSTANCE.cancelStaleCall(result);
        return true;
    }

    @JvmStatic
    public static final void cancelStaleCall(SelfRtcPayload.ParseResult result) {
        SelfRtcPayload.CallInfo callInfo = result.getCallInfo();


        if (callInfo != null && UserSession.isRtcEnabled()) {
            // toLongOrNull yields null for a missing or non-numeric uid, which skips the bump; uid
            // "1001" with toUid 1001 bumps.
            Long selfUid = StringsKt.toLongOrNull(UserSession.getUid());
            long toUid = callInfo.getToUid();
            if (selfUid != null && selfUid.longValue() == toUid) {
                RtcCallDirectoryManager.instance.bumpRevision();
            }
        }
    }

    public final SelfRtcPayload.ParseResult extractPayload(Intent intent) {
        if (intent == null) {
            // A null intent yields a result built with false and no call info.
            return new SelfRtcPayload.ParseResult(false, null);
        }
        // Candidate JSON strings are collected in order: the extras object, raw "ext" and
        // "offlinePushIntentData" strings, the key_message extra map, and finally the URI query
        // object.
        ArrayList payloads = new ArrayList();
        boolean isSelfRtc = false;
        // Candidates come from the extras, a push SDK message and the URI query; any failure stops collecting
        try {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // The source marker is remembered separately so the result can still be flagged
                // when nothing parses.
                isSelfRtc = Intrinsics.areEqual(extras.get("source"), "self_rtc_call");
                JSONObject object = new JSONObject();
                String[] extraKeys = {"source", "mediaProvider", "protocolVersion", "action", "callId", "fromUid", "toUid", "callType", "expiresAtMillis", "ext", "entity", "data"};
                for (String key : extraKeys) {
                    Object rawValue = extras.get(key);
                    // Only String and Number extras are copied; other types, such as nested
                    // bundles, are left out.
                    if (rawValue instanceof String || rawValue instanceof Number) {
                        String extra = key;
                        Object value = rawValue;
                        object.put(extra, value);
                    }
                }


                // This object is added even when no key matched, in which case the candidate is
                // "{}".
                String raw = object.toString();
                payloads.add(raw);
                String[] extraKeys2 = {"ext", "offlinePushIntentData"};
                for (String key2 : extraKeys2) {
                    Object rawValue2 = extras.get(key2);
                    String raw2 = rawValue2 instanceof String ? (String) rawValue2 : null;
                    if (raw2 != null) {
                        payloads.add(raw2);
                    }
                }
                Object data = extras.get("key_message");
                if (data != null) {
                    // getExtra is found by reflection; an object without it throws, which lands in
                    // the catch below and keeps only the candidates gathered so far.
                    Object data2 = data.getClass().getMethod("getExtra", new Class[0]).invoke(data);
                    Map<?, ?> map = data2 instanceof Map ? (Map) data2 : null;
                    if (map != null) {
                        String raw3 = new JSONObject(map).toString();
                        payloads.add(raw3);
                    }
                }
            }
            Uri data3 = intent.getData();
            // Only hierarchical URIs are read, since getQueryParameter throws on opaque ones.
            if (data3 != null && data3.isHierarchical()) {
                JSONObject object2 = new JSONObject();
                String[] extraKeys3 = {"source", "mediaProvider", "protocolVersion", "action", "callId", "fromUid", "toUid", "callType", "expiresAtMillis", "ext", "entity", "data"};
                for (String key3 : extraKeys3) {
                    String raw4 = data3.getQueryParameter(key3);
                    if (raw4 != null) {
                        // Query values are stored as strings, whereas extras may keep their
                        // numeric type.
                        object2.put(key3, raw4);
                    }
                }
                String raw5 = object2.optString("source");
                // The flag stays true once the extras set it, whatever the URI says.
                if (isSelfRtc || Intrinsics.areEqual(raw5, "self_rtc_call")) {
                    isSelfRtc = true;
                }
                String raw6 = object2.toString();
                payloads.add(raw6);
            }
        } catch (Exception e) {
        }
        Object[] array = payloads.toArray(new String[0]);
        SelfRtcPayload.ParseResult parseResult = SelfRtcPayload.Companion.parse((String[]) Arrays.copyOf(array, array.length));
        // An intent marked as self_rtc_call whose candidates all fail to parse still gets a result
        // built with true, with no call info.
        if (isSelfRtc && !parseResult.isValid()) {
            return new SelfRtcPayload.ParseResult(true, null);
        }
        return parseResult;
    }

    @JvmStatic
    public static final boolean showIncomingCall(Context context, SelfRtcPayload.ParseResult result) {
        // Invalid input is the only case that returns false; every later path returns true,
        // whether or not a notification is posted.
        if (!result.isValid()) {
            return false;
        }
        INSTANCE.cancelStaleCall(result);
        SelfRtcPayload.CallInfo callInfo = result.getCallInfo();
        if (callInfo == null) {
            return true;
        }
        UserSession session = UserSession.INSTANCE;
        String selfUidText = session.getUid();
        Long selfUid = StringsKt.toLongOrNull(selfUidText);
        if (selfUid != null) {
            long selfUidLong = selfUid.longValue();
            long now = System.currentTimeMillis();
            // A notification is posted only when there is a context, RTC is enabled, the call is
            // active for this uid at now, the app is not in the foreground and do-not-disturb is
            // off.
            if (context != null && session.isRtcEnabled() && callInfo.isActiveAt(selfUidLong, now) && !AppLifecycleTracker.isForeground() && !DoNotDisturb.isEnabled()) {
                LinkedHashMap<String, Long> recentMap = recentPayloads;
                synchronized (recentMap) {
                    Set<Map.Entry<String, Long>> entrySet = recentMap.entrySet();
                    // Expired entries are pruned before the duplicate check, so a call whose
                    // expiry has passed no longer blocks a new notification.
                    entrySet.removeIf(entry -> isExpired(now, entry));
                    String key = selfUidLong + "/" + callInfo.getCallId();
                    // The same uid and callId already notified and not expired means return
                    // without posting again.
                    if (recentMap.containsKey(key)) {
                        return true;
                    }
                    JSONObject json;
                    try {
                        // The call is rebuilt with protocolVersion 1 and action 2 in place of the
                        // incoming values.
                        json = new JSONObject().put("source", "self_rtc_call").put("mediaProvider", callInfo.getMediaProvider()).put("protocolVersion", 1).put("action", 2).put("callId", callInfo.getCallId()).put("fromUid", callInfo.getFromUid()).put("toUid", callInfo.getToUid()).put("callType", callInfo.getCallType()).put("expiresAtMillis", callInfo.getExpiresAtMillis());
                    } catch (JSONException e) {
                        // sneakyThrow rethrows the checked JSONException unchecked; the throw
                        // keyword only satisfies the compiler.
                        throw sneakyThrow(e);
                    }
                    Context application = context.getApplicationContext();
                    // The activity name is the package name plus ".LaunchActivity", and the JSON
                    // rides in the "ext" extra that extractPayload reads back.
                    Intent intent = new Intent().setClassName(application, application.getPackageName() + ".LaunchActivity").putExtra("ext", json.toString());
                    try {
                        int callType = callInfo.getCallType();
                        // Call type 3 picks the video-call title; any other type picks the
                        // voice-call title.
                        boolean videoCall = callType == 3;
                        String stringText = videoCall ? "视频来电" : "语音来电";
                        Integer value = application.getApplicationInfo().icon;
                        // An icon id of 0 means the app declares no icon, so the platform's
                        // default app icon is used.
                        if (value.intValue() == 0) {
                            value = null;
                        }
                        String safeText = stringText;
                        Intent intent2 = intent;
                        // The last argument is the time left until expiry; an expiry 30000 ms
                        // after now passes 30000.
                        NotificationHelper.showNotification(application, intent2, safeText, "点击接听", value != null ? value.intValue() : android.R.drawable.sym_def_app_icon, null, null, callInfo.getExpiresAtMillis() - now);
                        // The key is recorded only after showNotification returns, so a failure
                        // leaves no entry and a later push can try again.
                        recentMap.put(key, Long.valueOf(callInfo.getExpiresAtMillis()));
                        // Keep at most 32 entries, dropping the oldest first
                        while (recentMap.size() > 32) {
                            // With insertion order, the first key is the oldest entry, so a 33rd
                            // entry evicts the earliest-posted one.
                            Set<String> keySet = recentMap.keySet();
                            Object next = CollectionsKt.first(keySet);
                            recentMap.remove(next);
                        }
                        Log.i("SelfRtcPush", "incoming_notification_posted");
                        return true;
                    } catch (RuntimeException caught) {
                        // Only the exception class name is logged, and the result is still true.
                        Log.w("SelfRtcPush", "incoming_notification_failed type=" + caught.getClass().getSimpleName());
                        return true;
                    }
                }
            }
        }
        return true;
    }

    @JvmStatic
    public static final boolean showIncomingCallFromJson(Context context, String raw) {
        return showIncomingCall(context, SelfRtcPayload.Companion.parse(raw));
    }


    public static final boolean isExpired(long now, Map.Entry entry) {
        // An entry expires once its expiry is at or before now; an expiry of 1000 at now 1000
        // counts as expired.
        return ((Number) entry.getValue()).longValue() <= now;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so the original throwable propagates unchanged
        // without being declared.
        throw (T) thrown;
    }
}
