/*
 * Listener for call status. Implementers must handle entering, hanging up and ending a call; the
 * other callbacks default to doing nothing.
 */
package com.tencent.qcloud.tuikit.tuicallkit.custom.listener;

public interface TUICallingStatusListener {

    default void onStatusRemoteVideoAvailable() {
    }

    void onStatusCallEnter();

    default void onStatusCallConnecting() {
    }

    void onStatusCallHung();

    void onStatusCallEnd(long duration);

    default void onBalanceWarning(int i) {
    }

    default void onPaidMinutesChanged(long minutes) {
    }
}
