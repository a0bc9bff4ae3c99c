/*
 * Listens to one Smack TCP connection opened with one device credential and turns its events into
 * evidence and state changes in SelfImConnectionManager. A close on error is sampled on the
 * callback thread, then handled on the manager's scheduler. There it is dropped unless this
 * connection is still the manager's current one and the session is still current; otherwise it
 * records TRANSPORT evidence, clears the verified and presence flags and the retry wait, and asks
 * the manager to reconcile. Successful authentication, fresh or resumed, is recorded as AUTH
 * evidence and logged with stream-management details.
 */
package com.torletor.lib_common.selfim;

import android.os.SystemClock;
import android.util.Log;

import com.torletor.lib_http.bean.SelfImDeviceCredentialBean;

import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * 绑定本轮 credential 与 TCP connection 的连接监听。
 */
public final class SocketConnectionListener implements ConnectionListener {
    public final SelfImDeviceCredentialBean bean;
    public final XMPPTCPConnection tcpConnection;

    public SocketConnectionListener(SelfImDeviceCredentialBean bean, XMPPTCPConnection tcpConnection) { this.bean = bean; this.tcpConnection = tcpConnection; }

    /** 回调线程只采样连接状态；其余处理在调度器上执行。 */
    @Override public void connectionClosedOnError(@NotNull final Exception e) {
        final long startMs = SystemClock.elapsedRealtime();
        // The socket state is sampled here rather than in the queued task, so the evidence
        // reflects the connection when it closed, not after earlier scheduler work has run.
        SelfImConnectionEvidence.SocketState state = SelfImConnectionManager.socketStateOf(SelfImConnectionManager.instance, tcpConnection);
        SelfImConnectionManager.getScheduler().execute(() -> handleClosed(tcpConnection, startMs, bean, state, e));
    }

    public static void handleClosed(final XMPPTCPConnection activeConnection, final long startMs,
            final SelfImDeviceCredentialBean bean, final SelfImConnectionEvidence.SocketState state, final Exception e) {
        // An identity check: a close reported by a connection the manager has already replaced is
        // ignored.
        if (SelfImConnectionManager.getConnection() != activeConnection) return; // 只处理当前连接的关闭
        SelfImConnectionManager instance = SelfImConnectionManager.instance;
        if (!SelfImConnectionManager.isSessionCurrentOf(instance)) return; // 会话不再有效时忽略
        SelfImConnectionManager.emitEvidenceWithDefaults(instance, SelfImConnectionEvidence.Kind.TRANSPORT, "CLOSED", startMs, bean.getDeviceId(), activeConnection, state, null, 0, 0, 0, e, 0, 3008, null);
        SelfImConnectionManager.setVerified(false);
        SelfImConnectionManager.setPresenceAvailable(false);
        SelfImConnectionManager.emitRetireEventOf(instance);
        SelfImConnectionManager.setNextRetryAt(0); // 清除重试等待
        // resumable is read live at handling time, so it can differ from the sampled state
        // recorded above.
        Log.i("SelfImConnection", "DISCONNECTED type=" + e.getClass().getSimpleName() + " resumable=" + activeConnection.isSmResumptionPossible());
        SelfImConnectionManager.reconcileStateOf(instance);
    }

    @Override public void authenticated(@NotNull final XMPPConnection connection, final boolean resumed) {
        // Runs directly on the callback thread instead of the scheduler, passing 0 as the start
        // time and no sampled socket state, unlike the close path.
        SelfImConnectionManager.emitEvidenceWithDefaults(SelfImConnectionManager.instance, SelfImConnectionEvidence.Kind.AUTH, resumed ? "RESUMED" : "AUTHENTICATED", 0, bean.getDeviceId(), tcpConnection, null, null, 0, 0, 0, null, 0, 4068, null);
        Log.i("SelfImConnection", "AUTHENTICATED resumed=" + resumed + " sm=" + tcpConnection.isSmEnabled() + " resumeSeconds=" + tcpConnection.getMaxSmResumptionTime());
    }
}
