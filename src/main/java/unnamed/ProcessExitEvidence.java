/*
 * Records a marker of the active RTC session in private SharedPreferences. A later scan turns that
 * marker into a report on how the earlier process ended. beginSession builds a ProcessMarker for
 * this pid and SESSION_TOKEN and queues its save. A scan reads the saved marker and, on Android R
 * and later, queries the system's historical exit reasons for that pid. It writes a report through
 * ExceptionFormatter and then removes the marker. All background work runs on EVIDENCE_EXECUTOR,
 * and each step re-checks that the given uid is still the logged-in user.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.torletor.lib_http.diagnostics.CommunicationDiagnostics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProcessExitEvidence {
    public static final ProcessExitEvidence INSTANCE = new ProcessExitEvidence();
    /**
     * Random token for this process run: a UUID with dashes removed, fixed once the class
     * initializes; it is saved in each marker and passed to matchesMarker during scans.
     */
    public static final String SESSION_TOKEN = StringsKt.replace(UUID.randomUUID().toString(), "-", "", false);
    /**
     * Shared queue onto which every scan, save and clear below is enqueued, each with first
     * argument 2.
     */
    public static final IntakeQueue EVIDENCE_EXECUTOR = new IntakeQueue("rtc-process-evidence", 16, null, 4, null);

    public static Unit scanExitEvidence(Context context, long uid) {
        INSTANCE.collectExitEvidence(context, uid);
        return Unit.INSTANCE;
    }

    /**
     * Runs on the queue; the old marker is collected before the "active" entry is overwritten, so
     * an earlier session is reported rather than silently replaced.
     */
    public static Unit persistActiveSession(
            long uid,
            Context context,
            String callIdText,
            ProcessExitTracker.ProcessMarker marker
    ) {
        try {
            if (INSTANCE.isCurrentOwner(uid)) {
                INSTANCE.collectExitEvidence(context, uid);
                // commit writes synchronously, so the marker is on disk before the task ends.
                INSTANCE.getEvidencePreferences(context).edit().putString("active",
                        new JSONObject().put("owner", uid).put("callId", callIdText).put("pid", marker.getPidValue()).put("instance", SESSION_TOKEN).put("startedAt", marker.getStartedAtMillis()).toString()).commit();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, such as a JSONException from put, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static Unit clearActiveSession(
            Context context,
            ProcessExitTracker.ProcessMarker marker
    ) {
        // Removes the entry only when the stored marker equals this one, so an entry written by a
        // newer session stays; an unreadable entry reads as null and is kept.
        if (Intrinsics.areEqual(INSTANCE.readActiveSession(context), marker)) {
            INSTANCE.getEvidencePreferences(context).edit().remove("active").commit();
        }
        return Unit.INSTANCE;
    }

    public static Unit reportSessionEvidence(
            long uid,
            ProcessExitTracker.ProcessMarker marker,
            String callIdText,
            String what
    ) {
        // Evidence is dropped once the uid is no longer the logged-in user.
        if (INSTANCE.isCurrentOwner(uid)) {
            CommunicationDiagnostics.recordRtcEvent(uid, marker.getCallIdText(), callIdText, what);
        }
        return Unit.INSTANCE;
    }

    /**
     * The marker is returned at once; saving happens later on the queue and only if isValidMarker
     * accepts it.
     */
    public final ProcessExitTracker.ProcessMarker beginSession(Context context, long uid, String callIdText) {
        ProcessExitTracker.ProcessMarker processMarker = new ProcessExitTracker.ProcessMarker(uid, callIdText, android.os.Process.myPid(), SESSION_TOKEN, System.currentTimeMillis());
        if (ProcessExitTracker.INSTANCE.isValidMarker(processMarker)) {
            EVIDENCE_EXECUTOR.enqueue(2, () -> {
                persistActiveSession(uid, context, callIdText, processMarker);
            });
        }
        return processMarker;
    }

    public final boolean isCurrentOwner(long uid) {
        // A user id text that is not a number gives null and therefore false.
        Long longOrNull = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserIdText());
        return longOrNull != null && longOrNull.longValue() == uid;
    }

    public final void scheduleScan(Context context, long uid) {
        EVIDENCE_EXECUTOR.enqueue(2, () -> {
            scanExitEvidence(context, uid);
        });
    }

    public final void scheduleClearActive(Context context, ProcessExitTracker.ProcessMarker marker) {
        EVIDENCE_EXECUTOR.enqueue(2, () -> {
            clearActiveSession(context, marker);
        });
    }

    public final SharedPreferences getEvidencePreferences(Context context) {
        return context.getSharedPreferences("rtc_process_evidence", Context.MODE_PRIVATE);
    }

    /**
     * A missing entry defaults to an empty string, which JSONObject rejects. Absence, bad JSON, a
     * missing key or a marker that fails isValidMarker all give null.
     */
    public final ProcessExitTracker.ProcessMarker readActiveSession(Context context) {
        try {
            String raw = getEvidencePreferences(context).getString("active", "");
            JSONObject object = new JSONObject(raw == null ? "" : raw);
            ProcessExitTracker.ProcessMarker marker = new ProcessExitTracker.ProcessMarker(object.getLong("owner"), Objects.requireNonNull(object.getString("callId")), object.getInt("pid"), Objects.requireNonNull(object.getString("instance")), object.getLong("startedAt"));
            if (ProcessExitTracker.INSTANCE.isValidMarker(marker)) {
                return marker;
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    public final void collectExitEvidence(Context context, long uid) {
        if (isCurrentOwner(uid)) {
            ProcessExitTracker.ProcessMarker activeSession = readActiveSession(context);
            if (activeSession != null) {
                long nowMilliseconds = System.currentTimeMillis();
                // Stops unless matchesMarker accepts the saved marker for this uid, token and
                // current time.
                if (!ProcessExitTracker.INSTANCE.matchesMarker(activeSession, uid, SESSION_TOKEN, nowMilliseconds)) {
                    return;
                }
                String reasonText;
                List<ProcessExitTracker.ProcessExit> exitsList;
                // ApplicationExitInfo exists only from Android R (API 30); older releases report
                // UNSUPPORTED with no exits.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        Object system = context.getSystemService("activity");
                        // Asks for at most 16 recorded exits for the saved pid; the loop below
                        // keeps only those whose process name equals the package name.
                        List<ApplicationExitInfo> historicalExits = ((ActivityManager) system)
                                .getHistoricalProcessExitReasons(context.getPackageName(), activeSession.getPidValue(), 16);
                        // Only exits of the main application process are relevant
                        List<ApplicationExitInfo> ownExits = new ArrayList<>();
                        for (ApplicationExitInfo exitInfo : historicalExits) {
                            if (Intrinsics.areEqual(exitInfo.getProcessName(), context.getPackageName())) {
                                ownExits.add(exitInfo);
                            }
                        }
                        exitsList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ownExits, 10));
                        for (ApplicationExitInfo exitInfo : ownExits) {
                            // Each exit is copied with its description passed through
                            // classifyDescription, so the report holds no ApplicationExitInfo
                            // objects.
                            exitsList.add(new ProcessExitTracker.ProcessExit(
                                    exitInfo.getPid(), exitInfo.getTimestamp(), exitInfo.getReason(),
                                    exitInfo.getStatus(), exitInfo.getImportance(), exitInfo.getPss(),
                                    exitInfo.getRss(), ProcessExitTracker.INSTANCE.classifyDescription(exitInfo.getDescription())));
                        }
                        reasonText = "AVAILABLE";
                    } catch (Exception ignored) {
                        exitsList = CollectionsKt.emptyList();
                        reasonText = "QUERY_FAILED";
                    }
                } else {
                    exitsList = CollectionsKt.emptyList();
                    reasonText = "UNSUPPORTED";
                }
                // Checked again after the query, so a user switch in the meantime suppresses the
                // report.
                if (isCurrentOwner(uid)) {
                    String report = ProcessExitTracker.INSTANCE.describePreviousProcess(activeSession, exitsList, nowMilliseconds, reasonText);
                    ExceptionFormatter.INSTANCE.writeReport(
                            context.getFilesDir(),
                            activeSession.getCallIdText(),
                            "SESSION",
                            report,
                            (callIdText, what) -> reportSessionEvidence(uid, activeSession, callIdText, what)
                    );
                    // Removes the entry only if it still equals the reported marker; one written
                    // meanwhile by persistActiveSession survives.
                    if (Intrinsics.areEqual(readActiveSession(context), activeSession)) {
                        getEvidencePreferences(context).edit().remove("active").commit();
                    }
                }
            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
