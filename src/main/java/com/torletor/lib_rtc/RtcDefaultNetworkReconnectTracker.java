/*
 * Tracks the last seen default network and turns each availability callback into a decision:
 * recovered after a loss, switched to a different network, or nothing. Every method synchronizes
 * on the tracker, so callbacks arriving on different threads update lastNetwork and
 * recoveryPending together. Networks are compared with Intrinsics.areEqual, meaning equals with
 * null handled.
 */
package com.torletor.lib_rtc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class RtcDefaultNetworkReconnectTracker {
    public Object lastNetwork;
    public boolean recoveryPending;

    /**
     * Adopts a network silently and cancels any pending recovery, so the next availability of that
     * network reports NONE.
     */
    public final synchronized void restoreNetwork(Object network) {
        lastNetwork = network;
        recoveryPending = false;
    }

    public final synchronized void reset() {
        lastNetwork = null;
        recoveryPending = false;
    }

    /**
     * A loss counts only when no network is tracked or the lost one is the tracked one; losing
     * some other network changes nothing.
     */
    public final synchronized void onNetworkLost(Object network) {
        Object current = lastNetwork;
        if (current == null || Intrinsics.areEqual(current, network)) {
            lastNetwork = null;
            recoveryPending = true;
        }
    }

    public final synchronized Decision onNetworkAvailable(Object network) {
        Decision decision;
        // After a loss, the next available network, even the same one, reports
        // RECOVERED_AFTER_LOSS.
        if (recoveryPending) {
            lastNetwork = network;
            recoveryPending = false;
            decision = Decision.RECOVERED_AFTER_LOSS;
        } else {
            Object current = lastNetwork;
            // Worked sequence: A available gives NONE, A again gives NONE, B gives
            // DEFAULT_NETWORK_SWITCHED, then B lost and B available gives RECOVERED_AFTER_LOSS.
            if (current == null) {
                lastNetwork = network;
                decision = Decision.NONE;
            } else if (Intrinsics.areEqual(current, network)) {
                decision = Decision.NONE;
            } else {
                lastNetwork = network;
                decision = Decision.DEFAULT_NETWORK_SWITCHED;
            }
        }

        return decision;
    }

    public static enum Decision {
        NONE,
        RECOVERED_AFTER_LOSS,
        DEFAULT_NETWORK_SWITCHED;

        private static final EnumEntries<Decision> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<Decision> getEntries() {
            return ENTRIES;
        }
    }
}
