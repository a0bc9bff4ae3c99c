/*
 * Stand-in for TUICallEngine's CallController (Tencent, not served): the engine's call, with its
 * context, its call data (the media type) and the tone player its state observer keeps.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callstate;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class CallController {
    public final Context context;
    public final CallData callData = new CallData();
    public CallTonePlayer tonePlayer;

    public CallController(Context context) {
        this.context = context;
    }

    public static class CallData {
        public TUICallDefine.MediaType mediaType = TUICallDefine.MediaType.Unknown;
    }
}
