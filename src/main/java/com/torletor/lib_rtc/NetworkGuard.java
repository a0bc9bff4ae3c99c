/*
 * Watches the system's default network and asks a LiveKit Room to reconnect when
 * RtcDefaultNetworkReconnectTracker returns the RECOVERED_AFTER_LOSS or DEFAULT_NETWORK_SWITCHED
 * decision. Companion.create looks up the ConnectivityManager and builds a reconnect hook by
 * reflection over the Room's network-callback manager. If either step fails it still returns a
 * guard and reports a degraded status. start registers the callback at most once and seeds the
 * tracker. The callback passes each event to the tracker, and shouldReconnect runs the hook only
 * while the room is neither disconnected nor reconnecting. close unregisters and resets, and the
 * closed flag turns every later event and start into a no-op.
 */
package com.torletor.lib_rtc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import io.livekit.android.room.Room;
import io.livekit.android.room.network.NetworkCallbackManager;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import livekit.org.webrtc.PeerConnection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExceptionFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class NetworkGuard implements AutoCloseable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Null when the connectivity service lookup failed; start then never registers and
     * resolveActiveNetwork returns null.
     */
    public final ConnectivityManager connectivityManager;
    /**
     * Hook built by createReconnectHook; when null, start does nothing and shouldReconnect always
     * returns false.
     */
    public final Function1<Network, Boolean> networkCheck;
    /**
     * Volatile because the system callback, close and the default-argument helper read and write
     * it from different threads.
     */
    public volatile Network activeNetwork;
    public final RtcDefaultNetworkReconnectTracker reconnectTracker;
    public final Room room;
    public final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * True only between a successful registration in start and the next close; compareAndSet on it
     * keeps register and unregister to one call each.
     */
    public final AtomicBoolean registered;
    public final Function1<String, Unit> statusReporter;
    /**
     * Set once by close and never cleared.
     */
    public final AtomicBoolean closed;

    public NetworkGuard(ConnectivityManager connectivityManager, Room room, Function1<? super Network, Boolean> networkCheck, Function1<? super String, Unit> statusReporter) {
        this.connectivityManager = connectivityManager;
        this.room = room;
        this.networkCheck = (Function1<Network, Boolean>) networkCheck;
        this.statusReporter = (Function1<String, Unit>) statusReporter;
        this.reconnectTracker = new RtcDefaultNetworkReconnectTracker();
        this.registered = new AtomicBoolean(false);
        this.closed = new AtomicBoolean(false);
        this.networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Events that arrive after close leave the tracker and activeNetwork untouched.
                if (!closed.get()) {
                    activeNetwork = network;
                    // The tracker compares this network with what it last saw; NONE means no
                    // reconnect is requested.
                    RtcDefaultNetworkReconnectTracker.Decision decision = reconnectTracker.onNetworkAvailable(network);
                    switch (decision) {
                        case NONE:
                            break;
                        case RECOVERED_AFTER_LOSS:
                            // The boolean result is ignored here, because the hook itself performs
                            // the reconnect.
                            shouldReconnect("default-network-recovered", network);
                            break;
                        case DEFAULT_NETWORK_SWITCHED:
                            shouldReconnect("default-network-switched", network);
                            break;
                    }
                }
            }

            @Override
            public void onLost(Network network) {
                if (closed.get()) {
                    return;
                }
                // A loss is only recorded and reported; any reconnect waits for a later
                // onAvailable decision.
                reconnectTracker.onNetworkLost(network);
                statusReporter.invoke("stage=network-guard result=event reason=default-network-lost");
            }
        };
    }

    /**
     * Overload carrying a marker argument; create calls this one, and it delegates unchanged.
     */
    public NetworkGuard(ConnectivityManager connectivityManager, Room room, Function1 networkCheck, Function1 statusReporter, DefaultConstructorMarker marker) {
        this(connectivityManager, room, networkCheck, statusReporter);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Prefers replaying onLost then onAvailable on the SDK's captured callback for the given
         * network. If the network or callback is null, it falls back to invoking the reflected
         * no-argument reconnect method on room. It returns false only when neither route exists;
         * for example, a null network with a method present invokes reconnect and returns true.
         */
        public static boolean invokeCallback(ConnectivityManager.NetworkCallback callback, Method method, Object room, Network network) {
            try {
                if (network != null && callback != null) {
                    callback.onLost(network);
                    callback.onAvailable(network);
                    return true;
                } else if (method == null) {
                    return false;
                } else {
                    method.invoke(room, new Object[0]);
                    return true;
                }
            } catch (Throwable thrown) {
                // Reflection errors such as InvocationTargetException propagate unchanged, and
                // shouldReconnect catches and reports them.
                throw rethrow(thrown);
            }
        }

        public final Function1<Network, Boolean> createReconnectHook(Object room) throws IOException, IllegalAccessException {
            // A field is only used when exactly one of the declared fields has the wanted type.
            Field managerField = null;
            boolean managerFound = false;
            for (Field candidate : room.getClass().getDeclaredFields()) {
                if (!NetworkCallbackManager.class.isAssignableFrom(candidate.getType())) {
                    continue;
                }
                if (managerFound) {
                    managerField = null;
                    break;
                }
                managerFound = true;
                managerField = candidate;
            }
            if (managerField == null) {
                return null;
            }
            // getDeclaredFields includes private fields, so access must be opened before the value
            // can be read.
            managerField.setAccessible(true);
            Object managerValue = managerField.get(room);
            // Held as Closeable so the same reference can be closed once the hook is built.
            Closeable manager = managerValue instanceof NetworkCallbackManager ? (NetworkCallbackManager) managerValue : null;
            if (manager == null) {
                return null;
            }
            Field callbackField = null;
            boolean callbackFound = false;
            // The same single-match rule applies here; a missing or ambiguous callback field only
            // disables the replay path, leaving the reconnect method as the fallback.
            for (Field candidate : manager.getClass().getDeclaredFields()) {
                if (!ConnectivityManager.NetworkCallback.class.isAssignableFrom(candidate.getType())) {
                    continue;
                }
                if (callbackFound) {
                    callbackField = null;
                    break;
                }
                callbackFound = true;
                callbackField = candidate;
            }
            Object callbackValue;
            if (callbackField != null) {
                callbackField.setAccessible(true);
                callbackValue = callbackField.get(manager);
            } else {
                callbackValue = null;
            }
            ConnectivityManager.NetworkCallback networkCallback = callbackValue instanceof ConnectivityManager.NetworkCallback ? (ConnectivityManager.NetworkCallback) callbackValue : null;
            Method method = null;
            // Only methods declared directly on the room's class are searched, and the first
            // zero-argument reconnect found is used.
            for (Method candidate : room.getClass().getDeclaredMethods()) {
                if (Intrinsics.areEqual(candidate.getName(), "reconnect") && candidate.getParameterCount() == 0) {
                    method = candidate;
                    break;
                }
            }
            if (method != null) {
                method.setAccessible(true);
            }
            // Returns before closing the manager, so the SDK's own network handling stays active
            // when no hook can be built.
            if (networkCallback == null && method == null) {
                return null;
            }
            // The SDK's own network handling is shut down; the guard drives reconnects instead.
            manager.close();
            // Copied into locals so the lambda captures fixed values.
            ConnectivityManager.NetworkCallback hookCallback = networkCallback;
            Method hookMethod = method;
            return network -> invokeCallback(hookCallback, hookMethod, room, network);
        }

        public final NetworkGuard create(Context context, Room room, Function1<? super String, Unit> statusReporter) {
            Object managerResult;
            Object hookResult;
            Object hook = null;
            try {
                // "connectivity" is the Context.CONNECTIVITY_SERVICE name; a thrown lookup or a
                // different service type leaves the manager null.
                Object systemService = context.getSystemService("connectivity");
                managerResult = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
            } catch (Throwable th) {
                managerResult = ResultKt.createFailure(th);
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) ((managerResult instanceof Result.Failure) ? null : managerResult);
            try {
                hookResult = createReconnectHook(room);
            } catch (Throwable th) {
                hookResult = ResultKt.createFailure(th);
            }
            // A thrown hook failure reports the formatted exception, and because the hook then
            // stays null, a second degraded line also follows.
            Throwable e = (hookResult instanceof Result.Failure ? ((Result.Failure) hookResult).exception : null);
            if (e == null) {
                hook = hookResult;
            } else {
                statusReporter.invoke("stage=network-guard result=degraded failure=" + ExceptionFormatter.format(e));
            }
            Function1 networkCheck = (Function1) hook;
            if (networkCheck == null) {
                statusReporter.invoke("stage=network-guard result=degraded reason=sdk-callback-hook-unavailable");
            }
            // The guard is returned even with no manager or hook, so callers can always start and
            // close it the same way.
            return new NetworkGuard(connectivityManager, room, networkCheck, statusReporter, (DefaultConstructorMarker) null);
        }

        public final PeerConnection.RTCConfiguration createRtcConfiguration() {
            // No ICE servers are set; LOW_COST keeps candidates to low-cost networks, and the WIFI
            // preference favors the Wi-Fi adapter.
            PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(CollectionsKt.emptyList());
            configuration.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.LOW_COST;
            configuration.networkPreference = PeerConnection.AdapterType.WIFI;
            return configuration;
        }

        // Rethrows checked reflection failures without declaring them.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Bit 2 of mask marks the network argument as omitted; it is then filled from activeNetwork,
     * or from the current active network if that is null. For example, mask 2 with activeNetwork
     * null queries ConnectivityManager.
     */
    public static boolean shouldReconnectWithDefaults$default(NetworkGuard networkGuard, String reason, Network network, int mask, Object marker) {
        if ((mask & 2) != 0) {
            network = networkGuard.activeNetwork;
            if (network == null) {
                network = networkGuard.resolveActiveNetwork();
            }
        }
        return networkGuard.shouldReconnect(reason, network);
    }

    @Override
    public synchronized void close() {
        if (this.closed.compareAndSet(false, true)) {
            // Unregisters only if start registered, so close without start makes no system call.
            if (this.registered.compareAndSet(true, false)) {
                try {
                    ConnectivityManager manager = this.connectivityManager;
                    Unit unit;
                    if (manager != null) {
                        manager.unregisterNetworkCallback(this.networkCallback);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                } catch (Throwable th) {
                    // Unregister failures are swallowed, and the state below is still cleared.
                    ResultKt.createFailure(th);
                }
            }
            this.activeNetwork = null;
            this.reconnectTracker.reset();
        }
    }

    public final boolean shouldReconnect(String reason, Network network) {
        Object result;
        // No hook runs after close, or while the room is already reconnecting or has disconnected.
        if (this.closed.get() || this.room.getState() == Room.State.DISCONNECTED || this.room.getState() == Room.State.RECONNECTING) {
            return false;
        }
        Function1<Network, Boolean> networkCheck = this.networkCheck;
        if (networkCheck == null) {
            return false;
        }
        // A throwing hook is reported with the triggering reason and counted as false.
        try {
            result = Boolean.valueOf(networkCheck.invoke(network).booleanValue());
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable e = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (e != null) {
            this.statusReporter.invoke("stage=network-guard result=failed reason=" + reason + " failure=" + ExceptionFormatter.format(e));
            result = Boolean.FALSE;
        }
        boolean shouldReconnectIfNeeded = ((Boolean) result).booleanValue();
        if (shouldReconnectIfNeeded) {
            this.statusReporter.invoke("stage=network-guard result=reconnect reason=" + reason + " state=" + this.room.getState());
        }
        return shouldReconnectIfNeeded;
    }

    public final synchronized void start(Network seedNetwork) {
        // Nothing happens after close, and nothing happens without a hook, because events could
        // not act.
        if (!this.closed.get() && this.networkCheck != null) {
            ConnectivityManager manager = this.connectivityManager;
            if (manager != null && this.registered.compareAndSet(false, true)) {
                // A caller-supplied network takes precedence over the currently active one.
                Network network = seedNetwork != null ? seedNetwork : resolveActiveNetwork();
                this.activeNetwork = network;
                // The tracker is seeded before registering, because registration can deliver
                // onAvailable for the current default right away.
                this.reconnectTracker.restoreNetwork(network);
                try {
                    manager.registerDefaultNetworkCallback(this.networkCallback);
                    Function1<String, Unit> reporter = this.statusReporter;
                    StringBuilder sb = new StringBuilder();
                    sb.append("stage=network-guard result=ok mode=default-network seeded=");
                    sb.append(network != null);
                    reporter.invoke(sb.toString());
                } catch (Exception e) {
                    // Rolls back the flag and the tracker so a later start can retry registration.
                    this.registered.set(false);
                    this.reconnectTracker.reset();
                    this.statusReporter.invoke("stage=network-guard result=failed mode=default-network failure=" + ExceptionFormatter.format(e));
                }
            }
        }
    }

    /**
     * Returns null when there is no manager, no active network, or getActiveNetwork throws.
     */
    public final Network resolveActiveNetwork() {
        Object networkResult;
        try {
            ConnectivityManager manager = this.connectivityManager;
            networkResult = manager != null ? manager.getActiveNetwork() : null;
        } catch (Throwable th) {
            networkResult = ResultKt.createFailure(th);
        }
        if ((networkResult instanceof Result.Failure)) {
            return null;
        }
        return (Network) networkResult;
    }
}
