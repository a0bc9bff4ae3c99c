/*
 * Stand-in for the TRTC SDK's TRTCStatistics (the engine's periodic call statistics; the engine is
 * native and not served): the per-user rows the app reads.
 */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    /** One remote user's stream as the engine measured it, bitrates in kbps. */
    public static class TRTCRemoteStatistics {
        public String userId;
        public int streamType;
        public int audioBitrate;
        public int videoBitrate;
    }
}
