/*
 * Updates a CallController's tone playback whenever the call state changes. Ending states first
 * stop the current tone. A CallTonePlayer is then created from the controller's context if there
 * is none, and it plays the source it picks for the state and media type.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callstate;

import com.tencent.qcloud.tuikit.tuicallengine.impl.base.Observer;

public class CallStateObserver implements Observer {
    public final CallController target;

    public CallStateObserver(CallController target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object state) {
        // Assumes only CallState values are delivered; any other object throws ClassCastException.
        CallState callState = (CallState) state;
        CallController controller = target;
        // Stop the current tone once the call is over in any way
        if (CallState.CancelCall.equals(callState) || CallState.CallMissed.equals(callState)
                || CallState.CallRejected.equals(callState) || CallState.CallBusy.equals(callState)
                || CallState.CallFailed.equals(callState) || CallState.CallCanceled.equals(callState)
                || CallState.RejectCall.equals(callState) || CallState.NotAnswerCall.equals(callState)
                || CallState.CallEnd.equals(callState)) {
            CallTonePlayer player = controller.tonePlayer;
            if (player != null) {
                player.stop();
            }
        }
        // Read again after the stop so that a missing player is created and stored on the
        // controller, where later notifications reuse it.
        CallTonePlayer player = controller.tonePlayer;
        if (player == null) {
            player = new CallTonePlayer(controller.context);
            controller.tonePlayer = player;
        }
        String source = player.sourceFor(callState, controller.callData.mediaType);
        controller.tonePlayer.play(source, true);
    }
}
