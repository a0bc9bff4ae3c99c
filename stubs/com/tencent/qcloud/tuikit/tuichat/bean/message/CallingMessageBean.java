/* Stand-in for TUIChat's CallingMessageBean (Tencent TUIKit, not served): a call record in the chat (custom payload with businessID "av_call"). */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CallingMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setExtra("[通话]");
    }
}
