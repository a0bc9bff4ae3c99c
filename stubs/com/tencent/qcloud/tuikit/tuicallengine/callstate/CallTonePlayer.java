/*
 * Stand-in for TUICallEngine's tone player (Tencent, not served; its tones are the engine's own
 * assets): it names the tone for a call state and keeps which one plays, with no sound.
 */
package com.tencent.qcloud.tuikit.tuicallengine.callstate;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class CallTonePlayer {
    private final Context context;
    private String playing;

    public CallTonePlayer(Context context) {
        this.context = context;
    }

    public String sourceFor(CallState state, TUICallDefine.MediaType mediaType) {
        return (state == CallState.CallBusy ? "phone_busy" : "phone_hangup") + "_" + String.valueOf(mediaType).toLowerCase();
    }

    public void play(String source, boolean loop) {
        playing = source;
    }

    public void stop() {
        playing = null;
    }
}
