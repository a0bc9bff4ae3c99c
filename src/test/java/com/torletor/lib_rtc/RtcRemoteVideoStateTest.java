/*
 * Steps RtcRemoteVideoState through playback, camera and close events and reads its state after
 * each. The supplier given to the constructor returns cameraShown, which stays true throughout.
 */
package com.torletor.lib_rtc;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the call screen shows for the peer's video: waiting, playing, or the peer's camera off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcRemoteVideoStateTest {
    private boolean cameraShown = true;
    private final RtcRemoteVideoState video = new RtcRemoteVideoState(() -> cameraShown);

    @Test
    public void cameraOffHoldsUntilThePeerTurnsItBackOnAndCloseEndsInWaiting() {
        video.markPlaying();
        assertEquals(RtcRemoteVideoState.State.PLAYING, video.getState().getValue());
        video.updateCameraState(false);
        video.markPlaying();
        // While the peer's camera is off, a new playing mark does not leave CAMERA_OFF.
        assertEquals(RtcRemoteVideoState.State.CAMERA_OFF, video.getState().getValue());
        video.updateCameraState(true);
        // Turning the camera back on returns to WAITING, not straight to PLAYING.
        assertEquals(RtcRemoteVideoState.State.WAITING, video.getState().getValue());
        video.close();
        video.markPlaying();
        // After close, markPlaying no longer changes the state.
        assertEquals(RtcRemoteVideoState.State.WAITING, video.getState().getValue());
    }
}
