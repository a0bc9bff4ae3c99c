/*
 * Publishes the remote video state as a read-only StateFlow starting at WAITING. markPlaying and
 * updateCameraState change it only while open and while the cameraOn supplier returns true. close
 * stops all later changes after resetting to WAITING. Synchronization keeps each read and write
 * together.
 */
package com.torletor.lib_rtc;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RtcRemoteVideoState implements AutoCloseable {
    public boolean closed;
    public final Function0<Boolean> cameraOn;
    public final MutableStateFlow<State> mutableState;
    public final StateFlow<State> state;

    public enum State {
        WAITING,
        PLAYING,
        CAMERA_OFF
    }

    public RtcRemoteVideoState(Function0<Boolean> cameraOn2) {
        cameraOn2.getClass();
        this.cameraOn = cameraOn2;
        MutableStateFlow<State> holder = StateFlowKt.MutableStateFlow(State.WAITING);
        this.mutableState = holder;
        this.state = FlowKt.asStateFlow(holder);
    }

    public final StateFlow<State> getState() {
        return this.state;
    }

    public final synchronized void markPlaying() {
        // CAMERA_OFF blocks PLAYING; updateCameraState(true) leaves it by returning to WAITING.
        if (!this.closed && this.cameraOn.invoke().booleanValue() && this.mutableState.getValue() != State.CAMERA_OFF) {
            this.mutableState.setValue(State.PLAYING);
        }
    }

    public final synchronized void updateCameraState(boolean playing) {
        if (!this.closed && this.cameraOn.invoke().booleanValue()) {
            MutableStateFlow<State> mutableStateHolder = this.mutableState;
            if (!playing) {
                mutableStateHolder.setValue(State.CAMERA_OFF);
            } else if (mutableStateHolder.getValue() == State.CAMERA_OFF) {
                this.mutableState.setValue(State.WAITING);
            }
        }
    }

    @Override
    public synchronized void close() {
        // Setting closed before the reset means no later call can move the state away from
        // WAITING.
        this.closed = true;
        this.mutableState.setValue(State.WAITING);
    }
}
