/*
 * Keeps per-session diagnostic evidence for the IM connection, holding the latest entry for each
 * Kind plus a retry rate limit keyed by failure signature. record normalises raw inputs into
 * bounded vocabularies: unknown labels become OTHER or UNKNOWN, out-of-range codes become 0, and
 * exceptions are reduced to a fixed set of simple class names, so no exception message enters the
 * text. It reports whether the entry's dedupe key changed. Entries are accepted only for the
 * session key set through setSessionKey, and changing that key wipes the history and the retry
 * counter; summarize renders the history of the current session. Every method that touches this
 * state is synchronized on the instance.
 */
package com.torletor.lib_common.selfim;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

/**
 * 连接诊断证据：按 Kind 覆盖保留历史，随 session 清空。
 */
public final class SelfImConnectionEvidence {
    public enum Kind {NETWORK, TRANSPORT, AUTH, PING, VERIFY, RETRY}
    /**
     * Cap on allowed retries for one failure key: with 12, the 13th consecutive call with the same
     * key returns false.
     */
    private static final int MAX_RETRY_KEY_ATTEMPTS = 12;

    /**
     * Insertion-ordered, and re-putting an existing Kind keeps its original position, so summarize
     * lists kinds in the order first seen this session.
     */
    public final LinkedHashMap<Kind, Entry> history = new LinkedHashMap<>();
    /**
     * rateKey and rateCount hold the allowRetry counter state; sessionKey gates record and
     * summarize.
     */
    public String sessionKey, rateKey;
    public int rateCount;

    /**
     * Setting the same key is a no-op that keeps history. Setting null also clears it, after which
     * record and summarize reject every call because both require a non-null matching key.
     */
    public synchronized void setSessionKey(@Nullable String value) {
        if (Intrinsics.areEqual(sessionKey, value)) return;
        sessionKey = value;
        history.clear();
        rateKey = null;
        rateCount = 0;
    }

    public static final class Entry {
        public final long at;
        /** 诊断文本，末尾带 workerLagMs。 */
        public final String fields;
        /** 去重键：verifiedUntil 替换为占位，不含 workerLagMs。 */
        public final String key;
        public Entry(long at, String fields, String key) { this.at = at; this.fields = fields; this.key = key; }

        public long getAt() { return at; }

        public String getFields() { return fields; }

        public String getKey() { return key; }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Entry)) return false;
            Entry other = (Entry) o;
            if (at != other.at) return false;
            if (!Intrinsics.areEqual(fields, other.fields)) return false;
            return Intrinsics.areEqual(key, other.key);
        }

        @Override public int hashCode() {
            return (Long.hashCode(at) * 31 + fields.hashCode()) * 31 + key.hashCode();
        }

        @Override public String toString() {
            return "Entry(at=" + at + ", fields=" + fields + ", key=" + key + ")";
        }
    }

    /** 记录事实；true 表示去重键发生变化。 */
    public synchronized boolean record(@Nullable String sessionKey, Kind kind, long atMs, long nowMs,
            SocketState state, String operation, @Nullable String status, int httpStatus, int businessCode,
            long verifiedUntilMs, @Nullable Throwable t, @Nullable String saslCondition) {
        // Returns false without storing anything when no session key is given or it is not the
        // current one.
        if (sessionKey == null || !Intrinsics.areEqual(this.sessionKey, sessionKey)) return false;
        // An AUTH entry removes earlier TRANSPORT, PING and RETRY evidence, so summarize no longer
        // shows it.
        if (kind == Kind.AUTH) { history.remove(Kind.TRANSPORT); history.remove(Kind.PING); history.remove(Kind.RETRY); }
        // Only the first TRANSPORT entry per session is kept until an AUTH clears it; later ones
        // are dropped and report no change.
        if (kind == Kind.TRANSPORT && history.containsKey(kind)) return false;

        Set<String> operations = ArraysKt.toSet(new String[]{"AVAILABLE", "LOST", "CLOSED", "AUTHENTICATED", "RESUMED", "RECHECK_FAILED", "VERIFY", "CONNECT", "HANDSHAKE", "SESSION", "POLICY", "PREPARE"});
        // For example, an unlisted label such as "TIMEOUT" is stored as label=OTHER.
        operation = operations.contains(operation) ? operation : "OTHER";
        Set<String> statuses = ArraysKt.toSet(new String[]{"VERIFIED", "RECOVERABLE", "DISCONNECTED", "REVOKED", "EXPIRED", "PREPARED", "CHALLENGED", "MISSING"});
        status = status != null && statuses.contains(status) ? status : "UNKNOWN";
        String socketDescribed = state.describe();
        // HTTP codes outside 100..599 become 0 (404 stays 404, 42 becomes 0); business codes that
        // are negative or at least 1000000 also become 0.
        Integer httpStatusNum = httpStatus >= 100 && httpStatus < 600 ? httpStatus : null;
        int httpStatusOrNull = httpStatusNum != null ? httpStatusNum : 0;
        Integer businessCodeNum = businessCode >= 0 && businessCode < 1000000 ? businessCode : null;
        int businessCodeOrNull = businessCodeNum != null ? businessCodeNum : 0;
        // Negative values are clamped to 0 before being written as verifiedUntil.
        long verifiedRemaining = RangesKt.coerceAtLeast(verifiedUntilMs, 0L);
        String errorSuffix;
        if (t != null) {
            String errorType = exceptionType(t);
            String causeType = exceptionType(t.getCause());
            // The reason is written only when a throwable is present; a null or unlisted condition
            // becomes reason=OTHER.
            String saslOrNull = saslCondition;
            if (saslOrNull != null) {
                Set<String> saslConditions = ArraysKt.toSet(new String[]{"connection-timeout", "remote-connection-failed", "resource-constraint", "reset", "system-shutdown", "not-authorized", "policy-violation", "conflict", "bad-format", "internal-server-error", "host-unknown", "see-other-host", "invalid-namespace", "unsupported-stanza-type", "temporary-auth-failure", "account-disabled", "credentials-expired", "malformed-request"});
                saslOrNull = saslConditions.contains(saslOrNull) ? saslOrNull : null;
            }
            String stableSaslCondition = saslOrNull != null ? saslOrNull : "OTHER";
            errorSuffix = " failureType=" + errorType + " causeType=" + causeType + " reason=" + stableSaslCondition;
        } else {
            errorSuffix = "";
        }
        String fields = "label=" + operation + " " + socketDescribed + " state=" + status + " http=" + httpStatusOrNull + " business=" + businessCodeOrNull + " verifiedUntil=" + verifiedRemaining + errorSuffix;
        // The key masks the verifiedUntil number, so "verifiedUntil=30000" and
        // "verifiedUntil=29000" give the same key and a lease change alone is not material.
        // workerLagMs is appended after the key is built, so lag never affects it either.
        String key = new Regex("verifiedUntil=[0-9]+").replace(fields, "verifiedUntil=LEASE");
        Entry oldEntry = history.get(kind);
        // The first entry for a Kind compares against null and so always counts as a change.
        boolean materialChange = !Intrinsics.areEqual(oldEntry != null ? oldEntry.key : null, key);
        // The lag is nowMs minus atMs, clamped at 0: atMs 1000 and nowMs 1250 give
        // workerLagMs=250, and a nowMs earlier than atMs gives 0.
        history.put(kind, new Entry(atMs, fields + " workerLagMs=" + RangesKt.coerceAtLeast(nowMs - atMs, 0L), key));
        return materialChange;
    }

    /** 当前 session 的最近诊断证据摘要。 */
    public synchronized String summarize(@Nullable String sessionKey, long nowMs) {
        // A missing or other session yields the bare text with no brackets, unlike an empty
        // current history, which yields "historyPresent=false []".
        if (sessionKey == null || !sessionKey.equals(this.sessionKey)) return "historyPresent=false";
        boolean historyPresent = !history.isEmpty();
        Set<Map.Entry<Kind, Entry>> entries = history.entrySet();
        // A limit of -1 means no truncation. Parts are joined with ";", each one "kind=<Kind>
        // ageMs=<now minus at, clamped at 0> <fields>", for example "kind=NETWORK ageMs=120
        // label=LOST ...".
        String joined = CollectionsKt.joinToString(entries, ";", "", "", -1, "...", entry -> { @NotNull Kind kind = (Kind)entry.getKey(); Entry entry1 = (Entry)entry.getValue(); return "kind=" + kind + " ageMs=" + RangesKt.coerceAtLeast(nowMs - entry1.at, 0L) + " " + entry1.fields; });
        return "historyPresent=" + historyPresent + " [" + joined + "]";
    }

    /** 同一失败签名最多允许固定次数；签名或 session 变化时重新计数。 */
    public synchronized boolean allowRetry(String failureKey) {
        // A new key restarts the count, so the sequence A, A, B, A leaves rateCount at 1 for A,
        // and alternating keys never reach the cap.
        if (!Intrinsics.areEqual(rateKey, failureKey)) { rateKey = failureKey; rateCount = 0; }
        // Calls 1 to 12 with one key return true, and every later call returns false until the key
        // or the session changes.
        if (rateCount >= MAX_RETRY_KEY_ATTEMPTS) return false;
        rateCount++;
        return true;
    }

    /** 把异常归入有界的类名词汇；不含 message。 */
    public String exceptionType(@Nullable Throwable t) {
        // Matching uses the exact simple class name, so a subclass with a different name maps to
        // OTHER, and a null throwable (for example a missing cause) maps to NONE.
        String stableType = t != null ? t.getClass().getSimpleName() : null;
        Set<String> stableTypes = ArraysKt.toSet(new String[]{"SocketTimeoutException", "SocketException", "SSLException", "SSLHandshakeException", "EOFException", "IOException", "SASLErrorException", "SmackSaslException", "ConnectionException", "NotConnectedException", "NoResponseException", "IllegalStateException", "UnknownHostException", "ConnectException", "StreamErrorException", "StreamIdDoesNotMatchException", "StreamManagementCounterError"});
        String desiredType;
        if (stableTypes.contains(stableType)) {
            desiredType = stableType;
        } else {
            desiredType = null;
        }

        if (desiredType != null) {
            return desiredType;
        } else if (t == null) {
            return "NONE";
        } else {
            return "OTHER";
        }
    }

    /** socket 状态快照。 */
    public static final class SocketState {
        public final boolean connected, authenticated, sm, resumable;
        public SocketState(boolean connected, boolean authenticated, boolean sm, boolean resumable) {
            this.connected = connected; this.authenticated = authenticated; this.sm = sm; this.resumable = resumable;
        }

        /** 诊断文本。 */
        public String describe() {
            return "connected=" + connected + " authenticated=" + authenticated + " sm=" + sm + " resumable=" + resumable;
        }

        public boolean isConnected() { return connected; }

        public boolean isAuthenticated() { return authenticated; }

        public boolean isSm() { return sm; }

        public boolean isResumable() { return resumable; }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SocketState)) return false;
            SocketState other = (SocketState) o;
            if (connected != other.connected) return false;
            if (authenticated != other.authenticated) return false;
            if (sm != other.sm) return false;
            return resumable == other.resumable;
        }

        @Override public int hashCode() {
            return ((Boolean.hashCode(connected) * 31 + Boolean.hashCode(authenticated)) * 31 + Boolean.hashCode(sm)) * 31
                    + Boolean.hashCode(resumable);
        }

        @Override public String toString() {
            return "Socket(connected=" + connected + ", authenticated=" + authenticated + ", sm=" + sm + ", resumable=" + resumable + ")";
        }
    }
}
