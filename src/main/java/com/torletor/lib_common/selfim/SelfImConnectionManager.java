/*
 * Keeps one Smack XMPP connection alive for the signed-in user and session, and tears it down when
 * the session, policy, device state or app state stop allowing it. A two-second fixed-delay loop
 * on one daemon scheduler thread runs reconcileState, which fetches policy and a device
 * credential, connects, logs in, sends a handshake IQ and confirms the device as VERIFIED over
 * HTTP before sending presence. Stanza and ping callbacks share the static state and act only
 * while their connection is still the current verified one. Failures go through
 * handleConnectionFailure for backoff and through retireSession for teardown.
 */
package com.torletor.lib_common.selfim;

import kotlin.ranges.RangesKt;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;
import android.util.Log;

import com.torletor.lib_http.bean.SelfImDeviceCredentialBean;
import com.torletor.lib_http.bean.SelfImDevicePolicyBean;
import com.torletor.lib_http.bean.SelfImDeviceStateBean;
import com.torletor.lib_http.diagnostics.CommunicationDiagnosticPolicy;
import com.torletor.lib_http.diagnostics.CommunicationDiagnostics;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.torletor.lib_rtc.RtcForegroundLease;
import com.torletor.lib_rtc.RtcSessionBinder;

import java.io.File;
import java.io.IOException;
import java.util.ServiceConfigurationError;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Smack;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.android.AndroidSmackInitializer;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.sasl.packet.SaslNonza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingManager;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Part;

import retrofit2.Response;

import unnamed.ApiHolder;
import unnamed.AppInfo;
import unnamed.AppLifecycleTracker;
import unnamed.ChatHintTracker;
import unnamed.ChatMessageDispatcher;
import unnamed.ControlMessageHandler;
import unnamed.Environment2;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExceptionFormatter;
import unnamed.ImSystemMessageManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoginErrorChecker;
import kotlin.collections.MapsKt;
import unnamed.MatchInboxManager;
import unnamed.NetworkErrorHandler;
import unnamed.Options2;
import kotlin.TuplesKt;
import kotlin.random.Random;
import kotlin.text.Regex;
import unnamed.RemoteConfig;
import unnamed.RetireEvent;
import unnamed.RetireEventFactory;
import unnamed.RtcCallDirectoryManager;
import unnamed.SafeRunner;
import unnamed.SelfImHistoryChangedEvent;
import unnamed.StateErrors3;
import kotlin.text.StringsKt;
import unnamed.UserSession;
import unnamed.SessionRecord;

/**
 * Holds all state in static fields behind a single INSTANCE, so every caller and callback sees the
 * same connection, credential and deadlines.
 */
public final class SelfImConnectionManager {
    public static final SelfImConnectionManager INSTANCE = new SelfImConnectionManager();
    public static final SelfImConnectionManager instance = INSTANCE;
    private static final String TAG = "SelfImConnection";
    public static final RetireEventFactory retireEventFactory = new RetireEventFactory();
    public static final SelfImConnectionEvidence evidence = new SelfImConnectionEvidence();
    /**
     * One daemon thread runs the reconcile loop, ping rechecks and cleanup, so these tasks never
     * run at the same time as each other.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(SelfImConnectionManager::newWorkerThread);
    /**
     * Set while a runCleanup task is queued, so scheduleCleanup queues at most one at a time.
     */
    public static final AtomicBoolean cleanupScheduled = new AtomicBoolean();
    /**
     * Not read or written in this class apart from its getter.
     */
    public static final AtomicBoolean reconcileInFlight = new AtomicBoolean();
    /**
     * The live socket, or null when retired; callbacks compare against it by reference to ignore
     * events from a connection that has already been replaced.
     */
    public static volatile XMPPTCPConnection connection;
    /**
     * Cached copy of the session id this connection belongs to; reconcileState compares it with
     * UserSession to detect logout or a session switch.
     */
    public static volatile String sessionId = "";
    /**
     * Set only after the server reports the device VERIFIED, and cleared by retireSession.
     */
    public static volatile String activeDeviceId;
    public static SelfImDeviceCredentialBean credential;
    public static SelfImDevicePolicyBean policy;
    public static volatile long userId;
    /**
     * True only between a successful VERIFY step and the next failure or retire; stanza and ping
     * handlers require it.
     */
    public static volatile boolean verified;
    public static boolean presenceAvailable;
    public static boolean initialized;
    public static boolean sdkUnavailable;
    public static int retryAttempt;
    /**
     * SystemClock.elapsedRealtime deadline before which reconcileState skips all network work; 0
     * means the next tick may proceed.
     */
    public static long nextRetryAt;
    /**
     * Elapsed-realtime deadline for the next policy fetch; 0 forces a fetch on the next pass.
     */
    public static long nextPollAt;
    /**
     * Starts true so work is not blocked before the network observer reports, and stays true if
     * registering the observer fails.
     */
    public static volatile boolean networkAvailable = true;
    /**
     * The "userId:sessionId" key of a session the server rejected; while it matches the current
     * session, reconcileState retires instead of connecting.
     */
    public static volatile String blockedKey;
    /**
     * The key of the session whose kick notice was already shown, so it is shown only once per
     * session.
     */
    public static volatile String kickNoticeKey;
    public static volatile SessionRecord cachedSession;
    public static int clientVersion;

    private SelfImConnectionManager() {
    }

    // Bits of mask select the default for each omitted argument.
    public static void emitEvidenceWithDefaults(SelfImConnectionManager manager, SelfImConnectionEvidence.Kind kind, String stage, long startedAt,
            String deviceId, XMPPTCPConnection target, SelfImConnectionEvidence.SocketState state, String detail, int httpStatus, int bodyCode,
            long verifiedUntil, Throwable throwable, long observedAt, int mask, Object unused) {
        long resolvedStartedAt = (mask & 4) != 0 ? SystemClock.elapsedRealtime() : startedAt;
        String resolvedDeviceId;
        if ((mask & 8) != 0) {
            SelfImDeviceCredentialBean current = credential;
            resolvedDeviceId = current != null ? current.getDeviceId() : null;
        } else {
            resolvedDeviceId = deviceId;
        }
        XMPPTCPConnection resolvedConnection;
        if ((mask & 0x10) != 0) {
            resolvedConnection = connection;
        } else {
            resolvedConnection = target;
        }
        manager.emitEvidence(kind, stage, resolvedStartedAt, resolvedDeviceId, resolvedConnection,
                (mask & 0x20) != 0 ? manager.socketState(resolvedConnection) : state, (mask & 0x40) != 0 ? null : detail,
                (mask & 0x80) != 0 ? 0 : httpStatus, (mask & 0x100) != 0 ? 0 : bodyCode, (mask & 0x200) != 0 ? 0L : verifiedUntil,
                (mask & 0x400) != 0 ? null : throwable, (mask & 0x800) != 0 ? SystemClock.elapsedRealtime() : observedAt);
    }

    /**
     * Freshness check handed to the chat dispatcher: the message is still acted on only if this
     * socket is the current one, the session matches, the device is verified and the credential's
     * device is the active one.
     */
    public static final boolean isConnectionCurrent(XMPPTCPConnection candidate, SelfImDeviceCredentialBean bean) {
        return connection == candidate && INSTANCE.isSessionCurrent() && verified && Intrinsics.areEqual(activeDeviceId, bean.getDeviceId());
    }

    /**
     * Same four conditions as isConnectionCurrent, supplied to the headline control handler as its
     * own freshness check.
     */
    public static final boolean isConnectionActive(XMPPTCPConnection candidate, SelfImDeviceCredentialBean bean) {
        return connection == candidate && INSTANCE.isSessionCurrent() && verified && Intrinsics.areEqual(activeDeviceId, bean.getDeviceId());
    }

    /**
     * Captures the failure time on the calling thread and moves the slow recheck onto the
     * scheduler, keeping Smack's ping-failed callback short.
     */
    public static final void schedulePingRecheck(XMPPTCPConnection failedConnection, PingManager pingManager, SelfImDeviceCredentialBean expectedCredential) {
        long failureAt = SystemClock.elapsedRealtime();
        scheduler.execute(() -> recheckPing(failedConnection, pingManager, failureAt, expectedCredential));
    }

    /**
     * Confirms a reported ping failure with one more ping before giving up. It returns early if
     * the socket was already replaced, the session changed or login was lost. If the 3000 ms ping
     * fails and the socket is still current, it records evidence, shuts the socket down, drops
     * verification and clears nextRetryAt so the reconcile that follows rebuilds at once. The
     * connection is kept, so a later pass reconnects the same object.
     */
    public static final void recheckPing(XMPPTCPConnection failedConnection, PingManager pingManager, long failureAt, SelfImDeviceCredentialBean expectedCredential) {
        // Stale rechecks for an old connection are dropped here, so they cannot tear down a newer
        // one.
        if (connection != failedConnection || !INSTANCE.isSessionCurrent() || !failedConnection.isAuthenticated()) return;
        long recheckAt = SystemClock.elapsedRealtime();
        boolean ok;
        try {
            // An exception from the ping is counted the same as a failed reply.
            ok = pingManager.pingMyServer(false, 3000L);
        } catch (Exception ignored) {
            ok = false;
        }
        if (!ok && connection == failedConnection) {
            SelfImConnectionManager manager = INSTANCE;
            // Mask 2016 defaults only the socket state, detail, codes and throwable, so the record
            // spans failureAt to recheckAt for this device and connection.
            emitEvidenceWithDefaults(manager, SelfImConnectionEvidence.Kind.PING, "RECHECK_FAILED", failureAt, expectedCredential.getDeviceId(),
                    failedConnection, null, null, 0, 0, 0L, null, recheckAt, 2016, null);
            Log.w(TAG, "PING_RECHECK_FAILED");
            failedConnection.instantShutdown();
            verified = false;
            presenceAvailable = false;
            manager.emitRetireEvent();
            nextRetryAt = 0L;
            manager.reconcileState();
        }
    }

    /**
     * Lets only ids of exactly 32 lowercase hex characters into log lines and replaces anything
     * else, including null, with "NONE".
     */
    public static final String sanitizeId(String value) {
        if (value != null && new Regex("[a-f0-9]{32}").matches(value)) {
            return value;
        }
        return "NONE";
    }

    /**
     * Mask bit 8 forces allowImmediate to false; every caller in this class passes 8, so these
     * failures always use the backoff path.
     */
    public static void onConnectionFailedWithDefaults(SelfImConnectionManager caller, Throwable throwable, String stage, boolean resumable, boolean allowImmediate, int mask, Object unused) {
        caller.handleConnectionFailure(throwable, stage, resumable, (mask & 8) != 0 ? false : allowImmediate);
    }

    /**
     * Forces an immediate reconcile when the app is in the foreground and no verified device
     * exists. The finally block clears cleanupScheduled even if reconcile throws, so later
     * scheduleCleanup calls can queue again.
     */
    public static void runCleanup() {
        try {
            if (AppLifecycleTracker.isForeground()) {
                SelfImConnectionManager manager = INSTANCE;
                if (manager.getVerifiedDeviceId() == null) {
                    nextRetryAt = 0L;
                    manager.reconcileState();
                }
            }
        } finally {
            cleanupScheduled.set(false);
        }
    }

    /**
     * Daemon threads do not keep the process alive, and the fixed name makes the worker easy to
     * spot in thread dumps.
     */
    public static Thread newWorkerThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "self-im-connection");
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Prefers app-specific external storage and falls back to internal files when external storage
     * is unavailable and the call returns null.
     */
    public static File getStorageRootDir() {
        File externalDir = AppLifecycleTracker.application.getExternalFilesDir(null);
        return externalDir == null ? AppLifecycleTracker.application.getFilesDir() : externalDir;
    }

    /**
     * Handles every incoming message stanza in two stages. While the connection is current and
     * verified, it passes the message to the chat dispatcher and the headline handler with
     * freshness checks. It then looks for a chat hint: the sender domain must equal the credential
     * domain and the stanza id must match "self:" plus 32 hex characters, optionally followed by
     * ":REVOKE". Such hints reset ChatHintTracker, may record a transport receipt, and post a
     * history-changed event.
     */
    public static void onStanzaReceived(XMPPTCPConnection current, SelfImDeviceCredentialBean bean, Stanza packet) {
        boolean isMessage = packet instanceof Message;
        if (isMessage && connection == current && INSTANCE.isSessionCurrent() && verified && Intrinsics.areEqual(activeDeviceId, bean.getDeviceId())) {
            Message message = (Message) packet;
            ChatMessageDispatcher.INSTANCE.dispatch(message, userId, bean.getDeviceId(), bean.getDomain(), () -> isConnectionCurrent(current, bean));
            ControlMessageHandler.INSTANCE.handleHeadline(message, userId, bean.getDeviceId(), bean.getDomain(), () -> isConnectionActive(current, bean));
        }
        // The same freshness test runs again, because the dispatch calls above may have retired
        // the connection.
        if (connection != current || !INSTANCE.isSessionCurrent() || !verified || !Intrinsics.areEqual(activeDeviceId, bean.getDeviceId()) || !isMessage) {
            return;
        }
        Message message = (Message) packet;
        Jid from = message.getFrom();
        // Drops hints whose sender domain differs from the credential's domain; a null sender
        // becomes the string "null" and never matches.
        if (!Intrinsics.areEqual(String.valueOf(from != null ? from.getDomain() : null), bean.getDomain())) {
            return;
        }
        String stanzaId = message.getStanzaId();
        if (stanzaId == null || !new Regex("self:[a-f0-9]{32}(?::REVOKE)?").matches(stanzaId)) {
            return;
        }
        ChatHintTracker.INSTANCE.reset();
        Jid sender = message.getFrom();
        long senderId = 0L;
        Part localpartOrNull;
        String localpart;
        String accountDigits;
        Long parsed;
        // Reads the sender's numeric user id from the localpart after "u"; for example "u42" gives
        // 42. Any missing part or a failed parse leaves senderId at 0.
        if (sender != null && (localpartOrNull = sender.getLocalpartOrNull()) != null
                && (localpart = localpartOrNull.toString()) != null
                && (accountDigits = StringsKt.substringAfter(localpart, "u", localpart)) != null
                && (parsed = StringsKt.toLongOrNull(accountDigits)) != null) {
            senderId = parsed;
        }
        boolean valid = senderId > 0L;
        String revokeId = message.getStanzaId();
        Log.i(TAG, "CHAT_HINT senderValid=" + valid + " revoke="
                + (revokeId != null && StringsKt.contains(revokeId, ":REVOKE", false)));
        // Only non-revoke hints from another user count as a received transport, since the regex
        // here has no ":REVOKE" suffix.
        if (senderId > 0L && senderId != userId) {
            String transportId = message.getStanzaId();
            if (transportId != null && new Regex("self:[a-f0-9]{32}").matches(transportId)) {
                long ownerId = userId;
                String receivedId = message.getStanzaId();
                CommunicationDiagnostics.recordTransportReceived(ownerId, senderId, receivedId == null ? "" : receivedId);
            }
        }
        // A hint from this user's own account reports peer 0, and so does a sender whose id could
        // not be read.
        EventBus.getDefault().post(new SelfImHistoryChangedEvent(userId, senderId == userId ? 0L : senderId, message.getStanzaId()));
    }

    /**
     * Filter for the async stanza listener, so onStanzaReceived only ever sees Message stanzas.
     */
    public static boolean isMessageStanza(Stanza packet) {
        return packet instanceof Message;
    }

    public static File getStorageDir() {
        File externalDir = AppLifecycleTracker.application.getExternalFilesDir(null);
        return externalDir == null ? AppLifecycleTracker.application.getFilesDir() : externalDir;
    }

    /**
     * Target of the fixed-delay task set up in initialize.
     */
    public static void scheduledReconcile() {
        INSTANCE.reconcileState();
    }

    /**
     * Runs on the main thread. It shows the "signed in on another device" warning only if the
     * session still matches, the app is in the foreground and this key has not been shown yet. If
     * the dialog is shown now or is already showing for this user and session, the key is
     * remembered so later passes do not show it again.
     */
    public static void showKickNotice(long requestUserId, String requestSessionId, String requestKey) {
        if (!INSTANCE.matchesSession(requestUserId, requestSessionId) || !AppLifecycleTracker.isForeground() || Intrinsics.areEqual(kickNoticeKey, requestKey)) {
            return;
        }
        // With no live activity, kickNoticeKey is not set, so a later syncSessionRecord can try
        // again.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        String userKey = String.valueOf(requestUserId);
        if (NetworkErrorHandler.companion.showWarningDialogFn(activity, userKey, requestSessionId, "你的账号已在其他终端登录，请重新登录。") != null
                || NetworkErrorHandler.companion.isDialogShowingFn(userKey, requestSessionId)) {
            kickNoticeKey = requestKey;
        }
    }

    public static final void retireSessionWith(SelfImConnectionManager manager, boolean revokeDevice, RetireTrigger trigger) {
        manager.retireSession(revokeDevice, trigger);
    }

    public static final SelfImConnectionEvidence.SocketState socketStateOf(SelfImConnectionManager manager, XMPPTCPConnection target) {
        return manager.socketState(target);
    }

    public static final XMPPTCPConnection getConnection() {
        return connection;
    }

    public static final boolean getNetworkAvailable() {
        return networkAvailable;
    }

    public static final AtomicBoolean getReconcileInFlight() {
        return reconcileInFlight;
    }

    public static final ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    public static final boolean isSessionCurrentOf(SelfImConnectionManager manager) {
        return manager.isSessionCurrent();
    }

    public static final boolean emitRetireEventOf(SelfImConnectionManager manager) {
        return manager.emitRetireEvent();
    }

    public static final void setRetryAttempt(int attempt) {
        retryAttempt = attempt;
    }

    public static final void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    public static final void setNextRetryAt(long at) {
        nextRetryAt = at;
    }

    public static final void setPresenceAvailable(boolean available) {
        presenceAvailable = available;
    }

    public static final void setVerified(boolean value) {
        verified = value;
    }

    public static final void reconcileStateOf(SelfImConnectionManager manager) {
        manager.reconcileState();
    }

    /**
     * Tears down the current identity. Logging runs first, so the log line captures the device ids
     * before they are cleared. The flags are dropped and a retire event is posted, then the
     * connection field is nulled before the shutdown so callbacks from the dying socket fail their
     * connection checks. The credential's password is blanked and the credential dropped. The
     * device is revoked on the server only when revokeDevice is set, a device id existed and the
     * session is still current; that HTTP call blocks the calling thread and its errors are
     * ignored.
     */
    public final void retireSession(boolean revokeDevice, RetireTrigger trigger) {
        logRetire(trigger, revokeDevice);
        verified = false;
        presenceAvailable = false;
        activeDeviceId = null;
        emitRetireEvent();
        XMPPTCPConnection previous = connection;
        connection = null;
        if (previous != null) {
            try {
                // Shutdown errors, including linkage and service-loading errors from the XMPP
                // library, are swallowed so retiring always finishes.
                previous.instantShutdown();
            } catch (Exception | LinkageError | ServiceConfigurationError ignored) {
            }
        }
        SelfImDeviceCredentialBean old = credential;
        String deviceId = old == null ? null : old.getDeviceId();
        SelfImDeviceCredentialBean current = credential;
        if (current != null) {
            // Blanks the password on the bean before dropping the reference, since other holders
            // of the same bean object would otherwise still see it.
            current.setPassword("");
        }
        credential = null;
        if (revokeDevice && deviceId != null && isSessionCurrent()) {
            try {
                ApiHolder.instance.getApi().revokeDevice(deviceId).execute();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Snapshot of connected, authenticated, stream-management-enabled and resumption-possible
     * flags for evidence. A null target gives all false, and any exception from the library also
     * gives all false.
     */
    public final SelfImConnectionEvidence.SocketState socketState(XMPPTCPConnection target) {
        try {
            return new SelfImConnectionEvidence.SocketState(target != null && target.isConnected(),
                    target != null && target.isAuthenticated(), target != null && target.isSmEnabled(),
                    target != null && target.isSmResumptionPossible());
        } catch (Exception ignored) {
            return new SelfImConnectionEvidence.SocketState(false, false, false, false);
        }
    }

    /**
     * Returns true only when it has handled the response as "this session is blocked". That
     * requires a matching session and a successful HTTP response that is either a concurrent-login
     * error or has body code 304. A 304 is handled only if SafeRunner has a stored SessionRecord for
     * the session. It then caches that info, records the blocked key, retires without revoking,
     * and syncs the record. Callers stop their current pass when it returns true.
     */
    public final boolean handleAuthResponse(boolean successful, Integer code, String message, long requestUserId, String requestSessionId) {
        if (!matchesSession(requestUserId, requestSessionId) || !successful) return false;
        if (!LoginErrorChecker.INSTANCE.isConcurrentLoginError(successful, code, message) && (code == null || code.intValue() != 304)) {
            return false;
        }
        NetworkErrorHandler.companion.recordKeyFn(String.valueOf(requestUserId), requestSessionId);
        SessionRecord cached = SafeRunner.INSTANCE.loadSession(requestUserId, requestSessionId);
        // The session is checked again after loadSession, since it may have changed during that
        // call.
        if (!matchesSession(requestUserId, requestSessionId) || code != null && code.intValue() == 304 && cached == null) {
            return false;
        }
        cachedSession = cached;
        String key = buildSessionKey(requestUserId, requestSessionId);
        if (key == null) return false;
        blockedKey = key;
        retireSession(false, RetireTrigger.ACCOUNT_BLOCKED);
        syncSessionRecord(requestUserId, requestSessionId);
        return true;
    }

    /**
     * Idempotent and synchronized, so concurrent callers start the reconcile loop only once. The
     * first reconcile runs immediately, then every two seconds after the previous run finishes.
     */
    public final synchronized void initialize(Context context) {
        if (initialized) return;
        initialized = true;
        CommunicationDiagnostics.scheduleFlush();
        clientVersion = AppInfo.getVersionCode(context.getApplicationContext());
        registerNetworkObserver(context.getApplicationContext());
        scheduler.scheduleWithFixedDelay(SelfImConnectionManager::scheduledReconcile, 0L, 2L, TimeUnit.SECONDS);
        RtcCallDirectoryManager.instance.initialize(context.getApplicationContext());
        MatchInboxManager.INSTANCE.initialize();
    }

    /**
     * Records one diagnostic observation, but only while the session is current. For stream errors
     * it adds the error condition, and for SASL errors the SASL error string. When the evidence
     * store accepts the record and an RTC session key exists, it writes a summary to the session
     * log at most as often as allowRetry allows. All exceptions are swallowed so diagnostics never
     * interrupt connection handling.
     */
    public final void emitEvidence(SelfImConnectionEvidence.Kind kind, String stage, long startedAt, String deviceId, XMPPTCPConnection target,
            SelfImConnectionEvidence.SocketState state, String detail, int httpStatus, int bodyCode, long verifiedUntil, Throwable throwable, long observedAt) {
        try {
            if (!isSessionCurrent()) return;
            String failure = null;
            if (throwable instanceof XMPPException.StreamErrorException) {
                StreamError error = ((XMPPException.StreamErrorException) throwable).getStreamError();
                if (error != null) {
                    StreamError.Condition condition = error.getCondition();
                    if (condition != null) {
                        failure = condition.toString();
                    }
                }
            } else if (throwable instanceof SASLErrorException) {
                SaslNonza.SASLFailure fault = ((SASLErrorException) throwable).getSASLFailure();
                failure = fault == null ? null : fault.getSASLErrorString();
            }
            if (evidence.record(deviceId, kind, startedAt, observedAt, state, stage, detail, httpStatus, bodyCode, verifiedUntil, throwable, failure)) {
                Options2 stats = RtcSessionBinder.Companion.getInstance().fetchStats(userId);
                if (stats != null && evidence.allowRetry(stats.getSessionKey())) {
                    INSTANCE.logSessionEvent("im-observation", stats.getSessionKey(), deviceId);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Seeds networkAvailable from the current active network and registers a default-network
     * callback built from that starting network. If there is no ConnectivityManager, the flag
     * keeps its default of true.
     */
    public final void registerNetworkObserver(Context context) {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager manager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        if (manager == null) return;
        try {
            Network network = manager.getActiveNetwork();
            networkAvailable = network != null;
            manager.registerDefaultNetworkCallback(new NetworkChangeCallback(network));
        } catch (RuntimeException failure) {
            networkAvailable = true;
            Log.w(TAG, "NETWORK_OBSERVER_UNAVAILABLE type=" + failure.getClass().getSimpleName());
        }
    }

    /**
     * Returns null whenever the cached session no longer matches UserSession, even if a device id
     * is still set.
     */
    public final String getActiveDeviceId() {
        return isSessionCurrent() ? activeDeviceId : null;
    }

    /**
     * True only when the cached userId is positive, the cached sessionId is non-empty, and both
     * equal the live UserSession values. This is how every step notices logout or an account
     * switch.
     */
    public final boolean isSessionCurrent() {
        if (userId <= 0 || sessionId.length() <= 0) return false;
        UserSession session = UserSession.INSTANCE;
        Long signedIn = StringsKt.toLongOrNull(session.getUserId());
        long current = userId;
        return signedIn != null && signedIn.longValue() == current && Intrinsics.areEqual(session.getSessionId(), sessionId);
    }

    /**
     * Fetches a device credential and, if it passes validation, builds an unconnected XMPP
     * connection for it; the actual connect happens later in reconcileState. Returns true only
     * when the response marked the session as blocked. On a validation failure or after a
     * successful build it returns false, and the caller then checks whether connection was set.
     */
    public final boolean connectWithPolicy(SelfImDevicePolicyBean flags) throws IOException {
        Smack.ensureInitialized();
        AndroidSmackInitializer.initialize(AppLifecycleTracker.application);
        Roster.setRosterLoadedAtLoginDefault(false);
        long currentUser = userId;
        String currentSession = sessionId;
        Response response = ApiHolder.instance.getApi().fetchDeviceCredential(MapsKt.mapOf(TuplesKt.to("platform", "ANDROID"),
                TuplesKt.to("clientVersion", clientVersion),
                TuplesKt.to("protocolVersion", 1)))
                .execute();
        ResponseMsg msg = (ResponseMsg) response.body();
        SelfImDeviceCredentialBean bean = msg == null ? null : (SelfImDeviceCredentialBean) msg.data;
        if (handleAuthResponse(response.isSuccessful(), msg == null ? null : Integer.valueOf(msg.code), msg == null ? null : msg.msg, currentUser, currentSession)) {
            return true;
        }
        // Accepts the credential only if every check passes: the session is unchanged, HTTP and
        // body code are 200, account equals "u" plus userId, device id is 32 hex characters,
        // resource is "s_" plus the device id, password starts with the device id and a dot, TLS
        // is required, protocol is 1, it has not expired, the domain is a dotted lowercase name
        // without ".invalid", host equals domain, and the port is 1 to 65535.
        if (!isSessionCurrent() || !response.isSuccessful() || msg == null || msg.code != 200 || bean == null || !Intrinsics.areEqual(bean.getAccount(), "u" + userId)
                || !new Regex("[a-f0-9]{32}").matches(bean.getDeviceId()) || !Intrinsics.areEqual(bean.getResource(), "s_" + bean.getDeviceId())
                || !StringsKt.startsWith(bean.getPassword(), bean.getDeviceId() + ".", false) || !bean.getTlsRequired()
                || bean.getProtocolVersion() != 1 || bean.getExpiresAt() <= System.currentTimeMillis()
                || !new Regex("[a-z0-9-]+(?:\\.[a-z0-9-]+)+").matches(bean.getDomain())
                || StringsKt.contains(bean.getDomain(), ".invalid", false)
                || !Intrinsics.areEqual(bean.getHost(), bean.getDomain())
                || bean.getPort() < 1 || bean.getPort() >= 65536) {
            StateErrors3.fail();
            return false;
        }
        // The credential is stored before the connection is built, so reconcileState and the
        // callbacks can read the device id and domain.
        credential = bean;
        evidence.setSessionKey(bean.getDeviceId());
        // Presence is not sent at login; it is sent only after the server confirms the device as
        // VERIFIED. TLS is required, hostnames are checked with the platform's HTTPS verifier, and
        // SASL PLAIN is enabled.
        XMPPTCPConnectionConfiguration configuration = ((XMPPTCPConnectionConfiguration.Builder) ((XMPPTCPConnectionConfiguration.Builder) ((XMPPTCPConnectionConfiguration.Builder) ((XMPPTCPConnectionConfiguration.Builder) ((XMPPTCPConnectionConfiguration.Builder) XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(bean.getDomain())
                .setHost(bean.getHost())
                .setPort(bean.getPort())
                .setUsernameAndPassword(bean.getAccount(), bean.getPassword())
                .setResource(bean.getResource()))
                .setSendPresence(false))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required))
                .setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier()))
                .addEnabledSaslMechanism("PLAIN"))
                .build();
        XMPPTCPConnection current = new XMPPTCPConnection(configuration);
        // The reply timeout comes from remote config key imReplyTimeoutMs, with 10000, 3000 and
        // 30000 passed as the numeric arguments.
        current.setReplyTimeout(RemoteConfig.getLong("imReplyTimeoutMs", 10000L, 3000L, 30000L));
        current.setUseStreamManagement(true);
        current.setUseStreamManagementResumption(true);
        // Stream management with resumption lets a short network drop resume without logging in
        // again. The policy's resume seconds are passed through clamp with bounds 5 and 60.
        current.setPreferredResumptionTime(RangesKt.coerceIn(flags.getResumeSeconds(), 5, 60));
        current.addConnectionListener(new SocketConnectionListener(bean, current));
        // Both listeners capture this connection and credential, so their checks compare against
        // the exact instance they were created for.
        current.addAsyncStanzaListener(packet -> onStanzaReceived(current, bean, packet), SelfImConnectionManager::isMessageStanza);
        PingManager pingManager = PingManager.getInstanceFor(current);
        // The policy's ping seconds are clamped with bounds 15 and 300. Each ping failure leads to
        // a recheck on the scheduler rather than an immediate teardown.
        pingManager.setPingInterval(RangesKt.coerceIn(flags.getPingSeconds(), 15, 300));
        pingManager.registerPingFailedListener(() -> schedulePingRecheck(current, pingManager, bean));
        connection = current;
        return false;
    }

    /**
     * Builds an event from the user id and the currently verified device id, which is null unless
     * the connection is verified, current and online. It posts the event only when the factory
     * returns one. The return value tells reconcileState whether an event went out.
     */
    public final boolean emitRetireEvent() {
        RetireEvent event = retireEventFactory.create(userId, getVerifiedDeviceId());
        if (event == null) {
            return false;
        }
        EventBus.getDefault().post(event);
        return true;
    }

    /**
     * Appends a line to the session log under the given owner key; the evidence store summarizes
     * the device's recent observations up to now.
     */
    public final void logSessionEvent(String stage, String owner, String deviceId) {
        long now = SystemClock.elapsedRealtime();
        String text = "stage=" + stage + " result=event " + evidence.summarize(deviceId, now);
        ExceptionFormatter.INSTANCE.log(SelfImConnectionManager::getStorageDir, owner, "SESSION", text);
    }

    /**
     * Writes one line of retire context: trigger, whether a revoke will actually happen, socket
     * and app state, RTC readiness and ringing reservation, session checks, and the device ids in
     * sanitized form. It does nothing without RTC stats for the user. It must run before
     * retireSession clears the fields it reads, and any exception is swallowed so retiring goes
     * ahead.
     */
    public final void logRetire(RetireTrigger trigger, boolean revokeDevice) {
        try {
            RtcSessionBinder binder = RtcSessionBinder.Companion.getInstance();
            Options2 rtcStats = binder.fetchStats(userId);
            if (rtcStats == null) return;
            String activeId = activeDeviceId;
            SelfImDeviceCredentialBean bean = credential;
            String credentialId = bean == null ? null : bean.getDeviceId();
            boolean scoped = isSessionCurrent();
            // Repeats retireSession's own revoke condition, so the log shows whether a revoke call
            // will be made.
            boolean revokeAttempted = revokeDevice && credentialId != null && scoped;
            boolean clientPresent = connection != null;
            boolean foreground = AppLifecycleTracker.isForeground();
            RtcForegroundLease current = RtcForegroundLease.getCurrent();
            boolean rtcReady = (current == null ? null : current.getPhase()) == RtcForegroundLease.Phase.READY;
            boolean callActive = binder.checkActive(userId);
            Long signedIn = StringsKt.toLongOrNull(UserSession.INSTANCE.getUserId());
            long ownerId = userId;
            boolean sameSigned = signedIn != null && signedIn.longValue() == ownerId;
            boolean verifiedNow = verified;
            String text = "stage=identity-retire result=event trigger=" + trigger
                    + " revokeRequested=" + revokeDevice
                    + " revokeEligible=" + revokeAttempted
                    + " hadConnection=" + clientPresent
                    + " foreground=" + foreground
                    + " rtcReady=" + rtcReady
                    + " ringingReservation=" + callActive
                    + " userCurrent=" + sameSigned
                    + " sessionCurrent=" + scoped
                    + " verified=" + verifiedNow
                    + " retiringSource=" + sanitizeId(activeId)
                    + " credentialSource=" + sanitizeId(credentialId)
                    + " rtcEndpoint=" + sanitizeId(rtcStats.getEndpoint())
                    + " epoch=" + rtcStats.getEpoch()
                    + " sourceMatchesCredential=" + (activeId != null && Intrinsics.areEqual(activeId, credentialId));
            ExceptionFormatter.INSTANCE.log(SelfImConnectionManager::getStorageRootDir, rtcStats.getSessionKey(), "SESSION", text);
            logSessionEvent("identity-context", rtcStats.getSessionKey(), credentialId);
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing before initialize. The compare-and-set queues only one cleanup at a time until
     * runCleanup clears the flag.
     */
    public final void scheduleCleanup() {
        if (initialized && cleanupScheduled.compareAndSet(false, true)) {
            scheduler.execute(SelfImConnectionManager::runCleanup);
        }
    }

    /**
     * Central failure path. It records RETRY evidence, and when the policy is eligible and the
     * network is up it also records a diagnostic event. It then drops verification and presence
     * and posts a retire event. A non-resumable failure also retires the session; it revokes the
     * device while the session is current, and the trigger is AUTHENTICATION_REJECTED for SASL
     * errors and CONNECTION_FAILURE otherwise. Finally it sets nextRetryAt, either about 150 ms
     * ahead or by exponential backoff.
     */
    public final void handleConnectionFailure(Throwable throwable, String stage, boolean resumable, boolean allowImmediate) {
        // Mask 3068 defaults everything except kind, stage and throwable, so start and observed
        // times are now and the device, connection and socket state are current.
        emitEvidenceWithDefaults(this, SelfImConnectionEvidence.Kind.RETRY, stage, 0L, null, null, null, null, 0, 0, 0L, throwable, 0L, 3068, null);
        if (isSessionCurrent() && networkAvailable) {
            SelfImDevicePolicyBean activePolicy = policy;
            if (activePolicy != null && activePolicy.getEligible()) {
                CommunicationDiagnostics.recordEventDefaults(userId, "CONNECTION_FAILED", null, null, null,
                        CommunicationDiagnosticPolicy.INSTANCE.buildErrorKey("IM", stage, throwable), 28, null);
            }
        }
        verified = false;
        presenceAvailable = false;
        emitRetireEvent();
        if (!resumable) {
            RetireTrigger trigger = !(throwable instanceof SASLErrorException) && !(throwable instanceof SmackException.SmackSaslException) ? RetireTrigger.CONNECTION_FAILURE : RetireTrigger.AUTHENTICATION_REJECTED;
            retireSession(isSessionCurrent(), trigger);
        }
        // The immediate path resets backoff and retries in 150 ms; every caller in this class
        // forces allowImmediate to false.
        if (allowImmediate && isSessionCurrent() && networkAvailable) {
            retryAttempt = 0;
            nextRetryAt = SystemClock.elapsedRealtime() + 150L;
            Log.w(TAG, "RETRY stage=" + stage + " type=" + throwable.getClass().getSimpleName() + " immediateFresh=true");
            return;
        }
        // The attempt counter is capped at 6. For example, with a base of 1000 and a max of 64000,
        // attempt 1 waits 2000 ms and attempt 6 waits 64000 ms, plus a random jitter bounded by
        // the jitter value.
        retryAttempt = Math.min(retryAttempt + 1, 6);
        long base = RemoteConfig.getLong("imRetryBaseMs", 1000L, 250L, 10000L);
        long max = RemoteConfig.getLong("imRetryMaxMs", 64000L, 1000L, 300000L);
        long jitter = RemoteConfig.getLong("imRetryJitterMs", 1000L, 0L, 10000L);
        long delay = Math.min(base * (1L << retryAttempt), max) + (jitter != 0L ? Random.Default.nextLong(jitter) : 0L);
        nextRetryAt = SystemClock.elapsedRealtime() + delay;
        Throwable cause = throwable.getCause();
        Log.w(TAG, "RETRY stage=" + stage + " type=" + throwable.getClass().getSimpleName()
                + " cause=" + (cause != null ? cause.getClass().getSimpleName() : null)
                + " attempt=" + retryAttempt + " resumable=" + resumable);
    }

    /**
     * A request belongs to the current session only if its user and session ids equal the cached
     * ones and those still match UserSession. Responses from a superseded session are ignored this
     * way.
     */
    public final boolean matchesSession(long requestUserId, String requestSessionId) {
        return userId == requestUserId && Intrinsics.areEqual(sessionId, requestSessionId) && isSessionCurrent();
    }

    /**
     * Returns false only when the restored ids match the signed-in session, the SDK is available,
     * and that session's key is not the blocked key. A missing user or session id, a different
     * session, an unavailable SDK or a blocked key all return true.
     */
    public final boolean isSessionAllowed(long restoredUserId, String restoredSessionId) {
        if (restoredUserId <= 0 || StringsKt.isBlank(restoredSessionId)) return true;
        UserSession session = UserSession.INSTANCE;
        Long signedIn = StringsKt.toLongOrNull(session.getUserId());
        if (signedIn != null && signedIn.longValue() == restoredUserId && Intrinsics.areEqual(session.getSessionId(), restoredSessionId)) {
            String key = buildSessionKey(restoredUserId, restoredSessionId);
            if (!sdkUnavailable && (key == null || !Intrinsics.areEqual(blockedKey, key))) return false;
        }
        return true;
    }

    /**
     * Returns null for a non-positive user or an empty session; for example, 42 and "abc" give
     * "42:abc".
     */
    public final String buildSessionKey(long ownerId, String currentSession) {
        return ownerId <= 0 || currentSession.length() <= 0 ? null : ownerId + ":" + currentSession;
    }

    /**
     * A SessionRecord cached by handleAuthResponse is saved through SafeRunner instead of showing a
     * dialog. Without one, a kick notice is posted to the main thread once per key, and only while
     * the app is in the foreground.
     */
    public final void syncSessionRecord(long ownerId, String currentSessionId) {
        String key = buildSessionKey(ownerId, currentSessionId);
        if (key == null) return;
        SessionRecord cached = cachedSession;
        if (cached != null) {
            SafeRunner.INSTANCE.saveSession(ownerId, currentSessionId, cached);
            return;
        }
        if (!AppLifecycleTracker.isForeground() || Intrinsics.areEqual(kickNoticeKey, key)) return;
        AppLifecycleTracker.postToMainThread(() -> showKickNotice(ownerId, currentSessionId, key));
    }

    /**
     * One reconcile pass, run in this order. Reset on any user or session change, stop for a
     * blocked session, and keep a connection only in the foreground, with a READY RTC lease or an
     * active call. Stop if the SDK is unavailable, the network is down or the backoff deadline has
     * not passed. Refresh the policy when due, prepare a connection, connect, log in and handshake
     * if not authenticated, then confirm the device state. stage tracks the current step so a
     * failure reports where it happened.
     */
    public final void reconcileState() {
        String stage = "SESSION";
        try {
            UserSession session = UserSession.INSTANCE;
            Long parsedOwner = StringsKt.toLongOrNull(session.getUserId());
            long ownerId = parsedOwner != null ? parsedOwner : 0L;
            String currentSession = session.getSessionId();
            // Any mismatch with UserSession first retires the old identity, then adopts the new
            // ids and clears per-session state. No connection or credential ever outlives the
            // session it was created for.
            if (userId != ownerId || !Intrinsics.areEqual(sessionId, currentSession)) {
                RetireTrigger trigger;
                // Both a valid new user and session present: OWNER_CHANGED if the user differs,
                // otherwise SESSION_CHANGED. An empty or missing session counts as LOGOUT.
                if (ownerId > 0 && !StringsKt.isBlank(currentSession)) {
                    trigger = userId != ownerId ? RetireTrigger.OWNER_CHANGED : RetireTrigger.SESSION_CHANGED;
                } else {
                    trigger = RetireTrigger.LOGOUT;
                }
                retireSession(false, trigger);
                userId = ownerId;
                sessionId = currentSession;
                policy = null;
                evidence.setSessionKey(null);
                blockedKey = null;
                kickNoticeKey = null;
                cachedSession = null;
                nextPollAt = 0L;
                nextRetryAt = 0L;
                retryAttempt = 0;
            }
            String blockedCandidate = buildSessionKey(userId, sessionId);
            // A blocked session is retired again on every pass, and its record is synced so the
            // notice or saved warning stays in place.
            if (blockedCandidate != null && Intrinsics.areEqual(blockedKey, blockedCandidate)) {
                retireSession(false, RetireTrigger.ACCOUNT_BLOCKED);
                syncSessionRecord(userId, sessionId);
                return;
            }
            RtcForegroundLease lease = RtcForegroundLease.getCurrent();
            boolean rtcReady = (lease == null ? null : lease.getPhase()) == RtcForegroundLease.Phase.READY;
            boolean callActive = RtcSessionBinder.Companion.getInstance().checkActive(userId);
            // The socket is retired when the session is no longer current, or when the app is in
            // the background with no READY RTC lease and no active call. Nothing is revoked unless
            // the session is still current.
            if (!isSessionCurrent() || !AppLifecycleTracker.isForeground() && !rtcReady && !callActive) {
                if (connection != null) {
                    retireSession(isSessionCurrent(), isSessionCurrent() ? RetireTrigger.BACKGROUND_IDLE : RetireTrigger.SESSION_INVALID);
                }
                return;
            }
            if (sdkUnavailable) {
                return;
            }
            if (!networkAvailable) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            // nextRetryAt controls both the backoff after a failure and the gap between
            // re-verifications after a success.
            if (now < nextRetryAt) {
                return;
            }
            // Due on the first pass and after each poll interval; for example, pollSeconds 5 is
            // clamped to 10, so the next fetch comes 10000 ms later.
            if (now >= nextPollAt) {
                stage = "POLICY";
                long requestUserId = userId;
                String requestSessionId = sessionId;
                Environment2 environment = Environment2.INSTANCE;
                // The epoch is read before the request so isPolicyAllowed can reject a policy for
                // a session that changed while the request was in flight.
                long epoch = environment.currentEpoch();
                Response<ResponseMsg<SelfImDevicePolicyBean>> response = ApiHolder.instance.getApi().fetchPolicy("ANDROID", clientVersion, 1).execute();
                ResponseMsg<SelfImDevicePolicyBean> body = response.body();
                boolean successful = response.isSuccessful();
                if (handleAuthResponse(successful, body == null ? null : Integer.valueOf(body.code), body == null ? null : body.msg, requestUserId, requestSessionId)) {
                    return;
                }
                if (!response.isSuccessful() || body == null || body.code != 200 || body.data == null) {
                    // Throwing sends a bad policy response to the general exception handler and
                    // into the retry path.
                    throw new IllegalStateException();
                }
                if (!environment.isPolicyAllowed(epoch, requestUserId, requestSessionId, body.data)) {
                    return;
                }
                SelfImDevicePolicyBean fetched = body.data;
                policy = fetched;
                nextPollAt = now + RangesKt.coerceIn(fetched.getPollSeconds(), 10, 300) * 1000L;
            }
            SelfImDevicePolicyBean currentPolicy = policy;
            if (currentPolicy == null) return;
            // An ineligible policy or an unsupported protocol version retires the connection and
            // revokes the device while the session is current.
            if (!isSessionCurrent() || !currentPolicy.getEligible() || currentPolicy.getProtocolVersion() != 1) {
                retireSession(isSessionCurrent(), isSessionCurrent() ? RetireTrigger.POLICY_REJECTED : RetireTrigger.SESSION_INVALID);
                return;
            }
            if (connection == null) {
                stage = "PREPARE";
                // A true result means the session was just marked blocked, so the pass stops.
                // Otherwise a null connection means validation failed, and the check below stops
                // the pass.
                if (connectWithPolicy(currentPolicy)) return;
            }
            AbstractXMPPConnection currentConnection = connection;
            if (currentConnection == null) return;
            // After a resumable drop the same connection object is reconnected; login, then a
            // set-type handshake IQ to the credential's domain must get a result, or an exception
            // ends the pass.
            if (!currentConnection.isAuthenticated()) {
                stage = "CONNECT";
                if (!currentConnection.isConnected()) {
                    currentConnection.connect();
                }
                currentConnection.login();
                stage = "HANDSHAKE";
                HandshakeIq handshake = new HandshakeIq();
                handshake.setType(IQ.Type.set);
                handshake.setTo(JidCreate.domainBareFrom(credential.getDomain()));
                currentConnection.createStanzaCollectorAndSend(handshake).nextResultOrThrow();
            }
            stage = "VERIFY";
            // The ids are captured before the request so the response is matched against the
            // session that sent it.
            long ownerSnapshot = userId;
            String sessionSnapshot = sessionId;
            Response<ResponseMsg<SelfImDeviceStateBean>> response = ApiHolder.instance.getApi().fetchDeviceState(credential.getDeviceId()).execute();
            ResponseMsg<SelfImDeviceStateBean> body = response.body();
            SelfImDeviceStateBean reported = body == null ? null : body.data;
            String reportedState = reported == null ? null : reported.getState();
            int httpStatus = response.code();
            int bodyCode = body == null ? 0 : body.code;
            long verifiedUntil = reported == null ? 0L : reported.getVerifiedUntil();
            // Mask 3132 keeps the reported state as detail along with HTTP status, body code and
            // verifiedUntil, and defaults only the times, device, connection, socket state and
            // throwable.
            emitEvidenceWithDefaults(this, SelfImConnectionEvidence.Kind.VERIFY, "VERIFY", 0L, null, null, null,
                    reportedState, httpStatus, bodyCode, verifiedUntil, null, 0L, 3132, null);
            if (handleAuthResponse(response.isSuccessful(), body == null ? null : Integer.valueOf(body.code), body == null ? null : body.msg, ownerSnapshot, sessionSnapshot)) {
                return;
            }
            if (!isSessionCurrent() || !response.isSuccessful() || body == null || body.code != 200) {
                throw new IllegalStateException();
            }
            SelfImDeviceStateBean result = body.data;
            // The reported state must belong to this credential's device; a mismatch, including a
            // missing device id, takes the failure path.
            if (!Intrinsics.areEqual(result == null ? null : result.getDeviceId(), credential.getDeviceId())) {
                throw new IllegalStateException();
            }
            SelfImDeviceStateBean latest = body.data;
            // Any state other than VERIFIED retires the device before throwing, so the next pass
            // starts again with a new credential.
            if (!Intrinsics.areEqual(latest == null ? null : latest.getState(), "VERIFIED")) {
                retireSession(isSessionCurrent(), RetireTrigger.DEVICE_STATE_CHANGED);
                throw new IllegalStateException();
            }
            // True unless this same device was already verified. Only then are the verification
            // diagnostic and the call-directory revision bump done, so repeated successful checks
            // do not repeat them.
            boolean newlyVerified = !(verified && Intrinsics.areEqual(activeDeviceId, credential.getDeviceId()));
            if (newlyVerified) {
                CommunicationDiagnostics.recordConnectionRecovered(userId);
            }
            activeDeviceId = credential.getDeviceId();
            UserSession.setDeviceId(activeDeviceId);
            verified = true;
            if (newlyVerified) {
                RtcCallDirectoryManager.instance.bumpRevision();
            }
            if (!presenceAvailable) {
                // Available presence is sent once per verification; presenceAvailable is cleared
                // whenever verification is lost, so it is sent again after each new verification.
                currentConnection.sendStanza(StanzaBuilder.buildPresence().ofType(Presence.Type.available).build());
                presenceAvailable = true;
                Log.i(TAG, "VERIFIED_AVAILABLE");
            }
            // verified is now true, so the event carries the verified device id; hint tracking is
            // reset and the system inbox is fetched.
            if (emitRetireEvent()) {
                ChatHintTracker.INSTANCE.reset();
                ImSystemMessageManager.INSTANCE.fetchInbox();
            }
            retryAttempt = 0;
            // On success the pass schedules the next re-verification one poll interval ahead,
            // clamped between 10 and 300 seconds; for example, pollSeconds 60 sets it 60000 ms
            // ahead.
            nextRetryAt = now + RangesKt.coerceIn(currentPolicy.getPollSeconds(), 10, 300) * 1000L;
        } catch (ServiceConfigurationError | LinkageError error) {
            onSdkUnavailable(error);
        } catch (SASLErrorException | SmackException.SmackSaslException failure) {
            // An authentication rejection is never resumable. Immediate retry is requested only if
            // a device was active, but handleConnectionFailure is called here directly and can use
            // the 150 ms path.
            boolean immediate = activeDeviceId != null;
            if (immediate) retryAttempt = 0;
            handleConnectionFailure(failure, stage, false, immediate);
        } catch (AssertionError failure) {
            onConnectionFailedWithDefaults(this, failure, stage, false, false, 8, null);
        } catch (Exception failure) {
            XMPPTCPConnection current = connection;
            // Other failures count as resumable only when the socket still allows
            // stream-management resumption, so that case keeps the credential and connection.
            onConnectionFailedWithDefaults(this, failure, stage, current != null && current.isSmResumptionPossible(), false, 8, null);
        }
    }

    /**
     * The flag stays set, so every later reconcile returns before any network work.
     */
    public final void onSdkUnavailable(Error error) {
        sdkUnavailable = true;
        retireSession(isSessionCurrent(), RetireTrigger.SDK_UNAVAILABLE);
        Log.e(TAG, "SDK_INITIALIZATION_FAILED type=" + error.getClass().getSimpleName());
    }

    /**
     * A device counts as verified only when the session matches, the network is reported up and
     * verification succeeded; losing the network alone makes this null.
     */
    public final String getVerifiedDeviceId() {
        return isSessionCurrent() && networkAvailable && verified ? activeDeviceId : null;
    }

    /**
     * The reason for a retire, printed by name in the retire log line.
     */
    public enum RetireTrigger {
        LOGOUT, OWNER_CHANGED, SESSION_CHANGED, SESSION_INVALID, BACKGROUND_IDLE, ACCOUNT_BLOCKED,
        POLICY_REJECTED, DEVICE_STATE_CHANGED, NETWORK_RECOVERY_RESET, AUTHENTICATION_REJECTED,
        CONNECTION_FAILURE, SDK_UNAVAILABLE;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<RetireTrigger> getEntries() {
            return $ENTRIES;
        }
    }

}
