/*
 * Reacts to Android connectivity changes for the IM connection. Each callback first updates the
 * shared network flag in SelfImConnectionManager on the callback thread, then queues the real work
 * on the manager's scheduler. On loss, the queued handler records NETWORK evidence, drops the
 * verified and presence flags, shuts the current connection down and clears the retry wait. On
 * recovery, it records evidence, retires a session that is neither authenticated nor resumable,
 * resets the retry counters and asks the manager to reconcile. Both handlers recheck the flag
 * first, so a stale event queued behind an opposite one does nothing.
 */
package com.torletor.lib_common.selfim;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.SystemClock;
import android.util.Log;

import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import kotlin.jvm.internal.Intrinsics;

/** 网络变化回调：记录证据并回收失效连接。 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Runs on the scheduler after onLost. Shutdown errors are swallowed so the retry wait is still
     * cleared and the loss is still logged.
     */
    public static void handleLost(final long startMs) {
        if (SelfImConnectionManager.getNetworkAvailable()) return; // 网络已恢复时忽略过期的 lost
        SelfImConnectionManager instance = SelfImConnectionManager.instance;
        SelfImConnectionManager.emitEvidenceWithDefaults(instance, SelfImConnectionEvidence.Kind.NETWORK, "LOST", startMs, null, null, null, null, 0, 0, 0, null, 0, 4088, null);
        SelfImConnectionManager.setVerified(false);
        SelfImConnectionManager.setPresenceAvailable(false);
        SelfImConnectionManager.emitRetireEventOf(instance);
        try {
            XMPPTCPConnection value = SelfImConnectionManager.getConnection();
            if (value != null) value.instantShutdown();
        } catch (Exception ignored) { // 关闭失败可忽略
        }
        SelfImConnectionManager.setNextRetryAt(0); // 清除重试等待
        Log.i("SelfImConnection", "NETWORK_LOST");
    }

    /**
     * The network last reported available; onLost compares against it and ignores losses of any
     * other network.
     */
    public Network network;

    public NetworkChangeCallback(Network network) {
        this.network = network;
    }

    @Override public void onAvailable(@NotNull final Network net) {
        final long startMs = SystemClock.elapsedRealtime();
        network = net;
        SelfImConnectionManager instance = SelfImConnectionManager.instance;
        // Set before the in-flight check, so a coalesced event still leaves the flag true for the
        // handler already queued.
        SelfImConnectionManager.setNetworkAvailable(true);
        // Only one handleAvailable is queued at a time. A burst of onAvailable calls before the
        // scheduler runs yields a single reconcile, and the flag is released in the finally block
        // of handleAvailable.
        if (!SelfImConnectionManager.getReconcileInFlight().compareAndSet(false, true)) return; // 已有协调在排队时合并本次 available
        SelfImConnectionManager.getScheduler().execute(() -> handleAvailable(startMs)); // 在调度器上串行处理
    }

    public static void handleAvailable(final long startMs) {
        try {
            if (!SelfImConnectionManager.getNetworkAvailable()) return; // 网络已再次丢失时忽略
            SelfImConnectionManager instance = SelfImConnectionManager.instance;
            SelfImConnectionManager.emitEvidenceWithDefaults(instance, SelfImConnectionEvidence.Kind.NETWORK, "AVAILABLE", startMs, null, null, null, null, 0, 0, 0, null, 0, 4088, null);
            XMPPTCPConnection value = SelfImConnectionManager.getConnection();
            if (value != null && !value.isAuthenticated() && !value.isSmResumptionPossible()) // 连接既未认证也不可恢复：回收旧会话
                SelfImConnectionManager.retireSessionWith(instance, SelfImConnectionManager.isSessionCurrentOf(instance), SelfImConnectionManager.RetireTrigger.NETWORK_RECOVERY_RESET);
            SelfImConnectionManager.setRetryAttempt(0);
            SelfImConnectionManager.setNextRetryAt(0); // 网络恢复，清除重试等待
            Log.i("SelfImConnection", "NETWORK_AVAILABLE");
            SelfImConnectionManager.reconcileStateOf(instance);
        } finally {
            SelfImConnectionManager.getReconcileInFlight().set(false); // 允许后续 available 再次协调
        }
    }

    @Override public void onLost(@NotNull final Network net) {
        final long startMs = SystemClock.elapsedRealtime();
        if (!Intrinsics.areEqual(network, net)) return; // 只处理当前网络
        network = null;
        SelfImConnectionManager instance = SelfImConnectionManager.instance;
        // Cleared synchronously before queueing, so an already queued handleAvailable sees the
        // loss and returns early.
        SelfImConnectionManager.setNetworkAvailable(false);
        SelfImConnectionManager.getScheduler().execute(() -> handleLost(startMs));
    }
}
