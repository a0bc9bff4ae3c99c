/*
 * Collects communication diagnostic events (transport receipts, receive failures, connection
 * failures and recoveries, RTC call events), debounces them, stores them as a JSON array under the
 * "pending" preference key, and uploads them in batches. Public record methods fill in defaults
 * through the mask-driven *Defaults helpers and reach reportEvent. reportEvent stamps wall and
 * realtime clocks and hands the work to intakeQueue with a priority. enqueueEvent checks the
 * owner, debounces against recentEvents, appends to pending and calls scheduleFlush. The daemon
 * scheduler then runs uploadPending every 30 seconds, and that removes accepted events by eventId.
 * prefsLock guards the preferences, recentEvents and batchLimit; eventLock guards only stageMarks.
 */
package com.torletor.lib_http.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.util.AtomicFile;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import unnamed.ApiException;
import unnamed.ApiHolder;
import kotlin.jvm.JvmStatic;
import unnamed.UserSession;
import unnamed.AppLifecycleTracker;
import unnamed.AuthenticatedSession;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import unnamed.IntakeQueue;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonConverter;
import kotlin.collections.MapsKt;
import kotlin.text.MatchResult;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;

/**
 * Every piece of state is static, so the instance methods share one set of queues, maps and
 * preference data no matter which reference calls them.
 */
public final class CommunicationDiagnostics {

    /**
     * Shared instance that the static entry points and the scheduled task use to call the instance
     * methods.
     */
    public static final CommunicationDiagnostics INSTANCE = new CommunicationDiagnostics();
    /**
     * Held around every read-modify-write of the "pending" JSON string, around recentEvents in
     * enqueueEvent, and around batchLimit, so that enqueue and upload never lose each other's
     * edits.
     */
    public static final Object prefsLock = new Object();
    /**
     * Guards stageMarks only; it is never held together with prefsLock.
     */
    public static final Object eventLock = new Object();
    /**
     * Queue that reportEvent passes its work to, with a priority; its dropped and failure counters
     * are copied into every status snapshot.
     */
    public static final IntakeQueue intakeQueue =
        new IntakeQueue("communication-diagnostic-intake", 0, null, 6, null);
    /**
     * Single daemon thread, so uploads run one after another and never keep the process alive on
     * their own.
     */
    public static final ScheduledExecutorService scheduler =
        Executors.newSingleThreadScheduledExecutor(runnable -> {
            java.lang.Thread thread = new java.lang.Thread(runnable, "communication-diagnostics");
            thread.setDaemon(true);
            return thread;
        });
    /**
     * Maps each debounce key to the elapsedRealtime at which that event was last stored; insertion
     * order makes the first key the oldest entry evicted once the size passes 5000.
     */
    public static final LinkedHashMap<String, Long> recentEvents = new LinkedHashMap<String, Long>();
    /**
     * Flips to true on the first scheduleFlush so the periodic upload is scheduled only once per
     * process.
     */
    public static final AtomicBoolean flushScheduled = new AtomicBoolean(false);
    /**
     * Upload batch size: 20 normally, set to 1 after an ISOLATE outcome so events go one at a
     * time, and set back to 20 after any outcome that removes events.
     */
    public static int batchLimit = 20;
    /**
     * Key "owner:privateMessageId" maps to the messageId and the wall-clock time of its transport
     * receipt; reportReceiveFailure reads it and the map is capped at 200 entries.
     */
    public static final LinkedHashMap<String, Pair<String, Long>> stageMarks = new LinkedHashMap<>();

    @JvmStatic
    public static final void reportReceiveFailure(final long owner, final long private_msg_id, final String code) {
        final Pair<String, Long> stage;
        synchronized (eventLock) {
            stage = stageMarks.get(owner + ":" + private_msg_id);
        }

        // Pair有component1() 和 component2()
        if (stage != null && System.currentTimeMillis() - stage.component2() < 300_000L)
            recordEventDefaults(owner, "RECEIVE_FAILED", stage.component1(), null, null, code, 24, null);
    }

    /**
     * Records a communication diagnostic event for later upload.
     */
    @JvmStatic
    public static final void recordEvent(final long owner, final String stage, final String messageId,
        final String clientMessageId, final String callId, final String code) {
        // Mask 128 only forces once to false; details are passed as null explicitly.
        reportEventDefaults(INSTANCE, owner, stage, messageId, clientMessageId, callId, code, null, false, 128, null);
    }

    /**
     * Each mask bit replaces one argument with its default: 4 sets messageId "", 8 sets
     * clientMessageId "", 16 sets callId "", 32 sets code "OK". For example, 56 (8|16|32) keeps
     * messageId and blanks the rest with code "OK".
     */
    public static void recordEventDefaults(long owner, String stage, String messageId, String clientMessageId,
        String callId, String code, int mask, Object obj) {
        if ((mask & 4) != 0) {
            messageId = "";
        }
        if ((mask & 8) != 0) {
            clientMessageId = "";
        }
        if ((mask & 16) != 0) {
            callId = "";
        }
        if ((mask & 32) != 0) {
            code = "OK";
        }
        recordEvent(owner, stage, messageId, clientMessageId, callId, code);
    }

    @JvmStatic
    public static final void recordTransportReceived(final long owner, final long privateMessageId, final String messageId) {
        synchronized (eventLock) {
            // Putting a key that already exists updates its time but keeps its old place in the
            // order, so eviction follows first insertion.
            stageMarks.put(owner + ":" + privateMessageId, TuplesKt.to(messageId, System.currentTimeMillis()));
            // Evicts the oldest-inserted marks until at most 200 remain.
            while (stageMarks.size() > 200)
                stageMarks.remove(CollectionsKt.first(stageMarks.keySet()));
        }

        // Mask 56 sends empty clientMessageId and callId and code "OK", which gives the debounce
        // key "owner:TRANSPORT_RECEIVED:messageId::" that enqueueEvent clears on a receive
        // failure.
        recordEventDefaults(owner, "TRANSPORT_RECEIVED", messageId, null, null, null, 56, null);
    }

    @JvmStatic
    public static final void recordConnectionRecovered(final long owner) {
        // Mask 92 blanks all ids and sets details to null, while code stays "OK" and once stays
        // true, so enqueueEvent records the recovery only for an owner listed as unrecovered.
        reportEventDefaults(INSTANCE, owner, "CONNECTION_RECOVERED", null, null, null,
            "OK", null, true, 92, null);
    }

    @JvmStatic
    public static final void recordRtcEvent(final long owner, final String callId, final String category, final String description) {
        if (new Regex("[a-f0-9]{32}").matches(callId) && ArraysKt.toSet(new String[]{"MEDIA", "SESSION"}).contains(category)) {
            // A "stage=" token in the description takes precedence as the RTC stage.
            final Regex regex = new Regex("stage=([A-Za-z0-9_-]+)");
            final MatchResult stage = regex.find(description, 0);
            final List<String> grouped = stage != null ? stage.getGroupValues() : null;

            String rtcStage = grouped != null ? grouped.get(1) : null;

            if (rtcStage == null) {
                // Fall back to the leading words of the description, then to the category.
                final Regex regexTwo = new Regex("^[A-Za-z]+(?: [A-Za-z]+)?");
                final MatchResult regexGroup = regexTwo.find(description, 0);
                rtcStage = regexGroup != null ? regexGroup.getValue() : category;
            }

            // The detail stage is category_rtcStage, upper-cased with Locale.ROOT, with '-' and '
            // ' turned into '_' and cut to 64 characters. For example, MEDIA with "publisher video
            // bitrate" has no stage= token, so the leading-words match gives
            // "MEDIA_PUBLISHER_VIDEO". Mask 172 blanks both message ids, sets code "OK" and once
            // false, and keeps callId.
            reportEventDefaults(INSTANCE, owner, "RTC_EVENT",
                null, null, callId, null,
                MapsKt.mapOf(
                    TuplesKt.to("stage",
                        StringsKt.take(StringsKt.replace(StringsKt.replace((category + '_' + rtcStage).toUpperCase(Locale.ROOT), '-', '_', false), ' ', '_', false), 64)),
                    TuplesKt.to("result", INSTANCE.classifyResult(description)),
                    TuplesKt.to("description", description)
                ), false, 172, null);
        }
    }

    @JvmStatic
    public static final void scheduleFlush() {
        if (flushScheduled.compareAndSet(false, true))
            scheduler.scheduleWithFixedDelay(CommunicationDiagnostics::scheduledUpload, 1L, 30L, TimeUnit.SECONDS);
    }

    /**
     * Runs from intakeQueue. It drops events whose owner is not positive or differs from the
     * current session user id, so events queued before a user switch are never stored under the
     * new user.
     */
    public final void enqueueEvent(final long owner, final String stage, final String messageId,
        final String clientMessageId, final String callId, final String code, final Map<String, ?> details,
        final long clientTime, final long createdRealtime, final boolean once) {
        if (owner <= 0L)
            return;

        final Long ownerId = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserId());

        if (ownerId == null || ownerId != owner)
            return;

        try {
            // Media samples get "sample" in place of the description hash, so every sample with
            // the same detail stage and result shares one debounce key, while other descriptions
            // are told apart by hashCode.
            final String detailKey = details == null
                ? ""
                : details.get("stage") + ":" + details.get("result") + ":" + (
                (INSTANCE.isMediaDescription(String.valueOf(details.get("description"))))
                    ? "sample"
                    : String.valueOf(details.get("description")).hashCode());

            // With no details the key is "owner:stage:messageId:clientMessageId:callId"; for owner
            // 7 and empty ids, CONNECTION_FAILED gives "7:CONNECTION_FAILED:::", which matches the
            // removal keys below.
            final String eventKey = owner + ":" + stage + ":" + messageId + ":" + clientMessageId + ":"
                + callId + (details == null ? "" : ":" + detailKey);

            synchronized (prefsLock) {
                final SharedPreferences sharedPreferences = getPreferences();

                // Without an application context nothing can be stored, so the event is dropped
                // after a status snapshot is written.
                if (sharedPreferences == null) {
                    writeStatusFileDefaults(this, "ENQUEUE_NO_CONTEXT",
                        0, 0, 0, null, null, null, 124, null);
                    return;
                }

                // Comma-free policy string of owner ids handled only through
                // CommunicationDiagnosticPolicy helpers; it is null only if the stored value is
                // null.
                final String unrecoveredOwners = sharedPreferences.getString("unrecovered_connection_owners", "");

                // A once-only recovery is dropped unless the policy finds this owner in the
                // unrecovered list, so a recovery is recorded only after a matching failure.
                if (once && Intrinsics.areEqual(stage, "CONNECTION_RECOVERED")
                    && !CommunicationDiagnosticPolicy.INSTANCE.containsId(unrecoveredOwners, owner)) {
                    return;
                } else if (Intrinsics.areEqual(stage, "RECEIVE_FAILED")
                    && messageId.length() > 0) {
                    // Clear the debounce entries so later events for this message are recorded again.
                    recentEvents.remove(owner + ":HISTORY_APPLIED:" + messageId + "::");
                    recentEvents.remove(owner + ":TRANSPORT_RECEIVED:" + messageId + "::");
                } else if (Intrinsics.areEqual(stage, "CONNECTION_FAILED")) {
                    recentEvents.remove(owner + ":CONNECTION_RECOVERED:::");
                } else if (Intrinsics.areEqual(stage, "CONNECTION_RECOVERED")) {
                    recentEvents.remove(owner + ":CONNECTION_FAILED:::");
                }

                // Keep owner-scoped unrecovered failures across process exit so the next connected session can record recovery once.
                final String nextUnrecoveredOwners = Intrinsics.areEqual(stage, "CONNECTION_FAILED")
                    ? CommunicationDiagnosticPolicy.INSTANCE.withId(unrecoveredOwners, owner)
                    : (Intrinsics.areEqual(stage, "CONNECTION_RECOVERED")
                    ? CommunicationDiagnosticPolicy.INSTANCE.removeId(unrecoveredOwners, owner)
                    : (unrecoveredOwners == null ? "" : unrecoveredOwners));

                // Null when this key was never stored or has been evicted, and the window check
                // then lets the event through.
                final Long lastAt = recentEvents.get(eventKey);
                final boolean longLived = ArraysKt.toSet(
                    new String[]{
                        "HISTORY_APPLIED",
                        "TRANSPORT_RECEIVED",
                        "SEND_CONFIRMED"
                    }
                ).contains(stage);
                // Debounce window: 30 s for media samples, 24 h for HISTORY_APPLIED,
                // TRANSPORT_RECEIVED and SEND_CONFIRMED, 10 s for everything else. For example, a
                // second TRANSPORT_RECEIVED for one message within a day is skipped unless a
                // RECEIVE_FAILED cleared its key.
                final long interval = details != null && INSTANCE.isMediaDescription(String.valueOf(details.get("description")))
                    ? 30_000L
                    : (longLived ? 86_400_000L : 10_000L);

                // Debounce repeated events within the interval.
                if (CommunicationDiagnosticPolicy.INSTANCE.isWithinWindow(lastAt, createdRealtime, interval)) {
                    // Persist the updated owner list even when the event itself is debounced.
                    if (!Intrinsics.areEqual(nextUnrecoveredOwners, unrecoveredOwners == null ? "" : unrecoveredOwners)) {
                        sharedPreferences.edit().putString("unrecovered_connection_owners", nextUnrecoveredOwners).apply();
                    }
                } else {
                    // A stored value that is not a JSON array throws here, and the outer catch
                    // then writes ENQUEUE_FAILED.
                    final JSONArray pending = new JSONArray(sharedPreferences.getString("pending", "[]"));
                    // Random 32-character eventId with no dashes; uploadPending uses it to delete
                    // exactly the uploaded entries.
                    final JSONObject event = new JSONObject().put("eventId", StringsKt.replace(UUID.randomUUID().toString(), "-", "", false)).put("owner", owner).put("stage", stage).put("clientTime", clientTime);
                    final long realtimeDelta = SystemClock.elapsedRealtime() - createdRealtime;
                    // The network is sampled only when the event reaches this point 0 to 1000 ms
                    // after it was created; a longer wait in the intake queue, or a negative
                    // delta, gives "UNKNOWN" instead of the network at write time.
                    final String network = ((realtimeDelta >= 0L && realtimeDelta < 1001L)) ? currentNetworkType() : "UNKNOWN";

                    event.put("network", network);

                    // Only short upper-case tokens are kept as the code.
                    final String sanitizedCode;
                    // For example, "HTTP_500" is kept, but "timeout" or a 49-character token
                    // becomes CLIENT_ERROR.
                    if (new Regex("[A-Z0-9_]{1,48}").matches(code)) {
                        sanitizedCode = code;
                    } else {
                        sanitizedCode = "CLIENT_ERROR";
                    }

                    event.put("code", sanitizedCode);

                    // Empty ids are left out of the JSON rather than stored as empty strings.
                    if (messageId.length() > 0) {
                        event.put("messageId", messageId);
                    }
                    if (clientMessageId.length() > 0) {
                        event.put("clientMessageId", clientMessageId);
                    }
                    if (callId.length() > 0) {
                        event.put("callId", callId);
                    }
                    if (details != null) {
                        event.put("details", new JSONObject(details));
                    }

                    pending.put(event);
                    // The new entry, stale pruning and the updated owner list go in one editor
                    // commit, so they become visible together.
                    sharedPreferences.edit().putString("pending", pruneStale(pending, System.currentTimeMillis()).toString())
                        .putString("unrecovered_connection_owners", nextUnrecoveredOwners).apply();

                    // Stores the creation realtime, not the current time, so the window is
                    // measured between report times even when the intake queue delays processing.
                    recentEvents.put(eventKey, createdRealtime);
                    // Keeps the debounce map bounded by dropping the oldest-inserted keys.
                    while (recentEvents.size() > 5_000)
                        recentEvents.remove(CollectionsKt.first(recentEvents.keySet()));

                    // Makes sure the periodic uploader is running now that something is pending.
                    scheduleFlush();
                }
            }
        } catch (final Exception caught) {
            // Any failure, including a JSON error or an exception from the policy helpers, drops
            // this event and records ENQUEUE_FAILED with the throwable.
            writeStatusFileDefaults(this, "ENQUEUE_FAILED",
                0, 0, 0, null, caught, null, 92, null);
        }

    }

    /**
     * Only bit 512 has a default here: it forces once to false.
     */
    public static void enqueueEventDefaults(CommunicationDiagnostics diagnostics, long owner, String stage,
        String messageId, String clientMessageId, String callId, String code, Map map, long clientTime,
        long createdRealtime, boolean once, int mask, Object obj) {
        if ((mask & 512) != 0) {
            once = false;
        }
        diagnostics.enqueueEvent(owner, stage, messageId, clientMessageId, callId, code, map, clientTime, createdRealtime, once);
    }

    /**
     * Returns Unit so it can serve as the body of the intake lambda.
     */
    public static Unit enqueueEventStatic(final long owner, final String stage, final String messageId,
        final String clientMessageId, final String callId, final String code, final Map<String, ?> details,
        final long clientTime, final long createdRealtime, final boolean once) {
        INSTANCE.enqueueEvent(owner, stage, messageId, clientMessageId, callId, code, details, clientTime, createdRealtime, once);
        return Unit.INSTANCE;
    }

    /**
     * Runs on the caller's thread: it takes both timestamps and the priority now, so clientTime
     * and the debounce time reflect when the event happened, not when the queue processes it.
     */
    public final void reportEvent(final long owner, final String stage, final String messageId,
        final String clientMessageId, final String callId, final String code, final Map<String, ?> details,
        final boolean once) {
        if (owner <= 0L)
            return;

        final long clientTime = System.currentTimeMillis();
        final long createdRealtime = SystemClock.elapsedRealtime();
        final String detailResult = details == null
            ? null
            : (details.get("result") == null ? null : details.get("result").toString());
        final boolean media = details != null && isMediaDescription(String.valueOf(details.get("description")));
        final String detailStage = details == null ? null : (details.get("stage") == null ? null : details.get("stage").toString());
        // Priority comes from the stage, the details result, the media flag and the details stage,
        // the same inputs parseEntries uses for stored entries.
        final int priority = CommunicationDiagnosticPolicy.INSTANCE.classifyEventForSignal(
            stage, detailResult, media, detailStage);
        intakeQueue.enqueue(priority, () ->
            enqueueEventStatic(owner, stage, messageId, clientMessageId, callId, code, details, clientTime, createdRealtime, once));
    }

    /**
     * Bits 4, 8 and 16 blank messageId, clientMessageId and callId, 32 sets code "OK", 64 sets
     * details to null and 128 sets once to false. For example, 92 is 4|8|16|64.
     */
    public static void reportEventDefaults(CommunicationDiagnostics diagnostics, long owner, String stage, String messageId, String clientMessageId, String callId, String code, Map map, boolean once, int mask, Object obj) {
        if ((mask & 4) != 0) {
            messageId = "";
        }
        if ((mask & 8) != 0) {
            clientMessageId = "";
        }
        if ((mask & 16) != 0) {
            callId = "";
        }
        if ((mask & 32) != 0) {
            code = "OK";
        }
        if ((mask & 64) != 0) {
            map = null;
        }
        if ((mask & 128) != 0) {
            once = false;
        }
        diagnostics.reportEvent(owner, stage, messageId, clientMessageId, callId, code, map, once);
    }

    /**
     * Target of the fixed-delay task scheduled by scheduleFlush.
     */
    public static void scheduledUpload() {
        INSTANCE.uploadPending();
    }

    /**
     * Picks one batch for the signed-in user under prefsLock, sends it without the lock, applies
     * the policy outcome, and then removes uploaded events by eventId under the lock again.
     */
    public final void uploadPending() {
        int originalCount = 0;
        List batch = CollectionsKt.emptyList();
        try {
            final Long owner = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserId());

            // A user id that is not numeric stops the run with a status snapshot; pending events
            // stay for a later run.
            if (owner == null) {
                writeStatusFileDefaults(this, "UPLOAD_NO_OWNER",
                    0, 0, 0, null, null, null, 124, null);
                return;
            }

            final long uid = owner;
            final String token = UserSession.INSTANCE.getToken();
            if (uid <= 0L || token.length() == 0) {
                writeStatusFileDefaults(this, "UPLOAD_NO_SESSION",
                    0, 0, 0, null, null, null, 124, null);
                return;
            }

            synchronized (prefsLock) {
                final SharedPreferences sharedPreferences = getPreferences();

                if (sharedPreferences == null) {
                    return;
                }

                // Drop stale entries before selecting the next batch.
                final JSONArray pruned = pruneStale(new JSONArray(sharedPreferences.getString("pending", "[]")),
                    System.currentTimeMillis());
                // The pruned list is saved before selection, so the batch indices below refer to
                // exactly this array.
                sharedPreferences.edit().putString("pending", pruned.toString()).apply();
                // Selects at most batchLimit indices into pruned for this uid; events of other
                // owners are left pending.
                final Iterable<Integer> indices = CommunicationDiagnosticPolicy.INSTANCE.selectIndicesForOwner(
                    parseEntries(pruned), uid, batchLimit);

                // The selected objects are copied out so the network call can run without holding
                // prefsLock.
                batch = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                for (Number index : indices) {
                    batch.add(pruned.getJSONObject(index.intValue()));
                }
            }

            if (batch.isEmpty())
                return;

            try {
                // The session is checked again; if the user or token changed meanwhile, nothing is
                // sent and the batch stays pending.
                final Long currentOwner = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserId());
                if (currentOwner == null || currentOwner != uid || !Intrinsics.areEqual(UserSession.INSTANCE.getToken(), token))
                    return;

                final Iterable sourceList = batch;
                final List events = new ArrayList(CollectionsKt.collectionSizeOrDefault(sourceList, 10));
                for (Object element : sourceList) {
                    events.add(JsonConverter.toMap((JSONObject) element));
                }
                // Synchronous call on the scheduler thread; the next scheduled run waits for it.
                Response<ResponseMsg<JsonObject>> response = ApiHolder.INSTANCE.service().uploadDiagnostics(events, new AuthenticatedSession(String.valueOf(uid), token)).execute();
                ResponseMsg<JsonObject> body = response.body();
                JsonObject data = body != null ? body.data : null;
                JsonElement accepted = data != null ? data.get("accepted") : null;

                // An "accepted" value that is not a JSON number is treated as absent.
                if (accepted != null && (!accepted.isJsonPrimitive() || !accepted.getAsJsonPrimitive().isNumber()))
                    accepted = null;

                final String acceptedText = accepted != null ? accepted.getAsString() : null;
                final Long acceptedCount = acceptedText != null ? CommunicationDiagnosticPolicy.INSTANCE.parseSmallIndex(acceptedText) : null;
                Integer integer = body != null ? body.code : null;
                // The policy maps the HTTP status, the body code, the accepted count and the batch
                // size to one outcome.
                CommunicationDiagnosticPolicy.Upload outcome =
                    CommunicationDiagnosticPolicy.INSTANCE.resolveUpload(response.code(), integer, acceptedCount, batch.size());

                // The outcome is saved and a snapshot written before it is acted on, so even RETRY
                // and ISOLATE leave a record.
                recordUploadStatus(outcome.name(), batch.size(), response.code(), body != null ? body.code : 0, acceptedCount, batch);
                // RETRY keeps every event, and the next run 30 s later sends them again.
                if (outcome == CommunicationDiagnosticPolicy.Upload.RETRY) return;
                // ISOLATE keeps the events but shrinks later batches to one event each.
                if (outcome == CommunicationDiagnosticPolicy.Upload.ISOLATE) {
                    synchronized (prefsLock) {
                        batchLimit = 1;
                    }
                    return;
                }
                // Any other outcome removes the whole batch from pending.
                synchronized (prefsLock) {
                    batchLimit = 20;
                }

                final Iterable iterable = batch;
                final Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object value : iterable) {
                    ids.add(((JSONObject) value).optString("eventId"));
                }
                final Set uploaded = CollectionsKt.toSet(ids);

                synchronized (prefsLock) {
                    final SharedPreferences sharedPreferences = getPreferences();

                    if (sharedPreferences == null)
                        return;

                    // Preserve records accepted while the upload was awaiting network I/O.
                    final JSONArray current = new JSONArray(sharedPreferences.getString("pending", "[]"));
                    final JSONArray remaining = new JSONArray();
                    // Entries that are not JSON objects are also dropped while the uploaded ids
                    // are filtered out.
                    for (int i = 0; i < current.length(); i++) {
                        final JSONObject entry = current.optJSONObject(i);
                        if (entry != null && !uploaded.contains(entry.optString("eventId"))) {
                            remaining.put(entry);
                        }
                    }
                    sharedPreferences.edit().putString("pending", remaining.toString()).apply();
                }
            } catch (final Exception caught) {
                // A failure from the request or the response handling leaves the batch pending,
                // because removal is the last step.
                try {
                    final String errorKey = CommunicationDiagnosticPolicy.INSTANCE.buildErrorKey(
                        "UPLOAD",
                        "REQUEST",
                        caught);
                    originalCount = batch.size();

                    // Only ApiException carries a status code; every other failure reports 0.
                    final int caughtHttp = caught instanceof ApiException ? ((ApiException) caught).getCode() : 0;

                    // Mask 20 resets http to 0 and accepted to null; the snapshot written by this
                    // call carries no throwable, and the next call adds it.
                    recordUploadStatusDefaults(this, errorKey, originalCount, 0, caughtHttp, null, batch, 20, null);
                    // Mask 20 keeps the throwable, so this snapshot also goes to the failure file.
                    writeStatusFileDefaults(this, errorKey, originalCount, 0, caughtHttp, null, caught, batch, 20, null);
                } catch (final Exception ignored) {
                }
            }

        } catch (final Exception caught) {
            // Handles failures before the request, such as a malformed stored pending string; at
            // that point batch may still be empty.
            try {
                final String errorKey = CommunicationDiagnosticPolicy.INSTANCE.buildErrorKey(
                    "UPLOAD",
                    "REQUEST",
                    caught);
                originalCount = batch.size();

                final int caughtHttp = caught instanceof ApiException ? ((ApiException) caught).getCode() : 0;

                recordUploadStatusDefaults(this, errorKey, originalCount, 0, caughtHttp, null, batch, 20, null);
                writeStatusFileDefaults(this, errorKey, originalCount, 0, caughtHttp, null, caught, batch, 20, null);
            } catch (final Exception ignored) {
            }
        }
    }

    /**
     * Bits 4 and 8 zero http and business, 16 sets accepted to null and 32 replaces the event list
     * with an empty one.
     */
    public static void recordUploadStatusDefaults(CommunicationDiagnostics diagnostics, String status, int batchSize, int http, int business, Long accepted, List events, int mask, Object obj) throws JSONException {
        if ((mask & 4) != 0) {
            http = 0;
        }
        if ((mask & 8) != 0) {
            business = 0;
        }
        if ((mask & 16) != 0) {
            accepted = null;
        }
        if ((mask & 32) != 0) {
            events = CollectionsKt.emptyList();
        }
        diagnostics.recordUploadStatus(status, batchSize, http, business, accepted, events);
    }

    /**
     * Builds a JSON snapshot of the upload state, logs it, and writes it atomically to
     * communication-diagnostics-status.json; failure snapshots are also copied to a second file.
     * Every exception is swallowed. The whole body holds prefsLock, and because Java monitors are
     * reentrant, calls made from inside enqueueEvent's locked section still work.
     */
    public final void writeStatusFile(final String status, final int batchSize, final int http, final int business, final Long accepted, final Throwable failure, final List<? extends JSONObject> batch) {
        try {
            synchronized (prefsLock) {
                // accepted is -1 when unknown; the intake counters show how much work the queue
                // lost before enqueueEvent.
                JSONObject status_file = new JSONObject().put("at", System.currentTimeMillis()).put("status", status)
                    .put("batchSize", batchSize).put("http", http).put("business", business).put("accepted", accepted != null ? accepted : -1L)
                    .put("intakeDropped", intakeQueue.getDropped()).put("intakeFailures", intakeQueue.getFailures());
                status_file.put("events", new JSONArray((Collection) JsonConverter.sanitizeEvents(batch)));
                if (failure != null) status_file.put("failureLocation", CommunicationDiagnosticPolicy.INSTANCE.describeThrowable(failure));
                final Context context = AppLifecycleTracker.application;
                final Context appContext = context != null ? context.getApplicationContext() : null;
                final SharedPreferences prefs = getPreferences();
                // pending and rtcPending are reported as -1 when no preferences are reachable.
                final String pendingText = prefs != null ? prefs.getString("pending", "[]") : null;
                final JSONArray pending = pendingText != null ? new JSONArray(pendingText) : null;
                status_file.put("pending", pending != null ? pending.length() : -1);

                // Counts pending entries whose stage is RTC_EVENT; the overflow check comes from
                // the counting idiom and fires only past Integer.MAX_VALUE.
                int countPending = -1;
                if (pending != null) {
                    countPending = 0;
                    Iterable iterable = RangesKt.until(0, pending.length());

                    if (!((iterable instanceof Collection) && ((Collection) iterable).isEmpty())) {
                        for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
                            JSONObject entry = pending.optJSONObject(((IntIterator) iterator).nextInt());
                            String eventStage = entry != null ? entry.optString("stage") : null;
                            if (Intrinsics.areEqual(eventStage, "RTC_EVENT") && ++countPending < 0)
                                CollectionsKt.throwCountOverflow();
                        }
                    }
                }

                status_file.put("rtcPending", countPending);

                Log.i("CommDiagnostics", "status=" + status + " batch=" + batchSize + " http=" + http + " business=" + business
                    + " accepted=" + (accepted != null ? accepted : -1L) + " pending=" + status_file.optInt("pending")
                    + (failure != null ? " failure=" + CommunicationDiagnosticPolicy.INSTANCE.describeThrowable(failure) : ""));

                // Without a context only the log line is produced.
                if (appContext == null)
                    return;

                File externalFilesDir = appContext.getExternalFilesDir(null);

                // Falls back to internal storage when external storage is unavailable.
                if (externalFilesDir == null)
                    externalFilesDir = appContext.getFilesDir();

                // AtomicFile writes a new copy and swaps it in on finishWrite; failWrite discards
                // the partial copy, so readers always see the last complete snapshot.
                final AtomicFile stateFile = new AtomicFile(new File(externalFilesDir, "communication-diagnostics-status.json"));
                FileOutputStream stream = stateFile.startWrite();

                try {
                    byte[] bytes = status_file.toString().getBytes(Charsets.UTF_8);
                    stream.write(bytes);
                    stateFile.finishWrite(stream);
                } catch (final Exception writeCaught) {
                    stateFile.failWrite(stream);
                }

                // The failure file is overwritten only by snapshots with a throwable or one of
                // these statuses, so it keeps the most recent problem even after later successes.
                if (failure != null || ArraysKt.toSet(
                        new String[]{
                            "RETRY",
                            "ISOLATE",
                            "DROP_INVALID",
                            "ENQUEUE_NO_CONTEXT"
                        }
                    ).contains(status)) {
                    final AtomicFile failureFile = new AtomicFile(new File(externalFilesDir, "communication-diagnostics-failure.json"));
                    FileOutputStream failureStream = failureFile.startWrite();

                    try {
                        byte[] bytes = status_file.toString().getBytes(Charsets.UTF_8);
                        failureStream.write(bytes);
                        failureFile.finishWrite(failureStream);
                    } catch (final Exception failureCaught) {
                        failureFile.failWrite(failureStream);
                    }
                }

            }
        } catch (final Exception ignored) {
            // Failures while writing diagnostics are ignored.
        }
    }

    /**
     * Bits 4 and 8 zero http and business, 16 sets accepted to null, 32 sets failure to null and
     * 64 empties the batch. For example, 124 sets all five defaults and leaves only status and
     * batchSize.
     */
    public static void writeStatusFileDefaults(CommunicationDiagnostics diagnostics, String status, int batchSize, int http, int business, Long accepted, Throwable failure, List batch, int mask, Object obj) {
        if ((mask & 4) != 0) {
            http = 0;
        }
        if ((mask & 8) != 0) {
            business = 0;
        }
        if ((mask & 16) != 0) {
            accepted = null;
        }
        if ((mask & 32) != 0) {
            failure = null;
        }
        if ((mask & 64) != 0) {
            batch = CollectionsKt.emptyList();
        }
        diagnostics.writeStatusFile(status, batchSize, http, business, accepted, failure, batch);
    }

    /**
     * Returns OFFLINE when there is no context, no manager or no active network capabilities, and
     * WIFI ahead of CELLULAR when both are present. Any exception gives UNKNOWN, so the event is
     * still stored.
     */
    public final String currentNetworkType() {
        try {
            final Context context = AppLifecycleTracker.application;
            final Object systemService = context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
            final ConnectivityManager manager = systemService instanceof ConnectivityManager
                ? (ConnectivityManager) systemService
                : null;
            final NetworkCapabilities capabilities = manager != null
                ? manager.getNetworkCapabilities(manager.getActiveNetwork())
                : null;

            if (capabilities == null)
                return "OFFLINE";
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return "WIFI";
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                return "CELLULAR";
            return "OTHER";
        } catch (final Exception caught) {
            return "UNKNOWN";
        }
    }

    /**
     * Turns each JSON object into an Entry of index, owner, clientTime and priority. Elements that
     * are not objects are skipped, but indices stay at their original array positions, so callers
     * can look entries up in the same array. A missing owner or clientTime reads as 0.
     */
    public final List<CommunicationDiagnosticPolicy.Entry> parseEntries(final JSONArray array) {
        Iterable ints = RangesKt.until(0, array.length());
        final List<CommunicationDiagnosticPolicy.Entry> counter = new ArrayList<>();

        for (Iterator iterator = ints.iterator(); iterator.hasNext(); ) {
            final int index = ((IntIterator) iterator).nextInt();
            final JSONObject arrayObject = array.optJSONObject(index);
            CommunicationDiagnosticPolicy.Entry result = null;

            if (arrayObject != null) {
                final JSONObject details = arrayObject.optJSONObject("details");
                final long owner = arrayObject.optLong("owner");
                final long clientTime = arrayObject.optLong("clientTime");
                final String stage = arrayObject.optString("stage");
                final String result1 = details != null ? details.optString("result") : null;
                final boolean hasMedia = details != null && isMediaDescription(details.optString("description"));
                // Holds the details "stage" value, the same fourth argument reportEvent gives the
                // policy, so stored and incoming events get the same priority.
                final String description = details != null ? details.optString("stage") : null;
                final int priority = CommunicationDiagnosticPolicy.INSTANCE.classifyEventForSignal(
                    stage, result1, hasMedia, description );
                result = new CommunicationDiagnosticPolicy.Entry(index, owner, clientTime, priority);
            }
            if (result != null) counter.add(result);
        }

        return counter;
    }

    /**
     * Case-sensitive prefix test that needs the trailing space: "publisher video fps" matches,
     * "publisher videos" does not, and any other prefix gives false.
     */
    public final boolean isMediaDescription(final String description) {
        return  StringsKt.startsWith(description, "publisher video ", false) ||
            StringsKt.startsWith(description, "publisher audio ", false) ||
            StringsKt.startsWith(description, "subscriber video ", false);
    }

    /**
     * Rebuilds the array from the entries the policy keeps for the given time, in the order of the
     * returned indices; elements that are not objects never survive because parseEntries skips
     * them.
     */
    public final JSONArray pruneStale(JSONArray array, long now) throws JSONException {
        final JSONArray result = new JSONArray();
        for (Number index : CommunicationDiagnosticPolicy.INSTANCE.selectRecentIndices(parseEntries(array), now)) {
            result.put(array.getJSONObject(index.intValue()));
        }

        return result;
    }

    /**
     * Returns null until AppLifecycleTracker.application is set, and callers treat that as
     * "nothing can be stored".
     */
    public final SharedPreferences getPreferences() {
        final Context context = AppLifecycleTracker.application;
        final Context appContext = context != null ? context.getApplicationContext() : null;

        return appContext != null ? appContext.getSharedPreferences("communication_diagnostics", Context.MODE_PRIVATE) : null;
    }

    /**
     * Saves a summary of the last upload attempt, with the current pending count and -1 for an
     * unknown accepted count, then writes a status snapshot without a throwable (mask 32).
     */
    public final void recordUploadStatus(String status, int batchSize, int http, int business, Long accepted, final List<? extends JSONObject> batch) throws JSONException {
        synchronized (prefsLock) {
            SharedPreferences sharedPreferences = getPreferences();
            if (sharedPreferences == null)
                return;
            sharedPreferences.edit().putString("lastUploadStatus", status).putLong("lastUploadAt", System.currentTimeMillis())
                    .putInt("lastUploadBatchSize", batchSize).putInt("lastUploadPending", (new JSONArray(sharedPreferences.getString("pending", "[]"))).length())
                    .putInt("lastUploadHttp", http).putInt("lastUploadBusiness", business)
                    .putLong("lastUploadAccepted", accepted != null ? accepted : -1L).apply();
        }

        writeStatusFileDefaults(this, status, batchSize, http, business, accepted, null, batch, 32, null);
    }

    /**
     * Checks in a fixed order: an explicit result= token bounded by start, end or spaces wins;
     * then an "evidence " prefix means event, failure markers mean failed, "started" means start,
     * success markers mean ok, and anything else is event. For example, "result=ok failure=1"
     * gives ok, but "native failure=x elapsedMs=3" gives failed because the failure check runs
     * before the ok markers.
     */
    public final String classifyResult(final String description) {
        final Regex regex = new Regex("(?:^| )result=(start|ok|failed|event)(?: |$)");
        MatchResult matchResult = regex.find(description, 0);
        List<String> group = matchResult != null ? matchResult.getGroupValues() : null;
        String resultName = group != null ? group.get(1) : null;

        if (resultName != null) return resultName;
        if (StringsKt.startsWith(description, "evidence ", false)) return "event";
        if (StringsKt.contains(description, "failure=", false)
            || StringsKt.contains(description, "event=FailedToConnect", false)
            || StringsKt.startsWith(description, "native failure=", false)) {
            return "failed";
        }

        if (StringsKt.contains(description, "started", false)) {
            return "start";
        }

        return StringsKt.contains(description, "elapsedMs=", false)
            || StringsKt.contains(description, "first", false)
            || StringsKt.contains(description, "state=OK", false)
            || StringsKt.contains(description, "established=true", false)
            ? "ok"
            : "event";
    }
}
