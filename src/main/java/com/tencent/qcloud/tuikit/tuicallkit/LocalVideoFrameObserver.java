/*
 * Callback interface for receiving local video frames as TRTCCloudDef.TRTCVideoFrame objects.
 */
package com.tencent.qcloud.tuikit.tuicallkit;

import com.tencent.trtc.TRTCCloudDef;

public interface LocalVideoFrameObserver {
  void onFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame);
}
