/*
 * Stand-in for the TRTC SDK's TRTCCloudDef (Tencent's real-time audio/video SDK, which loads its native
 * engine and is not served): the definitions that the app's code names, no engine behind them.
 */
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /** The parameters of a room to enter. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;
    }

    /** One video frame as the engine hands it to a frame observer. */
    public static class TRTCVideoFrame {
    }
}
