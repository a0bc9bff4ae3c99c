/*
 * Stand-in for the TRTC SDK's TRTCCloudDef (Tencent's real-time audio/video SDK, which loads its native
 * engine and is not served): the definitions that the app's code names, no engine behind them.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    /** One video frame as the engine hands it to a frame observer. */
    public static class TRTCVideoFrame {
    }
}
